/*
 * Inflates or wraps item_energy_list_layout and exposes its root plus five child views as final
 * fields. Every inflate path goes through bind, which looks the views up in declaration order and
 * throws on the first missing one, so the private constructor only ever receives views that were
 * found.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

/**
 * Binds item_energy_list_layout, one energy bean record. headView holds head and name.
 */
public final class ItemEnergyListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView energyNum;

  @NonNull
  public final ImageView head;

  /**
   * Per the class comment, head and name sit inside this row, so their own fields still point
   * straight at those children while hiding headView hides both.
   */
  @NonNull
  public final LinearLayout headView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  private ItemEnergyListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView energyNum,
      @NonNull ImageView head, @NonNull LinearLayout headView, @NonNull TextView name,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.energyNum = energyNum;
    this.head = head;
    this.headView = headView;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnergyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnergyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_energy_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnergyListLayoutBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.energyNum;
      TextView energyNum = ViewBindings.findChildViewById(rootView, id);
      if (energyNum == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.headView;
      // findChildViewById is generic, so the LinearLayout type comes from this assignment; a view
      // with this id of another type throws ClassCastException here rather than breaking to
      // missingId.
      LinearLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ItemEnergyListLayoutBinding((LinearLayout) rootView, energyNum, head, headView,
          name, time);
    }
    // For example, a layout without time passes the first four lookups and ends here with id set
    // to R.id.time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
