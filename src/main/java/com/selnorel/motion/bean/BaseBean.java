package com.selnorel.motion.bean;

/**
 * The server's reply envelope {code, msg, data}. data takes the type the caller names through
 * TypeToken; read raw (BaseBean.class), it is whatever Gson makes of the JSON.
 */
public class BaseBean<T> {
    /**
     * 200 means success; callers compare it themselves.
     */
    private int code;
    private T data;
    private String msg;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
