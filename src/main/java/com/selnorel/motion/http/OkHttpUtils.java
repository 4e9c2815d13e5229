package com.selnorel.motion.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.selnorel.motion.App;
import com.selnorel.motion.utils.MMKVUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ============================================================
 * OkHttp 网络请求工具类
 * ============================================================
 *
 * <p>封装了 OkHttp3 的常用网络请求操作。
 *
 * <h3>支持的请求类型：</h3>
 * <ul>
 *   <li>GET - 查询请求</li>
 *   <li>POST - 表单/JSON 数据提交</li>
 *   <li>PUT - 更新请求</li>
 *   <li>DELETE - 删除请求</li>
 * </ul>
 *
 * <h3>功能特性：</h3>
 * <ul>
 *   <li>单例模式，全局唯一实例</li>
 *   <li>链式调用 API（RequestBuilder）</li>
 *   <li>主线程回调处理</li>
 *   <li>请求/响应日志输出</li>
 *   <li>可扩展的请求头/参数</li>
 *   <li>Token 自动存储（MMKV）</li>
 * </ul>
 *
 * <h3>使用示例：</h3>
 * <pre>
 * // GET 请求
 * OkHttpUtils.getInstance()
 *     .get("/api/user")
 *     .addParam("id", "123")
 *     .addHeader("Authorization", token)
 *     .execute(new OkHttpUtils.NetCallBack() {
 *         &#64;Override
 *         public void onSuccess(String response) {
 *             Log.d(TAG, "Success: " + response);
 *         }
 *
 *         &#64;Override
 *         public void onError(String error) {
 *             Log.e(TAG, "Error: " + error);
 *         }
 *     });
 *
 * // POST JSON 请求
 * OkHttpUtils.getInstance()
 *     .postJson("/api/login")
 *     .addParam("username", "john")
 *     .addParam("password", "123456")
 *     .execute(callback);
 * </pre>
 *
 * <h3>线程安全：</h3>
 * <p>最终回调会在主线程执行（通过 Handler/ Runnable），
 * 可以直接更新 UI。
 *
 * @see VideoUploader 视频上传工具类
 * @see MMKVUtils MMKV 工具类
 */
public class OkHttpUtils {

    /** 日志标签 */
    private static final String TAG = "OkHttpUtils";

    /** Token 在 MMKV 中的存储 key */
    private static final String TOKEN = "token";

    /** 单例实例 */
    private static OkHttpUtils instance;

    /** OkHttp 客户端实例 */
    private OkHttpClient okHttpClient;

    /** 全局请求头 */
    private Map<String, String> headers = new HashMap<>();

    /** 上下文 */
    Context context = App.getContext();

    /** 登录 Activity 类（Token 过期时跳转） */
    private Class<?> loginActivityClass;

    /** Token 标记 */
    private boolean isToken;

    /** 请求方法枚举 */
    public enum RequestMethod {
        /**
         * JSON and JSON-array posts go through JsonRequestBuilder and ArrayRequestBuilder, not
         * through this enum.
         */
        GET, POST_FORM, PUT, DELETE
    }

    /** Token 过期错误码 */
    private static final int TOKEN_EXPIRED_CODE = 5001;

    /**
     * 私有构造方法，初始化 OkHttp 客户端
     */
    private OkHttpUtils() {
        initOkHttp();
    }

    /**
     * 清除 MMKV 存储
     *
     * <p>Token 过期时调用，清除所有数据。
     */
    final void clearMMKV() {
        // Wipes every MMKV entry, the saved token included, then writes the privacy-agreement flag
        // back. Swapping the two calls would erase the flag as well.
        MMKVUtils.clearAll();
        MMKVUtils.putBean("Privacy_Agreement", true);  // 保留隐私协议状态
    }

