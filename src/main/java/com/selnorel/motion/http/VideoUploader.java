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
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * ============================================================
 * 视频上传工具类
 * ============================================================
 *
 * <p>单例工具类，用于将视频文件上传到服务器。
 *
 * <h3>支持的视频格式：</h3>
 * <ul>
 *   <li>MP4 - video/mp4</li>
 *   <li>MOV - video/quicktime</li>
 *   <li>AVI - video/x-msvideo</li>
 *   <li>MKV - video/x-matroska</li>
 *   <li>3GP - video/3gpp</li>
 * </ul>
 *
 * <h3>使用方法：</h3>
 * <pre>
 * // 1. 获取单例实例
 * VideoUploader uploader = VideoUploader.getInstance();
 *
 * // 2. 调用上传方法
 * uploader.uploadVideo(videoPath, uploadUrl, expireTime, new UploadListener() {
 *     &#64;Override
 *     public void onStart() {
 *         Log.d(TAG, "开始上传");
 *     }
 *
 *     &#64;Override
 *     public void onProgress(int progress) {
 *         Log.d(TAG, "上传进度: " + progress + "%");
 *     }
 *
 *     &#64;Override
 *     public void onSuccess(String response) {
 *         Log.d(TAG, "上传成功: " + response);
 *     }
 *
 *     &#64;Override
 *     public void onFailure(String error) {
 *         Log.e(TAG, "上传失败: " + error);
 *     }
 * });
 * </pre>
 *
 * <h3>配置说明：</h3>
 * <ul>
 *   <li>DEFAULT_TIMEOUT: 默认超时时间（300秒 = 5分钟）</li>
 *   <li>expireTime: 视频过期时间（为 0 时不传该参数）</li>
 * </ul>
 *
 * <h3>线程安全：</h3>
 * <p>进度、成功和网络请求的回调都在主线程执行，可以直接更新 UI。
 *
 * @see MultiImageUploader 多图片上传工具类
 */
public class VideoUploader {

    /** 日志标签 */
    private static final String TAG = "VideoUploader";

    /** 默认超时时间（秒），5分钟 */
    private static final int DEFAULT_TIMEOUT = 300;

    /** OkHttp 客户端实例 */
    private OkHttpClient client;

    /** 单例实例 */
    private static VideoUploader instance;

    /**
     * 上传回调接口
     *
     * <p>用于监听视频上传的各个阶段。
     */
    public interface UploadListener {
        /** 上传开始 */
        void onStart();

        /** 上传进度更新 */
        void onProgress(int progress);

        /** 上传成功 */
        void onSuccess(String response);

        /** 上传失败 */
        void onFailure(String error);
    }

