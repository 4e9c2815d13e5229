/*
 * Binds the video_comment_popupwindow_layout layout, whose root is a RelativeLayout rather than
 * the LinearLayout used by the neighbouring bindings. The holder exposes seven children: four
 * TextViews, a LinearLayout, an ImageView and a RecyclerView. Either inflate overload inflates the
 * layout and passes the root to bind, which resolves each ID in turn and constructs the holder
 * only when all seven are found; otherwise it throws a NullPointerException naming the first
 * absent ID.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class VideoCommentPopupwindowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentBtn;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout edits;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recycler;

  private VideoCommentPopupwindowLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentBtn, @NonNull TextView commentCount, @NonNull TextView content,
      @NonNull LinearLayout edits, @NonNull ImageView head, @NonNull TextView name,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.commentBtn = commentBtn;
    this.commentCount = commentCount;
    this.content = content;
    this.edits = edits;
    this.head = head;
    this.name = name;
    this.recycler = recycler;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCommentPopupwindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCommentPopupwindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params; attachment is left to
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.video_comment_popupwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCommentPopupwindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order here, commentBtn first and recycler last, decides which ID is reported when
      // several are missing.
      id = R.id.commentBtn;
      TextView commentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentBtn == null) {
        break missingId;
      }

      id = R.id.commentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edits;
      LinearLayout edits = ViewBindings.findChildViewById(rootView, id);
      if (edits == null) {
        break missingId;
      }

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

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root cast is to RelativeLayout; a different root type in the layout throws
      // ClassCastException here instead of the missing-ID exception.
      return new VideoCommentPopupwindowLayoutBinding((RelativeLayout) rootView, commentBtn,
          commentCount, content, edits, head, name, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
