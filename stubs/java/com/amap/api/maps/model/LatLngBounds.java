package com.amap.api.maps.model;

/**
 * Stand-in for AMap's coordinate box (the served AMap jar needs Android native libraries).
 */
public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
