/*
 * Builds one multipart POST from a mixed list of images and sends it asynchronously through a
 * shared HTTP client held by a lazily created singleton. uploadImages validates its input, adds an
 * optional expireTime field, then turns each item into a part named "files". File, path String and
 * Uri items become bodies streamed from disk or a content resolver only when the request is
 * written, while Bitmap items are compressed to JPEG in memory at once. Helper methods derive each
 * part's file name and MIME type from its Uri. Network results arrive on the client's thread and
 * are posted to the main thread.
 */
package com.selnorel.motion.http;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 图片上传工具类，支持传入 List 的 File、Uri、String 路径或 Bitmap
 */
public class MultiImageUploader {

    // 配置常量
    private static final int DEFAULT_TIMEOUT = 60;
    /**
     * Used both as the multipart builder's type and as the Content-Type header added in
     * uploadImages.
     */
    private static final MediaType MULTIPART_TYPE = MediaType.parse("multipart/form-data");
    private static final String TAG = "MultiImageUploader";
    // 业务回调接口
    public interface UploadListener {
        /**
         * onStart and the empty-url or empty-list failures are called directly on the caller's
         * thread; every other outcome is posted to the main thread.
         */
        void onStart();

        void onSuccess(String response);

        void onFailure(String error);

        void onProgress(int progress); // 进度 0~100
    }

    // 单例
    private static MultiImageUploader instance;
    /**
     * One client is shared by every upload. HEADERS logging writes no body to logcat, and the
     * value of a caller's Authorization header is masked.
     */
    private final OkHttpClient client;

    // 持有 Context 用于读取 Uri
    private final Context context;

    /**
     * Runs once, from the first getInstance call, so the timeouts and logging set here apply to
     * every upload.
     */
    private MultiImageUploader(Context context) {
        this.context = context.getApplicationContext();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        logging.redactHeader("Authorization");

        this.client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();
    }

    /**
     * Only the first caller's context is used; the argument of every later call is ignored.
     */
    public static synchronized MultiImageUploader getInstance(Context context) {
        if (instance == null) {
            instance = new MultiImageUploader(context);
        }
        return instance;
    }

    /**
     * 上传图片
     *
     * @param imageList 图片列表，支持 File, String (路径), Uri (content://), Bitmap
     * @param url       上传地址
     * @param listener  回调
     */
    public void uploadImages(
            @NonNull List<Object> imageList,
            @NonNull String url,
            long expireTime,
            @Nullable Map<String, String> headers,
            @NonNull UploadListener listener
    ) {

        // 1. 参数校验
        if (url.isEmpty()) {
            // These checks call the listener synchronously and before onStart, so the caller sees
            // onFailure with no preceding onStart.
            listener.onFailure("上传地址不能为空");
            return;
        }
        if (imageList.isEmpty()) {
            listener.onFailure("上传图片列表不能为空");
            return;
        }
        if (listener == null) {
            throw new IllegalArgumentException("UploadListener 不能为空");
        }

        listener.onStart();

        // Anything thrown while assembling the request, such as an invalid url in Request.Builder,
        // lands in the catch below and is posted as a failure after onStart has already run.
        try {
            // 2. 构建 MultipartBody
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MULTIPART_TYPE);

            // Zero means no field: 3600 adds a text part expireTime=3600 ahead of the file parts,
            // while 0 adds nothing.
            if (expireTime != 0)
                // 添加过期时间字段
                builder.addFormDataPart("expireTime", String.valueOf(expireTime));

            // 3. 遍历添加文件
            for (Object item : imageList) {
                // Null and unsupported items are skipped rather than failing the upload, so the
                // request may carry fewer images than the list holds.
                if (item == null) continue;

                if (item instanceof File) {
                    addFilePart(builder, item);
                } else if (item instanceof String) {
                    // 假设是绝对路径
                    File file = new File((String) item);
                    // A path string takes the File branch of addFilePart and becomes a file Uri.
                    addFilePart(builder, file);
                } else if (item instanceof Uri) {
                    // 支持 Uri 上传
                    addFilePart(builder, item);
                } else if (item instanceof Bitmap) {
                    // 支持 Bitmap
                    addBitmapPart(builder, (Bitmap) item);
                } else {
                    Log.w(TAG, "不支持的图片类型: " + item.getClass().getName());
                }
            }

            // If every item was skipped and expireTime is 0, the builder has no parts and OkHttp's
            // build throws; the catch turns that into an "upload failed" callback.
            RequestBody requestBody = builder.build();

            // 4. 构建请求
            Request.Builder requestBuilder = new Request.Builder()
                    .url(url)
                    .post(requestBody);

            // 5. 添加公共 Headers
            // A copy, so the caller's map (which may be immutable) is left as it is.
            headers = headers == null ? new HashMap<>() : new HashMap<>(headers);

            // This replaces a caller entry only when it is stored under exactly this key, since
            // the copied map is case-sensitive.
            headers.put("Content-Type", MULTIPART_TYPE.toString());
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }

