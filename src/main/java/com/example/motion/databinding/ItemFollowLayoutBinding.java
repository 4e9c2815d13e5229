/*
 * Inflates or wraps item_follow_layout and holds its LinearLayout root, the avatar, the name and
 * the operate text view. Both inflate overloads funnel into bind, which finds head, name and
 * operate in that order and either builds the binding through the private constructor or throws
 * naming the first missing id.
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

/**
 * Binds item_follow_layout, one row of the fans and follow lists.
 */
public final class ItemFollowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView operate;

  private ItemFollowLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView head,
      @NonNull TextView name, @NonNull TextView operate) {
    this.rootView = rootView;
    this.head = head;
    this.name = name;
    this.operate = operate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root: no parent is passed and nothing is attached, so the caller adds it
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while false keeps the returned view
    // the layout's root for bind.
    View root = inflater.inflate(R.layout.item_follow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowLayoutBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.operate;
      TextView operate = ViewBindings.findChildViewById(rootView, id);
      if (operate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemFollowLayoutBinding((LinearLayout) rootView, head, name, operate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
