/*
 * Shows a small popup, sized to its content, at the top of a window, with a title set from a
 * string at construction. The view and PopupWindow are created once in the constructor and reused,
 * so showAtTop can be called again after dismiss.
 */
package com.example.mylibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.mylibrary.R;

public class TopPopupWindow {
    private PopupWindow popupWindow;
    private View contentView;

    public TopPopupWindow(Context context, int layoutRes, String titleText) {
        // 初始化弹窗布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(layoutRes, null);

        // The layout must contain a TextView with id title; otherwise findViewById returns null
        // and setText throws.
        TextView title = contentView.findViewById(R.id.title);
        title.setText(titleText);


        // 创建弹窗
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,  // 宽度自适应
                ViewGroup.LayoutParams.WRAP_CONTENT,  // 高度自适应
                true);

        // 设置背景(点击外部消失)
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置动画
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     *  关闭窗口
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 获取内容视图
     * @return 内容视图
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * 在顶部显示弹窗
     * @param anchorView 锚点视图(可以是任意view)
     */
    public void showAtTop(View anchorView) {
        // A call made while the popup is already showing is ignored rather than shown twice.
        // anchorView only gives the window, and Gravity.TOP with zero offsets sets the position.
        if (popupWindow != null && !popupWindow.isShowing()) {
            // 在窗口顶部显示
            popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 0);
        }
    }

}
