/*
 * Static helpers shared by the app's screens: activity launchers with a shared guard against
 * repeated taps, logging under this class's tag, toasts, keyboard and dialog wrappers, display
 * sizes, package and service queries, a mobile-number pattern check, and shortcuts that open the
 * login screen or a web page. Every launcher overload first checks the single static flag mClick.
 * If it is clear, the launcher sets it, starts the activity, and posts a runnable on mHandler that
 * clears it 500 ms later. Any launch from any overload inside that window is dropped without
 * notice. The login and web-page shortcuts go through those launchers and cast their Context to
 * Activity, so they must be given an Activity.
 */
package com.velteza.helpmehelpyou.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.ui.activity.LoginActivity;
import com.velteza.helpmehelpyou.ui.activity.WebviewShowActivity;
import com.velteza.helpmehelpyou.ui.widget.CommomDialog;
import com.velteza.helpmehelpyou.ui.widget.MaterialDialogUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class GlobalUtil {

    /**
     * Tag used by both logE overloads and by the storage check.
     */
    public static final String TAG = GlobalUtil.class.getSimpleName();

    /**
     * No instances: every member is static.
     */
    private GlobalUtil() {
    }

    public static void logE(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }


    public static void logE(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Builds an explicit intent for cls. A null bundle simply means no extras are attached.
     */
    private static Intent getIntent(Context context, Class<?> cls,
                                    Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * 防止快速连续打开页面多次
     */
    private static Handler mHandler = new Handler();
    /**
     * True from the moment any launcher starts an activity until its delayed reset runs. While it
     * is true, every launcher overload returns without doing anything. initClick clears it early.
     */
    private static boolean mClick;
    /**
     * Guard window in milliseconds. A launch at 0 ms blocks others until the reset at 500 ms, so a
     * second tap at 300 ms is ignored and one at 600 ms goes through.
     */
    private static final int START_ACTIVITY_DURATION = 500;

    /**
     * The flag is set before startActivity, so a re-entrant call during the launch is also
     * blocked. If startActivity throws, the reset is never posted and launches stay blocked until
     * initClick is called.
     */
    public static void startActivity(final Activity activity, Class<?> cls) {
        if (!mClick) {
            mClick = true;
            Intent intent = new Intent(activity, cls);
            activity.startActivity(intent);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClick = false;
                }
            }, START_ACTIVITY_DURATION);
        }
    }

    /**
     * Same guard, for a caller-built Intent started from any Context.
     */
    public static void startActivity( final Context context,  final Intent intent) {
        if (!mClick) {
            mClick = true;
            context.startActivity(intent);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClick = false;
                }
            }, START_ACTIVITY_DURATION);
        }
    }

    public static void startActivity(final Activity activity, final  Intent intent) {
        if (!mClick) {
            mClick = true;
            activity.startActivity(intent);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClick = false;
                }
            }, START_ACTIVITY_DURATION);
        }
    }

    /**
     * Extras in bundle reach the target through getIntent.
     */
    public static void startActivity(final Activity activity, Class<?> cls,
                                     Bundle bundle) {
        if (!mClick) {
            mClick = true;
            Intent intent = getIntent(activity, cls, bundle);
            activity.startActivity(intent);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClick = false;
                }
            }, START_ACTIVITY_DURATION);
        }
    }

    /**
     * overridePendingTransition is called right after startActivity, which is when it applies the
     * enter and exit animation resources to this transition.
     */
    public static void startActivity(final Activity activity, Class<?> cls,
                                     int enter, int exit) {
        if (!mClick) {
            mClick = true;
            Intent intent = getIntent(activity, cls, null);
            activity.startActivity(intent);
            activity.overridePendingTransition(enter, exit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClick = false;
                }
            }, START_ACTIVITY_DURATION);
        }
    }

    /**
     * Result-returning launch with extras and a transition. The code comes back to the calling
     * activity's onActivityResult.
     */
    public static void startFromTabForResultActivity(final Activity activity,
                                                     Class<?> cls, Bundle bundle, int code, int enter, int exit) {
        if (!mClick) {
            mClick = true;
            Intent intent = getIntent(activity, cls, bundle);
            activity.startActivityForResult(intent, code);
            activity.overridePendingTransition(enter, exit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClick = false;
                }
            }, START_ACTIVITY_DURATION);
        }
    }

    public static void startActivity(final Activity activity, Class<?> cls,
                                     Bundle bundle, int enter, int exit) {
        if (!mClick) {
            mClick = true;
            Intent intent = getIntent(activity, cls, bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(enter, exit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClick = false;
                }
            }, START_ACTIVITY_DURATION);
        }
    }

    /**
     * @param activity
     * @param cls
     * @param requestCode - 请求码，用于区别页面
     */
    public static void startActivityForResult(final Activity activity,
                                              Class<?> cls, int requestCode) {
        // requestCode is returned unchanged to the caller's onActivityResult, so it must be
        // distinct from the codes of the caller's other requests.
        if (!mClick) {
            mClick = true;
            Intent intent = getIntent(activity, cls, null);
            activity.startActivityForResult(intent, requestCode);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClick = false;
                }
            }, START_ACTIVITY_DURATION);
        }
    }

    /**
     * @param activity
     * @param cls
     * @param bundle
     * @param requestCode - 请求码，用于区别页面
     */
    public static void startActivityForResult(final Activity activity,
                                              Class<?> cls, int requestCode, Bundle bundle) {
        if (!mClick) {
            mClick = true;
            Intent intent = getIntent(activity, cls, bundle);
            activity.startActivityForResult(intent, requestCode);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClick = false;
                }
            }, START_ACTIVITY_DURATION);
        }
    }

    /**
     * @param activity
     * @param cls
     * @param bundle
     * @param requestCode - 请求码，用于区别页面
     */
    public static void startActivityForResult(final Activity activity,
                                              Class<?> cls, int requestCode, Bundle bundle, int enter, int exit) {
        if (!mClick) {
            mClick = true;
            Intent intent = getIntent(activity, cls, bundle);
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(enter, exit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClick = false;
                }
            }, START_ACTIVITY_DURATION);
        }
    }

    /**
     * 获取程序版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Reads this app's own versionCode. Any failure leaves -1, so a negative value means the
        // version could not be read.
        int versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 检测SD卡是否可用
     *
     * @return
     */
    public static boolean isExternalMediaMounted() {
        // Only MEDIA_MOUNTED counts as available, so a read-only mount returns false.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Log.d(TAG, "no external storage");
            return false;
        }
        return true;
    }


    /**
     * Any Throwable from the managed-dialog call is swallowed. On error, no dialog appears and
     * nothing is reported.
     */
    public static void safeShowDialog(Activity activity, int id) {
        try {
            activity.showDialog(id);
        } catch (Throwable e) {

        }
    }

    /**
     * Same silent handling as safeShowDialog.
     */
    public static void safeDismissDialog(Activity activity, int id) {
        try {
            activity.dismissDialog(id);
        } catch (Throwable e) {

        }
    }


    /**
     * Needs the focused view's window token. If nothing has focus or the input service is
     * unavailable, it returns without hiding anything.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 判断指定服务是否正在运行
     *
     * @param mContext
     * @param className
     * @return
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        // Scans at most 100 running services and compares each full class name for exact equality.
        // An empty list or any exception yields false.
        boolean isRunning = false;
        try {
            ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager.getRunningServices(100);

            if (serviceList == null || serviceList.size() == 0) {
                return false;
            }

            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                    isRunning = true;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return isRunning;
    }



    // 校验手机号码(检查是否是11位数字组成，并且是以13或18或15开头)
    public static boolean isMobileNO(String mobiles) {

        // Matches exactly 11 digits in total. The first three must be 130 to 139, 150 to 159
        // except 154, or 180 and 185 to 189, followed by 8 digits. Example: 15912345678 matches,
        // while 15412345678 and 18112345678 do not. A null argument throws.
        Pattern p = Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$");

        java.util.regex.Matcher m = p.matcher(mobiles);

        return m.matches();
    }



    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDip(Context context, float pxValue) {
        // Divides by density and adds 0.5 before truncating, which rounds to the nearest dp.
        // Example: 45 px at density 2.0 gives 22.5 + 0.5 = 23.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 设备的屏幕高
     *
     * @param activity
     * @return
     */
    public static int getScreenHeiht(Activity activity) {
        // Height in pixels of the default display of the activity's window manager.
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * 设备的屏幕宽
     *
     * @param activity
     * @return
     */
    public static int getScreenWidth(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * 初始化启动的页面点击
     */
    public static void initClick() {
        // Clears the launch guard at once, so the next launcher call goes through without waiting
        // for the 500 ms reset.
        mClick = false;
    }

    /**
     * 点击后关闭页面的监听
     **/
    public static View.OnClickListener finish(final Activity activity) {
        // Returns a listener that finishes the captured activity when its view is clicked.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        };
    }

    /**
     * Short toast for a plain text message.
     */
    public static void ToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * id is treated as a string resource.
     */
    public static void ToastMessage(Context context, int id) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }

    /**
     * time is passed to Toast.makeText as the duration, so it should be LENGTH_SHORT or
     * LENGTH_LONG.
     */
    public static void ToastMessage(Context context, String msg, int time) {
        Toast.makeText(context, msg, time).show();
    }

    /**
     * Removes only the literal text "&nbsp;". Real spaces stay. A null argument throws.
     */
    public static String RemoveSpaces(String data) {
        return data.replaceAll("&nbsp;", "");
    }

    /**
     * Shows the not-logged-in prompt unconditionally. Only a positive choice opens LoginActivity,
     * through the guarded launcher. mContext must be an Activity, or the cast throws when the user
     * confirms.
     */
    public static void isLogin(final Context mContext) {
        MaterialDialogUtil.showDialog(mContext, mContext.getString(R.string.no_login), mContext.getString(R.string.imm_login), new MaterialDialogUtil.OnCloseListener() {
            @Override
            public void onClick(boolean b) {
                if (b) {
                    GlobalUtil.startActivity((Activity) mContext, LoginActivity.class);
                }
            }
        });
    }

    /**
     * Single-button prompt whose positive button opens LoginActivity through the guarded launcher.
     * mContext must be an Activity.
     */
    public static void tokenExpired(final Context mContext) {
        CommonDialogUtil.showSinglePositiveDialog(mContext, mContext.getString(R.string.token_expired), mContext.getString(R.string.imm_login), new CommomDialog.OnPositiveClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                GlobalUtil.startActivity((Activity) mContext, LoginActivity.class);
            }
        });
    }

    public static boolean canKillProcess(Context context) {
        return true;
    }

    /**
     * Opens WebviewShowActivity with a title and a page address under the keys Bunndle_WEB_TITLE
     * and Bunndle_WEB_URL, so the target must read them with that exact spelling. The launch guard
     * applies, and context must be an Activity.
     */
    public static void showUserProtocol(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("Bunndle_WEB_TITLE", "用户协议");
        bundle.putString("Bunndle_WEB_URL", "https://www.helpservice.example/index.php/Home/User/userProtocol");
        GlobalUtil.startActivity((Activity) context, WebviewShowActivity.class, bundle);
    }

    /**
     * Same flow as showUserProtocol, with the privacy-policy title and address.
     */
    public static void showPrivacyPolicy(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("Bunndle_WEB_TITLE", "隐私政策");
        bundle.putString("Bunndle_WEB_URL", "https://www.helpservice.example/index.php/Home/User/privacyProtocol");
        GlobalUtil.startActivity((Activity) context, WebviewShowActivity.class, bundle);
    }
}
