/*
 * Binds the item_video layout, whose root is a RelativeLayout holding two ImageViews, delectImg
 * and video. inflate creates the view tree from the layout resource and passes its root to bind.
 * bind resolves both images by id and stores them in final fields next to the root, so later code
 * reads views directly instead of searching the tree again.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delectImg;

  @NonNull
  public final ImageView video;

  private ItemVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delectImg,
      @NonNull ImageView video) {
    this.rootView = rootView;
    this.delectImg = delectImg;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // delectImg is checked before video. If both are missing, the error names delectImg, because
    // id is not advanced after the first miss.
    missingId: {
      id = R.id.delectImg;
      ImageView delectImg = ViewBindings.findChildViewById(rootView, id);
      if (delectImg == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, because a different layout type fails this cast
      // with ClassCastException.
      return new ItemVideoBinding((RelativeLayout) rootView, delectImg, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching fits the RecyclerView-style use where the
    // list attaches the row itself.
    @NonNull
    View view = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
