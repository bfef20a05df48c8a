/*
 * Stand-in for AMap search's RegeocodeRoad (com.amap.api.services.geocoder): a street near a
 * reverse-geocoded point. The vendor's cloud can't be had here (see GeocodeSearch).
 */
package com.amap.api.services.geocoder;

public class RegeocodeRoad {
    private final String name;
    private final float distance;

    RegeocodeRoad(String name, float distance) {
        this.name = name;
        this.distance = distance;
    }

    public String getName() {
        return name;
    }

    /** Metres from the point. */
    public float getDistance() {
        return distance;
    }
}
