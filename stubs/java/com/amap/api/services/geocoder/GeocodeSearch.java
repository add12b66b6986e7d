// Stand-in for AMap's GeocodeSearch, an online service: geocoding looks the address up in the
// small place list (Places) and answers on the main thread with code 1000 (success).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** A place matches when its whole address or name contains the query, or the query contains its name or street address. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<GeocodeAddress> found = new ArrayList<>();
                String name = query.locationName == null ? "" : query.locationName;
                for (String[] place : Places.all()) {
                    if (Places.inCity(place, query.city) && ((Places.fullAddress(place) + place[Places.NAME]).contains(name)
                            || name.contains(place[Places.NAME]) || name.contains(place[Places.ADDRESS]))) {
                        found.add(new GeocodeAddress(Places.point(place)));
                    }
                }
                if (listener != null) listener.onGeocodeSearched(new GeocodeResult(found), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
