/*
 * Static helpers that show or hide the soft keyboard for a view; showKeyboard focuses the view,
 * then asks for the keyboard 100 ms later.
 */
package com.selnorel.motion.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {


    public static void showKeyboardNow(InputMethodManager imm, View view) {
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
    public static void hideKeyboard(Context context, View view) {
        // A null context or view makes the call do nothing.
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one, such as the main thread.
            new Handler().postDelayed(()->{
                showKeyboardNow(imm, view);
            },100);
        }
    }
}
