/*
 * Binds the tab_icon_text_layout layout, exposing its LinearLayout root plus two TextViews,
 * messageCount and name. The inflate overloads inflate the layout and delegate to bind, which
 * checks both children in order and either builds the holder or throws, so a returned instance has
 * both fields non-null.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class TabIconTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageCount;

  @NonNull
  public final TextView name;

  private TabIconTextLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView messageCount,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.messageCount = messageCount;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIconTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIconTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params but not for attaching; addView below attaches when asked
    // and needs parent non-null.
    View root = inflater.inflate(R.layout.tab_icon_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIconTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // message_count is checked before name, so if both are absent the exception names
      // message_count.
      id = R.id.message_count;
      TextView messageCount = ViewBindings.findChildViewById(rootView, id);
      if (messageCount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new TabIconTextLayoutBinding((LinearLayout) rootView, messageCount, name);
    }
    // getResourceName turns the numeric id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
