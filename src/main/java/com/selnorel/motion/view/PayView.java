/*
 * Builds and immediately shows a membership purchase popup, then runs the whole payment flow when
 * the user confirms. The three tier buttons each store an order type code in the shared index
 * field and highlight themselves, and the pay button checks the agreement box before calling
 * subPlay. subPlay posts an order with that code, requests a prepay string for the returned order
 * id and hands it to the payment helper. The helper's result callbacks show a toast, close the
 * popup and notify the listener set through setVipStatus.
 */
package com.selnorel.motion.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selnorel.motion.R;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.OrDerAddBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.activity.UrlActivity;
import com.selnorel.motion.utils.AlipayHelper;
import com.selnorel.motion.utils.CustomPopupWindow;

import java.util.Map;

public class PayView {
    private CustomPopupWindow customPopupWindow;
    /**
     * Order type code sent as orType; it starts at 52, the code the medium button sets, and each
     * tier click overwrites it.
     */
    private int index = 52;
    private onVipStatus vipStatus;

    public PayView(Context context, View v, boolean isShowTitle) {
        init(context, v, isShowTitle);
    }

    private void init(Context context, View v, boolean isShowTitle) {
        // The constructor builds the popup, wires its listeners and ends by showing it, so
        // creating a PayView is enough to display it.
        customPopupWindow = new CustomPopupWindow(context, R.layout.popuwindow_vip_buy, v, false);
        View cview = customPopupWindow.getContentView();

        cview.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopupWindow.dismiss();
            }
        });
        LinearLayout btn_year = cview.findViewById(R.id.btn_year);
        LinearLayout btn_medium = cview.findViewById(R.id.btn_medium);
        LinearLayout btn_primary = cview.findViewById(R.id.btn_primary);
        CheckBox agreement = cview.findViewById(R.id.agreement);
        // The agreement starts checked, so the pay button proceeds unless the user unticks it.
        agreement.setChecked(true);
        TextView content = cview.findViewById(R.id.content);
        // Without the flag, the content text keeps whatever the layout defines.
        if (isShowTitle) {
            content.setText("开通会员");
        }
        cview.findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A purchase starts only when the agreement is checked; otherwise a toast asks for
                // consent and no request is sent.
                if (agreement.isChecked())
                    subPlay(context);
                else
                    Toast.makeText(context, "请先同意会员协议", Toast.LENGTH_SHORT).show();
            }
        });
        cview.findViewById(R.id.agreementBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the membership agreement page in UrlActivity, passing the address through
                // the "url" extra.
                Intent intent = new Intent(context, UrlActivity.class);
                intent.putExtra("url", "https://www.appvendor.example/privacy/会员协议.html");
                context.startActivity(intent);
            }
        });
        btn_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tier handler sets its own code and clears the other two backgrounds, so
                // after any tier click one card is highlighted: year 53, primary 51, medium 52.
                index = 53;
                btn_year.setBackgroundResource(R.drawable.bg_vip_card_selected);
                btn_medium.setBackground(null);
                btn_primary.setBackground(null);
            }
        });
        btn_primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 51;
                btn_primary.setBackgroundResource(R.drawable.bg_vip_card_selected);
                btn_medium.setBackground(null);
                btn_year.setBackground(null);
            }
        });
        btn_medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 52;
                btn_medium.setBackgroundResource(R.drawable.bg_vip_card_selected);
                btn_year.setBackground(null);
                btn_primary.setBackground(null);
            }
        });
        customPopupWindow.show();
    }

    /**
     * 购买vip
     */
    private void subPlay(Context content) {
        Gson gson = new Gson();
        // The payment helper reports back through this listener; its handlers switch to the UI
        // thread with runOnUiThread only when the context is an Activity, and otherwise do
        // nothing.
        AlipayHelper alipayHelper = new AlipayHelper(content, new AlipayHelper.OnPayResultListener() {
            @Override
            public void onSuccess(Map<String, String> result) {
                if (content instanceof Activity)
                    ((Activity) content).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(content, "充值成功", Toast.LENGTH_SHORT).show();
                            // After a success the popup closes and the optional listener is told,
                            // so the caller can react to the new membership.
                            if (customPopupWindow != null)
                                customPopupWindow.dismiss();
                            if (vipStatus == null) return;
                            vipStatus.vipStatus();
                        }
                    });

            }

            @Override
            public void onFailure(Map<String, String> result) {
                if (content instanceof Activity)
                    ((Activity) content).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(content, "充值失败", Toast.LENGTH_SHORT).show();
                        }
                    });

            }

            @Override
            public void onProcessing() {
            }
        });
        // The two requests run in sequence, because the prepay request needs the id of the order
        // this first request creates.
        OkHttpUtils.getInstance().postJson("/api/app/bs/order/add")
                .addParam("orType", index)
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        OrDerAddBean bean = gson.fromJson(data, OrDerAddBean.class);
                        // If parsing yields no bean, the flow stops here without showing anything.
                        if (bean == null) return;
                        String id = bean.getData().getId();
                        OkHttpUtils.getInstance().get("/api/app/bs/pay/aliAppPrepay")
                                .addParam("orderId", id)
                                .execute(new OkHttpUtils.NetCallBack() {
                                    @Override
                                    public void onSuccess(String data) {
                                        // The payload is read as a plain object, and only a String
                                        // result is passed to pay; any other shape ends the flow.
                                        BaseBean<Object> bean = gson.fromJson(data, BaseBean.class);
                                        Object data2 = bean.getData();
                                        if (data2 instanceof String) {
                                            alipayHelper.pay((String) data2);
                                        }
                                    }

                                    @Override
                                    public void onError(String errorMessage) {

                                    }
                                });
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // A failure to create the order is shown to the user as the message the
                        // HTTP helper reports.
                        Toast.makeText(content, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The listener can be set after construction, because it is read only when a payment succeeds.
     */
    public void setVipStatus(onVipStatus vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * Single callback, run on the UI thread after a successful payment when the context is an
     * Activity.
     */
    public interface onVipStatus {
        void vipStatus();
    }
}
