/*
 * Exposes the five children of activity_real_name_authentication as typed fields: three EditTexts,
 * the back ImageView and the subView TextView. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to parent, and pass the root to bind. bind checks aliLoginId,
 * back, idCardNum, name and subView in that fixed order. It throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

/**
 * Binds activity_real_name_authentication: three input fields and the submit button.
 */
public final class ActivityRealNameAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * aliLoginId, idCardNum and name are all EditTexts, so the compiler cannot catch a swapped id.
   * Only the R.id constant on each lookup ties a field to its view.
   */
  @NonNull
  public final EditText aliLoginId;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText idCardNum;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView subView;

  private ActivityRealNameAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText aliLoginId, @NonNull ImageView back, @NonNull EditText idCardNum,
      @NonNull EditText name, @NonNull TextView subView) {
    this.rootView = rootView;
    this.aliLoginId = aliLoginId;
    this.back = back;
    this.idCardNum = idCardNum;
    this.name = name;
    this.subView = subView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_real_name_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.aliLoginId;
      EditText aliLoginId = ViewBindings.findChildViewById(rootView, id);
      if (aliLoginId == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.idCardNum;
      EditText idCardNum = ViewBindings.findChildViewById(rootView, id);
      if (idCardNum == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subView;
      TextView subView = ViewBindings.findChildViewById(rootView, id);
      if (subView == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null. The cast requires the layout root
      // to be a LinearLayout.
      return new ActivityRealNameAuthenticationBinding((LinearLayout) rootView, aliLoginId, back,
          idCardNum, name, subView);
    }
    // Example: if name is absent, aliLoginId, back and idCardNum were already found, subView is
    // never searched, and id equals R.id.name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
