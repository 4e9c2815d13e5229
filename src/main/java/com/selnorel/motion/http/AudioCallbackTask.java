package com.selnorel.motion.http;

/**
 * AudioCallbackTask：音频上传回调任务
 * <p>
 * 通过 Handler 投递后执行上传结果回调：
 * - Handler handler = new Handler(Looper.getMainLooper());
 * - handler.post(new AudioCallbackTask(listener, msg, 0));
 */
public class AudioCallbackTask implements Runnable {
    /** 回调类型：0-成功，其他-失败 */
    private final int type;
    /** 音频上传监听器 */
    private final AudioUploader.UploadListener listener;
    /** 回调消息内容 */
    private final String msg;

    /**
     * 构造函数
     *
     * @param listener 音频上传监听器，用于回调上传结果
     * @param msg      回调消息内容
     * @param type     回调类型，0-成功回调，其他-失败回调
     */
    public AudioCallbackTask(AudioUploader.UploadListener listener, String msg, int type) {
        this.type = type;
        this.listener = listener;
        this.msg = msg;
    }

    /**
     * 执行回调任务
     * <p>
     * 根据 type 参数决定执行成功回调还是失败回调。
     */
    @Override
    public void run() {
        // Here 0 means success and any other value failure. FileCallbackTask and ImageCallbackTask
        // use 0 for failure, so type values cannot be carried over between them.
        switch (type) {
            case 0:
                AudioUploader.dispatchSuccess(listener, msg);
                break;
            default:
                AudioUploader.dispatchFailure(listener, msg);
                break;
        }
    }
}
