/*
 * Plays one audio file at a time through MediaPlayer and raises every equalizer band to its
 * highest level. The isPlaying flag blocks a second start. It is cleared either by stopPlaying or
 * by the completion listener, and both of those release the player.
 */
package com.selnorel.motion.view;

import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;

import java.io.IOException;

public class AudioPlayer {
    private MediaPlayer mediaPlayer;
    private boolean isPlaying = false;

    private long duration;

    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    //开始播放
    public void playAudio(String audioPath) {
        // A call made while a file is playing is ignored, so the current playback is never
        // replaced.
        if (isPlaying) {
            return;
        }

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.start();
            Equalizer equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            equalizer.setEnabled(true);
            short numberOfBands = equalizer.getNumberOfBands();
            for (short band = 0; band < numberOfBands; band++) {
                // Index 1 of getBandLevelRange() is the upper bound, so each band gets its maximum
                // gain.
                equalizer.setBandLevel(band, equalizer.getBandLevelRange()[1]);
            }
            isPlaying = true;

            // Clearing the player and the flag here lets the next playAudio call build a fresh
            // MediaPlayer once playback ends naturally.
            mediaPlayer.setOnCompletionListener(mp -> {
                mp.release();
                mediaPlayer = null;
                isPlaying = false;
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //停止播放
    public void stopPlaying() {
        // This does nothing unless playback is active.
        if (isPlaying && mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;
        }
    }


}
