package com.shuyu.gsyvideoplayer.player;

/**
 * Stand-in for GSYVideoPlayer's IJK kernel (native media code, not served from any registry).
 * The app names it only as PlayerFactory's choice.
 */
public class IjkPlayerManager {
}
