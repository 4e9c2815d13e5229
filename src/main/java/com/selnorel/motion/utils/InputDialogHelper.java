/*
 * Shows a title-less comment dialog pinned to the bottom of the screen, checks its text when send
 * is pressed and hands valid text to the listener. It opens the soft keyboard on the input field
 * shortly after showing. showSoftKeyboard and hideKeyboard wrap InputMethodManager for a given
 * EditText.
 */
package com.selnorel.motion.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selnorel.motion.R;

public class InputDialogHelper {
    // 显示输入框并弹出键盘
    public static void showSoftKeyboard(EditText editText, Context context) {
        // 获取焦点
        editText.requestFocus();

        // 获取InputMethodManager服务
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // 显示键盘
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    // 隐藏键盘
    private static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // 隐藏键盘
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showInputDialog(
            Context context, InputDialogListener listener){
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, since requesting a window feature after content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_comment_input);
        // 设置对话框的位置
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            // STATE_VISIBLE asks for the keyboard when the window gains focus; ADJUST_PAN shifts
            // the window so the focused field stays above the keyboard.
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
            window.setAttributes(params);
            // A transparent window background lets the layout's own shape show at its edges.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        TextView send = dialog.findViewById(R.id.send);
        EditText etInput = dialog.findViewById(R.id.editInput);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(etInput);
                dialog.dismiss();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = etInput.getText().toString();
                // Empty text does nothing and keeps the dialog open; whitespace-only text is not
                // empty and passes.
                if (TextUtils.isEmpty(msg)) return;

                // A 100-character message is accepted; 101 characters show the toast and keep the
                // dialog open.
                if (msg.length() > 100) {
                    // 提示文字不可超过100个字
                    Toast.makeText(context, "字数不可超过100个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener is called before dismissing, so it runs while the dialog is still
                // showing.
                listener.onConfirm(msg);
                dialog.dismiss();

            }
        });
        dialog.show();
        // The delay lets the dialog's window attach and take focus before the keyboard is
        // requested.
        etInput.postDelayed(()->{
            showSoftKeyboard(etInput, context);
        }, 100);
    }

    /**
     * onConfirm receives the text only after the empty and length checks pass.
     */
    public interface InputDialogListener {
        void onConfirm(String text);

        void onCancel();
    }
}
