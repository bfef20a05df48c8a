/*
 * Stand-in for AMap search's PoiSearch (com.amap.api.services.poisearch): place search by keyword,
 * in a city, or around a point. Its vendor's cloud can't be had here, so it answers from the place
 * list in com/amap/api/services/core/places.txt: the places whose name holds every word of the
 * keyword (split at spaces; no keyword matches all), in the query's city when it names one (by
 * name, city code or ad code), and within the bound when one is set, nearest first.
 * searchPOI blocks; searchPOIAsyn answers the listener on the main thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public PoiResult searchPOI() throws AMapException {
        if (query == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        List<Places.Place> all;
        try {
            all = Places.all();
        } catch (IOException e) {
            throw new AMapException(e.getMessage(), AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
        }
        String[] words = query.getQueryString() == null ? new String[0] : query.getQueryString().trim().split("\\s+");
        String city = query.getCity() == null ? "" : query.getCity().trim();
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place place : all) {
            if (holdsAll(place.name, words) && inCity(place, city)
                    && (bound == null || place.distanceTo(bound.lat(), bound.lng()) <= bound.getRange())) {
                found.add(place);
            }
        }
        if (bound != null) {
            Collections.sort(found, Places.byDistanceFrom(bound.lat(), bound.lng()));
        }
        int size = Math.max(1, query.getPageSize());
        int first = Math.max(0, query.getPageNum() - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = first; i < found.size() && i < first + size; i++) {
            Places.Place place = found.get(i);
            page.add(place.toPoiItem(bound == null ? -1 : (int) Math.round(place.distanceTo(bound.lat(), bound.lng()))));
        }
        return new PoiResult(query, bound, page, (found.size() + size - 1) / size);
    }

    /**
     * This stub runs searchPOI on the calling thread and blocks it until the search ends, then
     * posts only the listener call to the main thread. The AMap SDK's searchPOIAsyn instead
     * returns at once and does the search off the calling thread.
     */
    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        PoiResult result = null;
        int code;
        try {
            result = searchPOI();
            code = AMapException.CODE_AMAP_SUCCESS;
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final PoiResult answer = result;
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onPoiSearched(answer, rCode);
                }
            }
        });
    }

    private static boolean holdsAll(String name, String[] words) {
        for (String word : words) {
            if (!word.isEmpty() && !name.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean inCity(Places.Place place, String city) {
        return city.isEmpty() || place.city.startsWith(city) || city.startsWith(place.city)
                || city.equals(place.cityCode) || city.equals(place.adCode);
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to search for: keyword, kind of place (the list has no kinds) and city; pages from 1. */
    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    /** A circle to search within: its centre and radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int range) {
            this.center = center;
            this.range = range;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }

        double lat() {
            return center.getLatitude();
        }

        double lng() {
            return center.getLongitude();
        }
    }
}
