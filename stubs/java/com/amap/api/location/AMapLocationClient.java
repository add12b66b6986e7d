// Stand-in for AMap's AMapLocationClient, a GPS device: it reports the one position configured in
// location.properties (class-path resource beside this class; system properties
// amap.location.<key> override it) on the main thread, once or every 2 s until stopped.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AMapLocationClient {
    private static final long INTERVAL_MS = 2000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!option.isOnceLocation()) handler.postDelayed(this, INTERVAL_MS);
            if (listener != null) listener.onLocationChanged(configuredLocation());
        }
    };

    /**
     * The context is ignored here; the real client uses it to reach the device's location
     * services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Each report reads the resource and system properties afresh, so an override set between
     * reports changes the next fix.
     */
    private static AMapLocation configuredLocation() {
        Properties properties = new Properties();
        try (InputStream in = AMapLocationClient.class.getResourceAsStream("location.properties")) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("location.properties unreadable", e);
        }
        for (String key : properties.stringPropertyNames()) {
            properties.setProperty(key, System.getProperty("amap.location." + key, properties.getProperty(key)));
        }
        return new AMapLocation(Double.parseDouble(properties.getProperty("latitude")),
                Double.parseDouble(properties.getProperty("longitude")),
                properties.getProperty("city"), properties.getProperty("address"));
    }
}
