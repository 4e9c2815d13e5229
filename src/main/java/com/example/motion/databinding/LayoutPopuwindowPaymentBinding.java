/*
 * Binds the layout_popuwindow_payment layout. inflate creates the views, and bind resolves six
 * required children in order, building the binding only when all of them exist. The fields expose
 * the close image, payBtn, and two LinearLayout rows named weixin and zhifubao, each beside a
 * RadioButton. The class sets no listeners or state on the radio buttons, so any grouping between
 * them rests with the layout or the caller.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class LayoutPopuwindowPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView payBtn;

  @NonNull
  public final LinearLayout weixin;

  @NonNull
  public final RadioButton weixinBtn;

  @NonNull
  public final LinearLayout zhifubao;

  @NonNull
  public final RadioButton zhifubaoBtn;

  private LayoutPopuwindowPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView payBtn, @NonNull LinearLayout weixin, @NonNull RadioButton weixinBtn,
      @NonNull LinearLayout zhifubao, @NonNull RadioButton zhifubaoBtn) {
    this.rootView = rootView;
    this.close = close;
    this.payBtn = payBtn;
    this.weixin = weixin;
    this.weixinBtn = weixinBtn;
    this.zhifubao = zhifubao;
    this.zhifubaoBtn = zhifubaoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopuwindowPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Unparented inflate; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopuwindowPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that bind receives the layout's own root. Attaching happens
    // afterwards only if asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_popuwindow_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopuwindowPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Worked case: if weixin_Btn is missing, close, payBtn and weixin are found, and the fourth
    // lookup returns null. The break then leaves id equal to R.id.weixin_Btn for the message.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.payBtn;
      TextView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.weixin;
      LinearLayout weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      // The ids weixin_Btn and zhifubao_Btn keep their underscores while the fields use camel
      // case, so searching for a field name will not find its id.
      id = R.id.weixin_Btn;
      RadioButton weixinBtn = ViewBindings.findChildViewById(rootView, id);
      if (weixinBtn == null) {
        break missingId;
      }

      id = R.id.zhifubao;
      LinearLayout zhifubao = ViewBindings.findChildViewById(rootView, id);
      if (zhifubao == null) {
        break missingId;
      }

      id = R.id.zhifubao_Btn;
      RadioButton zhifubaoBtn = ViewBindings.findChildViewById(rootView, id);
      if (zhifubaoBtn == null) {
        break missingId;
      }

      // Views found so far live only in locals, so a failed lookup leaves no partly filled binding
      // behind.
      return new LayoutPopuwindowPaymentBinding((LinearLayout) rootView, close, payBtn, weixin,
          weixinBtn, zhifubao, zhifubaoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type for any absent view, not for a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
