// Stand-in for AMap's CameraUpdate: a move to a point and/or a zoom change (absolute or relative).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    /** The camera after this update, zoom kept within 3 to 20. */
    CameraPosition applyTo(CameraPosition camera) {
        float newZoom = Float.isNaN(zoom) ? camera.zoom + zoomBy : zoom;
        return new CameraPosition(target != null ? target : camera.target, Math.max(3, Math.min(20, newZoom)));
    }
}
