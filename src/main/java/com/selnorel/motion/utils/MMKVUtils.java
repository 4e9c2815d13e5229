/*
 * Static key-value store over MMKV's default instance, with typed put/get pairs and Gson for
 * arbitrary objects kept as JSON strings. init() must run first, since it initializes MMKV with
 * the app context and sets the shared instance. Until then every write is silently dropped and
 * every read returns its default value, or null for beans.
 */
package com.selnorel.motion.utils;

import com.google.gson.Gson;
import com.selnorel.motion.App;
import com.tencent.mmkv.MMKV;

/**
 * MMKV 存储的静态封装，对象以 Json 形式保存
 */

public class MMKVUtils {
    /**
     * Null until init() runs; every method checks it instead of throwing.
     */
    private static MMKV mmkv;
    /**
     * One shared Gson instance, used by putBean and getBean.
     */
    private static Gson gson = new Gson();

    public static void init() {
        MMKV.initialize(App.getContext());
        mmkv = MMKV.defaultMMKV();
    }

    // 保存字符串
    public static void putString(String key, String value) {
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }
    
    // 获取字符串
    public static String getString(String key, String defaultValue) {
        return mmkv != null ? mmkv.decodeString(key, defaultValue) : defaultValue;
    }
    
    // 保存整型
    public static void putInt(String key, int value) {
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }
    
    // 获取整型
    public static int getInt(String key, int defaultValue) {
        return mmkv != null ? mmkv.decodeInt(key, defaultValue) : defaultValue;
    }
    
    // 保存长整型
    public static void putLong(String key, long value) {
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }
    
    // 获取长整型
    public static long getLong(String key, long defaultValue) {
        return mmkv != null ? mmkv.decodeLong(key, defaultValue) : defaultValue;
    }
    
    // 保存布尔值
    public static void putBoolean(String key, boolean value) {
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }
    
    // 获取布尔值
    public static boolean getBoolean(String key, boolean defaultValue) {
        return mmkv != null ? mmkv.decodeBool(key, defaultValue) : defaultValue;
    }
    
    // 保存浮点数
    public static void putFloat(String key, float value) {
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }
    
    // 获取浮点数
    public static float getFloat(String key, float defaultValue) {
        return mmkv != null ? mmkv.decodeFloat(key, defaultValue) : defaultValue;
    }
    
    /**
     * The object is serialized with Gson and stored as a string under the key, so getString on the
     * same key returns the raw JSON.
     */
    public static <T> void putBean(String key, T bean) {
        if (mmkv != null) {
            String json = gson.toJson(bean);
            mmkv.encode(key, json);
        }
    }
    
    public static <T> T getBean(String key, Class<T> beanClass) {
        if (mmkv != null) {
            // Passing null as the default separates a missing key from stored JSON, so a missing
            // key yields null rather than a default object.
            String json = mmkv.decodeString(key, null);
            return json != null ? gson.fromJson(json, beanClass) : null;
        }
        return null;
    }
    
    // 删除
    public static void remove(String key) {
        if (mmkv != null) {
            mmkv.removeValueForKey(key);
        }
    }
    
    // 清空所有数据
    public static void clearAll() {
        if (mmkv != null) {
            mmkv.clearAll();
        }
    }
}
