/*
 * Holds typed references to the views of activity_square_layout so callers reach them as fields
 * instead of searching by id each time. The inflate methods build the tree from
 * R.layout.activity_square_layout and pass it to bind. bind looks up twenty-one ids below the root
 * in a fixed order and wraps the view at motionContent in its own ItemMotionDataBinding. Only
 * after every lookup succeeds does bind call the private constructor, which stores each reference
 * in a final field that never changes afterwards.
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
import com.youth.banner.Banner;

public final class ActivitySquareLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the passed view to RelativeLayout,
   * so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView briefIntroduction;

  @NonNull
  public final TextView commentBtn;

  @NonNull
  public final TextView countComment;

  @NonNull
  public final ImageView energy;

  @NonNull
  public final LinearLayout energyBtn;

  @NonNull
  public final TextView energyCount;

  @NonNull
  public final ImageView exitBack;

  @NonNull
  public final TextView guanzhu;

  @NonNull
  public final ImageView head;

  @NonNull
  public final LinearLayout likeBtn;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeStatus;

  @NonNull
  public final ImageView more;

  /**
   * Not a plain view but a second binding object. It wraps the view found at R.id.motionContent
   * and is built by ItemMotionDataBinding.bind during this class's bind.
   */
  @NonNull
  public final ItemMotionDataBinding motionContent;

  @NonNull
  public final ImageView motionStatus;

  @NonNull
  public final TextView motionText;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerComment;

  @NonNull
  public final TextView sendTime;

  @NonNull
  public final LinearLayout statusView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivitySquareLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull TextView briefIntroduction, @NonNull TextView commentBtn,
      @NonNull TextView countComment, @NonNull ImageView energy, @NonNull LinearLayout energyBtn,
      @NonNull TextView energyCount, @NonNull ImageView exitBack, @NonNull TextView guanzhu,
      @NonNull ImageView head, @NonNull LinearLayout likeBtn, @NonNull TextView likeCount,
      @NonNull ImageView likeStatus, @NonNull ImageView more,
      @NonNull ItemMotionDataBinding motionContent, @NonNull ImageView motionStatus,
      @NonNull TextView motionText, @NonNull TextView name, @NonNull RecyclerView recyclerComment,
      @NonNull TextView sendTime, @NonNull LinearLayout statusView) {
    this.rootView = rootView;
    this.banner = banner;
    this.briefIntroduction = briefIntroduction;
    this.commentBtn = commentBtn;
    this.countComment = countComment;
    this.energy = energy;
    this.energyBtn = energyBtn;
    this.energyCount = energyCount;
    this.exitBack = exitBack;
    this.guanzhu = guanzhu;
    this.head = head;
    this.likeBtn = likeBtn;
    this.likeCount = likeCount;
    this.likeStatus = likeStatus;
    this.more = more;
    this.motionContent = motionContent;
    this.motionStatus = motionStatus;
    this.motionText = motionText;
    this.name = name;
    this.recyclerComment = recyclerComment;
    this.sendTime = sendTime;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no container to build layout
   * params from; same as inflate(inflater, null, false).
   */
  @NonNull
  public static ActivitySquareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySquareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so inflate returns the layout's own root rather than parent, and
    // bind always receives that root. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_square_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySquareLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      // The lookups run in this fixed order. If several views are missing, only the first in this
      // order is named in the exception.
      id = R.id.banner;
      // The result is assigned to the declared type. A view with this id but an unrelated class
      // throws ClassCastException here instead of giving null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.briefIntroduction;
      TextView briefIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (briefIntroduction == null) {
        break missingId;
      }

      id = R.id.commentBtn;
      TextView commentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentBtn == null) {
        break missingId;
      }

      id = R.id.count_comment;
      TextView countComment = ViewBindings.findChildViewById(rootView, id);
      if (countComment == null) {
        break missingId;
      }

      id = R.id.energy;
      ImageView energy = ViewBindings.findChildViewById(rootView, id);
      if (energy == null) {
        break missingId;
      }

      id = R.id.energyBtn;
      LinearLayout energyBtn = ViewBindings.findChildViewById(rootView, id);
      if (energyBtn == null) {
        break missingId;
      }

      id = R.id.energyCount;
      TextView energyCount = ViewBindings.findChildViewById(rootView, id);
      if (energyCount == null) {
        break missingId;
      }

      id = R.id.exit_back;
      ImageView exitBack = ViewBindings.findChildViewById(rootView, id);
      if (exitBack == null) {
        break missingId;
      }

      id = R.id.guanzhu;
      TextView guanzhu = ViewBindings.findChildViewById(rootView, id);
      if (guanzhu == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      LinearLayout likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.likeStatus;
      ImageView likeStatus = ViewBindings.findChildViewById(rootView, id);
      if (likeStatus == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.motionContent;
      View motionContent = ViewBindings.findChildViewById(rootView, id);
      if (motionContent == null) {
        break missingId;
      }
      // The included view goes to ItemMotionDataBinding.bind before the remaining ids are checked.
      // Any exception from that call leaves this method before the later lookups run.
      ItemMotionDataBinding binding_motionContent = ItemMotionDataBinding.bind(motionContent);

      id = R.id.motionStatus;
      ImageView motionStatus = ViewBindings.findChildViewById(rootView, id);
      if (motionStatus == null) {
        break missingId;
      }

      id = R.id.motionText;
      TextView motionText = ViewBindings.findChildViewById(rootView, id);
      if (motionText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerComment;
      RecyclerView recyclerComment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerComment == null) {
        break missingId;
      }

      id = R.id.send_time;
      TextView sendTime = ViewBindings.findChildViewById(rootView, id);
      if (sendTime == null) {
        break missingId;
      }

      id = R.id.statusView;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The root is cast to RelativeLayout
      // here.
      return new ActivitySquareLayoutBinding((RelativeLayout) rootView, banner, briefIntroduction,
          commentBtn, countComment, energy, energyBtn, energyCount, exitBack, guanzhu, head,
          likeBtn, likeCount, likeStatus, more, binding_motionContent, motionStatus, motionText,
          name, recyclerComment, sendTime, statusView);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    // getResourceName turns that int into its full name, such as package:id/banner, so the
    // NullPointerException names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
