/*
 * Binds the popuwindow_vip_buy layout, holding its LinearLayout root and eight children: a
 * CheckBox, three TextViews, three LinearLayouts and a FrameLayout. The inflate overloads inflate
 * the layout and defer to bind, which finds each child by ID in declaration order and builds the
 * holder only when all eight are found. A missing child ends the labelled block early, and bind
 * throws a NullPointerException naming that ID instead of returning.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class PopuwindowVipBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreement;

  @NonNull
  public final TextView agreementBtn;

  @NonNull
  public final LinearLayout btnMedium;

  @NonNull
  public final LinearLayout btnPrimary;

  @NonNull
  public final LinearLayout btnYear;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView payBtn;

  private PopuwindowVipBuyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreement,
      @NonNull TextView agreementBtn, @NonNull LinearLayout btnMedium,
      @NonNull LinearLayout btnPrimary, @NonNull LinearLayout btnYear, @NonNull FrameLayout close,
      @NonNull TextView content, @NonNull TextView payBtn) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.agreementBtn = agreementBtn;
    this.btnMedium = btnMedium;
    this.btnPrimary = btnPrimary;
    this.btnYear = btnYear;
    this.close = close;
    this.content = content;
    this.payBtn = payBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuwindowVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuwindowVipBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root takes layout params from parent; only addView
    // attaches it, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.popuwindow_vip_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuwindowVipBuyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agreement;
      // findChildViewById is generic, so the declared type is applied by a cast at this
      // assignment: a child with this ID but a different class throws ClassCastException rather
      // than taking the missing-ID path.
      CheckBox agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.agreementBtn;
      TextView agreementBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreementBtn == null) {
        break missingId;
      }

      id = R.id.btn_medium;
      LinearLayout btnMedium = ViewBindings.findChildViewById(rootView, id);
      if (btnMedium == null) {
        break missingId;
      }

      id = R.id.btn_primary;
      LinearLayout btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_year;
      LinearLayout btnYear = ViewBindings.findChildViewById(rootView, id);
      if (btnYear == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      TextView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      // Every local is non-null here because each failed lookup leaves the block first; the root
      // cast requires a LinearLayout.
      return new PopuwindowVipBuyBinding((LinearLayout) rootView, agreement, agreementBtn,
          btnMedium, btnPrimary, btnYear, close, content, payBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
