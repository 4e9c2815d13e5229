/*
 * Holds typed references to one row of item_dynamicds_img_layout: a LinearLayout root with a
 * delete button frame, a delete icon, the image and the add button. These are the same ids the
 * adapter's view holder finds with findViewById. bind checks each id in order and throws
 * NullPointerException naming the first one that is missing.
 */
package com.example.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mylibrary.R;

/**
 * ItemDynamicdsImgLayoutBinding ，来自 item_dynamicds_img_layout布局
 */
public final class ItemDynamicdsImgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout delectBtn;

  @NonNull
  public final ImageView delectImg;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgAdd;

  /**
   * Private; instances come only from bind once all four views have been found.
   */
  private ItemDynamicdsImgLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout delectBtn, @NonNull ImageView delectImg, @NonNull ImageView img,
      @NonNull ImageView imgAdd) {
    this.rootView = rootView;
    this.delectBtn = delectBtn;
    this.delectImg = delectImg;
    this.img = img;
    this.imgAdd = imgAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemDynamicdsImgLayoutBinding} without a parent
   */
  @NonNull
  public static ItemDynamicdsImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemDynamicdsImgLayoutBinding} for the passed-in ViewGroup
   */
  @NonNull
  public static ItemDynamicdsImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added by hand when requested; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_dynamicds_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the child views of the given root view
   * @return A new {@link ItemDynamicdsImgLayoutBinding} instance for this layout
   */
  @NonNull
  public static ItemDynamicdsImgLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Falling out of this block means the lookup for the current id failed; success returns from
    // inside it.
    missingId: {
      id = R.id.delectBtn;
      FrameLayout delectBtn = ViewBindings.findChildViewById(rootView, id);
      if (delectBtn == null) {
        break missingId;
      }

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

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new ItemDynamicdsImgLayoutBinding((LinearLayout) rootView, delectBtn, delectImg, img,
          imgAdd);
    }
    // Produces a message naming the missing view, for example com.example.mylibrary:id/imgAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
