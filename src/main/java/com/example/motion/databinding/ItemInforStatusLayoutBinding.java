/*
 * Wraps item_infor_status_layout, a LinearLayout root holding an icon ImageView and a name
 * TextView, and exposes them as typed fields. inflate creates the views and passes the root to
 * bind. bind finds each child in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. itemView and the root are the same view object.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ItemInforStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the same object as rootView, because bind fills it from the root itself and does not
   * search for it.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView name;

  private ItemInforStatusLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout itemView, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemView = itemView;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInforStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInforStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only provides layout
    // parameters. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_infor_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInforStatusLayoutBinding bind(@NonNull View rootView) {
    // A missing view sets its id and breaks out to the exception below.
    int id;
    missingId: {
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      // The root is used as itemView without a search, so this cast, not a null check, is what
      // fails if the root is not a LinearLayout.
      LinearLayout itemView = (LinearLayout) rootView;

      // Checked after icon, so if both views are absent the exception names icon.
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      return new ItemInforStatusLayoutBinding((LinearLayout) rootView, icon, itemView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
