/*
 * Turns an AMap location result into a readable multi-line report, and formats millisecond
 * timestamps with one shared SimpleDateFormat. getLocationStr builds the report and calls
 * formatUTC for the fix time on success and for the callback time in every case. Both methods are
 * static synchronized on the class, so the shared formatter is only touched while that lock is
 * held. The message constants are plain int codes for start, finish and stop.
 */
package com.velteza.helpmehelpyou.amap;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 常量和工具方法类
 *
 */
public class Utils {

    public static final String KEY_URL = "URL";
    public static final String URL_H5LOCATION = "file:///android_asset/location.html";

    /**
     * 定位开始
     */
    public static final int MSG_LOCATION_START = 0;
    /**
     * 定位结束
     */
    public static final int MSG_LOCATION_FINISH = 1;
    /**
     * 定位停止
     */
    public static final int MSG_LOCATION_STOP = 2;

    /**
     * Created by formatUTC on first use and then reused, with its pattern switched on each call;
     * it stays null if construction threw.
     */
    private static SimpleDateFormat sdf = null;

    /**
     * Returns null for a null location. Error code 0 produces the full set of position and address
     * lines, and any other code produces only the error code, info and detail lines.
     */
    public synchronized static String getLocationStr(AMapLocation location) {
        if (null == location) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
        if(location.getErrorCode() == 0){
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + location.getLocationType() + "\n");
            sb.append("经    度    : " + location.getLongitude() + "\n");
            sb.append("纬    度    : " + location.getLatitude() + "\n");
            sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + location.getProvider() + "\n");

            sb.append("海    拔    : " + location.getAltitude() + "米" + "\n");
            sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
            sb.append("角    度    : " + location.getBearing() + "\n");
            // 获取当前提供定位服务的卫星个数
            if (location.getProvider().equalsIgnoreCase(
                    android.location.LocationManager.GPS_PROVIDER)) {
                // The satellite count is added only when the provider name matches the GPS
                // provider, ignoring case.
                sb.append("星    数    : " + location.getSatellites() + "\n");
            }
            sb.append("国    家    : " + location.getCountry() + "\n");
            sb.append("省            : " + location.getProvince() + "\n");
            sb.append("市            : " + location.getCity() + "\n");
            sb.append("城市编码 : " + location.getCityCode() + "\n");
            sb.append("区            : " + location.getDistrict() + "\n");
            sb.append("区域 码   : " + location.getAdCode() + "\n");
            sb.append("地    址    : " + location.getAddress() + "\n");
            sb.append("兴趣点    : " + location.getPoiName() + "\n");
            //定位完成的时间
            sb.append("定位时间: " + formatUTC(location.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
        } else {
            //定位失败
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + location.getErrorCode() + "\n");
            sb.append("错误信息:" + location.getErrorInfo() + "\n");
            sb.append("错误描述:" + location.getLocationDetail() + "\n");
        }
        sb.append("回调时间: " + formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
        return sb.toString();
    }

    /**
     * 将时间戳转化为字符串
     *
     * @param strPattern 时间日期格式
     */
    public synchronized static String formatUTC(long l, String strPattern) {
        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (sdf == null) {
            try {
                sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
            } catch (Throwable e) {
            }
        } else {
            // applyPattern changes the one shared formatter, so the class lock keeps another call
            // from switching the pattern in the middle of a format.
            sdf.applyPattern(strPattern);
        }
        return sdf == null ? "NULL" : sdf.format(l);
    }
}
