/*
 * Holds an inflated item_play_layout tree and exposes its two TextViews and its LinearLayout root.
 * inflate builds the tree and delegates to bind, which resolves both children by id or throws an
 * exception naming the one that is missing.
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

public final class ItemPlayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView energyNum;

  @NonNull
  public final TextView energyPlayNum;

  /**
   * This is the root view itself, the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout itemRoot;

  private ItemPlayLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView energyNum,
      @NonNull TextView energyPlayNum, @NonNull LinearLayout itemRoot) {
    this.rootView = rootView;
    this.energyNum = energyNum;
    this.energyPlayNum = energyPlayNum;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, the view is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_play_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the code after this block reports the id that
    // failed. energyNum is checked before energyPlayNum, so if both are absent, energyNum is the
    // one named.
    missingId: {
      id = R.id.energyNum;
      TextView energyNum = ViewBindings.findChildViewById(rootView, id);
      if (energyNum == null) {
        break missingId;
      }

      id = R.id.energyPlayNum;
      TextView energyPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (energyPlayNum == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException instead of the
      // missing-view error.
      LinearLayout itemRoot = (LinearLayout) rootView;

      return new ItemPlayLayoutBinding((LinearLayout) rootView, energyNum, energyPlayNum, itemRoot);
    }
    // getResourceName gives the full package:type/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
