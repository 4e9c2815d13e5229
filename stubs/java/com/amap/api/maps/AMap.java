package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's map (a map renderer; the served AMap jar needs Android native libraries).
 * It keeps the camera, markers and polylines it is given and reports camera moves to the
 * listener. A screenshot is a plain bitmap of the view's size: a background by map type with the
 * polylines and markers drawn through the projection. No tiles, buildings or my-location dot.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    /** MotionActivity's and OutdoorFragment's night map. */
    public static final int MAP_TYPE_NIGHT = 3;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10);
    private int mapType = MAP_TYPE_NORMAL;
    private OnCameraChangeListener cameraChangeListener;

    AMap(View view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void showBuildings(boolean show) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * A box is fitted inside the view less padding on each side, centred; a box of one point
     * keeps the zoom.
     */
    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
        if (update.bounds != null) {
            LatLng sw = update.bounds.southwest;
            LatLng ne = update.bounds.northeast;
            target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            double fit = Math.min((width() - 2.0 * update.padding) / (Projection.worldX(ne.longitude) - Projection.worldX(sw.longitude)),
                    (height() - 2.0 * update.padding) / (Projection.worldY(sw.latitude) - Projection.worldY(ne.latitude)));
            if (fit > 0 && !Double.isInfinite(fit)) zoom = (float) (Math.log(fit) / Math.log(2));
        }
        camera = new CameraPosition(target, zoom);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height());
    }

    /**
     * The listener is called on the main thread after the current message, as a rendered frame
     * would be.
     */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(mapType == MAP_TYPE_NIGHT ? 0xFF1E2228 : 0xFFF2EFE9);
            Canvas canvas = new Canvas(bitmap);
            Projection projection = getProjection();
            for (Polyline polyline : polylines) polyline.draw(canvas, projection);
            for (Marker marker : markers) marker.draw(canvas, projection);
            listener.onMapScreenShot(bitmap);
        });
    }

    /** A view not laid out yet takes the screen's size. */
    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }
}
