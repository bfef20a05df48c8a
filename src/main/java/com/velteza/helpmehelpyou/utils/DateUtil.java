package com.velteza.helpmehelpyou.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the screens. The backend sends times as Unix seconds in strings; a value that is
 * not a number is shown as it came.
 */
public class DateUtil {
    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * "刚刚", "5分钟前", "3小时前", "2天前" for the last month, then the date.
     */
    public static String getStandardDate(String time) {
        Long seconds = toSeconds(time);
        if (seconds == null) {
            return time == null ? "" : time;
        }
        long ago = System.currentTimeMillis() / 1000 - seconds;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 30 * DAY) {
            return ago / DAY + "天前";
        }
        return format(seconds, "yyyy-MM-dd");
    }

    /** yyyy-MM-dd HH:mm */
    public static String timedate(String time) {
        return formatText(time, "yyyy-MM-dd HH:mm");
    }

    /** yyyy-MM-dd */
    public static String timedateD(String time) {
        return formatText(time, "yyyy-MM-dd");
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String times(String time) {
        return formatText(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** Now, in Unix seconds. */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** This month as yyyy-MM, the month the bill screens start at. */
    public static String getYears() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    /** The clock time now, HH:mm:ss. */
    public static String getCurrentHMS() {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Whole hours from the given time (Unix seconds) until now; 0 when it can't be read. */
    public static long getDifferenceDate(String time) {
        Long seconds = toSeconds(time);
        if (seconds == null) {
            return 0;
        }
        return (System.currentTimeMillis() / 1000 - seconds) / HOUR;
    }

    private static String formatText(String time, String pattern) {
        Long seconds = toSeconds(time);
        if (seconds == null) {
            return time == null ? "" : time;
        }
        return format(seconds, pattern);
    }

    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static Long toSeconds(String time) {
        if (time == null) {
            return null;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
