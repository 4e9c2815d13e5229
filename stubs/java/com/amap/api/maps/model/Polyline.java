package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.amap.api.maps.Projection;

import java.util.List;

/**
 * Stand-in for an AMap line (the served AMap jar needs Android native libraries): kept in the
 * map's list until removed.
 */
public class Polyline {
    private final List<Polyline> owner;
    private final PolylineOptions options;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void remove() {
        owner.remove(this);
    }

    /**
     * Draws the line through the points' screen places.
     */
    public void draw(Canvas canvas, Projection projection) {
        Path path = new Path();
        for (int i = 0; i < options.points.size(); i++) {
            Point point = projection.toScreenLocation(options.points.get(i));
            if (i == 0) path.moveTo(point.x, point.y);
            else path.lineTo(point.x, point.y);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(options.width);
        paint.setColor(options.color);
        canvas.drawPath(path, paint);
    }
}
