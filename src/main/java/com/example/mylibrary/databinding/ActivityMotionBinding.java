/*
 * Holds typed references to the views of the activity_motion layout, including a MapView from
 * com.amap.api.maps. inflate builds the tree and hands its root to bind. bind checks each child id
 * in a fixed order and returns a fully filled binding, or throws NullPointerException naming the
 * first id that is missing. getRoot returns the RelativeLayout root.
 */
package com.example.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.example.mylibrary.R;

/**
 * ActivityMotionBinding ，来自 activity_motion布局
 */
public final class ActivityMotionBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so the layout's root must be a RelativeLayout or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView averageCount;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final FrameLayout countBack;

  @NonNull
  public final TextView countTime;

  @NonNull
  public final TextView kilocalorieCount;

  @NonNull
  public final TextView kilometerCount;

  /**
   * Only a reference is kept. The binding calls none of the MapView's lifecycle methods, so
   * whoever owns the binding has to forward them.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView sendMotion;

  @NonNull
  public final FrameLayout startPause;

  @NonNull
  public final FrameLayout startPlay;

  @NonNull
  public final FrameLayout startStop;

  @NonNull
  public final TextView timeCount;

  /**
   * Private; bind is the only caller and passes views only after every lookup has succeeded.
   */
  private ActivityMotionBinding(@NonNull RelativeLayout rootView, @NonNull TextView averageCount,
      @NonNull LinearLayout bottomSheet, @NonNull FrameLayout countBack,
      @NonNull TextView countTime, @NonNull TextView kilocalorieCount,
      @NonNull TextView kilometerCount, @NonNull MapView map, @NonNull TextView sendMotion,
      @NonNull FrameLayout startPause, @NonNull FrameLayout startPlay,
      @NonNull FrameLayout startStop, @NonNull TextView timeCount) {
    this.rootView = rootView;
    this.averageCount = averageCount;
    this.bottomSheet = bottomSheet;
    this.countBack = countBack;
    this.countTime = countTime;
    this.kilocalorieCount = kilocalorieCount;
    this.kilometerCount = kilometerCount;
    this.map = map;
    this.sendMotion = sendMotion;
    this.startPause = startPause;
    this.startPlay = startPlay;
    this.startStop = startStop;
    this.timeCount = timeCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivityMotionBinding} without a parent
   */
  @NonNull
  public static ActivityMotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, which suits setContentView use.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ActivityMotionBinding} for the passed-in ViewGroup
   */
  @NonNull
  public static ActivityMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attachment; with attachToParent true the root is added by hand, which
    // fails on a null parent.
    View root = inflater.inflate(R.layout.activity_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the child views of the given root view
   * @return A new {@link ActivityMotionBinding} instance for this layout
   */
  @NonNull
  public static ActivityMotionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A lookup that finds nothing breaks out of this block, leaving id set to the failed id for
    // the error message; success returns from inside it.
    missingId: {
      id = R.id.averageCount;
      TextView averageCount = ViewBindings.findChildViewById(rootView, id);
      if (averageCount == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.countBack;
      FrameLayout countBack = ViewBindings.findChildViewById(rootView, id);
      if (countBack == null) {
        break missingId;
      }

      id = R.id.countTime;
      TextView countTime = ViewBindings.findChildViewById(rootView, id);
      if (countTime == null) {
        break missingId;
      }

      id = R.id.kilocalorieCount;
      TextView kilocalorieCount = ViewBindings.findChildViewById(rootView, id);
      if (kilocalorieCount == null) {
        break missingId;
      }

      id = R.id.kilometerCount;
      TextView kilometerCount = ViewBindings.findChildViewById(rootView, id);
      if (kilometerCount == null) {
        break missingId;
      }

      // Found by id only; the lookup does not check whether the view under this id is really a
      // MapView.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.send_motion;
      TextView sendMotion = ViewBindings.findChildViewById(rootView, id);
      if (sendMotion == null) {
        break missingId;
      }

      id = R.id.start_pause;
      FrameLayout startPause = ViewBindings.findChildViewById(rootView, id);
      if (startPause == null) {
        break missingId;
      }

      id = R.id.start_play;
      FrameLayout startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.start_stop;
      FrameLayout startStop = ViewBindings.findChildViewById(rootView, id);
      if (startStop == null) {
        break missingId;
      }

      id = R.id.timeCount;
      TextView timeCount = ViewBindings.findChildViewById(rootView, id);
      if (timeCount == null) {
        break missingId;
      }

      // All twelve lookups have succeeded here, so every constructor argument is non-null.
      return new ActivityMotionBinding((RelativeLayout) rootView, averageCount, bottomSheet,
          countBack, countTime, kilocalorieCount, kilometerCount, map, sendMotion, startPause,
          startPlay, startStop, timeCount);
    }
    // getResourceName yields the qualified name, for example com.example.mylibrary:id/map when the
    // map view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
