/*
 * Wraps one AMap location client, shared app-wide, that reports each successful fix to a single
 * listener. Callers get the instance, set the listener, then call startSingleLocate. The client
 * then calls onLocationChanged, which copies the fix into a PositionEntity. Fixes that fail, or
 * that arrive with no listener set, are dropped.
 */
package com.example.asus.gbzhitong;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One shared AMap location client: startSingleLocate locates once and hands the position, with
 * its city and address, to the listener last set. Failed fixes are not reported.
 */
public class LocationTask implements AMapLocationListener {

    private static LocationTask sLocationTask;

    private final AMapLocationClient mLocationClient;
    private OnLocationGetListener mOnLocationGetListener;

    private LocationTask(Context context) {
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(this);
    }

    /**
     * Synchronized so two threads cannot create two clients. The context is used only on the first
     * call, and only its application context is kept, so no activity is held.
     */
    public static synchronized LocationTask getInstance(Context context) {
        if (sLocationTask == null) {
            sLocationTask = new LocationTask(context.getApplicationContext());
        }
        return sLocationTask;
    }

    public void setOnLocationGetListener(OnLocationGetListener listener) {
        mOnLocationGetListener = listener;
    }

    /**
     * Builds a new option on each call, asking for high accuracy and a single fix, then starts
     * locating.
     */
    public void startSingleLocate() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A nonzero error code means there is no usable fix.
        if (amapLocation == null || amapLocation.getErrorCode() != 0 || mOnLocationGetListener == null) {
            return;
        }
        PositionEntity entity = new PositionEntity();
        entity.latitude = amapLocation.getLatitude();
        entity.longitude = amapLocation.getLongitude();
        entity.city = amapLocation.getCity();
        entity.address = amapLocation.getAddress();
        mOnLocationGetListener.onLocationGet(entity);
    }
}
