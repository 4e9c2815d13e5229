package com.selnorel.motion.ui.activity;

import android.view.View;

/**
 * The end dialog's buttons: kind 0 ends the workout and closes the screen. Every other value
 * resumes it.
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
                this.activity.stopMotion();
                this.activity.finish();
                this.activity.endDialog.dismiss();
                return;
            }
            default: {
                this.activity.trackerService.resumeTracking();
                this.activity.endDialog.dismiss();
            }
        }
    }
}
