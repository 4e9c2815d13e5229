package com.selnorel.motion.http;

import java.io.IOException;

import okhttp3.Response;

/** 网络请求结果回调任务：0-网络失败，1-成功，其他-HTTP 错误 */
public class NetCallbackTask implements Runnable {
    private final int type;
    private final OkHttpUtils.NetCallBack callBack;
    private final Object payload;

    public NetCallbackTask(OkHttpUtils.NetCallBack callBack, Object payload, int type) {
        this.type = type;
        this.callBack = callBack;
        this.payload = payload;
    }

    @Override
    public void run() {
        // type fixes the cast of payload: 0 needs an IOException, 1 a String, anything else a Response.
        // A mismatch throws ClassCastException when run.
        switch (type) {
            case 0:
                callBack.onError("网络请求失败: " + ((IOException)payload).getMessage());
                break;
            case 1:
                callBack.onSuccess((String) payload);
                break;
            default:
                callBack.onError("请求失败: " + ((Response)payload).code());
                break;
        }
    }
}
