/*
 * Logs a user in with a phone number and an SMS code. Every click lands in onClick, and both the
 * code request and the login pass through checkPhone first. sendCode keeps code_count disabled
 * while a request is pending and through a 60-second countdown. login stores the token and the
 * cached user in MMKV, then opens InformationActivity for a new profile, or starts the WebSocket
 * service and opens MainActivity. onDestroy cancels any running countdown.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.motion.databinding.LayoutAgreementcodeBinding;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.selnorel.motion.MainActivity;
import com.selnorel.motion.R;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.websocket.WebSocketService;

/**
 * Login by phone number and SMS code. activity_one_login has no binding of its own; its root is
 * bound as layout_agreementcode, whose agreement views it holds, and the other views are looked
 * up by id.
 */
public class OneLoginActivity extends BaseActivity<LayoutAgreementcodeBinding> implements View.OnClickListener {
    private EditText phone;
    private EditText code;
    private TextView codeCount;
    /**
     * Null until a code request succeeds; each success puts a fresh timer here, and onDestroy
     * cancels whichever one is held.
     */
    private CountDownTimer countDownTimer;
    private Gson gson = new Gson();

    @Override
    public LayoutAgreementcodeBinding getViewBinding() {
        return LayoutAgreementcodeBinding.bind(getLayoutInflater().inflate(R.layout.activity_one_login, null));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        phone = findViewById(R.id.phone);
        code = findViewById(R.id.code);
        codeCount = findViewById(R.id.code_count);
        // The activity is the listener for all five views, so each of their ids needs a case in
        // onClick.
        codeCount.setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);
        binding.btnAgent.setOnClickListener(this);
        binding.privacy.setOnClickListener(this);
        binding.userAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btn_agent:
                // The selected state is the agreement; the text shows it.
                binding.btnAgent.setSelected(!binding.btnAgent.isSelected());
                binding.btnAgent.setText(binding.btnAgent.isSelected() ? "☑ 我已阅读并同意" : "☐ 我已阅读并同意");
                break;
            case R.id.privacy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/privacy/隐私政策.html")));
                break;
            case R.id.userAgreement:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/privacy/用户协议.html")));
                break;
            case R.id.code_count:
                if (checkPhone()) {
                    sendCode();
                }
                break;
            case R.id.login:
                // Here return and break end the click the same way; a failed check has already
                // shown its toast.
                if (!checkPhone()) {
                    return;
                }
                if (TextUtils.isEmpty(code.getText().toString())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                login();
                break;
        }
    }

    /**
     * Both the code request and the login need the agreement and an 11-digit number.
     */
    private boolean checkPhone() {
        // The agreement is checked before the number, so with both wrong only the agreement toast
        // appears. The length test counts characters only, so any eleven characters pass.
        if (!binding.btnAgent.isSelected()) {
            Toast.makeText(this, "请先同意隐私政策和用户协议", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (phone.getText().toString().length() != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void sendCode() {
        // Disabled before the request so a second tap cannot send another code while this one is
        // pending. The error path and a non-200 reply enable it again, and a success leaves it off
        // for the countdown.
        codeCount.setEnabled(false);
        OkHttpUtils.getInstance().postJson("/api/app/user/sendCode")
                .addParam("phone", phone.getText().toString())
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String errorMsg) {
                        // A network failure only re-enables the button; unlike a rejected reply,
                        // it shows no message.
                        codeCount.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(String result) {
                        BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                        if (baseBean.getCode() != 200) {
                            codeCount.setEnabled(true);
                            Toast.makeText(OneLoginActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // code_count stays disabled for 60 s and shows the seconds left.
                        countDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Rounds up so the label never reads 0s: 59,400 ms gives (59,400 +
                                // 999) / 1000 = 60, and 1 ms gives 1.
                                codeCount.setText((millisUntilFinished + 999) / 1000 + "s");
                            }

                            @Override
                            public void onFinish() {
                                codeCount.setText("获取验证码");
                                codeCount.setEnabled(true);
                            }
                        }.start();
                    }
                });
    }

    /**
     * The reply's data holds token and userInfo (the getAppUserInfo shape). newUserFlag 1 means
     * the profile is not set up yet, which routes to InformationActivity as StartActivity does.
     */
    private void login() {
        // Both callbacks close the dialog before anything else, so a failure or a rejection leaves
        // the screen usable.
        showDialog();
        OkHttpUtils.getInstance().postJson("/api/app/user/login")
                .addParam("phone", phone.getText().toString())
                .addParam("code", code.getText().toString())
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String errorMsg) {
                        dismiss();
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismiss();
                        // The TypeToken keeps the generic argument that erasure would drop, so
                        // data comes back as a JsonObject from which token and userInfo are read
                        // separately.
                        BaseBean<JsonObject> baseBean = gson.fromJson(result, new TypeToken<BaseBean<JsonObject>>() {
                        }.getType());
                        // A 200 reply without data is treated like a rejection, since the lookups
                        // below read fields of data.
                        if (baseBean.getCode() != 200 || baseBean.getData() == null) {
                            Toast.makeText(OneLoginActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        UserInfoBean userInfo = gson.fromJson(baseBean.getData().get("userInfo"), UserInfoBean.class);
                        // Only newUserFlag 1 marks an unfinished profile. Flag 0 gives
                        // basicInformation true and leads to MainActivity; flag 1 gives false and
                        // leads to InformationActivity.
                        boolean basicInformation = userInfo.getNewUserFlag() != 1;
                        // Token and cached state are all written before the next activity starts,
                        // so that screen finds the login already stored.
                        OkHttpUtils.getInstance().saveToken(baseBean.getData().get("token").getAsString());
                        MMKVUtils.putBoolean("login", true);
                        MMKVUtils.putBean("user_info", userInfo);
                        MMKVUtils.putBoolean("Basic_information", basicInformation);
                        Intent intent;
                        if (!basicInformation) {
                            intent = new Intent(OneLoginActivity.this, InformationActivity.class);
                        } else {
                            // Only users with a finished profile get the service here. The socket
                            // address swaps the leading http of the server base for ws, so https
                            // becomes wss, then adds /api/ws with the user's id; the motion.server
                            // property overrides the default base.
                            WebSocketService.startService(OneLoginActivity.this, System.getProperty("motion.server", "https://www.app.example").replaceFirst("^http", "ws") + "/api/ws?userId=" + userInfo.getId());
                            intent = new Intent(OneLoginActivity.this, MainActivity.class);
                        }
                        startActivity(intent);
                        finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null when no code was sent; cancelling it stops ticks from reaching the
        // label of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
