/*
 * Holds one multi-image upload result and hands it to a MultiImageUploader listener when run, so
 * the result can be queued as a Runnable on another thread.
 */
package com.selnorel.motion.http;

/** 多图片上传回调任务：type 为 0 时回调失败，其他回调成功 */
public class ImageCallbackTask implements Runnable {
    private final int type;
    private final MultiImageUploader.UploadListener listener;
    private final String text;

    public ImageCallbackTask(MultiImageUploader.UploadListener listener, String text, int type) {
        this.type = type;
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        // Any nonzero type, even negative such as -1, takes the success branch; text reaches
        // either callback unchanged.
        switch (type) {
            case 0:
                listener.onFailure(text);
                break;
            default:
                listener.onSuccess(text);
                break;
        }
    }
}
