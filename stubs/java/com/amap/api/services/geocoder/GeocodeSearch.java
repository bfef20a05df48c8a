/*
 * Stand-in for AMap search's GeocodeSearch (com.amap.api.services.geocoder): reverse geocoding.
 * Its vendor's cloud can't be had here, so it answers from the place list in
 * com/amap/api/services/core/places.txt: the city and district of the nearest listed place (within
 * Places.AREA_RADIUS), and the places and their streets within the query's radius, nearest first.
 * Like the real call, getFromLocation blocks, so callers run it off the main thread.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
    /** The AMap (GCJ-02) coordinate system. */
    public static final String AMAP = "autonavi";
    /** Raw GPS coordinates; the list's places are close enough to take them as they are. */
    public static final String GPS = "gps";

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        LatLonPoint point = query == null ? null : query.getPoint();
        if (point == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        try {
            double lat = point.getLatitude();
            double lng = point.getLongitude();
            List<Places.Place> near = Places.near(lat, lng, query.getRadius());
            return new RegeocodeAddress(Places.area(lat, lng), near, lat, lng);
        } catch (IOException e) {
            throw new AMapException(e.getMessage(), AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
        }
    }
}
