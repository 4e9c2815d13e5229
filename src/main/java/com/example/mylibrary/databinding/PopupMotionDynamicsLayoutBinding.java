/*
 * Wraps the views of the motion-dynamics popup layout, whose root is a NestedScrollView, so
 * callers reach 17 child views through typed final fields instead of repeated lookups. The inflate
 * overloads build the layout and then pass its root to bind. bind looks up each required child by
 * id in a fixed order, casts the root, and builds the binding through the private constructor. The
 * first missing view stops the lookups and throws a NullPointerException that names that view's
 * resource.
 */
package com.example.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mylibrary.R;

public final class PopupMotionDynamicsLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout average;

  @NonNull
  public final TextView averageCount;

  @NonNull
  public final EditText dynamicsContent;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final FrameLayout exitBack;

  @NonNull
  public final LinearLayout kilocalorie;

  @NonNull
  public final TextView kilocalorieCount;

  @NonNull
  public final LinearLayout kilometer;

  @NonNull
  public final TextView kilometerCount;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout motionLayout;

  @NonNull
  public final ImageView motionStatus;

  @NonNull
  public final TextView motionText;

  @NonNull
  public final RecyclerView recyclerImg;

  @NonNull
  public final LinearLayout statusView;

  @NonNull
  public final TextView timeCount;

  @NonNull
  public final LinearLayout timeView;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup returned non-null.
   */
  private PopupMotionDynamicsLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout average, @NonNull TextView averageCount,
      @NonNull EditText dynamicsContent, @NonNull LinearLayout edit,
      @NonNull FrameLayout exitBack, @NonNull LinearLayout kilocalorie,
      @NonNull TextView kilocalorieCount, @NonNull LinearLayout kilometer,
      @NonNull TextView kilometerCount, @NonNull TextView location,
      @NonNull LinearLayout motionLayout, @NonNull ImageView motionStatus,
      @NonNull TextView motionText, @NonNull RecyclerView recyclerImg,
      @NonNull LinearLayout statusView, @NonNull TextView timeCount,
      @NonNull LinearLayout timeView) {
    this.rootView = rootView;
    this.average = average;
    this.averageCount = averageCount;
    this.dynamicsContent = dynamicsContent;
    this.edit = edit;
    this.exitBack = exitBack;
    this.kilocalorie = kilocalorie;
    this.kilocalorieCount = kilocalorieCount;
    this.kilometer = kilometer;
    this.kilometerCount = kilometerCount;
    this.location = location;
    this.motionLayout = motionLayout;
    this.motionStatus = motionStatus;
    this.motionText = motionText;
    this.recyclerImg = recyclerImg;
    this.statusView = statusView;
    this.timeCount = timeCount;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMotionDynamicsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMotionDynamicsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when attaching is requested, so the root stays
    // the inflated NestedScrollView and can be attached by hand below.
    View root = inflater.inflate(R.layout.popup_motion_dynamics_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the root is added as the parent's
      // last child.
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout that lacks any required id fails the same
    // way as a hand-passed root.
    return bind(root);
  }

  @NonNull
  public static PopupMotionDynamicsLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out to the throw after it, and only the path where
    // all 17 views are found returns from inside.
    missingId: {
      // Lookups run in field order and stop at the first miss, so only the earliest missing view
      // is reported; later ones are not checked.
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

      id = R.id.dynamicsContent;
      EditText dynamicsContent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicsContent == null) {
        break missingId;
      }

      id = R.id.edit;
      LinearLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.exitBack;
      FrameLayout exitBack = ViewBindings.findChildViewById(rootView, id);
      if (exitBack == null) {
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
      LinearLayout kilometer = ViewBindings.findChildViewById(rootView, id);
      if (kilometer == null) {
        break missingId;
      }

      id = R.id.kilometerCount;
      TextView kilometerCount = ViewBindings.findChildViewById(rootView, id);
      if (kilometerCount == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      // The resource id uses an underscore while the field name is camel case, so renaming one
      // does not rename the other.
      id = R.id.motion_layout;
      LinearLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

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

      id = R.id.recyclerImg;
      RecyclerView recyclerImg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImg == null) {
        break missingId;
      }

      id = R.id.statusView;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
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

      // Casts the root unchecked; a root that is not a NestedScrollView throws ClassCastException
      // here, after all 17 lookups have succeeded.
      return new PopupMotionDynamicsLayoutBinding((NestedScrollView) rootView, average, averageCount,
          dynamicsContent, edit, exitBack, kilocalorie, kilocalorieCount, kilometer,
          kilometerCount, location, motionLayout, motionStatus, motionText, recyclerImg, statusView,
          timeCount, timeView);
    }
    // id still holds the lookup that failed; for example, if only timeCount is absent, id is
    // R.id.timeCount and the message names that entry, in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
