/*
 * Routes the launch to the right first screen from flags in MMKV storage. A logged-in user goes to
 * InformationActivity if basic information is not filled in; otherwise the WebSocket service is
 * started and MainActivity opens. A user who is not logged in but has accepted the privacy
 * agreement goes to OneLoginActivity. Anyone else gets a non-cancelable dialog with tappable
 * policy links, where agreeing stores the flag and opens the login screen and exiting ends the
 * process.
 */
package com.selnorel.motion;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.motion.databinding.ActivityStartBinding;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.ui.activity.InformationActivity;
import com.selnorel.motion.ui.activity.OneLoginActivity;
import com.example.mylibrary.utils.CenterDialog;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.websocket.WebSocketService;

public class StartActivity extends BaseActivity<ActivityStartBinding> {
    @Override
    public ActivityStartBinding getViewBinding() {
        return ActivityStartBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Each routing branch calls finish and returns, so this screen does not stay in the back
        // stack and the dialog below is built only when neither the login nor the agreement flag
        // is set.
        boolean isLogin = MMKVUtils.getBoolean("login", false);
        if (isLogin) {
            boolean basicInformation = MMKVUtils.getBoolean("Basic_information",false);
            Intent intent;
            if (!basicInformation){
                intent = new Intent(this, InformationActivity.class);
            }else {
                // The stored user_info supplies the id that identifies this user on the socket.
                UserInfoBean bean = MMKVUtils.getBean("user_info", UserInfoBean.class);
                // The server base comes from the motion.server system property, with a fallback.
                // Replacing a leading http with ws turns https into wss and http into ws, and then
                // the path and user id are appended.
                WebSocketService.startService(this,System.getProperty("motion.server", "https://www.app.example").replaceFirst("^http", "ws") + "/api/ws?userId="+bean.getId());
                intent = new Intent(this, MainActivity.class);
            }
            startActivity(intent);
            finish();
            return;
        }

        boolean isAgreed = MMKVUtils.getBoolean("Privacy_Agreement", false);
        if (isAgreed) {
            Intent intent = new Intent(this, OneLoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // Span offsets below are character indices into this text, so editing its start means
        // moving them.
        String text = "我们将通过《隐私政策》和《用户协议》，帮助您了解我们为您提供的服务、及收集和处理您个人信息的方式。点击【同意继续】按钮代表您已同意前述协议及以下约定。\n\n1、为了保证APP的安全运行，我们会申请您的设备信息、位置权限、运动信息、图片、视频、音频、相机、麦克风权限、手机号码、IMEI、Android ID、IMSI、接入网络的方式、类型和状态。\n\n2、未经您同意，我们不会出售或共享您的任何信息。您可以访问、更正、删除您的个人信息，我们也提供了注销和反馈的渠道。";
        SpannableString spannable = new SpannableString(text);
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("https://www.app.example/privacy/隐私政策.html");
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#07C160"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("https://www.app.example/privacy/用户协议.html");
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#07C160"));
                ds.setUnderlineText(false);
            }
        };
        // Index 5 is the 《 after 通过 and span ends are exclusive, so 5 to 11 covers 《隐私政策》 and 12
        // to 18 covers 《用户协议》, skipping 和 at 11.
        spannable.setSpan(privacyPolicy, 5, 11, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(userAgreement, 12, 18, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        CenterDialog centerDialog = new CenterDialog(this, R.layout.layout_agreement_dialog);
        // Not cancelable, so the dialog closes only through the agree or exit buttons.
        centerDialog.setCancelable(false);
        View view = centerDialog.getContentView();
        TextView textView = view.findViewById(R.id.dialog_content);
        textView.setText(spannable);
        // Without LinkMovementMethod the ClickableSpans are drawn but ignore taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.btn_agent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MMKVUtils.putBean("Privacy_Agreement", true);
                Intent intent = new Intent(StartActivity.this, OneLoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        view.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerDialog.dismiss();
                // Ends the whole process, not just this activity, after the dialog is closed.
                System.exit(0);
            }
        });

        centerDialog.show();
    }
}
