/*
 * Sends a written report against the user named by the userId intent extra, posting it to the
 * relation endpoint with relationType 4. The input is capped at 100 characters, and a counter
 * shows the current length out of 100 as the user types. A progress dialog covers the request, and
 * the screen closes only when the reply's data field is boolean true.
 */
package com.selnorel.motion.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.example.motion.databinding.ActivityReportBinding;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报用户活动
 * 该活动允许用户输入特定内容以举报其他用户。在成功提交举报后，将关闭当前活动，
 * 并提供用户界面的交互体验。
 */
public class ReportActivity extends BaseActivity<ActivityReportBinding> {
    /**
     * Taken from the intent in initView and sent as relationId; it is null if the extra was not
     * supplied.
     */
    private String userId;
    @Override
    public ActivityReportBinding getViewBinding() {
        return ActivityReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        userId=getIntent().getStringExtra("userId");
    }

    @Override
    public void initData() {

        binding.exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so content made only of spaces passes the empty check
                // and is sent.
                String content = binding.name.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(ReportActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                showDialog();
                OkHttpUtils.getInstance().postJson("/api/app/user/relationUser")
                        .addParam("relationId", userId)
                        .addParam("relationType", 4)
                        .addParam("reportContent", content)
                        .execute(new OkHttpUtils.NetCallBack() {
                            @Override
                            public void onError(String errMsg) {
                                dismiss();
                            }

                            @Override
                            public void onSuccess(String json) {
                                dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    Object data = jsonObject.get("data");
                                    // A reply whose data is not a boolean, or is false, leaves the
                                    // screen open with no message. A missing data key throws
                                    // JSONException, which is caught below.
                                    if (!(data instanceof Boolean)) return;
                                    if ((Boolean) data) {
                                        Toast.makeText(ReportActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });

        binding.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s.length() counts characters, not words.
                int length = s.length(); // 获取当前文本长度

                // 更新计数并显示字数
                updateWordCount(length);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // With this filter the counter never goes past 100/100; input beyond 100 characters is cut
        // off.
        binding.name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        // Shows 0/100 before any typing, since onTextChanged fires only on edits.
        updateWordCount(0);
    }

    private void updateWordCount(int length) {
        // For example, 37 characters typed shows "37/100".
        binding.reportNum.setText(String.format("%d/%d", length, 100));
    }
}
