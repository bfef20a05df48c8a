/*
 * Stand-in for the IM SDK's EMLog (com.hyphenate.util): its log, which goes to the Android log.
 */
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
