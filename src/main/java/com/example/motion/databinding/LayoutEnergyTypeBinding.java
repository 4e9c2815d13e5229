/*
 * Binds the layout_energy_type layout, a LinearLayout root holding an ImageView back and a
 * RecyclerView recycler. inflate creates the view tree from the resource and passes its root to
 * bind. bind finds both children by id, back first, and returns a binding holding direct
 * references to them. If either is missing it throws instead, so callers can wire the back button
 * and the list's adapter without null checks.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class LayoutEnergyTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recycler;

  private LayoutEnergyTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.back = back;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnergyTypeBinding bind(@NonNull View rootView) {
    int id;
    // back is looked up before recycler. When both are absent, id stays on back at the break, so
    // the exception names back.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The generic lookup takes its type from this variable, so a view with id recycler that is
      // not a RecyclerView fails with ClassCastException rather than the null path.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new LayoutEnergyTypeBinding((LinearLayout) rootView, back, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutEnergyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes cannot become LayoutParams, so the
    // container that later adds the view decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnergyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull
    View view = inflater.inflate(R.layout.layout_energy_type, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
