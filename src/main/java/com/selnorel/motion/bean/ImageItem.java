package com.selnorel.motion.bean;

import android.graphics.Bitmap;

/**
 * One tile of the publish grid: a picked image or video by path, or a drawn bitmap. A tile that is
 * neither image nor video is the add tile.
 */
public class ImageItem {
    private Bitmap bitmap;
    private String filePath;
    private boolean image;
    private boolean video;

    public ImageItem() {
    }

    /**
     * A drawn bitmap (the workout track) shows as an image tile.
     */
    public ImageItem(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.image = true;
    }

    public ImageItem(String filePath, boolean video) {
        this.filePath = filePath;
        this.video = video;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isImage() {
        return image;
    }

    public boolean isVideo() {
        return video;
    }

    public void setImage(boolean image) {
        this.image = image;
    }
}
