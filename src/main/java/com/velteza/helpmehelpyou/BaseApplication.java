/*
 * Sets up the libraries the app needs when its process starts and keeps state shared by the whole
 * app: the one instance, a list of open BaseMvpActivity screens, the activity now in the
 * foreground, and a handler for push data. onCreate stores the instance and then runs init. init
 * installs the crash reporter, the Conscrypt provider, the image loaders, shared preferences, push
 * pre-init, screen metrics and the lifecycle callbacks. Push code passes messages to sendMessage,
 * and DemoHandler wraps each string payload in JSON and posts it on EventBus as a GeTuiEvent. The
 * static list and the handler stay null until init runs.
 */
package com.velteza.helpmehelpyou;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.fastjson.JSONObject;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.GeTuiEvent;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.LogUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.bumptech.glide.request.target.ViewTarget;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuch.adlibrary.utils.DisplayUtil;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zyq.easypermission.bean.EasyAppSettingDialogStyle;
import com.zyq.easypermission.bean.EasyTopAlertStyle;

import java.security.Security;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.conscrypt.Conscrypt;
import org.greenrobot.eventbus.EventBus;

public class BaseApplication extends Application{
    public static final String TAG = BaseApplication.class.getName();
    private static BaseApplication application;
    /**
     * Screens join through addActivity and leave through removeActivity; the list is created in
     * init, so it is null before onCreate.
     */
    private static List<BaseMvpActivity> activities;
    /**
     * Built once in init on the thread running onCreate, so messages are handled on that thread's
     * looper.
     */
    private static DemoHandler handler;
    public static StringBuilder payloadData = new StringBuilder();
  
    
    /**
     * Set when any activity resumes and reset to null when that same activity pauses;
     * getCurrentActivityName reads it.
     */
    private Activity currentActivity;

    static {
        // Runs when the class loads, before onCreate, so every activity starts with the day/night
        // mode following the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Keeps the first instance only; getApplication returns null until this line has run.
        if (application == null) {
            application = this;
        }

        init();
    }
    public static BaseApplication getApplication() {
        return application;
    }

    private void init() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Position 1 puts Conscrypt ahead of the platform's providers, so later crypto and TLS
        // lookups pick it first.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        activities = new LinkedList<>();
        initPermissionHelper();
        GlideUtil.getContext(this);
        // Glide stores its request under this tag id, which leaves the view's plain tag free for
        // other code.
        ViewTarget.setTagId(R.id.tag_glide);
        MySharedPreferences.init(this);
        PushManager.getInstance().preInit(this);
        if (handler == null) {
            handler = new DemoHandler();
        }
        ZXingLibrary.initDisplayOpinion(this);
        initDisplayOpinion();
        Fresco.initialize(this);
        registerActivityLifecycle();
    }

    private void initDisplayOpinion() {
        // 获取屏幕分辨率
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        DisplayUtil.density = displayMetrics.density;
        DisplayUtil.densityDPI = displayMetrics.densityDpi;
        DisplayUtil.screenWidthPx = displayMetrics.widthPixels;
        DisplayUtil.screenhightPx = displayMetrics.heightPixels;
        // The dp sizes are converted from the pixel sizes by DisplayUtil.px2dip rather than read
        // from the metrics.
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(), displayMetrics.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(), displayMetrics.heightPixels);
    }

    /**
     * Turns push messages into EventBus events: what 0 carries pass-through payload text and what
     * 1 carries the client ID, and both need a String in obj or the cast fails.
     */
    public static class DemoHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // 获取透传数据
                    String content = (String) msg.obj;
                    // The event body is a JSON string with keys msg (the event code) and data (the
                    // payload), so subscribers tell the two cases apart by msg.
                    JSONObject contentJson = new JSONObject();
                    contentJson.put("msg", EvenCode.Even_GeTui_Message);
                    contentJson.put("data", content);
                    EventBus.getDefault().post(new GeTuiEvent(contentJson.toJSONString()));
                    break;

                case 1:
                    // 获取ClientID(CID)
                    String cid = (String) msg.obj;
                    JSONObject json = new JSONObject();
                    json.put("msg", EvenCode.Even_CID);
                    json.put("data", cid);
                    EventBus.getDefault().post(new GeTuiEvent(json.toJSONString()));
                    break;

                // Any other what value is dropped without an event.
                default:
                    break;
            }
        }
    }

    /**
     * init is called on the singleton before the two style setters, which set the custom settings
     * dialog and the top alert; colors are given as hex strings and sizes as plain numbers.
     */
    private void initPermissionHelper() {
        EasyPermissionHelper.getInstance().init(this);

        EasyPermissionHelper.getInstance()
                .setDialogStyle(new EasyAppSettingDialogStyle(EasyAppSettingDialogStyle.DialogStyle.STYLE_CUSTOM)
                        .setTitleGravity(Gravity.CENTER)
                        .setTitleSize(17)
                        .setTitleColor("#333333")
                        .setMessageSize(14)
                        .setMessageColor("#666666")
                        .setButtonTextSize(14)
                        .setButtonThemeColor("#fad05d")
                        .setCancelText("取消")
                        .setConfirmText("去打开"));

        EasyPermissionHelper.getInstance()
                .setTopAlertStyle(new EasyTopAlertStyle(EasyTopAlertStyle.AlertStyle.STYLE_CUSTOM)
                        .setTitleGravity(Gravity.LEFT)
                        .setTitleSize(16)
                        .setTitleColor("#333333")
                        .setMessageSize(14)
                        .setMessageColor("#333333")
                        .setBackgroundColor("#FFFFFF")
                        .setBackgroundRadius(8)
                        .setBackgroundElevation(6)
                        .setTopMargin(10)
                        .setSideMargin(10));
    }

    /**
     * Queues the message for DemoHandler, which handles it on the handler's own thread, so callers
     * may be on any thread once init has run.
     */
    public static void sendMessage(Message message) {
        handler.sendMessage(message);
    }

    public void addActivity(BaseMvpActivity activity) {
        activities.add(activity);
    }

    public void removeActivity(BaseMvpActivity activity) {
        activities.remove(activity);
    }

    /**
     * Calls finish on each non-null tracked activity; the list itself is not changed here, so
     * entries leave it only through removeActivity.
     */
    public static void clearActivities() {
        ListIterator listIterator = activities.listIterator();
        while (listIterator.hasNext()) {
            BaseMvpActivity activity = (BaseMvpActivity) listIterator.next();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Returns the text "null" rather than a null reference when no activity is resumed, so log
     * lines always get a string.
     */
    public String getCurrentActivityName() {
       Activity activity  = currentActivity;
       String activityName ="null";
       if (activity != null) {
           activityName = activity.getClass().getSimpleName();
       }
       return activityName;
    }

    /**
     * 注册Activity生命周期管理回调.
     */
    private void registerActivityLifecycle() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {
                // Clears only if the paused activity is the one recorded, so an activity that has
                // already been recorded in its place is kept.
                if (BaseApplication.this.currentActivity == activity) {
                    BaseApplication.this.currentActivity = null;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
                // Logs the current time with the resumed activity's simple class name.
                LogUtil.d(DateUtil.getCurrentHMS() + " " + getCurrentActivityName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
