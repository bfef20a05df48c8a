/*
 * Part of the stand-ins for AMap search (com.amap.api.services) and location
 * (com.amap.api.location), not a class of either SDK: their cloud and a device's address lookup
 * can't be had here, so both answer from the small place list places.txt beside this file.
 */
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {
    /** How far a point may lie from a listed place and still be given its city and district. */
    public static final double AREA_RADIUS = 30000;

    private static List<Place> places;

    private Places() {
    }

    /** Every listed place, in the list's order. */
    public static synchronized List<Place> all() throws IOException {
        if (places == null) {
            InputStream in = Places.class.getResourceAsStream("places.txt");
            if (in == null) {
                throw new IOException("places.txt is missing");
            }
            List<Place> read = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    read.add(new Place(read.size() + 1, line.split("\\|", -1)));
                }
            }
            places = Collections.unmodifiableList(read);
        }
        return places;
    }

    /** Places within radius metres of the point, nearest first. */
    public static List<Place> near(double lat, double lng, double radius) throws IOException {
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            if (place.distanceTo(lat, lng) <= radius) {
                found.add(place);
            }
        }
        Collections.sort(found, byDistanceFrom(lat, lng));
        return found;
    }

    /** The place nearest the point within AREA_RADIUS, or null. */
    public static Place area(double lat, double lng) throws IOException {
        List<Place> found = near(lat, lng, AREA_RADIUS);
        return found.isEmpty() ? null : found.get(0);
    }

    public static Comparator<Place> byDistanceFrom(final double lat, final double lng) {
        return new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(a.distanceTo(lat, lng), b.distanceTo(lat, lng));
            }
        };
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    public static final class Place {
        public final String id;
        public final String name;
        public final double latitude;
        public final double longitude;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String adCode;
        public final String district;
        public final String township;
        public final String street;

        Place(int number, String[] fields) {
            id = "P" + number;
            name = fields[0];
            latitude = Double.parseDouble(fields[1]);
            longitude = Double.parseDouble(fields[2]);
            province = fields[3];
            city = fields[4];
            cityCode = fields[5];
            adCode = fields[6];
            district = fields[7];
            township = fields[8];
            street = fields[9];
        }

        public double distanceTo(double lat, double lng) {
            return distance(latitude, longitude, lat, lng);
        }

        /** Province, city (where it differs from the province), district and street. */
        public String address() {
            return province + (city.equals(province) ? "" : city) + district + street;
        }

        public PoiItem toPoiItem(int distance) {
            PoiItem item = new PoiItem(id, new LatLonPoint(latitude, longitude), name, address());
            item.setArea(province, city, cityCode, district, adCode);
            item.setDistance(distance);
            return item;
        }
    }
}
