/*
 * Wraps the layout_agreementcode view tree, whose LinearLayout root holds three TextViews:
 * btnAgent, privacy and userAgreement. inflate builds the tree and passes its root to bind, which
 * looks up the three children by id in that order. On success bind returns a binding whose final
 * fields point straight at those views. On the first miss it throws a NullPointerException naming
 * the resource, so no binding exists with a missing view.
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

public final class LayoutAgreementcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgent;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView userAgreement;

  private LayoutAgreementcodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAgent, @NonNull TextView privacy, @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.btnAgent = btnAgent;
    this.privacy = privacy;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgreementcodeBinding bind(@NonNull View rootView) {
    int id;
    // The label turns each failed lookup into a jump to the shared error path, keeping id equal to
    // the view that was not found.
    missingId: {
      // The btn_agent id also appears in the agreement dialog binding. This does not clash,
      // because each lookup searches only under the root it is given.
      id = R.id.btn_agent;
      TextView btnAgent = ViewBindings.findChildViewById(rootView, id);
      if (btnAgent == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here with
      // ClassCastException even though all three children were found.
      return new LayoutAgreementcodeBinding((LinearLayout) rootView, btnAgent, privacy,
          userAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutAgreementcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgreementcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent provide LayoutParams while this method
    // decides on its own whether to add the view.
    @NonNull
    View view = inflater.inflate(R.layout.layout_agreementcode, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
