/*
 * Binds the layout_age_popupwindow layout. Its LinearLayout root holds a TextView age, a
 * FrameLayout close, a DatePicker and a TextView saveDate. inflate creates the view tree and
 * passes its root to bind. bind resolves each child by id in that order and builds an immutable
 * binding only if all four exist, so code using the popup can read the picker and its text fields
 * without null checks.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class LayoutAgePopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView saveDate;

  private LayoutAgePopupwindowBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull FrameLayout close, @NonNull DatePicker datePicker, @NonNull TextView saveDate) {
    this.rootView = rootView;
    this.age = age;
    this.close = close;
    this.datePicker = datePicker;
    this.saveDate = saveDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgePopupwindowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out here with id left on that view, and the code after
    // the block reports it.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.close;
      // The generic lookup gets its result type from this assignment. A view with id close that is
      // not a FrameLayout passes the null check but fails with ClassCastException when it is
      // assigned.
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.saveDate;
      TextView saveDate = ViewBindings.findChildViewById(rootView, id);
      if (saveDate == null) {
        break missingId;
      }

      return new LayoutAgePopupwindowBinding((LinearLayout) rootView, age, close, datePicker,
          saveDate);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, which
    // needs the view's Resources to still know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutAgePopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgePopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull
    View view = inflater.inflate(R.layout.layout_age_popupwindow, parent, false);
    // The view is added only after inflation with attachToParent false, so a true value needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
