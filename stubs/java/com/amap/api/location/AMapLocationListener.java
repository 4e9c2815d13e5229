package com.amap.api.location;

/**
 * Stand-in for AMap's location callback (a location device; the served AMap location jar needs
 * Android's location service behind AMap's own).
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
