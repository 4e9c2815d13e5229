/*
 * Binds activity_teenage_mode, keeping its LinearLayout root and two child views, leftBack and
 * login. inflate creates the tree without attaching it and adds it to parent if asked. It then
 * calls bind, which finds both views in order before building the object, or throws naming the
 * first id it could not find.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ActivityTeenageModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout leftBack;

  @NonNull
  public final TextView login;

  private ActivityTeenageModeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout leftBack, @NonNull TextView login) {
    this.rootView = rootView;
    this.leftBack = leftBack;
    this.login = login;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenageModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenageModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_teenage_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenageModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      // left_back is looked up first, so if both views are missing only left_back appears in the
      // message. The view must be a FrameLayout or the assignment throws ClassCastException.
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

      return new ActivityTeenageModeBinding((LinearLayout) rootView, leftBack, login);
    }
    // Reached only by break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
