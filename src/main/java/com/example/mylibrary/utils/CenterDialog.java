/*
 * Wraps an inflated layout in a dialog that sits centered at its own size over a transparent
 * window. The view is built in the constructor, so callers can reach its children through
 * getContentView before showing it, and it is attached in onCreate.
 */
package com.example.mylibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CenterDialog extends Dialog {

    // 弹出窗口的内容视图
    private View contentView;

    /**
     * 构造函数
     * @param context 上下文
     * @param layout 布局资源ID
     */
    public CenterDialog(Context context, int layout) {
        super(context);

        //getLayoutInflater 可以解析一个XML布局文件，并创建一个View对象
        contentView = getLayoutInflater().inflate(layout, null);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * 获取内容视图
     * @return 获取内容视图
     */
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog calls onCreate on its first show, so the view built in the constructor is
        // attached only then.
        setContentView(contentView);
    }

}
