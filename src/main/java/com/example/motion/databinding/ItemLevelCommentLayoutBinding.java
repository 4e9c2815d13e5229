/*
 * Wraps item_level_comment_layout, a ConstraintLayout root with comment, name, other and time
 * TextViews and a head ImageView. The root is also exposed a second time as otherContainer. Both
 * inflate overloads pass the new root to bind. bind searches for each child in order and builds
 * the binding only when none is missing.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ItemLevelCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView other;

  /**
   * The same object as rootView. bind assigns the cast root here rather than searching for a
   * separate view.
   */
  @NonNull
  public final ConstraintLayout otherContainer;

  @NonNull
  public final TextView time;

  /**
   * Private constructor; it takes the root twice, once as rootView and once as otherContainer.
   */
  private ItemLevelCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView comment, @NonNull ImageView head, @NonNull TextView name,
      @NonNull TextView other, @NonNull ConstraintLayout otherContainer, @NonNull TextView time) {
    this.rootView = rootView;
    this.comment = comment;
    this.head = head;
    this.name = name;
    this.other = other;
    this.otherContainer = otherContainer;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only lends layout parameters, and attaching with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.item_level_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelCommentLayoutBinding bind(@NonNull View rootView) {
    // A missing view sets its id and breaks out to the exception below.
    int id;
    missingId: {
      TextView comment = ViewBindings.findChildViewById(rootView, R.id.comment);
      if (comment == null) {
        id = R.id.comment;
        break missingId;
      }

      ImageView head = ViewBindings.findChildViewById(rootView, R.id.head);
      if (head == null) {
        id = R.id.head;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      TextView other = ViewBindings.findChildViewById(rootView, R.id.other);
      if (other == null) {
        id = R.id.other;
        break missingId;
      }

      // Not looked up: the root is reused, so only a failed cast can stop bind here, with
      // ClassCastException.
      ConstraintLayout otherContainer = (ConstraintLayout) rootView;

      // Checked last, after the root cast, so a missing time is reported only when every earlier
      // view exists.
      TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }

      return new ItemLevelCommentLayoutBinding((ConstraintLayout) rootView, comment, head, name,
          other, otherContainer, time);
    }
    // The exception message carries the resource name of the first missing id, for example
    // "com.example.motion:id/time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
