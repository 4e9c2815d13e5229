/*
 * Gives typed access to the three TextViews of the item_version layout under a LinearLayout root.
 * The inflate overloads create the view tree and always finish with bind. bind looks up the
 * children one by one, in a fixed order, and builds the immutable binding only when all three are
 * present. Otherwise it throws an exception naming the first id it could not find.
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

public final class ItemVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView version;

  private ItemVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView time, @NonNull TextView version) {
    this.rootView = rootView;
    this.content = content;
    this.time = time;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVersionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order content, time, version and stop at the first miss. Example: if time
    // and version are both absent, id equals R.id.time at the break, so only time is named in the
    // exception.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reaching this return means every lookup above found its view, which is what lets each
      // field be marked NonNull.
      return new ItemVersionBinding((LinearLayout) rootView, content, time, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to build LayoutParams from, so its
    // size comes from whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull
    View view = inflater.inflate(R.layout.item_version, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
