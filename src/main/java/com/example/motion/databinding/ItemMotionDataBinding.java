/*
 * Wraps item_motion_data, a ConstraintLayout root holding four LinearLayout groups (average,
 * kilocalorie, kilometer, timeView), each paired with a count TextView. Both inflate overloads end
 * in bind. bind searches for the eight ids in a fixed order and gives up at the first one that is
 * missing. A binding is built only when all eight are found, so each of its public fields refers
 * to a real view under the root.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ItemMotionDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four LinearLayout fields are the containers; the fields ending in Count are the TextViews
   * that show values inside them.
   */
  @NonNull
  public final LinearLayout average;

  @NonNull
  public final TextView averageCount;

  @NonNull
  public final LinearLayout kilocalorie;

  @NonNull
  public final TextView kilocalorieCount;

  @NonNull
  public final LinearLayout kilometer;

  @NonNull
  public final TextView kilometerCount;

  @NonNull
  public final TextView timeCount;

  @NonNull
  public final LinearLayout timeView;

  /**
   * Private constructor taking the root plus eight children. Its argument order matches the lookup
   * order in bind, except that timeCount comes before timeView.
   */
  private ItemMotionDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout average, @NonNull TextView averageCount,
      @NonNull LinearLayout kilocalorie, @NonNull TextView kilocalorieCount,
      @NonNull LinearLayout kilometer, @NonNull TextView kilometerCount,
      @NonNull TextView timeCount, @NonNull LinearLayout timeView) {
    this.rootView = rootView;
    this.average = average;
    this.averageCount = averageCount;
    this.kilocalorie = kilocalorie;
    this.kilocalorieCount = kilocalorieCount;
    this.kilometer = kilometer;
    this.kilometerCount = kilometerCount;
    this.timeCount = timeCount;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMotionDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMotionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so parent only supplies layout parameters. Attaching happens by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_motion_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMotionDataBinding bind(@NonNull View rootView) {
    // A missing view sets its id and breaks out to the exception below.
    int id;
    missingId: {
      // Each container is searched before its count, except timeCount, which is searched before
      // timeView. This order decides which id the exception names when several are absent.
      LinearLayout average = ViewBindings.findChildViewById(rootView, R.id.average);
      if (average == null) {
        id = R.id.average;
        break missingId;
      }

      TextView averageCount = ViewBindings.findChildViewById(rootView, R.id.averageCount);
      if (averageCount == null) {
        id = R.id.averageCount;
        break missingId;
      }

      LinearLayout kilocalorie = ViewBindings.findChildViewById(rootView, R.id.kilocalorie);
      if (kilocalorie == null) {
        id = R.id.kilocalorie;
        break missingId;
      }

      TextView kilocalorieCount = ViewBindings.findChildViewById(rootView, R.id.kilocalorieCount);
      if (kilocalorieCount == null) {
        id = R.id.kilocalorieCount;
        break missingId;
      }

      LinearLayout kilometer = ViewBindings.findChildViewById(rootView, R.id.kilometer);
      if (kilometer == null) {
        id = R.id.kilometer;
        break missingId;
      }

      TextView kilometerCount = ViewBindings.findChildViewById(rootView, R.id.kilometerCount);
      if (kilometerCount == null) {
        id = R.id.kilometerCount;
        break missingId;
      }

      TextView timeCount = ViewBindings.findChildViewById(rootView, R.id.timeCount);
      if (timeCount == null) {
        id = R.id.timeCount;
        break missingId;
      }

      // Checked last, so a missing timeView only surfaces once the other seven have all been
      // found.
      LinearLayout timeView = ViewBindings.findChildViewById(rootView, R.id.timeView);
      if (timeView == null) {
        id = R.id.timeView;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMotionDataBinding((ConstraintLayout) rootView, average, averageCount,
          kilocalorie, kilocalorieCount, kilometer, kilometerCount, timeCount, timeView);
    }
    // For example, with kilometer missing the message ends in "com.example.motion:id/kilometer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
