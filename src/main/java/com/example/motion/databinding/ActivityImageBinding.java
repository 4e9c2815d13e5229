/*
 * Gives typed access to the three required children of the activity_image layout, a FrameLayout, a
 * TextView and a ViewPager2, under a RelativeLayout root. The inflate overloads build the tree and
 * pass its root to bind. bind checks the children in order and constructs the object only when all
 * are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.motion.R;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backLeft;

  @NonNull
  public final TextView imageIndexTextView;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityImageBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout backLeft,
      @NonNull TextView imageIndexTextView, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.backLeft = backLeft;
    this.imageIndexTextView = imageIndexTextView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; attaching, which needs a
    // non-null parent, happens afterwards by hand.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    // Example: with back_left present and imageIndexTextView absent, id is left at
    // R.id.imageIndexTextView and viewPager2 is never looked up.
    missingId: {
      id = R.id.back_left;
      FrameLayout backLeft = ViewBindings.findChildViewById(rootView, id);
      if (backLeft == null) {
        break missingId;
      }

      id = R.id.imageIndexTextView;
      TextView imageIndexTextView = ViewBindings.findChildViewById(rootView, id);
      if (imageIndexTextView == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ActivityImageBinding((RelativeLayout) rootView, backLeft, imageIndexTextView,
          viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
