// Stand-in for AMap's PoiSearch, an online service: place search by keyword, type list and city
// over the small place list (Places), one page at a time (page numbers count from 0), answered on
// the main thread with code 1000 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<String> types = Arrays.asList(query.category.split("\\|"));
                List<String[]> inCity = new ArrayList<>();
                // The suggestion cities gathered here are plain city names, unlike AMap, where
                // getSearchSuggestionCitys gives SuggestionCity objects.
                List<String> otherCities = new ArrayList<>();
                for (String[] place : Places.all()) {
                    if (!(place[Places.NAME].contains(query.keyword) || place[Places.ADDRESS].contains(query.keyword))
                            || !(query.category.isEmpty() || types.contains(place[Places.TYPE]))) {
                        continue;
                    }
                    if (Places.inCity(place, query.city)) {
                        inCity.add(place);
                    } else if (!otherCities.contains(place[Places.CITY])) {
                        otherCities.add(place[Places.CITY]);
                    }
                }
                ArrayList<PoiItem> page = new ArrayList<>();
                int from = Math.max(0, query.pageNum) * query.pageSize;
                for (int i = from; i < inCity.size() && i < from + query.pageSize; i++) {
                    page.add(Places.poiItem(inCity.get(i)));
                }
                if (listener != null) listener.onPoiSearched(new PoiResult(query, page, otherCities), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public static class Query {
        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.category = category == null ? "" : category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
