/*
 * Gives typed access to the views of the activity_homepage layout, whose top element is a
 * RelativeLayout, with one final field for each required child. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up all eighteen children by id in a fixed order
 * and calls the private constructor only after every lookup succeeds, so each field of a returned
 * object is set. If any child is absent, bind throws a NullPointerException naming the first
 * missing id, and no binding is created. getRoot hands back the same root that bind received.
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

/**
 * Instances do not change after creation: every reference is final and is fixed in the
 * constructor.
 */
public final class ActivityHomepageBinding implements ViewBinding {
  /**
   * Private and typed as the layout's top element; callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView bodyStatus;

  @NonNull
  public final TextView brief;

  @NonNull
  public final LinearLayout briefView;

  @NonNull
  public final ImageView exitBack;

  @NonNull
  public final LinearLayout guanzhu;

  @NonNull
  public final ImageView headBackground;

  @NonNull
  public final TextView height;

  @NonNull
  public final TextView labeled;

  @NonNull
  public final ImageView member;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerImg;

  @NonNull
  public final RecyclerView recyclerSquare;

  @NonNull
  public final LinearLayout sendChat;

  @NonNull
  public final ImageView sexImg;

  @NonNull
  public final LinearLayout userMy;

  @NonNull
  public final TextView weight;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null; the constructor just stores them.
   */
  private ActivityHomepageBinding(@NonNull RelativeLayout rootView, @NonNull TextView age,
      @NonNull TextView bodyStatus, @NonNull TextView brief, @NonNull LinearLayout briefView,
      @NonNull ImageView exitBack, @NonNull LinearLayout guanzhu, @NonNull ImageView headBackground,
      @NonNull TextView height, @NonNull TextView labeled, @NonNull ImageView member,
      @NonNull ImageView more, @NonNull TextView name, @NonNull RecyclerView recyclerImg,
      @NonNull RecyclerView recyclerSquare, @NonNull LinearLayout sendChat,
      @NonNull ImageView sexImg, @NonNull LinearLayout userMy, @NonNull TextView weight) {
    this.rootView = rootView;
    this.age = age;
    this.bodyStatus = bodyStatus;
    this.brief = brief;
    this.briefView = briefView;
    this.exitBack = exitBack;
    this.guanzhu = guanzhu;
    this.headBackground = headBackground;
    this.height = height;
    this.labeled = labeled;
    this.member = member;
    this.more = more;
    this.name = name;
    this.recyclerImg = recyclerImg;
    this.recyclerSquare = recyclerSquare;
    this.sendChat = sendChat;
    this.sexImg = sexImg;
    this.userMy = userMy;
    this.weight = weight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_homepage, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it. The
    // root is attached before binding, so if a child is missing, the exception is thrown after the
    // view is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomepageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    // Example: if age and body_status are found but brief is absent, the break at the brief check
    // leaves id equal to R.id.brief. The remaining lookups are skipped, and the message names
    // brief only, even if weight is also missing.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.body_status;
      TextView bodyStatus = ViewBindings.findChildViewById(rootView, id);
      if (bodyStatus == null) {
        break missingId;
      }

      id = R.id.brief;
      TextView brief = ViewBindings.findChildViewById(rootView, id);
      if (brief == null) {
        break missingId;
      }

      id = R.id.briefView;
      LinearLayout briefView = ViewBindings.findChildViewById(rootView, id);
      if (briefView == null) {
        break missingId;
      }

      id = R.id.exit_back;
      ImageView exitBack = ViewBindings.findChildViewById(rootView, id);
      if (exitBack == null) {
        break missingId;
      }

      id = R.id.guanzhu;
      LinearLayout guanzhu = ViewBindings.findChildViewById(rootView, id);
      if (guanzhu == null) {
        break missingId;
      }

      id = R.id.head_background;
      ImageView headBackground = ViewBindings.findChildViewById(rootView, id);
      if (headBackground == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.labeled;
      TextView labeled = ViewBindings.findChildViewById(rootView, id);
      if (labeled == null) {
        break missingId;
      }

      id = R.id.member;
      ImageView member = ViewBindings.findChildViewById(rootView, id);
      if (member == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recycler_img;
      RecyclerView recyclerImg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImg == null) {
        break missingId;
      }

      id = R.id.recycler_square;
      RecyclerView recyclerSquare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSquare == null) {
        break missingId;
      }

      id = R.id.sendChat;
      LinearLayout sendChat = ViewBindings.findChildViewById(rootView, id);
      if (sendChat == null) {
        break missingId;
      }

      id = R.id.sex_img;
      ImageView sexImg = ViewBindings.findChildViewById(rootView, id);
      if (sexImg == null) {
        break missingId;
      }

      id = R.id.user_my;
      LinearLayout userMy = ViewBindings.findChildViewById(rootView, id);
      if (userMy == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a RelativeLayout; a different root type
      // would fail here with ClassCastException.
      return new ActivityHomepageBinding((RelativeLayout) rootView, age, bodyStatus, brief,
          briefView, exitBack, guanzhu, headBackground, height, labeled, member, more, name,
          recyclerImg, recyclerSquare, sendChat, sexImg, userMy, weight);
    }
    // Reached only through a break, when id still holds the lookup that failed; getResourceName
    // turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
