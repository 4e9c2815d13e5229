/*
 * Screen for editing a nickname. The text field is capped at 8 characters, and both the back and
 * save buttons return the typed text to the caller as the "key" extra with RESULT_OK, then close.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;

import com.example.motion.databinding.ActivityChangeNicknameBinding;
import com.selnorel.motion.ui.BaseActivity;

public class ChangeNicknameActivity extends BaseActivity<ActivityChangeNicknameBinding> {
    @Override
    public ActivityChangeNicknameBinding getViewBinding() {
        return ActivityChangeNicknameBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        binding.exitBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReturnIntent();
                finish();
            }
        });
        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReturnIntent();
            }
        });
        // Typing or pasting past 8 characters is cut off by the filter, so the returned name is at
        // most 8 characters long.
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};

        binding.name.setFilters(filters);


    }

    /**
     * The result is set before finishing, so the caller gets it in its result callback; an empty
     * field returns an empty string.
     */
    public void onReturnIntent() {
        Editable text = binding.name.getText();
        Intent intent = new Intent();
        intent.putExtra("key", text.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

}
