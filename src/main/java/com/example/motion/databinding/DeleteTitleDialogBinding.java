/*
 * Binds the delete_title_dialog layout to a typed object holding two TextViews, cancel and confim.
 * Both inflate overloads inflate the layout and pass the tree to bind. bind finds each view by id
 * and throws if either is missing, so a returned binding has both views set.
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

public final class DeleteTitleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confim;

  private DeleteTitleDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confim) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confim = confim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteTitleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteTitleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies only layout params. The view is added below,
    // only if attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.delete_title_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteTitleDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the throw with id still holding the failed id. If cancel is
    // missing, confim is never looked up and the message names cancel.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confim;
      TextView confim = ViewBindings.findChildViewById(rootView, id);
      if (confim == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new DeleteTitleDialogBinding((LinearLayout) rootView, cancel, confim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name from getResourceName rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
