/*
 * Inflates or wraps item_community, holding the FrameLayout root, the image and its delete button
 * as final fields. bind looks up delectImg first and then imageView, and the private constructor
 * is reached only when both exist, so a returned binding never has a null view.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

/**
 * Binds item_community, a picked image with its delete button.
 */
public final class ItemCommunityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The delete button; its click handling is left to whoever holds the binding.
   */
  @NonNull
  public final ImageView delectImg;

  @NonNull
  public final ImageView imageView;

  private ItemCommunityBinding(@NonNull FrameLayout rootView, @NonNull ImageView delectImg,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.delectImg = delectImg;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is this layout's root, not parent;
    // the root is then added by hand only when asked.
    View root = inflater.inflate(R.layout.item_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.delectImg;
      ImageView delectImg = ViewBindings.findChildViewById(rootView, id);
      if (delectImg == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemCommunityBinding((FrameLayout) rootView, delectImg, imageView);
    }
    // If both views are missing, only delectImg is named, since the search stops at the first
    // miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
