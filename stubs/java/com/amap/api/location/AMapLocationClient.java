/*
 * Stand-in for AMap location's AMapLocationClient (com.amap.api.location): the device's position.
 * There is no device here: the position is the one in the system property helpmehelpyou.location
 * ("lat,lng"), with the address fields taken from the nearest place in the place list of the AMap
 * search stand-in (com/amap/api/services/core/places.txt); without the property the answer is the
 * error of a device that has no fix, and without a location permission the error of a device that
 * refuses one. As with the SDK, a client can only be made once the user has been shown and has
 * agreed to the privacy terms (updatePrivacyShow, updatePrivacyAgree). Answers reach the listener
 * on the main thread: once per startLocation, or every interval until stopLocation.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.amap.api.services.core.Places;

import java.io.IOException;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "helpmehelpyou.location";

    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_FIX = 13;
    private static final int TYPE_NETWORK = 5;
    private static final long INTERVAL = 2000;

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("隐私合规校验失败：请先调用updatePrivacyShow和updatePrivacyAgree");
        }
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        handler.removeCallbacks(locate);
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            location.setError(ERROR_NO_PERMISSION, "缺少定位权限", "请在设置中打开应用的定位权限");
            return location;
        }
        String setting = System.getProperty(LOCATION_PROPERTY);
        String[] parts = setting == null ? new String[0] : setting.split(",");
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            location.setError(ERROR_NO_FIX, "定位失败，没有可用的GPS、WIFI和基站信息", "请到开阔地带或打开WIFI后重试");
            return location;
        }
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(30f);
        location.setLocationType(TYPE_NETWORK);
        if (option.isNeedAddress()) {
            try {
                Places.Place place = Places.area(lat, lng);
                if (place != null) {
                    location.setAddress("中国", place.province, place.city, place.cityCode, place.district,
                            place.adCode, place.street, place.address(), place.name);
                }
            } catch (IOException e) {
                // Without the place list the fix has no address.
            }
        }
        return location;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