    /**
     * 私有构造方法
     *
     * <p>初始化 OkHttp 客户端，配置超时时间和日志拦截器。
     */
    private VideoUploader() {
        // 配置日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // HEADERS leaves the body out of the log, so the file is not buffered in memory for it
        // and writeTo below runs once per attempt.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        // 创建 OkHttpClient 实例
        client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)   // 连接超时
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)      // 读取超时
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)     // 写入超时
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * 创建带进度回调的 RequestBody
     *
     * <p>用于支持上传进度监听，每次读取最多 8KB 数据后回调一次进度。
     *
     * @param contentType 媒体类型
     * @param file 视频文件
     * @param listener 回调监听器
     * @return 带进度的 RequestBody
     */
    private RequestBody createProgressRequestBody(final MediaType contentType, final File file,
                                                  final UploadListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(@NonNull BufferedSink sink) throws IOException {
                try (Source source = Okio.source(file)) {
                    // Each read goes straight into the wrapper's buffer, at most 8192 bytes at a
                    // time. emit then pushes those bytes on to sink, so every progress step
                    // follows an actual write.
                    BufferedSink bufferedSink = Okio.buffer(sink);

                    // Multiplying before dividing keeps the percentage exact in long arithmetic:
                    // 4096 of 10000 bytes gives 4096*100/10000 = 40. An empty file never enters
                    // the loop, so a total of 0 is never used as a divisor.
                    long total = contentLength();
                    long uploaded = 0;
                    long read;
                    int progress;

                    // 分块读取文件并写入
                    while ((read = source.read(bufferedSink.buffer(), 8192)) != -1) {
                        uploaded += read;
                        bufferedSink.emit();

                        // 计算并回调上传进度
                        progress = (int) (uploaded * 100 / total);
                        if (listener != null) {
                            // Posts once per chunk to the main thread. A 100 MB file (104857600 /
                            // 8192) queues 12800 posts, many with the same percentage.
                            notifyProgress(listener, progress);
                        }
                    }
                    bufferedSink.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    // An IOException rethrown here fails the call, which then reaches onFailure in
                    // uploadVideo.
                    throw e;
                }
            }
        };
    }

    /**
     * 获取单例实例
     *
     * <p>使用同步方法确保线程安全。
     *
     * @return VideoUploader 实例
     */
    public static synchronized VideoUploader getInstance() {
        if (instance == null) {
            instance = new VideoUploader();
        }
        return instance;
    }

    /**
     * 根据文件扩展名获取 MIME 类型
     *
     * <p>支持的格式：MP4, MOV, AVI, MKV, 3GP
     *
     * @param filePath 文件路径
     * @return MIME 类型
     */
    private String getVideoMimeType(String filePath) {
        // Lower-casing lets ".MP4" match. Any other extension, or none, is sent as video/mp4.
        String path = filePath.toLowerCase();
        if (path.endsWith(".mp4")) {
            return "video/mp4";
        } else if (path.endsWith(".mov")) {
            return "video/quicktime";
        } else if (path.endsWith(".avi")) {
            return "video/x-msvideo";
        } else if (path.endsWith(".mkv")) {
            return "video/x-matroska";
        } else if (path.endsWith(".3gp")) {
            return "video/3gpp";
        }
        // 默认为 mp4
        return "video/mp4";
    }

    /**
     * 主线程回调失败
     *
     * @param listener 回调监听器
     * @param error 错误信息
     */
    private void notifyFailure(final UploadListener listener, final String error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * 主线程回调进度
     *
     * @param listener 回调监听器
     * @param progress 上传进度 0-100
     */
    private void notifyProgress(final UploadListener listener, final int progress) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onProgress(progress);
            }
        });
    }

    /**
     * 主线程回调成功
     *
     * @param listener 回调监听器
     * @param response 服务器响应字符串
     */
    private void notifySuccess(final UploadListener listener, final String response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSuccess(response);
            }
        });
    }

    /**
     * 上传视频到服务器
     *
     * <p>使用 multipart/form-data 格式上传视频文件。
     *
     * <h3>参数说明：</h3>
     * <ul>
     *   <li>filePath: 视频文件路径</li>
     *   <li>url: 上传接口地址</li>
     *   <li>expireTime: 过期时间，为 0 时不传该参数</li>
     *   <li>listener: 上传结果回调</li>
     * </ul>
     *
     * @param filePath 视频文件路径
     * @param url 上传接口地址
     * @param expireTime 视频过期时间
     * @param listener 上传结果回调
     */
    public void uploadVideo(String filePath, String url, long expireTime, final UploadListener listener) {
        // 通知上传开始
        if (listener != null)
            listener.onStart();

        // 检查视频文件是否存在
        File videoFile = new File(filePath);
        // onStart and this failure run directly on the calling thread, unlike the posted network
        // callbacks. A missing file therefore gets onStart, then onFailure.
        if (!videoFile.exists()) {
            if (listener != null)
                listener.onFailure("视频文件不存在: " + filePath);
            return;
        }

        // 获取视频的 MIME 类型
        String mimeType = getVideoMimeType(filePath);

        // 创建 multipart 请求
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // 添加视频文件
        RequestBody fileBody = createProgressRequestBody(
                MediaType.parse(mimeType),
                videoFile,
                listener
        );
        // The video goes in form field "file" under its own file name. expireTime is added only
        // when non-zero, and negative values are sent as they are.
        multipartBuilder.addFormDataPart("file", videoFile.getName(), fileBody);

        // 添加过期时间（为 0 时不添加该参数）
        if (expireTime != 0)
            multipartBuilder.addFormDataPart("expireTime", String.valueOf(expireTime));

        // 构建请求
        RequestBody requestBody = multipartBuilder.build();
        // url is used exactly as given, with no base prefix and no Authorization header, unlike
        // OkHttpUtils.
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        // 发起异步请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    notifyFailure(listener, "网络错误: " + e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    // 解析响应数据
                    String responseData = response.body().string();
                    if (listener != null) {
                        notifySuccess(listener, responseData);
                    }
                } else {
                    // 服务器错误
                    if (listener != null) {
                        // Only the status code is reported; the error body is not read.
                        notifyFailure(listener, "服务器错误: " + response.code());
                    }
                }
            }
        });
    }
}
