/*
 * Entry screen for the teenage mode setting. The back control closes it, and the main button opens
 * TeenagePassActivity, where the mode is actually switched.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;
import android.view.View;

import com.example.motion.databinding.ActivityTeenageModeBinding;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.MMKVUtils;

public class TeenageModeActivity extends BaseActivity<ActivityTeenageModeBinding> {
    @Override
    public ActivityTeenageModeBinding getViewBinding() {
        return ActivityTeenageModeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        binding.leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeenageModeActivity.this, TeenagePassActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read in onResume rather than initView so the label is refreshed after returning from
        // TeenagePassActivity, which changes this same "teenage_mode" flag. The button shows one
        // text when the flag is true and the other when it is false.
        boolean teenageMode = MMKVUtils.getBoolean("teenage_mode", false);
        binding.login.setText(teenageMode ? "关闭青少年模式":"开启青少年模式");



    }
}
