/*
 * Exposes the back ImageView and the RecyclerView of activity_fans through final fields. inflate
 * builds the tree, attaches it to parent only when asked, and hands the root to bind. bind finds
 * back, then recycler. A miss ends in a NullPointerException carrying the missing id's resource
 * name, and no partly filled binding is created.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

/**
 * Binds activity_fans, the fans list under a back button.
 */
public final class ActivityFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recycler;

  private ActivityFansBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.back = back;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      // back is checked first, so when both views are missing the error names back.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws a ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityFansBinding((LinearLayout) rootView, back, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
