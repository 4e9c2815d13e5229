/*
 * Holds an inflated item_squarevideo_layout tree: a RelativeLayout root and fifteen required child
 * views, including a StandardGSYVideoPlayer from the GSYVideoPlayer library, along with frames,
 * images, text views, a LinearLayout and a ProgressBar. inflate creates the tree and passes it to
 * bind. bind resolves all fifteen children by id in a fixed order, then either builds the holder
 * or throws an exception naming the first id it could not find. Every field is final and set once,
 * so a holder always refers to the tree it was bound to.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ItemSquarevideoLayoutBinding implements ViewBinding {
  /**
   * No field aliases the root, so getRoot is the only route to the RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name follows the resource id cmmentBtn exactly. Renaming the id in the layout means
   * changing R.id.cmmentBtn in bind as well.
   */
  @NonNull
  public final FrameLayout cmmentBtn;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView content;

  @NonNull
  public final FrameLayout energy;

  @NonNull
  public final TextView energyCount;

  @NonNull
  public final ImageView guanzhu;

  @NonNull
  public final ImageView head;

  @NonNull
  public final FrameLayout headBtn;

  @NonNull
  public final ImageView like;

  @NonNull
  public final FrameLayout likeBtn;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView more;

  /**
   * A LinearLayout child with its own id, distinct from the root.
   */
  @NonNull
  public final LinearLayout one;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  /**
   * Private, so instances come only from bind, after all fifteen lookups succeed.
   */
  private ItemSquarevideoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cmmentBtn, @NonNull TextView commentCount, @NonNull TextView content,
      @NonNull FrameLayout energy, @NonNull TextView energyCount, @NonNull ImageView guanzhu,
      @NonNull ImageView head, @NonNull FrameLayout headBtn, @NonNull ImageView like,
      @NonNull FrameLayout likeBtn, @NonNull TextView likeCount, @NonNull ImageView more,
      @NonNull LinearLayout one, @NonNull ProgressBar progressBar,
      @NonNull StandardGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.cmmentBtn = cmmentBtn;
    this.commentCount = commentCount;
    this.content = content;
    this.energy = energy;
    this.energyCount = energyCount;
    this.guanzhu = guanzhu;
    this.head = head;
    this.headBtn = headBtn;
    this.like = like;
    this.likeBtn = likeBtn;
    this.likeCount = likeCount;
    this.more = more;
    this.one = one;
    this.progressBar = progressBar;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquarevideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquarevideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. When attachToParent is true, the view is added to
    // parent afterwards, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_squarevideo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquarevideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in field order, each assigning id first, so a break leaves id naming the
    // view that failed. For example, if cmmentBtn through like are found but likeBtn is missing,
    // id is R.id.likeBtn, and likeCount through videoPlayer are never checked.
    missingId: {
      id = R.id.cmmentBtn;
      FrameLayout cmmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (cmmentBtn == null) {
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

      id = R.id.energy;
      FrameLayout energy = ViewBindings.findChildViewById(rootView, id);
      if (energy == null) {
        break missingId;
      }

      id = R.id.energyCount;
      TextView energyCount = ViewBindings.findChildViewById(rootView, id);
      if (energyCount == null) {
        break missingId;
      }

      id = R.id.guanzhu;
      ImageView guanzhu = ViewBindings.findChildViewById(rootView, id);
      if (guanzhu == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.headBtn;
      FrameLayout headBtn = ViewBindings.findChildViewById(rootView, id);
      if (headBtn == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      FrameLayout likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.one;
      LinearLayout one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // The generic lookup is assigned to StandardGSYVideoPlayer, so the layout must declare that
      // class or a subclass at videoPlayer. Any other view type there throws a ClassCastException
      // instead of the missing-view error.
      StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all lookups have already
      // succeeded.
      return new ItemSquarevideoLayoutBinding((RelativeLayout) rootView, cmmentBtn, commentCount,
          content, energy, energyCount, guanzhu, head, headBtn, like, likeBtn, likeCount, more, one,
          progressBar, videoPlayer);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
