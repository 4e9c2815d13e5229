package com.selnorel.motion.http;

/**
 * FileCallbackTask：文件上传回调任务
 * <p>
 * 通过 Handler 投递后执行上传结果回调：
 * - Handler handler = new Handler(Looper.getMainLooper());
 * - handler.post(new FileCallbackTask(listener, msg, 0));
 */
public class FileCallbackTask implements Runnable {
    /** 回调类型：0-失败，其他-成功 */
    private final int type;
    /** 文件上传监听器 */
    private final FileUploader.UploadListener listener;
    /** 回调内容 */
    private final String msg;

    /**
     * 构造函数
     *
     * @param listener 文件上传监听器，用于回调上传结果
     * @param msg      回调内容
     * @param type     回调类型，0-失败回调，其他-成功回调
     */
    public FileCallbackTask(FileUploader.UploadListener listener, String msg, int type) {
        this.type = type;
        this.listener = listener;
        this.msg = msg;
    }

    /**
     * 执行回调任务
     * <p>
     * 根据 type 参数决定执行失败回调还是成功回调。
     */
    @Override
    public void run() {
        // Here 0 means failure and any other value success, the reverse of AudioCallbackTask. The
        // dispatch runs on whichever thread executes this task.
        switch (type) {
            case 0:
                FileUploader.dispatchFailure(listener, msg);
                break;
            default:
                FileUploader.dispatchSuccess(listener, msg);
                break;
        }
    }
}
