// Stand-in for AMap's UiSettings: the gesture and button switches the project sets.
package com.amap.api.maps;

public class UiSettings {
    private boolean rotateGesturesEnabled = true, myLocationButtonEnabled;

    public void setRotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
