/*
 * Turns the stored teenage mode flag on or off behind a password, and the current flag decides
 * which form is shown. When the mode is off, two entries must match, and then the password is
 * saved and the flag is set to true. When it is on, the single entry must equal the saved password
 * before the flag is cleared. The screen closes only after a change succeeds.
 */
package com.selnorel.motion.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.motion.databinding.ActivityPassModeBinding;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.MMKVUtils;

public class TeenagePassActivity extends BaseActivity<ActivityPassModeBinding> {
    @Override
    public ActivityPassModeBinding getViewBinding() {
        return ActivityPassModeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Read once here and captured by the click listener, so the mode that decides the form
        // does not change while the screen is open.
        boolean teenageMode = MMKVUtils.getBoolean("teenage_mode", false);
        binding.pass2.setVisibility(teenageMode ? View.GONE : View.VISIBLE);
        binding.leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pass = binding.pass.getText().toString();
                if (teenageMode) {
                    if (TextUtils.isEmpty(pass)) {
                        Toast.makeText(TeenagePassActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Compared exactly, without trimming, against the string saved when the mode
                    // was turned on.
                    if (!pass.equals(MMKVUtils.getString("teenage_mode_pass", ""))) {
                        Toast.makeText(TeenagePassActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    MMKVUtils.putBoolean("teenage_mode", false);
                } else {
                    // An empty password could never be typed to turn the mode off.
                    if (TextUtils.isEmpty(pass)) {
                        Toast.makeText(TeenagePassActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String pass2 = binding.pass2.getText().toString().trim();
                    // The match ignores surrounding spaces, but the untrimmed first entry is what
                    // gets saved. Entering "abc " and "abc" passes here and stores "abc ", which
                    // must later be typed with the space to turn the mode off.
                    if (pass.trim().equals(pass2.trim())) {
                        MMKVUtils.putBoolean("teenage_mode", true);
                        MMKVUtils.putString("teenage_mode_pass", pass);
                    } else {
                        Toast.makeText(TeenagePassActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                finish();
            }
        });
    }
}
