/*
 * Holds an inflated item_square_layout tree. It has a LinearLayout root, nine children looked up
 * by id (text, image and LinearLayout views), and linearItem, which is the root itself. inflate
 * builds the tree and hands it to bind. bind resolves the children in a fixed order and either
 * returns the holder or throws an exception naming the first id it could not find. All fields are
 * final and set once through the private constructor.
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

public final class ItemSquareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brief;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView head;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView like;

  /**
   * A LinearLayout wrapping part of the item, separate from the like ImageView.
   */
  @NonNull
  public final LinearLayout likeBtn;

  @NonNull
  public final TextView likeCount;

  /**
   * linearItem is the root object, identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout linearItem;

  @NonNull
  public final TextView name;

  /**
   * Typed as ImageView here, so this item shows a still image rather than hosting a player.
   */
  @NonNull
  public final ImageView video;

  private ItemSquareLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView brief,
      @NonNull ImageView close, @NonNull ImageView head, @NonNull ImageView img,
      @NonNull ImageView like, @NonNull LinearLayout likeBtn, @NonNull TextView likeCount,
      @NonNull LinearLayout linearItem, @NonNull TextView name, @NonNull ImageView video) {
    this.rootView = rootView;
    this.brief = brief;
    this.close = close;
    this.head = head;
    this.img = img;
    this.like = like;
    this.likeBtn = likeBtn;
    this.likeCount = likeCount;
    this.linearItem = linearItem;
    this.name = name;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, the root is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_square_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so after a break it holds the view that was absent. Views
    // are checked in the order brief, close, head, img, like, like_btn, like_count, name, video.
    missingId: {
      id = R.id.brief;
      TextView brief = ViewBindings.findChildViewById(rootView, id);
      if (brief == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.like_btn;
      LinearLayout likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      // This cast sits between the like_count and name lookups. If the root is not a LinearLayout,
      // a ClassCastException is thrown before name and video are checked, so a missing name would
      // go unreported.
      LinearLayout linearItem = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // rootView is cast a second time, giving the same object as linearItem.
      return new ItemSquareLayoutBinding((LinearLayout) rootView, brief, close, head, img, like,
          likeBtn, likeCount, linearItem, name, video);
    }
    // For example, if name is the first missing view, id is R.id.name here and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
