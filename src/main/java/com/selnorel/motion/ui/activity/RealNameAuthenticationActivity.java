/*
 * Collects a real name, an ID card number and an aliLoginId, checks that none is blank, then
 * submits them in two requests in order. The first saves aliLoginId to the user profile. Only when
 * that answers with code 200 is the second request sent with the name and ID number. The screen
 * shows the second reply's msg and closes when its data is true. Network errors on either request
 * are ignored with no message, and no progress dialog is shown.
 */
package com.selnorel.motion.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.motion.databinding.ActivityRealNameAuthenticationBinding;
import com.google.gson.Gson;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameAuthenticationActivity extends BaseActivity<ActivityRealNameAuthenticationBinding> {

    private Gson gson = new Gson();

    @Override
    public ActivityRealNameAuthenticationBinding getViewBinding() {
        return ActivityRealNameAuthenticationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
    }

    /**
     * Reads and trims all three fields up front. The nested callback captures the trimmed name and
     * idCard, so editing the fields while the first request runs doesn't change what is sent.
     */
    private void subView() {
        String name = binding.name.getText().toString().trim();
        String idCard = binding.idCardNum.getText().toString().trim();
        String aliLoginId = binding.aliLoginId.getText().toString().trim();

        // Checks run in field order and stop at the first blank field, so one tap shows at most
        // one toast; a field holding only spaces counts as blank after the trim.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(aliLoginId)) {
            Toast.makeText(this, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils.getInstance().postJson("/api/app/user/updateAppUser")
                .addParam("aliLoginId", aliLoginId)
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String errMsg) {

                    }

                    @Override
                    public void onSuccess(String json) {
                        BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                        // Any code other than 200 stops here silently, and the identity request is
                        // never sent.
                        if (baseBean.getCode() == 200) {

                            OkHttpUtils.getInstance().postJson("/api/app/user/realNameAuth")
                                    .addParam("realName", name)

                                    .addParam("idCardNum", idCard)
                                    .execute(new OkHttpUtils.NetCallBack() {
                                        @Override
                                        public void onError(String errMsg) {

                                        }

                                        @Override
                                        public void onSuccess(String json) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(json);
                                                // JSONObject.get throws JSONException when the key
                                                // is missing; that is caught below, so a reply
                                                // without msg also skips the data check.
                                                Object msg = jsonObject.get("msg");
                                                if (msg instanceof String) {
                                                    Toast.makeText(RealNameAuthenticationActivity.this, (String) msg, Toast.LENGTH_SHORT).show();
                                                }
                                                Object data = jsonObject.get("data");
                                                // Only a boolean true closes the screen. With false
                                                // or a non-boolean value it stays open, and tapping
                                                // submit again repeats both requests.
                                                if (data instanceof Boolean) {
                                                    boolean isOk = (boolean) data;
                                                    if (isOk) {
                                                        finish();
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    }
                });

    }

    @Override
    public void initData() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        binding.subView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subView();
            }
        });
    }
}
