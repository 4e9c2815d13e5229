/*
 * Collects the four views of fragment_planet: a RecyclerView, a SmartRefreshLayout and two
 * TextViews. Either inflate overload builds the tree and calls bind. bind resolves recycler,
 * refreshLayout, select_sex and step_number in that order, and only then calls the private
 * constructor. A missing id ends binding with a NullPointerException naming that id.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds fragment_planet: the step count and filter row above the list of people nearby.
 */
public final class FragmentPlanetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Bound from the snake_case id select_sex; the field name is its camel-case form.
   */
  @NonNull
  public final TextView selectSex;

  @NonNull
  public final TextView stepNumber;

  /**
   * selectSex and stepNumber share the TextView type, so swapping them in bind's call would
   * compile; their order must match these parameters.
   */
  private FragmentPlanetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView selectSex,
      @NonNull TextView stepNumber) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.selectSex = selectSex;
    this.stepNumber = stepNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so bind receives this layout's root; when attachToParent is true the root is
    // added to parent right after.
    View root = inflater.inflate(R.layout.fragment_planet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanetBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.select_sex;
      TextView selectSex = ViewBindings.findChildViewById(rootView, id);
      if (selectSex == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor call below means all four views were found.
      id = R.id.step_number;
      TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      return new FragmentPlanetBinding((LinearLayout) rootView, recycler, refreshLayout, selectSex,
          stepNumber);
    }
    // Example: a layout lacking step_number leaves id at R.id.step_number, so the message names
    // com.example.motion:id/step_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
