/*
 * Plays one video full-screen, taking its address from the "videoUrl" intent extra. initView sets
 * up the GSY player with that URL and starts playback at once. onPause and onResume pause and
 * resume the player with the activity, and onDestroy releases players through GSYVideoManager. The
 * player's back button and the static handleBackClick both end in onBackPressed.
 */
package com.selnorel.motion.chat;

import android.view.View;

import com.example.motion.databinding.ActivityVideoPlayBinding;
import com.selnorel.motion.ui.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding> {

    /**
     * 视频路径
     */
    public String videoUrl;

    /**
     * Static entry that lets callers holding the activity trigger the same back handling as the
     * player's back button.
     */
    public static void handleBackClick(VideoPlayActivity activity, View view) {
        activity.onBackClick(view);
    }

    @Override
    public ActivityVideoPlayBinding getViewBinding() {
        return ActivityVideoPlayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        videoUrl = getIntent().getStringExtra("videoUrl");
        binding.videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        binding.videoPlayer.getBackButton().setOnClickListener(this::onBackClick);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Options: touch gestures on, no automatic rotation, no landscape lock, full-screen
        // animation and full-screen lock on, and no caching while playing.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .build(binding.videoPlayer);
        // Playback starts right after build, which has already handed the URL to the player.
        binding.videoPlayer.startPlayLogic();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases every player held by the shared GSYVideoManager,
        // not only this screen's.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoPlayer.onVideoResume();
    }
}
