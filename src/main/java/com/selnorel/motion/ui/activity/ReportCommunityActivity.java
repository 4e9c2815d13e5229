/*
 * Reports a community post, named by the communityMsgId intent extra, with free text plus the
 * current user's id read from the stored user_info bean. The input uses the same 100-character cap
 * and live counter as the user report screen. Success is judged by code 200 in the reply, which
 * shows a toast and closes the screen; other codes and network errors only close the progress
 * dialog.
 */
package com.selnorel.motion.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.example.motion.databinding.ActivityReportCommunityBinding;
import com.google.gson.Gson;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.MMKVUtils;

public class ReportCommunityActivity extends BaseActivity<ActivityReportCommunityBinding> {
    /**
     * Read from the intent in initView and sent unchanged with the report.
     */
    private String communityMsgId;
    @Override
    public ActivityReportCommunityBinding getViewBinding() {
        return ActivityReportCommunityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        communityMsgId=getIntent().getStringExtra("communityMsgId");
    }

    @Override
    public void initData() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Untrimmed, so text made only of spaces passes the check below.
                String content = binding.brief.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(ReportCommunityActivity.this, "请输入举报内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Read at submit time from MMKV under "user_info"; getId is called on the result
                // directly, so a user bean must already be stored.
                String id = MMKVUtils.getBean("user_info", UserInfoBean.class).getId();

                showDialog();
                OkHttpUtils.getInstance().postJson("/api/app/community/reportCommunityMsg")
                        .addParam("communityMsgId", communityMsgId)
                        .addParam("userId", id)
                        .addParam("reportContent", content)
                        .execute(new OkHttpUtils.NetCallBack() {
                            @Override
                            public void onError(String errMsg) {
                                dismiss();
                            }

                            @Override
                            public void onSuccess(String json) {
                                dismiss();
                                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                                int code = baseBean.getCode();
                                // Any code other than 200 keeps the screen open with no message.
                                if (code == 200) {
                                    Toast.makeText(ReportCommunityActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        });
            }
        });

        binding.brief.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length(); // 获取当前文本长度

                // 更新计数并显示字数
                updateWordCount(length);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The filter caps input at 100 characters, so the counter tops out at 100/100.
        binding.brief.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        // Shows 0/100 at start, before the first edit triggers onTextChanged.
        updateWordCount(0);

    }

    private void updateWordCount(int length) {
        // For example, 12 characters typed shows "12/100".
        binding.reportNum.setText(String.format("%d/%d", length, 100));
    }
}
