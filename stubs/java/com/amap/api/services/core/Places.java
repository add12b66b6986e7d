// Part of the stand-in for AMap's online search (not an AMap class): the small list of places in
// places.txt (class-path resource beside this class, one place a line:
// name|type|province|city|district|address|latitude|longitude) that geocoding and place search look in.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Places {
    public static final int NAME = 0, TYPE = 1, PROVINCE = 2, CITY = 3, DISTRICT = 4, ADDRESS = 5;
    private static List<String[]> rows;

    private Places() {
    }

    public static synchronized List<String[]> all() {
        if (rows == null) {
            List<String[]> loaded = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    Places.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) loaded.add(line.trim().split("\\|"));
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.txt unreadable", e);
            }
            rows = loaded;
        }
        return rows;
    }

    /** True when no city is given or the place's city or province starts with it ("深圳" or "深圳市"). */
    public static boolean inCity(String[] place, String city) {
        return city == null || city.isEmpty() || place[CITY].startsWith(city) || place[PROVINCE].startsWith(city);
    }

    /** The address as a whole: province, city, district and street address. */
    public static String fullAddress(String[] place) {
        return place[PROVINCE] + place[CITY] + place[DISTRICT] + place[ADDRESS];
    }

    public static LatLonPoint point(String[] place) {
        return new LatLonPoint(Double.parseDouble(place[6]), Double.parseDouble(place[7]));
    }

    public static PoiItem poiItem(String[] place) {
        return new PoiItem(point(place), place[NAME], place[ADDRESS]);
    }
}
