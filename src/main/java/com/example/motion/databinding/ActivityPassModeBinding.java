/*
 * Binds activity_pass_mode to four typed views: the leftBack FrameLayout, the login TextView and
 * the EditTexts pass and pass2. inflate inflates unattached, adds the root to parent on request
 * and calls bind, which resolves left_back, login, pass and pass2 in that order. The first lookup
 * that returns null stops the sequence, and bind throws with that id's resource name. A binding
 * therefore exists only when all four views were found.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

/**
 * Binds activity_pass_mode, the teenage-mode password screen with two password fields.
 */
public final class ActivityPassModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as FrameLayout, so the left_back element must be a FrameLayout or a subclass. A
   * different type fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final FrameLayout leftBack;

  @NonNull
  public final TextView login;

  @NonNull
  public final EditText pass;

  /**
   * Found by its own id, pass2, independently of pass. bind does not compare the two fields.
   */
  @NonNull
  public final EditText pass2;

  private ActivityPassModeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout leftBack,
      @NonNull TextView login, @NonNull EditText pass, @NonNull EditText pass2) {
    this.rootView = rootView;
    this.leftBack = leftBack;
    this.login = login;
    this.pass = pass;
    this.pass2 = pass2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pass_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassModeBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.left_back;
      FrameLayout leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.pass;
      EditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.pass2;
      EditText pass2 = ViewBindings.findChildViewById(rootView, id);
      if (pass2 == null) {
        break missingId;
      }

      return new ActivityPassModeBinding((LinearLayout) rootView, leftBack, login, pass, pass2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
