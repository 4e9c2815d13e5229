package com.amap.api.maps.model;

/**
 * Stand-in for AMap's coordinate (the served AMap jar needs Android native libraries): a
 * latitude and longitude in degrees.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