    /**
     * 执行请求
     *
     * <p>核心请求执行方法，处理回调和错误。
     *
     * @param request Request 对象
     * @param back 网络回调接口
     */
    private void executeRequest(Request request, NetCallBack back) {
        // enqueue runs the callbacks below on an OkHttp worker thread, so every call into back is
        // posted to the main looper first.
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "请求失败: " + e.getMessage());
                if (back != null) {
                    // NetCallbackTask type 0 casts its payload to IOException, so the exception
                    // itself is passed here, not its message.
                    Handler mHandler = new Handler(context.getMainLooper());// 切换到主线程
                    mHandler.post(new NetCallbackTask(back, e, 0));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers HTTP 200 to 299 only. Any other status goes to the else
                // branch as type 2.
                if (response.isSuccessful()) {
                    // The body can be read only once, so responseData is the one copy used for
                    // parsing and the callback. It is not logged: it may hold a token.
                    String responseData = response.body().string();
                    Log.d(TAG, "请求成功: " + response.code());

                    if (back != null) {
                        // 判断是否需要重新登录
                        try {
                            // A JSON object whose code is anything but the Integer
                            // TOKEN_EXPIRED_CODE reaches onSuccess. A non-object body or a missing
                            // code reaches onError.
                            JSONObject jsonObject = new JSONObject(responseData);
                            Object code = jsonObject.get("code");
                            if (code instanceof Integer && (int) code == TOKEN_EXPIRED_CODE) {
                                // On code 5001 the stored data is wiped before the login
                                // screen opens, both from this worker thread, and back
                                // receives no callback.
                                clearMMKV();
                                handleTokenExpired();
                            } else {
                                // 切换到主线程回调
                                Handler mHandler = new Handler(context.getMainLooper());
                                mHandler.post(new NetCallbackTask(back, responseData, 1));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Handler mHandler = new Handler(context.getMainLooper());
                            mHandler.post(new NetCallbackTask(back, new IOException(e.getMessage(), e), 0));
                        }
                    }

                } else {
                    // The Response itself is handed on and NetCallbackTask reads only its code,
                    // e.g. onError("请求失败: 404").
                    Log.e(TAG, "请求失败: " + response.code() + " " + response.message());
                    if (back != null) {
                        // 切换到主线程
                        Handler mHandler = new Handler(context.getMainLooper());
                        mHandler.post(new NetCallbackTask(back, response, 2));
                    }
                }
            }
        });
    }

    /**
     * 获取单例实例
     *
     * <p>使用双重检查锁定确保线程安全。
     *
     * @return OkHttpUtils 实例
     */
    public static OkHttpUtils getInstance() {
        // The lock is taken only while instance is still null, so calls after the first skip
        // synchronization.
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 处理 Token 过期
     *
     * <p>跳转到登录页面。
     */
    final void handleTokenExpired() {
        if (loginActivityClass != null) {
            Intent intent = new Intent(context, loginActivityClass);
            // NEW_TASK is required to start an activity from a non-Activity context. CLEAR_TASK
            // drops the existing task, so back navigation does not return behind the login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else {
            Log.e(TAG, "未设置登录Activity，无法处理Token过期");
        }
    }

    /**
     * 初始化 OkHttp 客户端
     *
     * <p>配置日志拦截器和请求头拦截器：
     * <ul>
     *   <li>连接超时：15 秒</li>
     *   <li>读取超时：15 秒</li>
     *   <li>写入超时：15 秒</li>
     * </ul>
     */
    private void initOkHttp() {
        // 日志拦截器，打印请求和响应信息
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // HEADERS logs the request and response lines and headers, never a body, so the login's
        // code and the token in its answer stay out of the log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // 日志中隐藏 Token
        loggingInterceptor.redactHeader("Authorization");

        // 请求头拦截器，自动添加全局请求头
        Interceptor headerInterceptor = chain -> {
            // Interceptors run in the order added, so the global headers are already on the
            // request when the logging interceptor prints it.
            Request originalRequest = chain.request();
            Request.Builder newBuilder = originalRequest.newBuilder();
            // 添加全局请求头
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // addHeader appends rather than replaces. A global header with the same name as a
                // per-request one, such as Authorization, is sent twice.
                newBuilder.addHeader(entry.getKey(), entry.getValue());
            }
            return chain.proceed(newBuilder.build());
        };

        // 创建OkHttpClient，并添加拦截器
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)   // 连接超时
                .readTimeout(15, TimeUnit.SECONDS)     // 读取超时
                .writeTimeout(15, TimeUnit.SECONDS)    // 写入超时
                .addInterceptor(headerInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * 添加全局请求头
     *
     * @param key 请求头名称
     * @param value 请求头值
     */
    public void addGlobalHeader(String key, String value) {
        // The header interceptor reads the map at send time, so the change applies to every
        // request sent afterwards.
        headers.put(key, value);
    }

    /**
     * 删除请求
     *
     * @param url 请求地址
     * @return RequestBuilder 请求构建器
     */
    public RequestBuilder delete(String url) {
        return new RequestBuilder(url, RequestMethod.DELETE);
    }

    /**
     * GET 请求
     *
     * @param url 请求地址
     * @return RequestBuilder 请求构建器
     */
    public RequestBuilder get(String url) {
        return new RequestBuilder(url, RequestMethod.GET);
    }

    /**
     * 获取已保存的 Token
     *
     * @return Token 字符串
     */
    public String getToken() {
        return MMKVUtils.getString(TOKEN, "");
    }

    /**
     * POST 数组请求
     *
     * @param url 请求地址
     * @return ArrayRequestBuilder 数组请求构建器
     */
    public ArrayRequestBuilder postArray(String url) {
        return new ArrayRequestBuilder(url);
    }

    /**
     * POST 表单请求
     *
     * @param url 请求地址
     * @return RequestBuilder 请求构建器
     */
    public RequestBuilder postForm(String url) {
        return new RequestBuilder(url, RequestMethod.POST_FORM);
    }

    /**
     * POST JSON 请求
     *
     * @param url 请求地址
     * @return JsonRequestBuilder JSON请求构建器
     */
    public JsonRequestBuilder postJson(String url) {
        return new JsonRequestBuilder(url);
    }

    /**
     * PUT 请求
     *
     * @param url 请求地址
     * @return RequestBuilder 请求构建器
     */
    public RequestBuilder put(String url) {
        return new RequestBuilder(url, RequestMethod.PUT);
    }

    /**
     * 释放资源
     */
    public void release() {
        if (okHttpClient != null) {
            // cancelAll fails queued and running calls, and each one's onFailure still posts
            // onError to its callback.
            okHttpClient.dispatcher().cancelAll();
        }
        // Only the static reference is dropped. The next getInstance builds a fresh client with no
        // global headers and no login Activity, while holders of the old object keep using it.
        instance = null;
    }

    /**
     * 移除全局请求头
     *
     * @param key 请求头 key
     */
    public void removeGlobalHeader(String key) {
        headers.remove(key);
    }

    /**
     * 保存 Token
     *
     * @param token Token 字符串
     */
    public void saveToken(String token) {
        MMKVUtils.putString(TOKEN, token);
    }

    /**
     * 设置全局请求头
     *
     * @param headers 请求头 Map
     */
    public void setGlobalHeaders(Map<String, String> headers) {
        // The caller's map is used directly, not copied, so later changes to it reach the
        // interceptor on the next request.
        this.headers = headers;
    }

    /**
     * 设置登录 Activity
     *
     * <p>Token 过期时会跳转到此 Activity。
     *
     * @param activity 登录 Activity 类
     */
    public void setLoginActivity(Class<?> activity) {
        this.loginActivityClass = activity;
    }

    /**
     * 网络请求回调接口
     *
     * <p>用于处理网络请求的成功和失败结果。
     */
    public interface NetCallBack {
        /** 请求成功 */
        void onSuccess(String response);

        /** 请求失败 */
        void onError(String error);
    }

    /**
     * 数组请求构建器
     *
     * <p>用于构建 JSON 数组请求。
     */
    public class ArrayRequestBuilder {
        private String url;
        private JSONArray jsonArray;
        private Map<String, String> requestHeaders = new HashMap<>();

        public ArrayRequestBuilder(String url) {
            this.url = System.getProperty("motion.server", "https://www.app-server.example") + url;
            this.jsonArray = new JSONArray();
        }

        /**
         * 设置 JSON 数组
         *
         * @param jsonArray JSON 数组
         * @return this 链式调用
         */
        public ArrayRequestBuilder addArray(JSONArray jsonArray) {
            // Replaces the whole array. Elements added earlier with addElement are dropped, and
            // later addElement calls modify the caller's array.
            try {
                this.jsonArray = jsonArray;
            } catch (Exception e) {
                Log.e(TAG, "设置数组失败: " + e.getMessage());
            }
            return this;
        }

        /**
         * 添加数组元素
         *
         * @param element 元素值
         * @return this 链式调用
         */
        public ArrayRequestBuilder addElement(Object element) {
            try {
                this.jsonArray.put(element);
            } catch (Exception e) {
                Log.e(TAG, "添加数组元素失败: " + e.getMessage());
            }
            return this;
        }

        /**
         * 添加请求头
         *
         * @param key 请求头名称
         * @param value 请求头值
         * @return this 链式调用
         */
        public ArrayRequestBuilder addHeader(String key, String value) {
            this.requestHeaders.put(key, value);
            return this;
        }

        /**
         * 执行请求
         *
         * @param back 回调接口
         */
        public void execute(NetCallBack back) {
            // Unlike the other builders, this one adds no Authorization header. Only global
            // headers and those set through addHeader are sent.
            Request.Builder requestBuilder = new Request.Builder().url(url);
            // 添加请求头
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
            // 设置请求体为 JSON 数组
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray.toString());
            requestBuilder.post(body);
            // 执行请求
            executeRequest(requestBuilder.build(), back);
        }
    }

    /**
     * JSON 请求构建器
     *
     * <p>用于构建 JSON 格式的 POST 请求。
     *
     * <h3>支持的添加方式：</h3>
     * <ul>
     *   <li>addParam(String, String) - 字符串</li>
     *   <li>addParam(String, int) - 整数</li>
     *   <li>addParam(String, boolean) - 布尔值</li>
     *   <li>addParam(String, JSONObject) - JSON 对象</li>
     *   <li>addParam(String, Object) - 其他对象</li>
     * </ul>
     */
    public class JsonRequestBuilder {
        private String url;
        private JSONObject jsonParams;
        private Map<String, String> requestHeaders = new HashMap<>();

        public JsonRequestBuilder(String url) {
            this.url = System.getProperty("motion.server", "https://www.app-server.example") + url;
            this.jsonParams = new JSONObject();
        }

        /**
         * A repeated key overwrites the earlier value. A JSONException, e.g. from a null key, is
         * only logged, and that key is left out of the body.
         */
        public JsonRequestBuilder addParam(String key, int value) {
            try {
                jsonParams.put(key, value);
            } catch (Exception e) {
                Log.e(TAG, "添加JSON参数失败: " + e.getMessage());
            }
            return this;
        }

        /**
         * A null value removes the key instead of sending JSON null. A NaN or infinite Double is
         * rejected and only logged.
         */
        public JsonRequestBuilder addParam(String key, Object value) {
            try {
                jsonParams.put(key, value);
            } catch (Exception e) {
                Log.e(TAG, "添加JSON参数失败: " + e.getMessage());
            }
            return this;
        }

        public JsonRequestBuilder addParam(String key, String value) {
            try {
                jsonParams.put(key, value);
            } catch (Exception e) {
                Log.e(TAG, "添加JSON参数失败: " + e.getMessage());
            }
            return this;
        }

        public JsonRequestBuilder addParam(String key, JSONObject value) {
            try {
                jsonParams.put(key, value);
            } catch (Exception e) {
                Log.e(TAG, "添加JSON参数失败: " + e.getMessage());
            }
            return this;
        }

        public JsonRequestBuilder addParam(String key, boolean value) {
            try {
                jsonParams.put(key, value);
            } catch (Exception e) {
                Log.e(TAG, "添加JSON参数失败: " + e.getMessage());
            }
            return this;
        }

        public JsonRequestBuilder addHeader(String key, String value) {
            requestHeaders.put(key, value);
            return this;
        }

        /**
         * The stored token is sent as Authorization on every call, after the per-request headers.
         * With no saved token its value is empty.
         */
        public void execute(NetCallBack back) {
            Request.Builder requestBuilder = new Request.Builder().url(url);
            // 添加请求头
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
            // 添加Token
            requestBuilder.addHeader("Authorization", MMKVUtils.getString(TOKEN,""));
            // 设置请求体为 JSON
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams.toString());
            requestBuilder.post(body);
            // 执行请求
            executeRequest(requestBuilder.build(), back);
        }
    }

    /**
     * 请求构建器
     *
     * <p>用于构建 GET、POST、PUT、DELETE 等请求。
     *
     * <h3>GET 请求参数会自动拼接到 URL 后：</h3>
     * <pre>
     * // 示例：addParam("id", "123") -> url + "?id=123"
     * </pre>
     */
    public class RequestBuilder {
        private String url;
        private Map<String, String> params = new HashMap<>();
        private RequestMethod method;
        private Map<String, String> requestHeaders = new HashMap<>();

        public RequestBuilder(String url, RequestMethod method) {
            // Same base-URL rule as ArrayRequestBuilder: url must start with "/".
            this.url = System.getProperty("motion.server", "https://www.app-server.example") + url;
            this.method = method;
        }

        /**
         * 添加请求头
         *
         * @param key 请求头名称
         * @param value 请求头值
         * @return this 链式调用
         */
        public RequestBuilder addHeader(String key, String value) {
            this.requestHeaders.put(key, value);
            return this;
        }

        /**
         * 添加请求参数
         *
         * @param key 参数名
         * @param value 参数值
         * @return this 链式调用
         */
        public RequestBuilder addParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        /**
         * 执行请求
         *
         * @param back 回调接口
         */
        public void execute(NetCallBack back) {
            Request.Builder requestBuilder = new Request.Builder().url(url);

            // 添加请求头
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
            // Appended after the addHeader entries, so a caller-set Authorization is sent
            // alongside the stored token, not in place of it.
            requestBuilder.addHeader("Authorization", MMKVUtils.getString(TOKEN,""));

            switch (method) {
                case GET:
                    // GET 参数拼接到 URL 后
                    StringBuilder urlBuilder = new StringBuilder(url);
                    // Keys and values are URL-encoded and appended in HashMap iteration order:
                    // {id=123, page=2} may give "?id=123&page=2" or "?page=2&id=123".
                    if (!params.isEmpty()) {
                        urlBuilder.append("?");
                        boolean isFirst = true;
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            if (!isFirst) {
                                urlBuilder.append("&");
                            }
                            urlBuilder.append(Uri.encode(entry.getKey())).append("=").append(Uri.encode(entry.getValue()));
                            isFirst = false;
                        }
                    }
                    // Replaces the URL set when requestBuilder was created.
                    requestBuilder.url(urlBuilder.toString());
                    requestBuilder.get();
                    break;

                case POST_FORM:
                    // 表单参数
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    // FormBody percent-encodes names and values. With no params the request still
                    // carries an empty form body.
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        formBuilder.add(entry.getKey(), entry.getValue());
                    }
                    requestBuilder.post(formBuilder.build());
                    break;

                case PUT:
                    FormBody.Builder putBuilder = new FormBody.Builder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        putBuilder.add(entry.getKey(), entry.getValue());
                    }
                    requestBuilder.put(putBuilder.build());
                    break;

                case DELETE:
                    // params are not sent for DELETE.
                    requestBuilder.delete();
                    break;
            }

            // 执行请求
            executeRequest(requestBuilder.build(), back);
        }
    }
}
