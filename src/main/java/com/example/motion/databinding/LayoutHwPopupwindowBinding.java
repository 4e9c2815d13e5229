/*
 * Turns the layout_hw_popupwindow layout into typed references. inflate builds the view tree and
 * passes its root to bind, which finds five required children by id and hands them, with the root,
 * to the private constructor. Callers show getRoot and use the public final fields, each fixed to
 * one view for the binding's life.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class LayoutHwPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final TextView hwData;

  @NonNull
  public final NumberPicker hwPicker;

  @NonNull
  public final TextView hwView;

  @NonNull
  public final TextView saveBtn;

  private LayoutHwPopupwindowBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout close,
      @NonNull TextView hwData, @NonNull NumberPicker hwPicker, @NonNull TextView hwView,
      @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.close = close;
    this.hwData = hwData;
    this.hwPicker = hwPicker;
    this.hwView = hwView;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHwPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHwPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the inflated root; with true, LayoutInflater would return the
    // parent, and bind would search the wrong view. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_hw_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHwPopupwindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups stop at the first null, leaving its id in id. If hwPicker is absent, close and
    // hwData were found, yet the message names hwPicker.
    missingId: {
      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.hwData;
      TextView hwData = ViewBindings.findChildViewById(rootView, id);
      if (hwData == null) {
        break missingId;
      }

      id = R.id.hwPicker;
      NumberPicker hwPicker = ViewBindings.findChildViewById(rootView, id);
      if (hwPicker == null) {
        break missingId;
      }

      id = R.id.hwView;
      TextView hwView = ViewBindings.findChildViewById(rootView, id);
      if (hwView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutHwPopupwindowBinding((LinearLayout) rootView, close, hwData, hwPicker,
          hwView, saveBtn);
    }
    // Reached only by a break; getResourceName turns the saved id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
