package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Point;

import com.amap.api.maps.Projection;

import java.util.List;

/**
 * Stand-in for an AMap marker (the served AMap jar needs Android native libraries): kept in the
 * map's list until removed; it has no position until one is set.
 */
public class Marker {
    private final List<Marker> owner;
    private final MarkerOptions options;
    private LatLng position;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        owner.remove(this);
    }

    /**
     * Draws the icon with its anchor on the screen place of the position.
     */
    public void draw(Canvas canvas, Projection projection) {
        if (options.icon == null || position == null) return;
        Point point = projection.toScreenLocation(position);
        canvas.drawBitmap(options.icon.getBitmap(), point.x - options.anchorU * options.icon.getBitmap().getWidth(),
                point.y - options.anchorV * options.icon.getBitmap().getHeight(), null);
    }
}
