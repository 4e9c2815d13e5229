/*
 * Formats a count for display: values under 10000 stay as plain digits, and larger ones are
 * divided by 10000 and given a "w" suffix.
 */
package com.selnorel.motion.utils;

public class NumberUtils {
    public static String formatNumber(long number) {
        // 将数字转换为以"万"为单位
        if (number < 10000) {
            return String.valueOf(number);
        } else {
            double result = (double) number / 10000;
            // For example, 20000 gives 2.0 and prints as "2w", while 15000 prints as "1.5w".
            if (result % 1 == 0) {
                return (int) result + "w";
            } else {
                return String.format("%.1f", result) + "w";
            }
        }
    }
}
