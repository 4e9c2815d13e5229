/*
 * Offers report and block controls for one user whose id comes from the "userId" extra. initView
 * stores the id and fetches the user's info, and initData attaches the listeners. When the info
 * arrives, the block switch is set to match the server, guarded by isShowingServerState so that
 * this change does not send a block or unblock request back. A change made by the user sends a
 * POST to block or a GET to unblock. A toast follows only when the reply's "data" field is the
 * Boolean true.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.example.motion.databinding.ActivityUserMessageBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMessageReportActivity extends BaseActivity<ActivityUserMessageBinding> {
    /**
     * Sent as relationId in the block requests and as the user id in getData, and passed on to
     * ReportActivity. It is null if the launching intent has no "userId" extra.
     */
    private String userId;
    /** True while the switch is set to the state the server holds, which sends nothing. */
    private boolean isShowingServerState;

    @Override
    public ActivityUserMessageBinding getViewBinding() {
        return ActivityUserMessageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        binding.reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ReportActivity receives the same user id under the same extra key.
                Intent intent = new Intent(UserMessageReportActivity.this, ReportActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
        binding.exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.blockSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean blocked) {
                // A change is only handled when the flag is false. The flag is true only around
                // the setChecked call in getData.
                if (isShowingServerState) return;
                // Opened before the request and closed in both of its callbacks.
                showDialog();
                if (blocked) {
                    // relationType is sent as the number 1 in this JSON POST, but as the string
                    // "1" in the unblock GET.
                    OkHttpUtils.getInstance().postJson("/api/app/user/relationUser")
                            .addParam("relationId", userId)
                            .addParam("relationType", 1)
                            .execute(new OkHttpUtils.NetCallBack() {
                                @Override
                                public void onError(String error) {
                                    dismiss();
                                }

                                @Override
                                public void onSuccess(String data) {
                                    dismiss();
                                    try {
                                        JSONObject object = new JSONObject(data);
                                        // A reply without a "data" key makes get throw
                                        // JSONException, as does any reply that is not valid JSON.
                                        // Either way the exception is caught and only logged.
                                        Object dataValue = object.get("data");
                                        if (dataValue instanceof Boolean && (boolean) dataValue){
                                            Toast.makeText(UserMessageReportActivity.this, "已拉黑", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                } else {
                    OkHttpUtils.getInstance().get("/api/app/user/unRelationUser")
                            .addParam("relationId", userId)
                            .addParam("relationType", "1")
                            .execute(new OkHttpUtils.NetCallBack() {
                                @Override
                                public void onError(String error) {
                                    dismiss();
                                }

                                @Override
                                public void onSuccess(String data) {
                                    dismiss();
                                    try {
                                        JSONObject object = new JSONObject(data);
                                        Object dataValue = object.get("data");
                                        if (dataValue instanceof Boolean && (boolean) dataValue){
                                            Toast.makeText(UserMessageReportActivity.this, "已取消拉黑", Toast.LENGTH_SHORT).show();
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

    /**
     * Fetches the user's info and sets the block switch from its blockerStatus. On error, or when
     * the reply or its data object is null, nothing changes and the switch keeps its default
     * state.
     */
    private void getData() {
        OkHttpUtils.getInstance().postJson("/api/app/user/getAppUserInfo")
                .addParam("userId", userId)
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        BaseBean<UserInfoBean> userInfoBeanBaseBean = gson
                                .fromJson
                                        (data, new TypeToken<BaseBean<UserInfoBean>>() {
                                        }.getType());
                        if (userInfoBeanBaseBean == null) {

                            return;
                        }
                        UserInfoBean dataBean = userInfoBeanBaseBean.getData();
                        if (dataBean == null) {

                            return;
                        }
                        int blockerStatus = dataBean.getBlockerStatus();
                        // Any nonzero blockerStatus counts as blocked. The block listener ignores
                        // this change, so no request is sent.
                        isShowingServerState = true;
                        // Setting the flag around this call works because CompoundButton runs the
                        // listener synchronously inside setChecked, and only when the checked
                        // state actually changes.
                        binding.blockSelect.setChecked(blockerStatus != 0);
                        isShowingServerState = false;
                    }
                });
    }

    @Override
    public void initView() {
        userId = getIntent().getStringExtra("userId");
        // Called after userId is set, because the request sends it.
        getData();
    }
}
