/*
 * Settings screen. initView routes every row to the shared onClick, shows the installed app
 * version and ties the message-reminder switch to a stored flag, while initData makes the back
 * button close the screen. onClick turns each row into an Intent, either for another screen or for
 * a web page shown in UrlActivity, or runs an account action. Account removal waits for a dialog
 * confirmation and a server reply. Logging out wipes stored values and restarts at the login
 * screen.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.example.motion.databinding.ActivitySettingBinding;
import com.google.gson.Gson;
import com.selnorel.motion.R;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;
import com.example.mylibrary.utils.CenterDialog;
import com.selnorel.motion.utils.MMKVUtils;

/**
 * The activity is its own click listener, so all rows go through one switch on the view id.
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> implements View.OnClickListener {
    @Override
    public ActivitySettingBinding getViewBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
         // Every row below uses this activity's onClick, which dispatches on the view id; a row
         // added to the layout needs a matching case there, or tapping it does nothing.
         binding.privacy.setOnClickListener(this);
         binding.userAgreement.setOnClickListener(this);
         binding.threeParty.setOnClickListener(this);
         binding.cancelAccount.setOnClickListener(this);
         binding.exitLogin.setOnClickListener(this);
         binding.personalInformationList.setOnClickListener(this);
         binding.teenageMode.setOnClickListener(this);
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前项目包名
        String packageName = getPackageName();
        try {
            // Flags 0 asks only for the basic package info, which is enough for versionName; if
            // the lookup fails, the catch only logs and the version label keeps its layout text.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            String versionName = packageInfo.versionName;
            // For example, versionName 1.2.0 shows as V1.2.0.
            binding.versionNum.setText("V"+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The switch defaults to on when the key was never written, and each toggle is written
        // back at once, so the stored value and the switch stay in step.
        binding.messageBlock.setChecked(MMKVUtils.getBoolean("messageReminder", true));
        binding.messageBlock.setOnCheckedChangeListener((buttonView, isChecked) ->
                MMKVUtils.putBoolean("messageReminder", isChecked));

    }

    @Override
    public void onClick(View v) {
        // This stays null for ids with no case; the cases that return handle their own navigation,
        // and the others fall through to the shared startActivity at the end.
        Intent goWhereIntent = null;
        switch (v.getId()){
            case R.id.privacy:
                goWhereIntent = new Intent(this,UrlActivity.class);
                // All three legal pages reuse UrlActivity and differ only in the url extra.
                goWhereIntent.putExtra("url","https://www.app-site.example/privacy/隐私政策.html");
                break;
            case R.id.userAgreement:
                goWhereIntent = new Intent(this,UrlActivity.class);
                goWhereIntent.putExtra("url","https://www.app-site.example/privacy/用户协议.html");
                break;
            case R.id.threeParty:
                goWhereIntent = new Intent(this,UrlActivity.class);
                goWhereIntent.putExtra("url","https://www.app-site.example/privacy/个人三方清单.html");
                break;
            case R.id.teenageMode:
                goWhereIntent = new Intent(this, TeenageModeActivity.class);
                break;
            case R.id.personalInformationList:
                goWhereIntent = new Intent(this, PersonalInforMationActivity.class);
                break;
            case R.id.cancelAccount:
                // Deletion takes two steps: nothing is sent until the dialog's confirm button is
                // pressed, and cancel only closes the dialog.
                CenterDialog startDialog = new CenterDialog(this, R.layout.cancel_log_dialog);
                View contentView = startDialog.getContentView();
                contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDialog.dismiss();
                    }
                });
                contentView.findViewById(R.id.confim).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The server message is toasted whatever the code. Only code 200 dismisses
                        // the dialog, wipes all stored values and ends the process with
                        // System.exit(0). A network error does nothing, so the dialog stays open.
                        OkHttpUtils.getInstance().get("/api/app/user/delUser")
                                .execute(new OkHttpUtils.NetCallBack() {
                                    @Override
                                    public void onSuccess(String result) {
                                        Gson gson = new Gson();
                                        BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                                        Toast.makeText(SettingActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                                        if (baseBean.getCode()==200){
                                            startDialog.dismiss();
                                            MMKVUtils.clearAll();
                                            System.exit(0);
                                        }
                                    }

                                    @Override public void onError(String errorMsg) { }
                                });
                    }
                });
                startDialog.show();
                // This uses return rather than break because the dialog is the result here and
                // goWhereIntent is still null.
                return;
            case R.id.exitLogin:
                // Clearing everything also drops the privacy-agreement flag, so it is written
                // again right after. The login screen then starts in a new task with the old task
                // cleared, so Back cannot return to settings.
                MMKVUtils.clearAll();
                MMKVUtils.putBean("Privacy_Agreement",true);
                goWhereIntent = new Intent(this, OneLoginActivity.class);
                goWhereIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(goWhereIntent);
                finish();
                return;
        }
        if (goWhereIntent != null) {
            startActivity(goWhereIntent);
        }
    }
}
