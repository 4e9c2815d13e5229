/*
 * Lets the user block or unblock another user, report them, or stop following them. The target
 * user id and the starting block and follow states come from the launching intent. initView reads
 * those extras and sets the switch and the unfollow button, and initData attaches the listeners
 * that send the requests. Each reply is parsed as JSON, and only a "data" value that is the
 * Boolean true counts as success. Any other reply changes nothing on screen apart from dismissing
 * the progress dialog.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.example.motion.databinding.ActivityUserManagementBinding;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManagementActivity extends BaseActivity<ActivityUserManagementBinding> {
    /**
     * Set from the "userId" extra in initView. It is sent as relationId in every request and
     * passed to ReportActivity as an extra.
     */
    private String userId;

    @Override
    public ActivityUserManagementBinding getViewBinding() {
        return ActivityUserManagementBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        binding.exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserManagementActivity.this, ReportActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
        // Fires on every change of the switch, including one made from code, and each change sends
        // a request.
        binding.blockSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean blocked) {
                // The dialog opened here is closed in both callbacks of whichever request follows.
                showDialog();
                if (blocked) {
                    // Blocking is a JSON POST with relationType as the number 1. Unblocking below
                    // is a GET with relationType as the string "1".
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
                                        // get throws JSONException when the reply has no "data"
                                        // key. That case is caught below and only logged.
                                        Object dataValue = object.get("data");
                                        // Only a Boolean true produces the toast. A false or a
                                        // non-Boolean value is ignored, and the switch keeps the
                                        // state the user set.
                                        if (dataValue instanceof Boolean && (boolean) dataValue) {
                                            Toast.makeText(UserManagementActivity.this, "已拉黑", Toast.LENGTH_SHORT).show();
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
                                        if (dataValue instanceof Boolean && (boolean) dataValue) {
                                            Toast.makeText(UserManagementActivity.this, "已取消拉黑", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                }

            }
        });
        binding.unfollowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same unRelationUser endpoint as unblocking, but with relationType "2".
                OkHttpUtils.getInstance().get("/api/app/user/unRelationUser")
                        .addParam("relationId", userId)
                        .addParam("relationType", "2")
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
                                    if (dataValue instanceof Boolean && (boolean) dataValue) {
                                        // On success the button is hidden, so the request cannot
                                        // be sent again from this screen.
                                        binding.unfollowBtn.setVisibility(View.GONE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });

    }

    @Override
    public void initView() {
        // A missing extra gives -1. The switch therefore starts unchecked, and the unfollow button
        // starts hidden, unless the matching value is exactly 1.
        int blockerStatus = getIntent().getIntExtra("blockerStatus", -1);
        userId = getIntent().getStringExtra("userId");
        int followerStatus = getIntent().getIntExtra("followerStatus", -1);
        binding.blockSelect.setChecked(blockerStatus == 1);
        binding.unfollowBtn.setVisibility(followerStatus == 1 ? View.VISIBLE : View.GONE);

    }
}
