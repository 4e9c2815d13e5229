/*
 * Provides typed references to the four TextViews in the item_with_drawal layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and delegate to bind, which runs
 * all the lookups. bind checks applyTime, auditTime, name and statusPlay in that order and stops
 * at the first one missing. It throws a NullPointerException naming that id, so a binding exists
 * only when all four views were found.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ItemWithDrawalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyTime;

  @NonNull
  public final TextView auditTime;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView statusPlay;

  private ItemWithDrawalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView applyTime,
      @NonNull TextView auditTime, @NonNull TextView name, @NonNull TextView statusPlay) {
    this.rootView = rootView;
    this.applyTime = applyTime;
    this.auditTime = auditTime;
    this.name = name;
    this.statusPlay = statusPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithDrawalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is used instead of nested ifs. Each failed lookup breaks to the shared
    // error path with id set to the current view's id. Example: a layout lacking only statusPlay
    // passes three checks and then reports statusPlay.
    missingId: {
      id = R.id.applyTime;
      TextView applyTime = ViewBindings.findChildViewById(rootView, id);
      if (applyTime == null) {
        break missingId;
      }

      id = R.id.auditTime;
      TextView auditTime = ViewBindings.findChildViewById(rootView, id);
      if (auditTime == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.statusPlay;
      TextView statusPlay = ViewBindings.findChildViewById(rootView, id);
      if (statusPlay == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a ConstraintLayout raises
      // ClassCastException here.
      return new ItemWithDrawalBinding((ConstraintLayout) rootView, applyTime, auditTime, name,
          statusPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWithDrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithDrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false still lets the root's layout attributes become
    // LayoutParams suited to that parent type.
    @NonNull
    View view = inflater.inflate(R.layout.item_with_drawal, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
