package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's projection (the served AMap jar needs Android native libraries): Web
 * Mercator, 256 pixels for the world at zoom 0, doubling per zoom level, with the camera target
 * at the centre of a width x height view.
 */
public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double worldX(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = Math.pow(2, camera.zoom);
        return new Point((int) Math.round((worldX(latLng.longitude) - worldX(camera.target.longitude)) * scale + width / 2.0),
                (int) Math.round((worldY(latLng.latitude) - worldY(camera.target.latitude)) * scale + height / 2.0));
    }
}
