/*
 * Stand-in for AMap location's AMapLocationListener (com.amap.api.location): receives each fix or
 * error from AMapLocationClient, on the main thread.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
