/*
 * An abstract activity that gives each subclass a typed view binding. onCreate asks the subclass
 * for the binding through getViewBinding, adds the light-status-bar flag, shows the binding's root
 * as the content view, and then calls initView followed by initData.
 */
package com.example.mylibrary;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    public VB binding;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView below reads its root, so getViewBinding may
        // not rely on views already being on screen; initView and initData can use binding.
        binding = getViewBinding();

        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏字体颜色
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    public abstract VB getViewBinding();

    public abstract void initView();
    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
