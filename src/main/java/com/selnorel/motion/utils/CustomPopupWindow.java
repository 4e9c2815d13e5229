/*
 * Wraps a PopupWindow built from a layout resource that spans the screen width and is shown at the
 * bottom of the anchor's window with a slide-up animation. One constructor fixes the height in
 * pixels, and the other picks full or content height. After construction, callers can reach views
 * through getContentView and attach a length limit and live counter to an EditText with
 * setEditTextMaxLength. They then call show and dismiss.
 */
package com.selnorel.motion.utils;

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

import com.selnorel.motion.R;

public class CustomPopupWindow {
    private Context context;
    private PopupWindow popupWindow;
    private int layoutResId;
    private View anchorView;
    private View popupView;
    /**
     * Read only by the boolean constructor: true gives MATCH_PARENT height, false WRAP_CONTENT.
     */
    private boolean isHeight;

    public CustomPopupWindow(Context context, int layoutResId, View anchorView, int px){
        this.context = context;
        this.layoutResId = layoutResId;
        this.anchorView = anchorView;
        // The height comes straight from px, so it must be a pixel count or a LayoutParams size
        // constant.
        initPopupWindow(px);
    }
    // 初始化popupWindow
    public CustomPopupWindow(Context context, int layoutResId, View anchorView, boolean isHeight) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.anchorView = anchorView;
        this.isHeight = isHeight;
        initPopupWindow();
    }
    private void initPopupWindow() {
        // 加载布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the root's own layout params are not applied; the PopupWindow's width
        // and height set the size.
        popupView = inflater.inflate(layoutResId, null);
        // 创建PopupWindow
        popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                isHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        // 设置透明背景
        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(background);

        // The window's enter and exit use this style; show also starts slide_up on the content, so
        // opening runs both animations.
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
    }
    private void initPopupWindow(int px){
        // 加载布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(layoutResId, null);
        // 创建PopupWindow
        popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                px,
                true);

        // 设置透明背景
        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(background);

        popupWindow.setAnimationStyle(R.style.PopupAnimation);
    }

    public void dismiss() {
        // Does nothing when the window is already hidden, so it can be called repeatedly.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public View getContentView() {
        if (popupWindow != null) {
            return popupWindow.getContentView();
        }
        return null;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }


    /*
    * 设置EditText最长字符，显示输入字符长度
    * */
    public void setEditTextMaxLength(int edId, int maxLength, TextView count) {
        // Makes no change when the content view or the given id is missing.
        View contentView = getContentView();
        if (contentView != null) {
            EditText editText = contentView.findViewById(edId);
            if (editText != null) {
                InputFilter[] inputFilters = {new InputFilter.LengthFilter(maxLength)};
                // setFilters replaces any filters the EditText already had, including one set in
                // its layout.
                editText.setFilters(inputFilters);
                // Each call adds another watcher without removing earlier ones, and the counter
                // only updates on the first edit after attaching.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,int after) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                        // The counter is red only at exactly the cap: with maxLength 100 it shows
                        // "100" in red, then "99" in gray after one deletion.
                        if (s.length() == maxLength) {
                            count.setTextColor(Color.RED);
                        } else {
                            count.setTextColor(Color.GRAY);
                        }
                        count.setText(s.length()+"");
                    }
                });
            }
        }
    }

    public void show() {
        if (popupWindow != null) {
            // 显示在窗口底部
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);
            popupWindow.getContentView().startAnimation(slideUp);
        }
    }

}
