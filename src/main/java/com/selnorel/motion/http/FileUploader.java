/*
 * Uploads one local file, usually an image, as a multipart POST from a single shared instance and
 * reports to an UploadListener. uploadFile fails early if the file is missing, guesses the part's
 * Content-Type from the file name, adds an optional expireTime and enqueues the call. Network
 * results arrive on OkHttp's thread and are posted as FileCallbackTask objects to the main-thread
 * handler; here the third argument is 1 for success and 0 for failure, the reverse of
 * AudioUploader.
 */
package com.selnorel.motion.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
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
 * 文件（图片）上传工具类
 *
 * <p>单例，与 {@link VideoUploader} 同样以 multipart/form-data 上传一个文件：表单字段 "file"，
 * expireTime 不为 0 时另加 "expireTime"。不带 Authorization。
 *
 * <p>onStart 和“文件不存在”在调用线程回调；网络结果经 {@link FileCallbackTask} 投递到主线程。
 * onProgress 不回调。
 */
public class FileUploader {

    /** 默认超时时间（秒） */
    private static final int DEFAULT_TIMEOUT = 60;

    /**
     * Lazily created by getInstance; the class lock there stops concurrent first calls from
     * building a second instance.
     */
    private static FileUploader instance;

    private final OkHttpClient client;

    /**
     * Bound to the main looper so queued FileCallbackTask objects run on the UI thread, where
     * listeners can touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface UploadListener {
        void onStart();

        void onProgress(int progress);

        void onSuccess(String response);

        void onFailure(String error);
    }

    private FileUploader() {
        client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized FileUploader getInstance() {
        if (instance == null) {
            instance = new FileUploader();
        }
        return instance;
    }

    /** 由 FileCallbackTask 在主线程调用 */
    static void dispatchSuccess(UploadListener listener, String response) {
        if (listener != null) listener.onSuccess(response);
    }

    static void dispatchFailure(UploadListener listener, String error) {
        if (listener != null) listener.onFailure(error);
    }

    /**
     * 上传文件
     *
     * @param filePath   本地文件路径
     * @param url        上传接口地址
     * @param expireTime 过期时间，为 0 时不传
     * @param listener   上传结果回调
     */
    public void uploadFile(String filePath, String url, long expireTime, final UploadListener listener) {
        // Called on the caller's thread before any check, so even a missing file first sees
        // onStart.
        if (listener != null)
            listener.onStart();
        File file = new File(filePath);
        if (!file.exists()) {
            dispatchFailure(listener, "文件不存在: " + filePath);
            return;
        }
        // Content-Type from the file name, e.g. image/jpeg for "a.jpg"; unknown names go as
        // application/octet-stream.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file,
                        MediaType.parse(mimeType != null ? mimeType : "application/octet-stream")));
        // Only a nonzero expireTime adds a second form field; 0 leaves the form holding the file
        // alone.
        if (expireTime != 0)
            builder.addFormDataPart("expireTime", String.valueOf(expireTime));
        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Covers connection errors and timeouts; the IOException text is appended to the
                // message.
                handler.post(new FileCallbackTask(listener, "网络错误: " + e.getMessage(), 0));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Success is any 2xx; the body goes to onSuccess unparsed, as in VideoUploader.
                if (response.isSuccessful()) {
                    handler.post(new FileCallbackTask(listener, response.body().string(), 1));
                } else {
                    // A non-2xx reply reports only its status code, e.g. "服务器错误: 500"; its body is
                    // not read.
                    handler.post(new FileCallbackTask(listener, "服务器错误: " + response.code(), 0));
                }
            }
        });
    }
}
