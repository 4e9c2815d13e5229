package com.selnorel.motion.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the server's formats ("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"), in the device's time
 * zone.
 */
public class TimeUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /** Chat rows more than five minutes apart get a time line. */
    private static final long SHOW_TIME_GAP = 5 * 60 * 1000;

    /**
     * Full years from a "yyyy-MM-dd" birthday to today; 0 if the text does not parse.
     */
    public static int calculateAge(String birthday) {
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthday));
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (month < 0 || month == 0 && now.get(Calendar.DATE) < birth.get(Calendar.DATE)) {
            age--;
        }
        return age;
    }

    /**
     * 1 if first is later than second, 0 if equal, -1 if earlier or if either does not parse with
     * pattern.
     */
    public static int compareTimeStringsTraditional(String first, String second, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return Integer.signum(format.parse(first).compareTo(format.parse(second)));
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * month is 1-based: (2000, 1, 31, "yyyy-MM-dd") gives "2000-01-31".
     */
    public static String dateToString(int year, int month, int day, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    public static String getCurrentDateString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * The moment days days from now, in milliseconds since the epoch (an upload's expiry time).
     */
    public static long getTimeInMillis(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time; 0 if it does not parse.
     */
    public static long getTimeMillis(String time) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * True when current is more than five minutes after previous (always for the first row, whose
     * previous is 0).
     */
    public static boolean needShowTime(long previous, long current) {
        return current - previous > SHOW_TIME_GAP;
    }
}
