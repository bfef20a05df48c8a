/*
 * Stand-in for the crash reporter's CrashReport (com.tencent.bugly): the real one uploads crashes to
 * its vendor's servers, which can't be reached here. It records the call and sends nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        Log.i("CrashReport", "crash reporting initialised for " + appId + " (nothing is uploaded)");
    }

    public static String getAppId() {
        return appId;
    }
}
