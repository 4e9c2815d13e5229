package com.selnorel.motion.ui.activity;

/**
 * One runnable type covers three MotionActivity tasks. kind 0 draws the track and captures, 1
 * updates stats, and any other value runs the timer loop.
 */
public final class MotionRunnable implements Runnable {
    public final int kind;
    public final MotionActivity activity;

    public MotionRunnable(MotionActivity motionActivity, int kind) {
        this.kind = kind;
        this.activity = motionActivity;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                MotionActivity.drawTrackAndCapture(this.activity);
                return;
            }
            case 1: {
                MotionActivity.updateStats(this.activity);
                return;
            }
            default: {
                MotionActivity.runTimerLoop(this.activity);
            }
        }
    }
}
