/*
 * Binds activity_user_management, keeping five child views under a LinearLayout root: two
 * LinearLayouts, a Switch, an ImageView and a TextView. inflate builds the tree, optionally
 * attaches it, then calls bind. bind looks up the five ids in a fixed order and builds the object
 * only if all are found; otherwise it throws, naming the first missing id.
 * ActivityUserMessageBinding reads blockBtn, blockSelect, exit and reportBtn under the same ids,
 * and this layout also needs unfollowBtn.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ActivityUserManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blockBtn;

  /**
   * Must be an android.widget.Switch or a subclass; a view of another class with this id fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final Switch blockSelect;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final LinearLayout reportBtn;

  @NonNull
  public final TextView unfollowBtn;

  private ActivityUserManagementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockBtn, @NonNull Switch blockSelect, @NonNull ImageView exit,
      @NonNull LinearLayout reportBtn, @NonNull TextView unfollowBtn) {
    this.rootView = rootView;
    this.blockBtn = blockBtn;
    this.blockSelect = blockSelect;
    this.exit = exit;
    this.reportBtn = reportBtn;
    this.unfollowBtn = unfollowBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. A true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_user_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserManagementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      // This order fixes which id the exception names when several views are missing: blockBtn,
      // then blockSelect, exit, reportBtn and unfollowBtn.
      id = R.id.blockBtn;
      LinearLayout blockBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockBtn == null) {
        break missingId;
      }

      id = R.id.blockSelect;
      Switch blockSelect = ViewBindings.findChildViewById(rootView, id);
      if (blockSelect == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.reportBtn;
      LinearLayout reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      // unfollowBtn is the one id this binding needs beyond those ActivityUserMessageBinding
      // checks.
      id = R.id.unfollowBtn;
      TextView unfollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (unfollowBtn == null) {
        break missingId;
      }

      return new ActivityUserManagementBinding((LinearLayout) rootView, blockBtn, blockSelect, exit,
          reportBtn, unfollowBtn);
    }
    // id holds the last id assigned, the one whose lookup returned null. getResourceName renders
    // it as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
