/*
 * Holds typed references to the views of the activity_indoor layout. inflate builds the view tree
 * and hands its root to bind. bind looks up each child id in order and either returns a binding
 * with every field set or throws NullPointerException naming the first id it could not find.
 * getRoot returns the RelativeLayout root.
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

import com.example.mylibrary.R;

/**
 * ActivityIndoorBinding ，来自 activity_indoor布局
 */
public final class ActivityIndoorBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind and cast to RelativeLayout there, so a root of any other
   * type makes bind throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout average;

  @NonNull
  public final TextView averageCount;

  @NonNull
  public final FrameLayout countBack;

  @NonNull
  public final TextView countTime;

  @NonNull
  public final LinearLayout kilocalorie;

  @NonNull
  public final TextView kilocalorieCount;

  @NonNull
  public final TextView kilometer;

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

  @NonNull
  public final LinearLayout timeView;

  /**
   * Private, so instances come only from bind, which passes nothing in until every lookup has
   * succeeded; that is what backs the NonNull fields.
   */
  private ActivityIndoorBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout average,
      @NonNull TextView averageCount, @NonNull FrameLayout countBack, @NonNull TextView countTime,
      @NonNull LinearLayout kilocalorie, @NonNull TextView kilocalorieCount,
      @NonNull TextView kilometer, @NonNull TextView sendMotion, @NonNull FrameLayout startPause,
      @NonNull FrameLayout startPlay, @NonNull FrameLayout startStop, @NonNull TextView timeCount,
      @NonNull LinearLayout timeView) {
    this.rootView = rootView;
    this.average = average;
    this.averageCount = averageCount;
    this.countBack = countBack;
    this.countTime = countTime;
    this.kilocalorie = kilocalorie;
    this.kilocalorieCount = kilocalorieCount;
    this.kilometer = kilometer;
    this.sendMotion = sendMotion;
    this.startPause = startPause;
    this.startPlay = startPlay;
    this.startStop = startStop;
    this.timeCount = timeCount;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivityIndoorBinding} without a parent
   */
  @NonNull
  public static ActivityIndoorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the three-argument overload never touches
    // the parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ActivityIndoorBinding} for the passed-in ViewGroup
   */
  @NonNull
  public static ActivityIndoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; when attachToParent is
    // true the view is added by hand, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.activity_indoor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the child views of the given root view
   * @return A new {@link ActivityIndoorBinding} instance for this layout
   */
  @NonNull
  public static ActivityIndoorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The normal path returns inside this labeled block. Each failed lookup breaks out with id
    // still holding the id that failed, so the code after the block runs only on a miss.
    missingId: {
      id = R.id.average;
      LinearLayout average = ViewBindings.findChildViewById(rootView, id);
      if (average == null) {
        break missingId;
      }

      id = R.id.averageCount;
      TextView averageCount = ViewBindings.findChildViewById(rootView, id);
      if (averageCount == null) {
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

      id = R.id.kilocalorie;
      LinearLayout kilocalorie = ViewBindings.findChildViewById(rootView, id);
      if (kilocalorie == null) {
        break missingId;
      }

      id = R.id.kilocalorieCount;
      TextView kilocalorieCount = ViewBindings.findChildViewById(rootView, id);
      if (kilocalorieCount == null) {
        break missingId;
      }

      id = R.id.kilometer;
      TextView kilometer = ViewBindings.findChildViewById(rootView, id);
      if (kilometer == null) {
        break missingId;
      }

      // Ids with underscores such as send_motion become camelCase fields such as sendMotion; the
      // start_* ids map the same way.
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

      id = R.id.timeView;
      LinearLayout timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each constructor argument is
      // non-null.
      return new ActivityIndoorBinding((RelativeLayout) rootView, average, averageCount, countBack,
          countTime, kilocalorie, kilocalorieCount, kilometer, sendMotion, startPause, startPlay,
          startStop, timeCount, timeView);
    }
    // getResourceName turns the numeric id into the full package:type/name form for the message,
    // for example com.example.mylibrary:id/timeView when the timeView lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
