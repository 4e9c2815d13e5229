package com.selnorel.motion.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of image URLs is kept on the server as one string (a user's head, a post's msgGif): the
 * URLs joined with commas. A single plain URL is therefore a list of one.
 */
public class UiUtils {
    private static final String SEPARATOR = ",";

    /**
     * ["a", "b"] gives "a,b"; an empty list gives "".
     */
    public static String getImageUrl(List<String> urls) {
        return TextUtils.join(SEPARATOR, urls);
    }

    /**
     * "a,b" gives ["a", "b"]. Blank items are skipped, so null or "" gives an empty list, on which
     * get(0) throws.
     */
    public static ArrayList<String> parseImageUrls(String urls) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(urls)) return list;
        for (String url : urls.split(SEPARATOR)) {
            if (!url.trim().isEmpty()) list.add(url.trim());
        }
        return list;
    }

    /**
     * The first URL of parseImageUrls, or null when there is none.
     */
    public static String firstImageUrl(String urls) {
        List<String> list = parseImageUrls(urls);
        return list.isEmpty() ? null : list.get(0);
    }
}
