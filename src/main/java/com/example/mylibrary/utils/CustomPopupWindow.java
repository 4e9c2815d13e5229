/*
 * Builds a full-width popup from a layout resource and shows it at the bottom of the anchor's
 * window, starting the slide_up view animation on its content as it appears. Each constructor
 * inflates the view and creates the PopupWindow at once. The content view can therefore be looked
 * up and wired before show is called, for example with a length counter on an input field. Height
 * is either a fixed value or a choice between filling the screen and wrapping the content. dismiss
 * and isShowing are a no-op and false when nothing is showing.
 */
package com.example.mylibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.mylibrary.R;

public class CustomPopupWindow {
    private Context context;
    private int layoutResId;             // 布局资源ID
    private View anchorView;
    private PopupWindow popupWindow;             // PopupWindow对象
    private View popupView;                   // PopupWindow内容视图
    /**
     * Read only by the no-argument initPopupWindow; the layoutHeight constructor leaves it false.
     */
    private boolean isHeight; // 弹出窗口的高度是否铺满

    /**
     * layoutHeight is passed straight to PopupWindow, so it may be a pixel size or a
     * ViewGroup.LayoutParams constant such as WRAP_CONTENT.
     */
    public CustomPopupWindow(Context context, int layoutResId, View anchorView, int layoutHeight) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.anchorView = anchorView;
        initPopupWindow(layoutHeight);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param layoutResId 布局资源ID
     * @param anchorView PopupWindow将要添加到的View的引用
     */
    public CustomPopupWindow(Context context, int layoutResId, View anchorView, boolean isHeight) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.anchorView = anchorView;
        this.isHeight = isHeight; // 根据isHeight值选择高度
        initPopupWindow();
    }

    /**
     * 初始化PopupWindow
     *
     */
    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(layoutResId, null);
        // 设置PopupWindow的宽度为铺满，高度根据isHeight选择铺满或自适应
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = isHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT; // 根据isHeight值选择高度

        // The true argument makes the popup focusable, so it takes key input such as the back key,
        // and touches outside it dismiss it once the background below is set.
        popupWindow = new PopupWindow(popupView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置从下往上弹出
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
    }

    /**
     * 初始化弹窗
     * @param layoutHeight 弹出窗口的高度
     */
    private void initPopupWindow(int layoutHeight) {
        // 使用布局加载器将布局文件加载到PopupWindow的内容视图中
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(layoutResId, null);
        // 创建PopupWindow实例，设置宽度为铺满，高度为指定的高度
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = layoutHeight;
        popupWindow = new PopupWindow(popupView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景透明
        popupWindow.setAnimationStyle(R.style.PopupAnimation); // 设置动画样式
    }

    /**
     * 关闭弹出窗口
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 获取内容视图
     */
    public View getContentView() {
        if (popupWindow != null) {
            return popupWindow.getContentView(); // 返回PopupWindow的内容视图
        }
        return null;
    }

    /**
     * 弹出窗口的显示状态
     * @return 如果弹出窗口正在显示，则返回true，否则返回false
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 设置字符长度
     * @param resId 控件ID
     * @param maxLength 最大字符长度
     * @param hintCount 设置提示字符串长度
     */
    public void setEditTextMaxLength(int resId, final int maxLength, final TextView hintCount) {
        View inputView = getContentView();
        if (inputView != null) {
            // Does nothing if the id is not in the popup's layout.
            final EditText editText = inputView.findViewById(resId);
            if (editText != null) {
                // The LengthFilter caps the text at maxLength, so in afterTextChanged the length
                // can reach it but never pass it.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Example: with maxLength 50, typing the 50th character shows "50" in red,
                        // and deleting one shows "49" in gray.
                        if (s.length() == maxLength) {
                            hintCount.setTextColor(Color.RED);
                        } else {
                            hintCount.setTextColor(Color.GRAY);
                        }
                        hintCount.setText(s.length() + "");
                    }
                });
            }
        }
    }

    public void show() {
        if (popupWindow != null) {
            // 显示PopupWindow
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 在底部居中显示
            // This view animation runs on the content in addition to the window's PopupAnimation
            // style.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up); // 加载弹出动画
            popupWindow.getContentView().startAnimation(animation); // 开始动画
        }
    }
}
