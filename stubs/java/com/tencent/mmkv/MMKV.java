package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent's MMKV key-value store: the served AAR holds only Android native libraries,
 * which a JVM can't load. Only the members utils/MMKVUtils calls; values live in the app's
 * SharedPreferences, so what one screen writes another reads after its activity is recreated.
 * The store keeps no types: every value is kept as text and parsed by the reader (the app writes
 * "Privacy_Agreement" with putBean, as JSON "true", and reads it with getBoolean). Text that does
 * not parse as the number asked for reads as the default.
 */
public class MMKV {
    private static SharedPreferences preferences;

    private MMKV() {
    }

    public static void initialize(Context context) {
        preferences = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    /**
     * initialize(Context) must have run first.
     */
    public static MMKV defaultMMKV() {
        return new MMKV();
    }

    public void encode(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void encode(String key, int value) {
        encode(key, String.valueOf(value));
    }

    public void encode(String key, long value) {
        encode(key, String.valueOf(value));
    }

    public void encode(String key, boolean value) {
        encode(key, String.valueOf(value));
    }

    public void encode(String key, float value) {
        encode(key, String.valueOf(value));
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(decodeString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return Long.parseLong(decodeString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return Boolean.parseBoolean(decodeString(key, String.valueOf(defaultValue)));
    }

    public float decodeFloat(String key, float defaultValue) {
        try {
            return Float.parseFloat(decodeString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void removeValueForKey(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clearAll() {
        preferences.edit().clear().apply();
    }
}
