/*
 * Gives typed handles to activity_head_activity: a back ImageView, the head ImageView and a
 * RecyclerView under a LinearLayout root. The constructor is private, so callers reach an instance
 * only through the static inflate overloads or bind. bind verifies each view in field order and
 * throws on the first absent id, so every public field is non-null once the binding is built.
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
 * Binds activity_head_activity: the large avatar preview above the row of avatar images.
 */
public final class ActivityHeadActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * head and back share the type ImageView, so only the R.id constant used in bind decides which
   * field receives which view.
   */
  @NonNull
  public final ImageView head;

  @NonNull
  public final RecyclerView recycler;

  private ActivityHeadActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView head, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.back = back;
    this.head = head;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_head_activity, parent, false);
    if (attachToParent) {
      // Runs after inflation with attachToRoot false, so the root is added once and bind receives
      // the inflated root, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadActivityBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityHeadActivityBinding((LinearLayout) rootView, back, head, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
