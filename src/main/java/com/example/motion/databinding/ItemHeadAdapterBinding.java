/*
 * Inflates or wraps item_head_adapter and holds its FrameLayout root, the avatar image img and the
 * delete button delectImg. Each path ends in bind, which looks up delectImg before img and returns
 * a binding only when both are present; otherwise it throws a NullPointerException naming the
 * first missing id.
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
 * Binds item_head_adapter, one avatar image with its delete button.
 */
public final class ItemHeadAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found before img, so when both are missing the error names delectImg.
   */
  @NonNull
  public final ImageView delectImg;

  @NonNull
  public final ImageView img;

  private ItemHeadAdapterBinding(@NonNull FrameLayout rootView, @NonNull ImageView delectImg,
      @NonNull ImageView img) {
    this.rootView = rootView;
    this.delectImg = delectImg;
    this.img = img;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root instead of parent; attaching is done by
    // addView only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_head_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadAdapterBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.delectImg;
      ImageView delectImg = ViewBindings.findChildViewById(rootView, id);
      if (delectImg == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new ItemHeadAdapterBinding((FrameLayout) rootView, delectImg, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
