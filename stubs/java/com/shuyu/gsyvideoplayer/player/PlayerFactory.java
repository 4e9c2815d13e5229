package com.shuyu.gsyvideoplayer.player;

/**
 * Stand-in for GSYVideoPlayer's player-kernel switch (a video player, not served from any
 * registry). The player view here has no kernel, so there is nothing to switch.
 */
public class PlayerFactory {
    public static void setPlayManager(Class<?> manager) {
    }
}
