/*
 * Wraps the platform vibrator for one-shot vibrations across API levels. getVibrator goes through
 * VibratorManager on API 31 and above and the older service otherwise, and vibrate returns quietly
 * on a null context or a device with no vibrator.
 */
package com.selnorel.motion.websocket;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

public class VibratorUtils {

    /**
     * 获取 Vibrator 实例（兼容 API 31+）
     */
    private static Vibrator getVibrator(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager =
                    (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            return vibratorManager != null ? vibratorManager.getDefaultVibrator() : null;
        } else {
            return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    /**
     * 是否支持震动
     */
    public static boolean hasVibrator(Context context) {
        Vibrator vibrator = getVibrator(context);
        return vibrator != null && vibrator.hasVibrator();
    }

    /**
     * 触发震动（兼容各版本 API）
     */
    public static void vibrate(Context context, long milliseconds) {
        if (null == context) {
            return;
        }
        Vibrator vibrator = getVibrator(context);
        if (vibrator == null || !vibrator.hasVibrator()) return;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 the duration goes through a one-shot VibrationEffect at the default
                // amplitude.
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(milliseconds);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so callers such as the message handler never
            // see them.
            e.printStackTrace();
        }
    }
}
