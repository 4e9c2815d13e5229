package com.amap.api.maps.model;

/**
 * Stand-in for AMap's camera position (the served AMap jar needs Android native libraries): the
 * centre of the view and its zoom level.
 */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
