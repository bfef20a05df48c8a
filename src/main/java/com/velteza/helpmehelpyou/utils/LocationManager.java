/*
 * Runs one-shot positioning with the AMap location SDK for an activity and stores the result for
 * the rest of the app. A caller enters through checkLocationPermissions or updateLocation. If the
 * system location switch is off, a dialog sends the user to settings with request code 100;
 * otherwise permissions are requested with code 101 before startSingleLocation runs. The host
 * activity must forward onRequestPermissionsResult and onActivityResult here so the flow resumes
 * after the prompt or the settings screen. A fix is written to MySharedPreferences, posted on
 * EventBus and passed to the single registered callback, and onDestroy releases the SDK client.
 */
package com.velteza.helpmehelpyou.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.UnifiedEvent;
import com.velteza.helpmehelpyou.ui.widget.CommomDialog;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class LocationManager {

    private static LocationManager instance;
    /**
     * Holds only one callback: setting a new one replaces the old. Results and denials go to
     * whichever callback is set when they arrive.
     */
    private LocationResultCallback callback;

    private LocationManager() {
    }

    /**
     * Creates the shared instance on first use. The lock is taken only while instance is still
     * null.
     */
    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }



    /**
     * Request code for the permission prompt. onRequestPermissionsResult ignores any other code.
     */
    private static final int LOCATION_REQUESTCODE = 101;
    /**
     * Request code for the system location-settings screen. onActivityResult resumes positioning
     * only for this code.
     */
    public static final int LOCATION_SETTING = 100;


    /**
     * Built on the first startSingleLocation call and reused afterwards. It is null again after
     * onDestroy or a failed construction.
     */
    private AMapLocationClient locationClientSingle = null;
    private String finePermission = Manifest.permission.ACCESS_FINE_LOCATION;
    private String coarsePermission = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * 单点定位监听
     */
    private final MyLocationListener locationSingleListener = new MyLocationListener();

    /**
     * 判断当前是否有定位权限
     *
     */
    public boolean hasLocationPermissions(Activity activity) {
        // Returns true only when both fine and coarse location are granted.
        return EasyPermissions.hasPermissions(activity, finePermission, coarsePermission);
    }


    public void setLocationResultCallback(LocationResultCallback callback) {
        this.callback = callback;
    }

    /**
     * 更新位置信息
     *
     * @param activity
     */
    public void updateLocation(Activity activity) {
        // Starts positioning as soon as the location switch is on. Unlike
        // checkLocationPermissions, it does not check or request permissions.
        if (MyUtil.isLocServiceEnable(activity)) {
            //直接调起单次定位
            startSingleLocation(activity);

        }else {
            // Confirming opens location settings for result LOCATION_SETTING. onActivityResult
            // then resumes only if permissions are already held.
            CommonDialogUtil.showDialog(activity,"使用定位功能需要打开手机定位开关", "去打开", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if (confirm){
                        //去打开系统定位服务设置界面
                        MyUtil.goToLocationSetting(activity,LocationManager.LOCATION_SETTING);

                    }
                }
            });
            return;
        }
    }

    /**
     * 检测定位权限
     *
     * @param activity
     */
    public void checkLocationPermissions(final Activity activity, boolean autoOpenAppDetails) {


        // With the switch off, only the settings dialog appears, and nothing further happens until
        // onActivityResult.
        if (MyUtil.isLocServiceEnable(activity)){
            if (!hasLocationPermissions(activity)) {
                // autoOpenAppDetails is passed to PermissionsManager unchanged. The alert text
                // tells the user why location is requested.
                PermissionsManager.with()
                        .requestCode(LOCATION_REQUESTCODE)
                        .requestPermissions(finePermission, coarsePermission)
                        .setAlertInfo(PermissionsManager.createAlert(activity, "帮我帮你需要申请定位权限，以便您能按距离查询以及发布帮助信息。拒绝或取消授权将影响以上功能，不影响使用其他服务"))
                        .setAutoOpenAppDetails(autoOpenAppDetails)
                        .requestCallback(new PermissionsManager.PermissionsRequestCallback() {
                            @Override
                            public void onPermissionsGranted(int requestCode, List<String> permissions) {
                                // A grant goes straight to positioning. A denial only informs the
                                // callback, and no positioning is attempted.
                                startSingleLocation(activity);
                            }

                            @Override
                            public void onPermissionsDenied(int requestCode, List<String> permissions) {
                                if (callback != null) {
                                    callback.onPermissionsDenied();
                                }
                            }
                        }).request(activity);
            } else {
                startSingleLocation(activity);
            }
        }else {
            CommonDialogUtil.showDialog(activity,"使用定位功能需要打开手机定位开关", "去打开", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if (confirm){
                        //去打开系统定位服务设置界面
                        MyUtil.goToLocationSetting(activity,LocationManager.LOCATION_SETTING);

                    }
                }
            });
        }
    }

    /**
     * 权限申请的回调处理
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_REQUESTCODE) {
            // Only results for LOCATION_REQUESTCODE are forwarded to PermissionsManager.
            PermissionsManager.with().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 打开定位服务设置页面后的回调处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Coming back from settings by any means restarts positioning
        // when permissions are held, even if the switch is still off.
        if (requestCode == LocationManager.LOCATION_SETTING &&hasLocationPermissions(activity)){
            startSingleLocation(activity);
        }
    }

    /**
     * 单点定位
     */
    public void startSingleLocation(Activity activity) {
        // A fresh log map for each call. It collects the start entry, any exception and the
        // listener's outcome before MyUtil.writeLog writes it.
        Map<String, String> logs = new ConcurrentHashMap<>();
        logs.put("start", "开始定位");

        //防止多次创建
        if (null == locationClientSingle) {
            // Privacy flags are set before the client is constructed. If construction throws, the
            // message is logged and written, and the null check below ends the call.
            try {
                // 隐私合规检查
                AMapLocationClient.updatePrivacyShow(activity, true, true);
                // 隐私合规检查
                AMapLocationClient.updatePrivacyAgree(activity, true);
                locationClientSingle = new AMapLocationClient(activity.getApplicationContext());
            } catch (Exception e) {
                LogUtils.d(e.getMessage());

                logs.put("exception", e.getMessage());
                MyUtil.writeLog(logs);

                Log.d("loca", e.getMessage());
            }
        }
        // If the client could not be created, no positioning runs and no callback fires.
        if (null == locationClientSingle) {
            return;
        }
        //获取定位参数
        AMapLocationClientOption locationOption =
                new AMapLocationClientOption();
        //开启单次定位模式
        locationOption.setOnceLocation(true);
        //开启详细地址信息
        locationOption.setNeedAddress(true);
        //关闭定位缓存，保证一致性
        locationOption.setLocationCacheEnable(false);
        //赋值选项信息
        locationClientSingle.setLocationOption(locationOption);
        // The options ask for a single fix with address details and no cached result. The shared
        // listener receives this call's log map, so a later start replaces the map that a pending
        // fix writes to.
        locationSingleListener.setLogs(logs);
        //设置监听
        locationClientSingle.setLocationListener(locationSingleListener);
        //开启定位
        locationClientSingle.startLocation();
    }

    /**
     * Destroys the SDK client and clears the field, so the next startSingleLocation builds a new
     * one. Does nothing when no client exists.
     */
    public void onDestroy() {
        if (null != locationClientSingle) {
            locationClientSingle.onDestroy();
            locationClientSingle = null;
        }
    }

    /**
     * One listener instance serves every start. It reports through the outer callback field as it
     * stands when the fix arrives.
     */
    class MyLocationListener implements AMapLocationListener {
        private Map<String, String> logs;

        public void setLogs(Map<String, String> logs) {
            this.logs = logs;
            if (logs == null) {
                logs = new ConcurrentHashMap<>();

            }
        }

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // For a null location, only the POI name is overwritten with a failure text. Stored
            // coordinates keep their earlier values, and no event or callback fires.
            if (null == amapLocation) {
                MySharedPreferences.put("SP_LOCATION_PoiName", "定位失败");

                logs.put("onLocationChanged", "定位失败 location==null");
                MyUtil.writeLog(logs);

                Log.d("loca", "定位失败");

            } else {
                // Error code 0 means success. The coordinates are stored as strings, and the event
                // is posted before the callback runs.
                if (amapLocation.getErrorCode() == 0) {
                    double longitude = amapLocation.getLongitude();
                    double latitude = amapLocation.getLatitude();
                    String poiName = amapLocation.getPoiName();
                    String city = amapLocation.getCity();
                    String province = amapLocation.getProvince();
                    String cityCode = amapLocation.getCityCode();

                    Log.d("loca", "定位成功: " + poiName);

                    logs.put("onLocationChanged", "定位成功: " + poiName);
                    MyUtil.writeLog(logs);

                    MySharedPreferences.put("SP_LOCATION_Lon", "" + longitude);
                    MySharedPreferences.put("SP_LOCATION_Lat", ""+ latitude);
                    MySharedPreferences.put("SP_LOCATION_PoiName",  poiName);
                    MySharedPreferences.put("SP_LOCATION_Province", province);
                    MySharedPreferences.put("SP_LOCATION_CityCode", cityCode);
                    MySharedPreferences.put("SP_LOCATION_City", city);
                    EventBus.getDefault().post(new UnifiedEvent(EvenCode.Even_APP_Lication));

                    if (null != callback) {
                        callback.onLocationSuccess(amapLocation);
                    }
                } else {
                    // On a nonzero error code, stored values are left unchanged and the callback
                    // receives the SDK's error text.
                    logs.put("onLocationChanged", "定位失败: " + amapLocation.getErrorInfo());
                    MyUtil.writeLog(logs);
                    if (null != callback) {
                        callback.onLocationFailure(amapLocation.getErrorInfo());
                    }
                }
            }
        }
    }

    /**
     * Implemented by the screen that needs the result. onPermissionsDenied is called only from the
     * denial path in checkLocationPermissions.
     */
    public interface LocationResultCallback {
        /**
         * 定位成功
         *
         * @param amapLocation
         */
        void onLocationSuccess(AMapLocation amapLocation);

        /**
         * 定位失败
         *
         * @param errorInfo
         */
        void onLocationFailure(String errorInfo);
        /**
         * 定位失败，权限被拒绝
         *
         */
        void onPermissionsDenied();
    }
}
