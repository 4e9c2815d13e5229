/*
 * Shows a title-less, non-cancelable dialog that holds only a tinted, centered progress spinner on
 * a transparent window; the constructor builds it once, and show and dismiss toggle that same
 * dialog.
 */
package com.selnorel.motion.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class LoadingDialog {

    private Dialog dialog;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 仅仅实现一个进度条居中即可
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.getIndeterminateDrawable()
                   .setColorFilter(Color.parseColor("#8A000000"), PorterDuff.Mode.SRC_IN);
        dialog.setContentView(progressBar);

        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background removes the dialog frame, so only the spinner is visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        // Back presses and outside taps can't close it, so only dismiss() hides it.
        dialog.setCancelable(false);
    }

    public void show() {
        // Guarded so that repeated calls don't re-show a dialog that is already visible.
        if (!dialog.isShowing())
            dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }
    
}
