package com.velteza.helpmehelpyou.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import java.math.BigDecimal;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Small helpers the screens share: text checks, money and distance text, and the system settings
 * they send the user to.
 */
public class MyUtil {
    private static final String TAG = "MyUtil";
    /** Mean earth radius in metres. */
    private static final double EARTH_RADIUS = 6371000;
    /** Mainland mobile numbers: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * True when str has text. Its callers (PersonalInforActivity's verified label and sex check)
     * read it that way round.
     */
    public static boolean isEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * True when both texts are there and equal: the screens use it to tell that a profile or an
     * order is the signed-in user's own (same phone).
     */
    public static boolean isTwoEmpty(String str1, String str2) {
        return isNotEmpty(str1) && isNotEmpty(str2) && str1.equals(str2);
    }

    public static boolean isMobileNum(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * Drops the zeros after the decimal point, and the point when nothing is left after it:
     * "12.50" gives "12.5", "12.00" gives "12".
     */
    public static String subZeroAndDot(String s) {
        if (s == null) {
            return "";
        }
        if (s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("\\.$", "");
        }
        return s;
    }

    /** The amount with two decimals, rounded half up: 7.5 gives "7.50". */
    public static String doubleToString(double d) {
        return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** A money text with two decimals, rounded half up; text that is not a number counts as 0. */
    public static String getMoneyType(String money) {
        return doubleToString(ParseUtils.parseDouble(money));
    }

    /**
     * Great-circle distance in metres, to one decimal, between two points given as latitude and
     * longitude texts.
     */
    public static double getDistance(String lat1, String lng1, String lat2, String lng2) {
        double radLat1 = Math.toRadians(ParseUtils.parseDouble(lat1));
        double radLat2 = Math.toRadians(ParseUtils.parseDouble(lat2));
        double dLat = radLat2 - radLat1;
        double dLng = Math.toRadians(ParseUtils.parseDouble(lng2)) - Math.toRadians(ParseUtils.parseDouble(lng1));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double distance = 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
        return Math.round(distance * 10) / 10.0;
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** True when the GPS or the network location provider is on. */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Opens the system location settings; the answer comes back to the activity with requestCode. */
    public static void goToLocationSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, requestCode);
    }

    /** A dialog with title and message; confirm runs onConfirm, cancel only closes it. */
    public static void showConfirmCancelDialogts(Context context, String title, String message,
                                                 DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", onConfirm)
                .setNegativeButton("取消", null)
                .show();
    }

    /** Writes the entries of one location attempt to the log. */
    public static void writeLog(Map<String, String> logs) {
        Log.d(TAG, String.valueOf(logs));
    }
}
