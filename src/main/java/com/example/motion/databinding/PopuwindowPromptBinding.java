/*
 * Binds the popuwindow_prompt layout: a LinearLayout root with cancel, continueView and title
 * TextViews. The inflate overloads feed bind, which resolves the three children in a fixed order
 * and constructs the holder only once all are present. The instance keeps no other state; its
 * fields are final and set once in the private constructor.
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

public final class PopuwindowPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView continueView;

  @NonNull
  public final TextView title;

  private PopuwindowPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView continueView, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.continueView = continueView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuwindowPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuwindowPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popuwindow_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuwindowPromptBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, then continueView, then title; the first one absent stops the search, so
    // only that ID is reported even if later ones are also absent.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.continueView;
      TextView continueView = ViewBindings.findChildViewById(rootView, id);
      if (continueView == null) {
        break missingId;
      }

      id = R.id.title;
      // The title ID is also bound by PopupWindowLayoutBinding, but this lookup is scoped to this
      // rootView, so only a child under this layout matches.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PopuwindowPromptBinding((LinearLayout) rootView, cancel, continueView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
