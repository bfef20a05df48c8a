package com.velteza.helpmehelpyou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's location step: a fix becomes the preferences MainActivity and HelpMeFragment read. */
@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {
    /**
     * Set only by onLocationSuccess on the main looper; it stays null if the client reports an
     * error instead, which the assertNotNull catches.
     */
    private AMapLocation reported;

    @After
    public void tearDown() {
        // LocationManager is a shared singleton, so each test must leave no position property, no
        // callback pointing at an old test instance and no live client behind.
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        LocationManager.getInstance().setLocationResultCallback(null);
        LocationManager.getInstance().onDestroy();
    }

    @Test
    public void aFixIsStoredAsTheLocationPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "39.9087,116.3975");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // As MainActivity.startLocation: the callback, then the permission check that locates.
        LocationManager.getInstance().setLocationResultCallback(new LocationManager.LocationResultCallback() {
            @Override
            public void onLocationSuccess(AMapLocation amapLocation) {
                reported = amapLocation;
            }

            @Override
            public void onLocationFailure(String errorInfo) {
            }

            @Override
            public void onPermissionsDenied() {
            }
        });
        LocationManager.getInstance().checkLocationPermissions(activity, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(reported);
        assertEquals("39.9087", MySharedPreferences.getLat());
        assertEquals("116.3975", MySharedPreferences.getLon());
        assertEquals("天安门广场", MySharedPreferences.getPoiName());
        assertEquals("北京市", MySharedPreferences.getCity());
        assertEquals("010", MySharedPreferences.getCityCode());
    }
}
