/*
 * Stand-in for xUtils 2's LogUtils (com.lidroid.xutils, not served by a registry): debug lines go
 * to logcat.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "xUtils";

    public static void d(String content) {
        Log.d(TAG, String.valueOf(content));
    }
}
