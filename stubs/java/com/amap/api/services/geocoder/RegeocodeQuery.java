/*
 * Stand-in for AMap search's RegeocodeQuery (com.amap.api.services.geocoder): the point to look up,
 * the radius in metres to list places within, and its coordinate system. The vendor's cloud can't
 * be had here (see GeocodeSearch).
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;
    private String poiType = "";

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }

    public String getLatLonType() {
        return latLonType;
    }

    /** The kinds of place wanted; the place list has no kinds, so it narrows nothing. */
    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public String getPoiType() {
        return poiType;
    }
}
