/*
 * Base screen with no title bar and full-screen flags, with helpers that subclasses can call: a
 * network check with a dialog, a storage permission request and Getui push start-up. It also
 * routes permission results by request code: 99 starts push, 100 and 101 go to PermissionsManager,
 * and all other codes go to LocationManager before super. Activity results and destruction are
 * also passed on to LocationManager.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocationClient;
import com.velteza.helpmehelpyou.api.nettools.CheckNetWork;
import com.velteza.helpmehelpyou.service.GetuiPushService;
import com.velteza.helpmehelpyou.utils.LocationManager;
import com.velteza.helpmehelpyou.utils.LogUtil;
import com.velteza.helpmehelpyou.utils.PermissionsManager;
import com.igexin.sdk.PushManager;

import java.util.List;

public class MainBaseFragmentActivity extends FragmentActivity {

    //申请读写权限 请求码
    private static int WRITE_STORAGE_REQUESTCODE = 100;
    private static int PHONE_REQUESTCODE = 101;
    private CheckNetWork mCheckNetWork = new CheckNetWork();
    public NotificationManager mNotificationManager;
    private Class userPushService = GetuiPushService.class;

    private AMapLocationClient locationClientSingle = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去掉信息栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * 检查网络
     */
    public boolean checkNetWork() {
        // Shows the network dialog and returns false when no network is available; callers should
        // stop on false.
        if (!mCheckNetWork.isNetworkAvailable(this.getApplication())) {
            mCheckNetWork.showNetDialog(this);
            return false;
        } else {
            return true;
        }
    }






    /**
     * 检查权限
     */
    protected void checkPermisions (){
        // Uses request code 100, so the result returns through onRequestPermissionsResult to
        // PermissionsManager, which then calls the callbacks below.
        PermissionsManager.with()
                .requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .setAlertInfo(PermissionsManager.createAlert(this, "帮我帮你需要申请存储读写权限，以便您能及时获取新发布的帮助信息。拒绝或取消授权将影响以上功能，不影响使用其他服务"))
                .requestCode(WRITE_STORAGE_REQUESTCODE)
                .requestCallback(new PermissionsManager.PermissionsRequestCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> acceptedPermission) {
                        LogUtil.d("onPermissionsGranted");
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> deniedPermission) {
                        LogUtil.d("onPermissionsDenied");
                    }
                })
                .request(MainBaseFragmentActivity.this);
    }


    /**
     * 个推
     * 初始化
     */
    protected  void initGeiTui(){
        // preInit runs before initialize on the same PushManager instance.
        PushManager.getInstance().preInit(MainBaseFragmentActivity.this);
        PushManager.getInstance().initialize(this);
    }


    //获取动态权限代码
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Push is started with the push service class whether or not both permissions were
        // granted.
        if (requestCode == 99) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                PushManager.getInstance().initialize(getApplicationContext(), userPushService);
            } else {
                PushManager.getInstance().initialize(getApplicationContext(), userPushService);
            }
        } else if (requestCode == WRITE_STORAGE_REQUESTCODE || requestCode == PHONE_REQUESTCODE){
            PermissionsManager.with().onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // Codes not handled above are treated as location requests and then passed to the
            // framework.
            LocationManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //定位回调处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // LocationManager sees every activity result before super, whatever the request code.
        LocationManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(){
        // Location cleanup runs before the activity itself is destroyed.
        LocationManager.getInstance().onDestroy();

        super.onDestroy();
    }

}
