// Stand-in for AMap's AMapLocation: a position fix with AMap's error code (0 = success), city and address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String city;
    private final String address;

    AMapLocation(double latitude, double longitude, String city, String address) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        // Always 0 here, so no fix reports failure, unlike the real AMap SDK.
        this.errorCode = 0;
        this.errorInfo = "success";
        this.city = city;
        this.address = address;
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

    public String getAddress() {
        return address;
    }
}