            Request request = requestBuilder.build();

            // 6. 执行请求
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    Log.e(TAG, "上传失败: " + e.getMessage(), e);
                    notifyFailure(listener, "网络错误: " + e.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // isSuccessful covers 2xx codes; the whole body is read into a string before
                    // it is handed over.
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        Objects.requireNonNull(body);
                        String resultStr = body.string();
                        Log.d(TAG, "上传成功: " + resultStr);
                        notifySuccess(listener, resultStr);
                    } else {
                        Log.e(TAG, "服务器错误: " + response.code() + " " + response.message());
                        notifyFailure(listener, "服务器错误: " + response.code());
                    }
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "上传异常: " + e.getMessage(), e);
            notifyFailure(listener, "上传失败: " + e.getMessage());
        }
    }

    /**
     * 添加文件（File 或 Uri）
     */
    private void addFilePart(MultipartBody.Builder builder, @NonNull Object source) throws IOException {
        // File and Uri sources are both reduced to a Uri, so naming, MIME lookup and streaming
        // follow one path, and every part shares the field name "files".
        Uri uri;
        if (source instanceof File) {
            uri = Uri.fromFile((File) source);
        } else if (source instanceof Uri) {
            uri = (Uri) source;
        } else {
            throw new IllegalArgumentException("不支持的文件类型: " + source.getClass());
        }

        // 获取文件名（处理 content:// 协议）
        String fileName = getFileName(uri);

        // 创建 RequestBody，使用自定义 RequestBody 实现流式传输
        RequestBody fileBody = createFileRequestBody(uri, MediaType.parse(getImageMimeType(uri)));

        // 添加到 multipart
        builder.addFormDataPart("files", fileName, fileBody);
    }

    /**
     * 添加 Bitmap 图片
     */
    private void addBitmapPart(MultipartBody.Builder builder, @NonNull Bitmap bitmap) {
        // Unlike file sources, the bitmap is compressed now, at JPEG quality 80, and its bytes
        // stay in memory until the request is sent.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos); // 80% 质量
        byte[] imageData = baos.toByteArray();

        RequestBody fileBody = RequestBody.create(imageData, MediaType.parse("image/jpeg"));
        // The name is a millisecond timestamp, so two bitmaps compressed in the same millisecond
        // get the same name.
        String fileName = "bitmap_" + System.currentTimeMillis() + ".jpg";

        builder.addFormDataPart("files", fileName, fileBody);
    }

    // =========================================================
    // 工具方法
    // =========================================================

    /**
     * 创建文件 RequestBody，支持流式传输
     */
    private RequestBody createFileRequestBody(@NonNull Uri uri, @NonNull MediaType mediaType) {
        // Nothing is read when the body is created. The source is opened in writeTo, so a missing
        // or unreadable file surfaces only while sending and reaches onFailure as a network error.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                try {
                    // For file Uris the size comes from File.length, which is 0 for a missing
                    // file. A result of -1 makes the whole multipart body's length unknown to
                    // OkHttp.
                    if ("file".equals(uri.getScheme())) {
                        return new File(uri.getPath()).length();
                    } else {
                        // The descriptor's length is the content's size, or -1 (unknown) when the
                        // provider cannot tell; a stream's available() is neither.
                        try (AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
                            return afd != null ? afd.getLength() : -1;
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, "获取文件长度失败: " + e.getMessage());
                    return -1;
                }
            }

            @Override
            public void writeTo(@NonNull BufferedSink sink) throws IOException {
                // A fresh stream is opened on every call, so the body can be written again if
                // the request is retried.
                Source source = null;
                try {
                    if ("file".equals(uri.getScheme())) {
                        source = Okio.source(new File(uri.getPath()));
                    } else {
                        InputStream is = context.getContentResolver().openInputStream(uri);
                        if (is == null) {
                            throw new FileNotFoundException("Uri 无法打开: " + uri);
                        }
                        source = Okio.source(is);
                    }
                    // Copies the entire source into the request; the finally block closes it
                    // whether or not the copy completes.
                    sink.writeAll(source);
                } finally {
                    if (source != null) {
                        source.close();
                    }
                }
            }
        };
    }

    /**
     * 获取文件名，处理 content:// 和 file:// 协议
     */
    @NonNull
    private String getFileName(@NonNull Uri uri) {
        // This fallback name is kept when the Uri yields no name or the lookup throws.
        String fileName = "image_" + System.currentTimeMillis();
        try {
            if ("file".equals(uri.getScheme())) {
                fileName = new File(uri.getPath()).getName();
            } else {
                // content:// 协议，使用 ContentResolver 查询
                try (Cursor cursor = context.getContentResolver()
                        .query(uri, null, null, null, null)) {
                    // Only the first row is read; a provider without a DISPLAY_NAME column leaves
                    // the fallback in place.
                    if (cursor != null && cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
                        if (nameIndex != -1) {
                            fileName = cursor.getString(nameIndex);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "获取文件名失败: " + e.getMessage());
        }

        // 确保文件名包含扩展名
        if (!fileName.contains(".")) {
            String extension = getFileExtension(uri);
            fileName += "." + extension;
        }

        return fileName;
    }

    /**
     * 获取 MIME 类型
     */
    private String getImageMimeType(@NonNull Uri uri) {
        try {
            // The resolver's type is used when it returns one. Otherwise the lowercased extension
            // picks the type, so "PNG" gives image/png, and an unknown extension or any exception
            // falls back to image/jpeg.
            String mimeType = context.getContentResolver().getType(uri);
            if (mimeType != null) return mimeType;

            String ext = getFileExtension(uri).toLowerCase();
            switch (ext) {
                case "jpg":
                case "jpeg":
                    return "image/jpeg";
                case "png":
                    return "image/png";
                case "gif":
                    return "image/gif";
                default:
                    return "image/jpeg";
            }
        } catch (Exception e) {
            Log.e(TAG, "获取MIME类型失败: " + e.getMessage());
            return "image/jpeg";
        }
    }

    @NonNull
    private String getFileExtension(@NonNull Uri uri) {
        // Takes the text after the last dot of the whole path: "/a/b.JPG" gives "JPG", and a null
        // path or one with no dot gives an empty string.
        String path = uri.getPath();
        if (path == null) return "";
        int lastDot = path.lastIndexOf('.');
        return lastDot >= 0 ? path.substring(lastDot + 1) : "";
    }

    // =========================================================
    // 回调调度
    // =========================================================

    private void notifySuccess(@NonNull UploadListener listener, String response) {
        // A new main-looper Handler is created per call, so onSuccess runs on the main thread
        // whichever thread OkHttp used; notifyFailure does the same for failures.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onSuccess(response);
        });
    }

    private void notifyFailure(@NonNull UploadListener listener, String error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onFailure(error);
        });
    }

    private void notifyProgress(@NonNull UploadListener listener, int progress) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onProgress(progress);
        });
    }
}
