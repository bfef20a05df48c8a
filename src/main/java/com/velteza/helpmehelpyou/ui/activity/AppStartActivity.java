/*
 * Runs the launch screen: once the privacy consent is on record it goes straight on, and otherwise
 * it shows a consent dialog first. After consent, a preference-driven branch schedules either
 * MainActivity or WelcomeGuideActivity after a short delay and then finishes this screen. Agreeing
 * stores IS_AGREE_PRIVACY and continues the same path. Disagreeing or cancelling the dialog closes
 * the screen. Both dialogs are dismissed in onDestroy so they do not outlive the activity.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

public class AppStartActivity extends BaseMvpActivity {
    private AlertDialog privacyDialog;
    private AlertDialog loadingDialog;
    Handler handler = new Handler();
    /**
     * Delay in milliseconds before opening MainActivity; initEventAndData lowers it to 10 when
     * consent has to be asked first.
     */
    private long SPLASH_LENGTH = 2000;//延期2秒
    /**
     * Delay in milliseconds before opening WelcomeGuideActivity; it is lowered to 10 alongside
     * SPLASH_LENGTH.
     */
    private long SPLASH_SHORT = 500;//延期500毫秒

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        if(MySharedPreferences.getAgreePrivacyState()){
            initD();
        } else {
            // The user has already waited on the consent dialog, so the splash delays shrink to 10
            // ms and the next screen opens almost at once after agreeing.
            this.SPLASH_LENGTH=10;//10毫秒
            this.SPLASH_SHORT=10;//10毫秒
            showPrivacyDialog();
        }
    }
    /**
     * Single entry point into navigation, shared by the already-agreed path and the agree button.
     */
    private void initD(){
        startActivity();
    }

    private void dismissLoadingDialog(){
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    private void dismissPrivacyDialog() {
        if(privacyDialog!=null){
            privacyDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    /**
     * A true result from getFirstLoginState leads to MainActivity after SPLASH_LENGTH. Otherwise
     * IS_FIRST_LOGIN is written as true and WelcomeGuideActivity follows after SPLASH_SHORT.
     */
    private void startActivity() {
        //判断是否是第一次开启应用
        boolean isFirstOpen = MySharedPreferences.getFirstLoginState();
        // 第一次进入应用
        if (isFirstOpen) {
            fistAppStart();
        } else {
            MySharedPreferences.put("IS_FIRST_LOGIN",true);
            nofistAppStart();
        }
    }
    /**
     * 第一次启动APP
     */
    private void fistAppStart() {
        ExecutorManager.postMainDelay(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(AppStartActivity.this, MainActivity.class);

                // REORDER_TO_FRONT brings an existing MainActivity in the task forward instead of
                // stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                // Finishing after the launch keeps Back from returning to the splash screen.
                finish();
            }
        }, SPLASH_LENGTH);
    }

    /**
     * 非第一次开启APP
     */
    private void nofistAppStart() {

        ExecutorManager.postMainDelay(new Runnable() {

            @Override
            public void run() {
                GlobalUtil.startActivity(AppStartActivity.this, WelcomeGuideActivity.class, R.anim.pop_alpha_in, 0);
                finish();
            }
        }, SPLASH_SHORT);
    }

    private void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); // Context 视弹出位置决定，这里用了 activity
        builder.setView(getDialogView());
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Back-pressing the dialog cancels it, and that closes the app screen the same way
                // "不同意" does.
                finish();
            }
        });
        privacyDialog = builder.create();
        // Only the two buttons or Back can end the dialog, so the user must make an explicit
        // choice.
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.show();

        //设置大小
        DisplayMetrics dm = new DisplayMetrics();
        // Sizing is applied after show(), using the real screen size including system bars. For
        // example, 1080x2340 gives a dialog of 864x1404.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int mScreenW = dm.widthPixels;
        int mScreenH = dm.heightPixels;
        Window window = privacyDialog.getWindow();
        if (window != null) {
            window.setLayout(
                    (int) (mScreenW * 0.8),
                    (int) (mScreenH * 0.6)
            );
        }
    }

    private View getDialogView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_privacy_consent, null);
        TextView tvTitle = view.findViewById(R.id.tv_privacy_title); // 标题
        TextView tvContent = view.findViewById(R.id.tv_privacy_content); // 协议内容
        Button tvConfirm = view.findViewById(R.id.btn_agree); // 同意按钮
        TextView tvCancel = view.findViewById(R.id.btn_disagree); // 不同意按钮
        tvTitle.setText("用户协议和隐私政策");
        tvContent.setText(getSpannableContent());
        // ClickableSpan only receives taps when a LinkMovementMethod is set on the TextView.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance()); // 也可在 xml 中设置 autoLink = webUrl
        tvContent.setLinkTextColor(getResources().getColor(R.color.lite_blue));
        tvConfirm.setText("同意");
        tvCancel.setText("不同意");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPrivacyDialog();
                // The consent is stored before navigating, so later launches skip the dialog via
                // getAgreePrivacyState.
                MySharedPreferences.put("IS_AGREE_PRIVACY", true);
                initD();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPrivacyDialog();
                finish();
            }
        });
        return view;
    }

    private SpannableString getSpannableContent() {
        // Span offsets below are character indices into this literal, so any edit to the opening
        // sentence must shift them to match.
        SpannableString ss = new SpannableString("请您阅读《用户协议》和《隐私政策》，了解我们为您提供的服务以及您享有的权利。我们会严格按照相关法律法规要求，采取各种安全措施来保护您的个人信息。\n点击\"同意\"按钮，表示您已知情并同意以上协议和以下约定。\n1.为保障软件的安全运行和账户安全，我们会申请收集您的设备信息。\n2.为了提供数据缓存，我们会申请系统存储权限。\n3.为了提供基于地理位置的帮助信息，我们会申请位置权限。\n4.为了完成发布需求、添加邻居、扫码付款，我们会申请相册和相机使用权限。\n5.我们尊重您的选择权，您可以访问、修改、删除您的个人信息并管理您的授权，我们也为您提供注销、投诉渠道。");
        // 设置“用户协议”点击事件
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                GlobalUtil.showUserProtocol(AppStartActivity.this);

            }
        }, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置“隐私政策”点击事件
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                GlobalUtil.showPrivacyPolicy(AppStartActivity.this);
            }
        }, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); // Context 视弹出位置决定，这里用了 activity
        View view = getLayoutInflater().inflate(R.layout.dialog_loading, null);
        TextView tvContent = view.findViewById(R.id.loading_text); // 加载文字
        ProgressBar cirImg = view.findViewById(R.id.loading_cir); // 加载动画
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            cirImg.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg1)));
        }else{
            Drawable wrapDrawable = DrawableCompat.wrap(cirImg.getIndeterminateDrawable());
            DrawableCompat.setTint(wrapDrawable, getResources().getColor(R.color.bg1));
            cirImg.setIndeterminateDrawable( DrawableCompat.unwrap(wrapDrawable));
        }
        tvContent.setText("服务开启中...");
        builder.setView(view);

        loadingDialog = builder.create();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open dialog window from being left attached to a destroyed
        // activity.
        dismissLoadingDialog();
        dismissPrivacyDialog();
    }



}
