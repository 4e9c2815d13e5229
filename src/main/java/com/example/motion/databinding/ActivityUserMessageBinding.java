/*
 * Binds activity_user_message, keeping four child views under a LinearLayout root. The set matches
 * ActivityUserManagementBinding without unfollowBtn. inflate creates the tree, optionally attaches
 * it, and calls bind. bind finds blockBtn, blockSelect, exit and reportBtn in that order and
 * throws for the first one that is absent.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ActivityUserMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blockBtn;

  /**
   * Typed as android.widget.Switch, so the layout's view at blockSelect must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Switch blockSelect;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final LinearLayout reportBtn;

  private ActivityUserMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockBtn, @NonNull Switch blockSelect, @NonNull ImageView exit,
      @NonNull LinearLayout reportBtn) {
    this.rootView = rootView;
    this.blockBtn = blockBtn;
    this.blockSelect = blockSelect;
    this.exit = exit;
    this.reportBtn = reportBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout root. attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null. Only that id reaches the message, even if later ones are
      // missing too.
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

      // Runs only after all four lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityUserMessageBinding((LinearLayout) rootView, blockBtn, blockSelect, exit,
          reportBtn);
    }
    // Reached only by break; getResourceName converts the failing id into its package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
