/*
 * Records microphone audio with MediaRecorder into a 3GP file with AAC audio, whose name starts
 * with the current timestamp. The isRecording flag guards against a second start. stopRecording
 * keeps the file, while cancelRecording deletes it. Both stamp endTime, which
 * isRecordingLongEnough compares with startTime. The expected order of calls is startRecording,
 * then stopRecording or cancelRecording, then the duration check and getAudioFilePath.
 */
package com.selnorel.motion.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    /**
     * Minimum length in milliseconds, compared against endTime minus startTime.
     */
    private static final int MIN_RECORDING_DURATION = 1200;
    private static final String TAG = "AudioRecorder";

    private MediaRecorder mediaRecorder;
    private long startTime; // 录音开始时间
    private long endTime;   // 录音结束时间

    private String audioFilePath;
    private boolean isRecording = false;

    public String getAudioFilePath() {
        return audioFilePath;
    }

    // 判断录音时长是否达到最短录音时长
    public boolean isRecordingLongEnough() {
        // If either timestamp was never set, both are reset and the recording counts as too short.
        if (startTime == 0 || endTime == 0) {
            startTime = 0;
            endTime = 0;
            return false;
        }
        long duration = endTime - startTime;
        // Worked example: start=1000 and end=2100 give 1100, which is below 1200, so this returns
        // false.
        return duration >= MIN_RECORDING_DURATION;
    }

    public void startRecording(Context context) {
        // 如果录音已经在进行，则不执行任何操作
        if (isRecording) {
            return;
        }

        // A new recorder is built for every recording. MediaRecorder requires this setter order:
        // source, then format, then encoder and file, all before prepare.
        mediaRecorder = new MediaRecorder();

        // 设置录音源为麦克风
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置输出格式为3GP
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        // 设置编码格式为AAC
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 设置音频质量
        mediaRecorder.setAudioEncodingBitRate(128000);
        // 设置音频采样率
        mediaRecorder.setAudioSamplingRate(44100);

        // 设置音频文件保存路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 及以上版本兼容的方法
            File outputDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            // Each call gets a distinct name, such as the current milliseconds followed by
            // "audio_recording.3gp", in the app's external music directory.
            File outputFile = new File(outputDir, System.currentTimeMillis()+"audio_recording.3gp");
            audioFilePath = outputFile.getAbsolutePath();
        } else {
            // Android 9 及以下版本使用 Environment.getExternalStorageDirectory()
            audioFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + System.currentTimeMillis()+"audio_recording.3gp";
        }
        mediaRecorder.setOutputFile(audioFilePath);

        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            // The flag and start time are set only after start succeeds. On an IOException the
            // recorder is released and isRecording stays false.
            isRecording = true;

            // 记录录音开始时间
            startTime = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public void cancelRecording() {
        if (isRecording && mediaRecorder != null) {
            // 记录录音结束时间
            endTime = System.currentTimeMillis();
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured.
                // Catching it lets the release in finally still run.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                // 释放资源，无论是否捕获到异常
                mediaRecorder.release();
                mediaRecorder = null;
                isRecording = false;
                // 录音结束后，删除录音文件或根据实际需求进行处理
                File audioFile = new File(audioFilePath);
                if (audioFile.exists()) {
                    audioFile.delete();
                }
            }
        }
    }

    /**
     * Same teardown as cancelRecording, but the file is kept so its path can be handed on.
     */
    public void stopRecording() {
        if (isRecording && mediaRecorder != null) {
            // 记录录音结束时间
            endTime = System.currentTimeMillis();
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                // 释放资源，无论是否捕获到异常
                mediaRecorder.release();
                mediaRecorder = null;
                isRecording = false;
            }
        }
    }
}
