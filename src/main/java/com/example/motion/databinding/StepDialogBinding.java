/*
 * Binds the step_dialog layout: a LinearLayout root holding a TextView, an ImageView, two
 * EditTexts, a RadioGroup and two RadioButtons. Callers inflate through either inflate overload,
 * which passes the root to bind, or call bind on an existing view. bind resolves seven IDs in
 * sequence and returns a holder whose final fields are all non-null, or throws a
 * NullPointerException naming the first ID not found.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class StepDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgent;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText name;

  @NonNull
  public final RadioGroup radioCheck;

  @NonNull
  public final RadioButton run;

  @NonNull
  public final EditText step;

  @NonNull
  public final RadioButton walk;

  private StepDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgent,
      @NonNull ImageView close, @NonNull EditText name, @NonNull RadioGroup radioCheck,
      @NonNull RadioButton run, @NonNull EditText step, @NonNull RadioButton walk) {
    this.rootView = rootView;
    this.btnAgent = btnAgent;
    this.close = close;
    this.name = name;
    this.radioCheck = radioCheck;
    this.run = run;
    this.step = step;
    this.walk = walk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent only for layout params; attachment is done by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.step_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_agent;
      TextView btnAgent = ViewBindings.findChildViewById(rootView, id);
      if (btnAgent == null) {
        break missingId;
      }

      // R.id.close is also bound in PopuwindowVipBuyBinding as a FrameLayout; here it must be an
      // ImageView, and the search only covers views under this rootView.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The RadioGroup and both RadioButtons are bound separately by ID, so run and walk are found
      // wherever they sit beneath the root.
      id = R.id.radioCheck;
      RadioGroup radioCheck = ViewBindings.findChildViewById(rootView, id);
      if (radioCheck == null) {
        break missingId;
      }

      id = R.id.run;
      RadioButton run = ViewBindings.findChildViewById(rootView, id);
      if (run == null) {
        break missingId;
      }

      id = R.id.step;
      EditText step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.walk;
      RadioButton walk = ViewBindings.findChildViewById(rootView, id);
      if (walk == null) {
        break missingId;
      }

      return new StepDialogBinding((LinearLayout) rootView, btnAgent, close, name, radioCheck, run,
          step, walk);
    }
    // Reached only through a break; for example, if every view through radioCheck exists but run
    // does not, id equals R.id.run and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
