/*
 * Binds activity_publish to its back ImageView, edit TextView and RecyclerView. inflate creates
 * the view unattached, attaches it when requested, and always finishes in bind. bind resolves
 * back, edit and recycler in order and throws for the first one not found, carrying its resource
 * name. The resulting binding holds final references and returns the LinearLayout root from
 * getRoot.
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
 * Binds activity_publish, the list of a user's own posts with its edit toggle.
 */
public final class ActivityPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView edit;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so callers cannot build a binding from views outside the layout; bind is the only
   * path.
   */
  private ActivityPublishBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView edit, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.back = back;
    this.edit = edit;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflater.inflate returns the inflated root here. With true it
    // would return parent instead.
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityPublishBinding((LinearLayout) rootView, back, edit, recycler);
    }
    // Reached only through break missingId. Example: back and edit found but recycler absent, so
    // id is R.id.recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
