/*
 * Wraps activity_play_layout in a binding with five typed children: the agreement CheckBox, the
 * agreementBtn and play TextViews, the back ImageView and the RecyclerView. The static inflate
 * methods create the tree and forward its root to bind, which looks up agreement, agreementBtn,
 * back, play and recycler in that order. A missing view ends the lookups at once and produces a
 * NullPointerException naming it. Otherwise the private constructor stores all five views with the
 * LinearLayout root.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

/**
 * Binds activity_play_layout, the recharge screen: the amount grid, the agreement check and the
 * pay button.
 */
public final class ActivityPlayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreement;

  @NonNull
  public final TextView agreementBtn;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView play;

  @NonNull
  public final RecyclerView recycler;

  private ActivityPlayLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreement,
      @NonNull TextView agreementBtn, @NonNull ImageView back, @NonNull TextView play,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.agreementBtn = agreementBtn;
    this.back = back;
    this.play = play;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_play_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayLayoutBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.agreement;
      CheckBox agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.agreementBtn;
      TextView agreementBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreementBtn == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.play;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Arguments follow field order: agreement, agreementBtn, back, play, recycler. agreementBtn
      // and play are both TextViews, so swapping them would still compile but would store each
      // view in the other field.
      return new ActivityPlayLayoutBinding((LinearLayout) rootView, agreement, agreementBtn, back,
          play, recycler);
    }
    // Example: a layout with agreement, agreementBtn and back but no play leaves id at R.id.play.
    // recycler is then never looked up, and the message names play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
