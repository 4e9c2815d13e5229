/*
 * Connects the activity_energy layout to four typed views: a back image, two text views and a
 * RecyclerView. inflate always inflates unattached, optionally adds the root to parent and then
 * calls bind, so both entry points share one lookup path. bind checks back, filter, play and
 * recycler in that order and stops at the first missing one, throwing with its resource name. Only
 * a complete set reaches the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

/**
 * Binds activity_energy, the energy bean records with their filter and recharge buttons.
 */
public final class ActivityEnergyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView filter;

  @NonNull
  public final TextView play;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityEnergyBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView filter, @NonNull TextView play, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.back = back;
    this.filter = filter;
    this.play = play;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no layout params from a parent
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnergyBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.play;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityEnergyBinding((LinearLayout) rootView, back, filter, play, recycler);
    }
    // Example: a layout lacking only recycler passes three checks and leaves id at R.id.recycler,
    // so the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
