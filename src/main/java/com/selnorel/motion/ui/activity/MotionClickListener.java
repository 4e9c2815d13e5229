package com.selnorel.motion.ui.activity;

import android.view.View;

/**
 * kind 0 runs MotionActivity.onExitConfirmed. Every other value runs onContinueConfirmed.
 */
public final class MotionClickListener implements View.OnClickListener {
    public final int kind;
    public final MotionActivity activity;

    public MotionClickListener(MotionActivity motionActivity, int kind) {
        this.kind = kind;
        this.activity = motionActivity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                MotionActivity.onExitConfirmed(this.activity, view);
                return;
            }
            default: {
                MotionActivity.onContinueConfirmed(this.activity, view);
            }
        }
    }
}
