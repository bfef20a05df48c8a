package com.velteza.helpmehelpyou.utils;

import android.content.pm.PackageManager;
import android.net.Uri;

import com.velteza.helpmehelpyou.BaseApplication;

/**
 * Hands a route to the map apps on the device: whether AMap (高德地图) is installed, its route URI,
 * and AMap's coordinates (GCJ-02) turned into Baidu's (BD-09) for Baidu Maps.
 */
public class OpenLocalMapUtil {
    private static final String GD_MAP_PACKAGE = "com.autonavi.minimap";
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static boolean isGdMapInstalled() {
        try {
            BaseApplication.getApplication().getPackageManager().getPackageInfo(GD_MAP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** GCJ-02 → BD-09; index 0 latitude, index 1 longitude. */
    public static double[] gaoDeToBaidu(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /** AMap's route-planning URI from the start to the destination, driving. */
    public static String getGdMapUri(String appName, String slat, String slon, String sname,
                                     String dlat, String dlon, String dname) {
        return "amapuri://route/plan/?sourceApplication=" + Uri.encode(appName)
                + "&slat=" + slat + "&slon=" + slon + "&sname=" + Uri.encode(sname)
                + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + Uri.encode(dname)
                + "&dev=0&t=0";
    }
}
