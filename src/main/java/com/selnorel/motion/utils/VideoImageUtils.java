package com.selnorel.motion.utils;

import android.media.MediaMetadataRetriever;

import com.selnorel.motion.view.PublishCommunity;

import java.io.File;

/**
 * Checks on a picked local file before it is shown or uploaded.
 */
public class VideoImageUtils {
    /** Largest image accepted for upload: 10 MB. */
    private static final long MAX_IMAGE_SIZE = 10 * 1024 * 1024;

    /**
     * True for an existing file of at most 10 MB.
     */
    public static boolean isImageSizeValid(String path) {
        if (path == null) return false;
        File file = new File(path);
        return file.isFile() && file.length() <= MAX_IMAGE_SIZE;
    }

    /**
     * True when the video runs longer than maxSeconds. A duration that cannot be read counts as
     * not too long.
     */
    public static boolean isVideoDurationExceed(String path, int maxSeconds) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null && Long.parseLong(duration) > maxSeconds * 1000L;
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean isVideoFileByExtension(String path) {
        return PublishCommunity.isVideoFileByExtension(path);
    }
}
