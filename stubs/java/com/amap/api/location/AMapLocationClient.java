package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for AMap's location client (a location device; the served AMap location jar needs
 * Android's location service behind AMap's own). It reports fixes from Android's LocationManager
 * (GPS and network, at the option's interval) on the main thread; Robolectric's
 * ShadowLocationManager can feed it. The city comes from Android's Geocoder when one is present
 * and answers, else from the fix's extras under "city". With no provider on, or no permission, it
 * reports one fix with error code 1.
 */
public class AMapLocationClient {
    public static final int ERROR_NO_LOCATION = 1;

    private final Context context;
    private final LocationManager locationManager;
    private final LocationListener fixListener = this::onFix;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The consent calls have no SDK behind them here, so there is nothing to tell.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    /**
     * A running client starts again with the new settings.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
        if (started) {
            stopLocation();
            startLocation();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        boolean requested = false;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, option.interval, 0, fixListener, Looper.getMainLooper());
                    requested = true;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            requested = false;
        }
        if (!requested) {
            stopLocation();
            if (listener != null) listener.onLocationChanged(new AMapLocation(ERROR_NO_LOCATION, "no location provider or permission"));
        }
    }

    public void stopLocation() {
        started = false;
        locationManager.removeUpdates(fixListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void onFix(Location location) {
        if (!option.mockEnable && location.isFromMockProvider()) return;
        if (option.onceLocation) stopLocation();
        if (listener != null) listener.onLocationChanged(new AMapLocation(location, option.needAddress ? city(location) : null));
    }

    private String city(Location location) {
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    return addresses.get(0).getLocality();
                }
            } catch (Exception e) {
                // No answer from the geocoder: fall back to the extras.
            }
        }
        return location.getExtras() != null ? location.getExtras().getString("city") : null;
    }
}
