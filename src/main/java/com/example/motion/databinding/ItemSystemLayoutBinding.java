/*
 * Wraps the item_system_layout view tree in a binding that exposes its root and one required
 * TextView. inflate builds the tree from the layout resource and hands the root to bind. bind
 * resolves the child by id and either returns a new instance holding both references or throws, so
 * callers never get a binding with a null field.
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

public final class ItemSystemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusMessage;

  private ItemSystemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusMessage) {
    this.rootView = rootView;
    this.statusMessage = statusMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, and id keeps the value of the view that could
    // not be found.
    missingId: {
      id = R.id.status_message;
      // findChildViewById searches only below rootView, so a view with the same id elsewhere in
      // the window is never picked up.
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      return new ItemSystemLayoutBinding((LinearLayout) rootView, statusMessage);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name, so the
    // exception names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSystemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull
    View view = inflater.inflate(R.layout.item_system_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
