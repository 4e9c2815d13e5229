/*
 * Uploads one local audio file as a multipart POST from a single shared instance and reports the
 * outcome to an UploadListener. uploadAudio checks the file, builds the form with the file and an
 * optional expireTime, and enqueues the call on the shared OkHttp client. The network callback
 * runs off the main thread, so each network result is wrapped in an AudioCallbackTask and posted
 * to the main-thread handler, which leads back to dispatchSuccess or dispatchFailure.
 */
package com.selnorel.motion.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 音频上传工具类
 *
 * <p>单例，与 {@link VideoUploader} 同样以 multipart/form-data 上传一个音频文件：表单字段 "file"，
 * expireTime 不为 0 时另加 "expireTime"。不带 Authorization。
 *
 * <p>onStart 和“文件不存在”在调用线程回调；网络结果经 {@link AudioCallbackTask} 投递到主线程
 * （type 0 为成功，与 FileCallbackTask 相反）。
 * onProgress 不回调。
 */
public class AudioUploader {

    /** 默认超时时间（秒） */
    private static final int DEFAULT_TIMEOUT = 60;

    /**
     * Created lazily on the first getInstance call; the synchronized method keeps two threads from
     * building two instances.
     */
    private static AudioUploader instance;

    /**
     * Shared by every upload; each of connect, read and write may take up to DEFAULT_TIMEOUT
     * seconds before the call fails.
     */
    private final OkHttpClient client;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface UploadListener {
        void onStart();

        void onProgress(int progress);

        void onSuccess(String response);

        void onFailure(String error);
    }

    private AudioUploader() {
        client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized AudioUploader getInstance() {
        if (instance == null) {
            instance = new AudioUploader();
        }
        return instance;
    }

    /** 由 AudioCallbackTask 在主线程调用 */
    static void dispatchSuccess(UploadListener listener, String response) {
        if (listener != null) listener.onSuccess(response);
    }

    static void dispatchFailure(UploadListener listener, String error) {
        if (listener != null) listener.onFailure(error);
    }

    /**
     * 上传音频
     *
     * @param filePath   本地音频路径
     * @param url        上传接口地址
     * @param expireTime 过期时间，为 0 时不传
     * @param listener   上传结果回调
     */
    public void uploadAudio(String filePath, String url, long expireTime, final UploadListener listener) {
        // onStart fires before the existence check, so a missing file gives onStart and then
        // onFailure.
        if (listener != null)
            listener.onStart();
        File file = new File(filePath);
        if (!file.exists()) {
            dispatchFailure(listener, "音频文件不存在: " + filePath);
            return;
        }
        // AudioRecorder writes 3GPP (AAC) files.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("audio/3gpp")));
        // Zero means no expiry and leaves the field out; any other value, negative included, is
        // sent as its decimal text, e.g. 3600 becomes "3600".
        if (expireTime != 0)
            builder.addFormDataPart("expireTime", String.valueOf(expireTime));
        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.post(new AudioCallbackTask(listener, "网络错误: " + e.getMessage(), 1));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Success is any 2xx; the body goes to onSuccess unparsed, as in VideoUploader.
                if (response.isSuccessful()) {
                    // The body is read here on OkHttp's thread so the main thread never does the
                    // network read; the 0 marks this task as a success.
                    handler.post(new AudioCallbackTask(listener, response.body().string(), 0));
                } else {
                    handler.post(new AudioCallbackTask(listener, "服务器错误: " + response.code(), 1));
                }
            }
        });
    }
}
