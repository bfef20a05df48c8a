/*
 * Stand-in for AMap search's RegeocodeAddress (com.amap.api.services.geocoder): what reverse
 * geocoding finds at a point. The vendor's cloud can't be had here (see GeocodeSearch); a point far
 * from every listed place gets empty names and empty lists.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String cityCode;
    private final String district;
    private final String adCode;
    private final String township;
    private final String formatAddress;
    private final List<RegeocodeRoad> roads = new ArrayList<>();
    private final List<PoiItem> pois = new ArrayList<>();

    RegeocodeAddress(Places.Place area, List<Places.Place> near, double lat, double lng) {
        province = area == null ? "" : area.province;
        city = area == null ? "" : area.city;
        cityCode = area == null ? "" : area.cityCode;
        district = area == null ? "" : area.district;
        adCode = area == null ? "" : area.adCode;
        township = area == null ? "" : area.township;
        formatAddress = area == null ? "" : area.address();
        Map<String, RegeocodeRoad> byName = new LinkedHashMap<>();
        for (Places.Place place : near) {
            int distance = (int) Math.round(place.distanceTo(lat, lng));
            pois.add(place.toPoiItem(distance));
            if (!byName.containsKey(place.street)) {
                byName.put(place.street, new RegeocodeRoad(place.street, distance));
            }
        }
        roads.addAll(byName.values());
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getTownship() {
        return township;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    /** Streets near the point, nearest first. */
    public List<RegeocodeRoad> getRoads() {
        return roads;
    }

    /** Places near the point, nearest first. */
    public List<PoiItem> getPois() {
        return pois;
    }
}
