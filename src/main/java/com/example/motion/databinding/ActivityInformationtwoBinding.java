/*
 * Gives typed access to the activity_informationtwo layout: under a LinearLayout root, an
 * EditText, a RecyclerView, a TextView and a LinearLayout, each held in a final field. The inflate
 * overloads send the new root to bind. bind looks up the four children in field order and
 * constructs the object only when every one is present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ActivityInformationtwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, so unlike subView its content is editable.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final RecyclerView recyclerStatus;

  @NonNull
  public final TextView subView;

  @NonNull
  public final LinearLayout warningView;

  private ActivityInformationtwoBinding(@NonNull LinearLayout rootView, @NonNull EditText name,
      @NonNull RecyclerView recyclerStatus, @NonNull TextView subView,
      @NonNull LinearLayout warningView) {
    this.rootView = rootView;
    this.name = name;
    this.recyclerStatus = recyclerStatus;
    this.subView = subView;
    this.warningView = warningView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationtwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationtwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself for bind; attaching needs a non-null parent and
    // is done after inflation.
    View root = inflater.inflate(R.layout.activity_informationtwo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationtwoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    // Example: a layout without warningView passes the first three checks, leaves id at
    // R.id.warningView and reports that id.
    missingId: {
      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerStatus;
      RecyclerView recyclerStatus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStatus == null) {
        break missingId;
      }

      id = R.id.subView;
      TextView subView = ViewBindings.findChildViewById(rootView, id);
      if (subView == null) {
        break missingId;
      }

      id = R.id.warningView;
      LinearLayout warningView = ViewBindings.findChildViewById(rootView, id);
      if (warningView == null) {
        break missingId;
      }

      // The cast requires the top element to be a LinearLayout.
      return new ActivityInformationtwoBinding((LinearLayout) rootView, name, recyclerStatus,
          subView, warningView);
    }
    // id still holds the failing lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
