/*
 * Exposes the views of the layout_agreement_dialog layout: two TextViews btnAgent and btnExit, a
 * title and content TextView, and a NestedScrollView held in the field named view. Both inflate
 * overloads inflate the layout and delegate to bind. bind resolves the five ids in a fixed order,
 * and the immutable binding is created only when every lookup succeeds. Otherwise a
 * NullPointerException naming the first missing id leaves the failure.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class LayoutAgreementDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAgent;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  /**
   * This field is the NestedScrollView found under the id view, and it is distinct from the local
   * named view in inflate, which is the layout's root.
   */
  @NonNull
  public final NestedScrollView view;

  private LayoutAgreementDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAgent, @NonNull TextView btnExit, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle, @NonNull NestedScrollView view) {
    this.rootView = rootView;
    this.btnAgent = btnAgent;
    this.btnExit = btnExit;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgreementDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btn_agent, btn_exit, dialog_content, dialog_title, then view, and stop at the
    // first null. Example: if dialog_content is missing, the two button lookups succeed and the
    // error names dialog_content, while dialog_title is never searched.
    missingId: {
      id = R.id.btn_agent;
      TextView btnAgent = ViewBindings.findChildViewById(rootView, id);
      if (btnAgent == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.view;
      NestedScrollView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reaching this point means all five views were found, and the root is then cast to
      // RelativeLayout, which fails with ClassCastException for any other root type.
      return new LayoutAgreementDialogBinding((RelativeLayout) rootView, btnAgent, btnExit,
          dialogContent, dialogTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root. Adding the view to it depends on
    // attachToParent below.
    @NonNull
    View view = inflater.inflate(R.layout.layout_agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
