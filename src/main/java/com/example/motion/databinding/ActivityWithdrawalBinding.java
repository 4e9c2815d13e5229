/*
 * Binds the activity_withdrawal layout to a typed object with one public field for each of its
 * eight required views: seven TextView or ImageView fields and one EditText. The inflate overloads
 * inflate the layout, optionally attach it to a parent, and pass the tree to bind. bind looks up
 * each view by id in a fixed order and builds the binding only when all eight are found. Otherwise
 * it throws, naming the first id that was missing.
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

public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aliLoginId;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView energyBeans;

  /**
   * The one editable view in this binding; the other text fields are plain TextView.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final TextView subPlay;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView withdrawalRecord;

  /**
   * Private, so every instance comes from bind, and each view passed in has already been checked
   * for null.
   */
  private ActivityWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull TextView aliLoginId,
      @NonNull ImageView back, @NonNull TextView edit, @NonNull TextView energyBeans,
      @NonNull EditText name, @NonNull TextView subPlay, @NonNull TextView title,
      @NonNull TextView withdrawalRecord) {
    this.rootView = rootView;
    this.aliLoginId = aliLoginId;
    this.back = back;
    this.edit = edit;
    this.energyBeans = energyBeans;
    this.name = name;
    this.subPlay = subPlay;
    this.title = title;
    this.withdrawalRecord = withdrawalRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets layout params come from the parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of this
    // block. For example, if aliLoginId is found but back is not, id still holds R.id.back at the
    // break. The exception then names back, and the six later lookups never run.
    missingId: {
      id = R.id.aliLoginId;
      TextView aliLoginId = ViewBindings.findChildViewById(rootView, id);
      if (aliLoginId == null) {
        break missingId;
      }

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

      id = R.id.energyBeans;
      TextView energyBeans = ViewBindings.findChildViewById(rootView, id);
      if (energyBeans == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subPlay;
      TextView subPlay = ViewBindings.findChildViewById(rootView, id);
      if (subPlay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The resource id is withdrawal_record, while the field is named withdrawalRecord.
      id = R.id.withdrawal_record;
      TextView withdrawalRecord = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalRecord == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the layout root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new ActivityWithdrawalBinding((LinearLayout) rootView, aliLoginId, back, edit,
          energyBeans, name, subPlay, title, withdrawalRecord);
    }
    // getResourceName turns the integer id into its full resource name, so the message is readable
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
