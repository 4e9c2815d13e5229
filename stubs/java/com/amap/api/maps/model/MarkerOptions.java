package com.amap.api.maps.model;

/**
 * Stand-in for AMap's marker settings (the served AMap jar needs Android native libraries).
 * The anchor is the point of the icon, as fractions of its width and height, placed on the
 * marker's position.
 */
public class MarkerOptions {
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1f;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }
}
