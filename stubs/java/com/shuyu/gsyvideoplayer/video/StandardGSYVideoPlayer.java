package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Stand-in for GSYVideoPlayer's player view (a video player, not served from any registry): a
 * plain frame holding the back button, full-screen button and title view the app reaches for. It
 * decodes nothing; it keeps the URL set through GSYVideoOptionBuilder.build and the
 * play/pause/release state. The rotate, lock and animation switches have no rotation or window
 * to act on here.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_RELEASED = 3;

    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final TextView titleTextView;
    private String url;
    private int state = STATE_IDLE;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        titleTextView = new TextView(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.TOP | Gravity.START);
        titleParams.leftMargin = size;
        addView(titleTextView, titleParams);
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * Called by GSYVideoOptionBuilder.build: a new source stops whatever this view played.
     */
    public void setUp(String url) {
        this.url = url;
        state = STATE_IDLE;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public boolean isInPlayingState() {
        return state == STATE_PLAYING || state == STATE_PAUSED;
    }

    /**
     * Plays the URL set through the builder; without one there is nothing to play. One player
     * plays at a time, as GSYVideoManager holds a single current player.
     */
    public void startPlayLogic() {
        if (url == null) return;
        GSYVideoManager.setCurrent(this);
        state = STATE_PLAYING;
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) state = STATE_PAUSED;
    }

    public void onVideoResume() {
        if (state == STATE_PAUSED) state = STATE_PLAYING;
    }

    public void release() {
        state = STATE_RELEASED;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }
}
