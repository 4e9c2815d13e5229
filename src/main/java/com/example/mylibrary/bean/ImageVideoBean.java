package com.example.mylibrary.bean;

import android.graphics.Bitmap;

/**
 * One tile of the dynamics grid: a bitmap, an image path or a video path; add marks the add tile.
 */
public class ImageVideoBean {
    private boolean add;
    private Bitmap bitmap;
    private String imagePath;
    private String videoPath;

    public boolean isAdd() {
        return add;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
