package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's manager (a video player, not served from any registry): holds the
 * one player that is playing and passes pause, resume and release on to it.
 */
public class GSYVideoManager {
    private static StandardGSYVideoPlayer current;

    /**
     * Called by StandardGSYVideoPlayer.startPlayLogic: another player that was playing is
     * released first.
     */
    public static void setCurrent(StandardGSYVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    public static void onPause() {
        if (current != null) current.onVideoPause();
    }

    public static void onResume() {
        if (current != null) current.onVideoResume();
    }

    public static void releaseAllVideos() {
        if (current != null) current.release();
        current = null;
    }

    /**
     * No player here opens a full-screen window, so there is never one to leave: false.
     */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
