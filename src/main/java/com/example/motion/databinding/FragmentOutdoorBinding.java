/*
 * Binds fragment_outdoor, pairing an AMap MapView with a TextView. The inflate overloads produce
 * the tree, and bind resolves mapView and then start. bind returns an immutable binding, or throws
 * when either id is missing.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;
import com.amap.api.maps.MapView;

/**
 * Binds fragment_outdoor: the map above the start button.
 */
public final class FragmentOutdoorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only stores the MapView reference; any lifecycle forwarding the map view needs is
   * left to the owner of the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView start;

  private FragmentOutdoorBinding(@NonNull LinearLayout rootView, @NonNull MapView mapView,
      @NonNull TextView start) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.start = start;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutdoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutdoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The map view is constructed during this inflation along with the rest of fragment_outdoor;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_outdoor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutdoorBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.mapView;
      // The element under R.id.mapView must be com.amap.api.maps.MapView or a subclass, otherwise
      // this assignment throws ClassCastException.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      return new FragmentOutdoorBinding((LinearLayout) rootView, mapView, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
