/*
 * Stand-in for the ad dialog library's DisplayUtil (com.uuch.adlibrary, not served by a registry):
 * the screen metrics the app stores at start-up, and the pixel to dip conversion.
 */
package com.uuch.adlibrary.utils;

import android.content.Context;

public class DisplayUtil {
    public static float density;
    public static int densityDPI;
    public static int screenWidthPx;
    public static int screenhightPx;
    public static int screenWidthDip;
    public static int screenHightDip;

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

}
