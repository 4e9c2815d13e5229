/*
 * Runs one task posted for MotionActivity, picked by kind. Kind 0 redraws the raw track and asks
 * the map for a screenshot. Kind 1 refreshes the stats. Any other value calls the activity's
 * timer-loop method.
 */
package com.selnorel.motion.ui.activity;

import android.graphics.Color;

import com.amap.api.maps.model.PolylineOptions;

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
                // The delayed step of generateTrackImage: redraw the raw track, then capture.
                if (this.activity.pathLine != null) this.activity.pathLine.remove();
                // The new line is stored back in pathLine so the next redraw can remove it first.
                // Without that remove, every redraw would stack one more line.
                this.activity.pathLine = this.activity.aMap.addPolyline(new PolylineOptions()
                        .addAll(this.activity.trackerService.getPathPoints()).width(20)
                        .color(Color.parseColor("#07C160")).geodesic(true));
                this.activity.aMap.getMapScreenShot(new TrackScreenshotListener(this.activity));
                return;
            }
            case 1: {
                this.activity.updateStatsInternal();
                return;
            }
            default: {
                this.activity.runTimerLoopInternal();
            }
        }
    }
}
