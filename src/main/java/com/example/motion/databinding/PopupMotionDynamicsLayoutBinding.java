/*
 * Binds the popup_motion_dynamics_layout layout, whose root is a NestedScrollView, into a binding
 * with eighteen required child views. inflate builds the tree and passes its root to bind, which
 * checks each id in turn and gives up at the first one missing. Only when all are found does the
 * private constructor store them in public final fields. Pairs such as kilometer and
 * kilometerCount bind a LinearLayout and a TextView under separate ids, so each field is a
 * distinct view.
 */
package com.example.motion.databinding;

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

import com.example.motion.R;

public final class PopupMotionDynamicsLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout average;

  @NonNull
  public final TextView averageCount;

  @NonNull
  public final TextView contentNum;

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
   * Takes the eighteen views in the same order bind finds them. The argument list is positional,
   * so swapping two same-typed arguments such as averageCount and contentNum would compile yet
   * wire the wrong views.
   */
  private PopupMotionDynamicsLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout average, @NonNull TextView averageCount,
      @NonNull TextView contentNum, @NonNull EditText dynamicsContent,
      @NonNull LinearLayout edit, @NonNull FrameLayout exitBack,
      @NonNull LinearLayout kilocalorie, @NonNull TextView kilocalorieCount,
      @NonNull LinearLayout kilometer, @NonNull TextView kilometerCount,
      @NonNull TextView location, @NonNull LinearLayout motionLayout,
      @NonNull ImageView motionStatus, @NonNull TextView motionText,
      @NonNull RecyclerView recyclerImg, @NonNull LinearLayout statusView,
      @NonNull TextView timeCount, @NonNull LinearLayout timeView) {
    this.rootView = rootView;
    this.average = average;
    this.averageCount = averageCount;
    this.contentNum = contentNum;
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

  /**
   * Returns the NestedScrollView root, so callers can use its scrolling methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMotionDynamicsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMotionDynamicsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the NestedScrollView root that bind casts. With
    // attachToParent true, the root is then added, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_motion_dynamics_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMotionDynamicsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each of the eighteen checks sets id before its lookup, and the first null breaks out. Trace:
    // if location is missing, the ten views before it were found, id is R.id.location, and the
    // message names location.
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

      id = R.id.contentNum;
      TextView contentNum = ViewBindings.findChildViewById(rootView, id);
      if (contentNum == null) {
        break missingId;
      }

      id = R.id.dynamicsContent;
      // If the view under this id is not an EditText, this assignment throws ClassCastException
      // instead of breaking out with the missing-view message.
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

      // The resource id is motion_layout with an underscore, while the field is motionLayout.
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

      // This class sets no adapter or layout manager on recyclerImg; it only binds the reference.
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

      // The root must be a NestedScrollView, or this cast throws ClassCastException. A root of
      // another type passes every lookup and fails only here.
      return new PopupMotionDynamicsLayoutBinding((NestedScrollView) rootView, average,
          averageCount, contentNum, dynamicsContent, edit, exitBack, kilocalorie,
          kilocalorieCount, kilometer, kilometerCount, location, motionLayout, motionStatus,
          motionText, recyclerImg, statusView, timeCount, timeView);
    }
    // Runs only after a break; getResourceName maps the id saved above to its full resource name,
    // which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
