package com.amap.api.maps;

/**
 * Stand-in for AMap's on-map controls (the served AMap jar needs Android native libraries). The
 * stand-in map shows no location button and takes no gestures, so there is nothing to switch.
 */
public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
