/*
 * Logging front end that forwards to android.util.Log only while debug output is switched on. The
 * one-argument forms use the VelteZaLog tag.
 */
package com.velteza.helpmehelpyou.utils;

import android.util.Log;

public class LogUtil {
    private static final String DEFAULT_TAG = "VelteZaLog";

    /**
     * Off until setDebug(true) is called, so every call does nothing by default.
     */
    private static boolean isDebug = false;

    public static void setDebug(boolean isDebug) {
        LogUtil.isDebug = isDebug;
    }

    /**
     * Output is dropped unless isDebug is true.
     */
    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    /**
     * Log.d快捷输出
     *
     * @param msg
     */
    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    /**
     * Log.i快捷输出
     *
     * @param msg
     */
    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, msg);
        }
    }

    /**
     * Log.w快捷输出
     *
     * @param msg
     */
    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    /**
     * Log.e快捷输出
     *
     * @param msg
     */
    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }
}
