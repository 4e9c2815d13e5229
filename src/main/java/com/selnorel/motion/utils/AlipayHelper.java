/*
 * Runs an Alipay payment on a new thread, then turns the SDK's result string into a key-value map
 * and calls the listener by status. handlePayResult splits the string on ';' into key=value pairs
 * with URL-decoded values, then strips braces and brackets from resultStatus. It maps "9000" to
 * onSuccess and "8000" to onProcessing. Anything else, including a missing status or an exception
 * while handling, goes to onFailure. Every callback runs on the payment thread, not the main
 * thread.
 */
package com.selnorel.motion.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付工具类，用于处理支付宝支付流程并解析结果。
 */
public class AlipayHelper {
    private static final String TAG = "AlipayHelper";
    /** SDK 支付标志码 */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 支付结果回调接口
     */
    public interface OnPayResultListener {
        /**
         * 支付成功回调
         * @param resultMap 支付结果解析后的参数映射
         */
        void onSuccess(Map<String, String> resultMap);
        /**
         * 支付处理中回调
         */
        void onProcessing();
        /**
         * 支付失败或其他异常回调
         * @param resultMap 包含错误信息的映射（若为空则表示未知错误）
         */
        void onFailure(Map<String, String> resultMap);
    }

    /**
     * Must be an Activity, because runPayTask casts it before creating the PayTask.
     */
    private Context mContext;
    private OnPayResultListener mListener;

    /**
     * 构造方法
     * @param context  应用上下文（通常为 Activity）
     * @param listener 支付结果回调接口实例
     */
    public AlipayHelper(Context context, OnPayResultListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * 发起支付请求
     * @param paymentOrderStr 支付订单信息
     */
    public void pay(String paymentOrderStr) {
        // Each call starts its own thread, so two calls run two payments in parallel that report
        // to the same listener.
        Runnable payRunnable = () -> AlipayHelper.runPayTask(this, paymentOrderStr);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 执行支付任务（在子线程中运行）
     * @param helper           当前 AlipayHelper 实例，用于回调
     * @param paymentOrderStr 支付订单字符串
     */
    private static void runPayTask(AlipayHelper helper, String paymentOrderStr) {
        // A context that is not an Activity throws ClassCastException here, on the payment thread,
        // before handlePayResult can report anything.
        PayTask alipay = new PayTask((Activity) helper.mContext);
        // 调用支付接口
        String resultStr = alipay.pay(paymentOrderStr, true);
        // 处理支付结果
        helper.handlePayResult(resultStr);
    }

    /**
     * 解析支付结果
     * @param resultStr 支付宝返回的字符串
     */
    private void handlePayResult(String resultStr) {
        try {
            // 解析原始结果字符串
            Map<String, String> resultMap = parsePayResult(resultStr);
            // 获取并处理支付状态码
            String rawResultStatus = resultMap.get("resultStatus");
            // A null status becomes "", which reaches the default branch and so onFailure.
            String resultStatus = processResultStatus(rawResultStatus);
            Log.i(TAG, "处理后的 resultStatus: " + resultStatus);
            Log.i(TAG, "result 字段: " + resultMap.get("result"));
            // 根据状态码回调对应方法
            switch (resultStatus) {
                case "9000":
                    mListener.onSuccess(resultMap);
                    break;
                case "8000":
                    mListener.onProcessing();
                    break;
                default:
                    mListener.onFailure(resultMap);
                    break;
            }
        } catch (Exception e) {
            // 异常处理，记录日志并回调 onFailure
            Log.e(TAG, "解析支付结果异常: " + e.getMessage());
            // An empty map stands for an error with no detail.
            mListener.onFailure(Collections.emptyMap());
        }
    }

    /**
     * 解析支付宝返回的原始结果字符串
     * @param resultStr 原始支付结果字符串
     * @return 解析后的参数映射
     */
    private Map<String, String> parsePayResult(String resultStr) {
        Map<String, String> resultMap = new HashMap<>();
        // Null or empty input gives an empty map, so the caller finds no status and reports
        // failure.
        if (resultStr == null || resultStr.isEmpty()) {
            return resultMap;
        }
        try {
            // 按 ';' 拆分键值对
            String[] pairs = resultStr.split(";");
            for (String pair : pairs) {
                // 确保包含 '='，再按第一个 '=' 拆分
                if (pair.contains("=")) {
                    // Limit 2 splits at the first '=' only, so a value that itself contains '='
                    // stays whole: "a=b=c" gives key "a" and value "b=c".
                    String[] keyValue = pair.split("=", 2);
                    if (keyValue.length == 2) {
                        // 解码 URL 编码值
                        String value = URLDecoder.decode(keyValue[1], "UTF-8");
                        // Keys are stored as written, without trimming; a later pair with the same
                        // key overwrites an earlier one.
                        resultMap.put(keyValue[0], value);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // URL 解码失败异常处理
            Log.e(TAG, "URL解码失败: " + e.getMessage());
        } catch (Exception e) {
            // 其他解析异常处理
            Log.e(TAG, "解析参数失败: " + e.getMessage());
        }
        // On a decoding or other failure, the pairs parsed before it are still returned.
        return resultMap;
    }

    /**
     * 处理支付状态码
     * @param rawStatus 原始状态码，可能包含花括号等特殊字符
     * @return 标准化后的支付状态码
     */
    private String processResultStatus(String rawStatus) {
        // Only braces and brackets are removed before trimming, so "{9000}" becomes "9000" and "[
        // 8000 ]" becomes "8000".
        if (rawStatus == null) {
            return "";
        }
        // 移除花括号和方括号
        String cleaned = rawStatus.replaceAll("[{}]", "")
                .replaceAll("[\\[\\]]", "");
        // 去除首尾空白
        return cleaned.trim();
    }
}
