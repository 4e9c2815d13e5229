/*
 * Gives typed access to the activity_information layout: a LinearLayout root holding a DatePicker,
 * an ImageView and three TextViews, each kept in a final field. Both inflate overloads pass the
 * new root to bind. bind checks the five children in order and builds the object only when all
 * exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ActivityInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView girlBtn;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView maleBtn;

  @NonNull
  public final TextView subView;

  private ActivityInformationBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePicker, @NonNull TextView girlBtn, @NonNull ImageView head,
      @NonNull TextView maleBtn, @NonNull TextView subView) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.girlBtn = girlBtn;
    this.head = head;
    this.maleBtn = maleBtn;
    this.subView = subView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root for bind; if attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    // Example: if datePicker and girlBtn are found but head is not, id equals R.id.head when the
    // block is left, and maleBtn and subView are never checked.
    missingId: {
      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.girlBtn;
      TextView girlBtn = ViewBindings.findChildViewById(rootView, id);
      if (girlBtn == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.maleBtn;
      TextView maleBtn = ViewBindings.findChildViewById(rootView, id);
      if (maleBtn == null) {
        break missingId;
      }

      id = R.id.subView;
      TextView subView = ViewBindings.findChildViewById(rootView, id);
      if (subView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout as the layout's top element.
      return new ActivityInformationBinding((LinearLayout) rootView, datePicker, girlBtn, head,
          maleBtn, subView);
    }
    // Runs only after a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
