package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for AMap's marker image factory (the served AMap jar needs Android native libraries).
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    /**
     * A plain square of the given hue (0-360), e.g. 240 for blue.
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
        return new BitmapDescriptor(bitmap);
    }
}
