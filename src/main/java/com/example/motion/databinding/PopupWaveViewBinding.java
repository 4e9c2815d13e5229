/*
 * Holds direct references to the popup_wave_view layout's LinearLayout root, its statusView
 * TextView and its WaveView. Both inflate overloads inflate that layout and pass the root to bind,
 * which can also wrap a view inflated elsewhere. bind looks up each child by ID and either returns
 * a fully populated, immutable holder or throws, so callers never get a null field.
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
import com.selnorel.motion.view.WaveView;

public final class PopupWaveViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final WaveView waveView;

  private PopupWaveViewBinding(@NonNull LinearLayout rootView, @NonNull TextView statusView,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWaveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWaveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to
    // addView below, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_wave_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWaveViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      return new PopupWaveViewBinding((LinearLayout) rootView, statusView, waveView);
    }
    // id still holds the lookup that failed: if statusView is found but wave_view is not, the
    // message names wave_view in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
