/*
 * Displays in its WebView the page whose address arrives in the "url" string extra of the
 * launching intent.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;

import com.example.motion.databinding.ActivityUrlBinding;
import com.selnorel.motion.ui.BaseActivity;

public class UrlActivity extends BaseActivity<ActivityUrlBinding> {
    @Override
    public ActivityUrlBinding getViewBinding() {
        return ActivityUrlBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        binding.webView.loadUrl(url);

    }
}
