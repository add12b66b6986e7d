// Stand-in for AMap's AMapLocationClientOption: location mode and whether to locate once.
package com.amap.api.location;

public class AMapLocationClientOption {
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    /**
     * AMap also has Battery_Saving and Device_Sensors; this stub has one.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
