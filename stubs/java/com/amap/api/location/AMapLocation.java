package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's location fix (a location device; the served AMap location jar needs
 * Android's location service behind AMap's own): an Android Location with an error code (0 for
 * a fix), its message, and the city the fix is in when an address was asked for.
 */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String city;

    AMapLocation(Location location, String city) {
        super(location);
        this.errorCode = 0;
        this.errorInfo = "success";
        this.city = city;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.city = null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }
}
