/*
 * Wraps one inflated item_planet_layout view tree so callers reach its six looked-up child widgets
 * and its RelativeLayout root through final fields instead of repeated id lookups. Both inflate
 * overloads create the tree and hand it to bind. bind finds each child by id and then either
 * builds the holder or throws an exception that names the first id it could not find. The private
 * constructor sets every field once, so a holder stays tied to the tree it was bound to.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ItemPlanetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final ImageView motionStatus;

  @NonNull
  public final TextView motionTitle;

  @NonNull
  public final TextView name;

  /**
   * Not looked up by id: bind stores the root view here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout planetBack;

  private ItemPlanetLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView age,
      @NonNull ImageView head, @NonNull TextView introduction, @NonNull ImageView motionStatus,
      @NonNull TextView motionTitle, @NonNull TextView name, @NonNull RelativeLayout planetBack) {
    this.rootView = rootView;
    this.age = age;
    this.head = head;
    this.introduction = introduction;
    this.motionStatus = motionStatus;
    this.motionTitle = motionTitle;
    this.name = name;
    this.planetBack = planetBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached. Attaching happens below only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_planet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and control leaves
    // the block, id still holds the view that was missing. Lookups run in field order, so only the
    // first absent view is reported.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.introduction;
      TextView introduction = ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.motion_status;
      ImageView motionStatus = ViewBindings.findChildViewById(rootView, id);
      if (motionStatus == null) {
        break missingId;
      }

      id = R.id.motion_title;
      TextView motionTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is reused rather than searched for, because the child lookup searches beneath
      // rootView, not rootView itself.
      RelativeLayout planetBack = (RelativeLayout) rootView;

      return new ItemPlanetLayoutBinding((RelativeLayout) rootView, age, head, introduction,
          motionStatus, motionTitle, name, planetBack);
    }
    // For example, if age is present but head is absent, id is R.id.head here, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
