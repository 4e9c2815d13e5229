/*
 * Gives typed access to the three children of activity_change_nickname. inflate creates the view
 * tree and delegates to bind. bind resolves exit_back, name and save in that order, then either
 * returns a binding holding all three or throws, naming the first view it could not find. The
 * fields are final and set once in the private constructor, so callers get instances only through
 * bind.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

/**
 * Binds activity_change_nickname: the back button, the nickname field and the save button.
 */
public final class ActivityChangeNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exitBack;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView save;

  private ActivityChangeNicknameBinding(@NonNull LinearLayout rootView, @NonNull ImageView exitBack,
      @NonNull EditText name, @NonNull TextView save) {
    this.rootView = rootView;
    this.exitBack = exitBack;
    this.name = name;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_nickname, parent, false);
    // attachToParent true requires a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNicknameBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.exit_back;
      ImageView exitBack = ViewBindings.findChildViewById(rootView, id);
      if (exitBack == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new ActivityChangeNicknameBinding((LinearLayout) rootView, exitBack, name, save);
    }
    // Example: if exit_back and name resolve but save does not, id still holds R.id.save here, so
    // the message names the save resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
