/*
 * Shows the settings screen: the signed-in user's profile summary, monthly subscription status,
 * rating and app version, plus entries that open related screens. Three presenters are created and
 * attached in initEventAndData. Each reports back through the View callbacks here (onMonthSuccess,
 * onVersionUpdateSuccess, onFavorablerateSuccess, onError and the rating and version error
 * methods), which write into the bound text views. Profile fields are read from
 * MySharedPreferences by upDateView, both at start and again in onRestart together with a fresh
 * subscription request. Clearing the image cache splits work between a background task and
 * mHandler so that Glide's memory clear runs on the main thread, and the presenters are stopped in
 * onDestroy before the superclass tears down.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpFragmentActivity;
import com.velteza.helpmehelpyou.bean.Favorablerate;
import com.velteza.helpmehelpyou.bean.Monthly;
import com.velteza.helpmehelpyou.bean.UpdateApp;
import com.velteza.helpmehelpyou.common.Constant;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.contract.FavorablerateContract;
import com.velteza.helpmehelpyou.service.contract.MonthlySubContract;
import com.velteza.helpmehelpyou.service.contract.VersionUpdateContract;
import com.velteza.helpmehelpyou.service.presenter.FavorableratePresenter;
import com.velteza.helpmehelpyou.service.presenter.MonthSubPresenter;
import com.velteza.helpmehelpyou.service.presenter.VersionUpdatePresenter;
import com.velteza.helpmehelpyou.ui.activity.AddressManagementActivity;
import com.velteza.helpmehelpyou.ui.activity.LoginActivity;
import com.velteza.helpmehelpyou.ui.activity.MessageSetActivity;
import com.velteza.helpmehelpyou.ui.activity.MyBillActivity;
import com.velteza.helpmehelpyou.ui.activity.MyShareRecordActivity;
import com.velteza.helpmehelpyou.ui.activity.PaySetActivity;
import com.velteza.helpmehelpyou.ui.activity.PersonalInfoActivity;
import com.velteza.helpmehelpyou.ui.activity.UserInfoActivity;
import com.velteza.helpmehelpyou.ui.activity.pay.MonthlySubscriptionActivity;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.utils.APKVersionCodeUtils;
import com.velteza.helpmehelpyou.utils.AppUpdate;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.bumptech.glide.Glide;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 设置界面
 */
public class SetFragmentActivity extends BaseMvpFragmentActivity implements MonthlySubContract.View, VersionUpdateContract.View, FavorablerateContract.View {

    @BindView(R.id.sz_username)
    TextView sz_username;
    @BindView(R.id.share_title)
    TextView share_title;
    /**
     * Progress dialog for cache clearing; built on the first clear, reused for later ones, and
     * dismissed by the background task after its wait.
     */
    private Dialog mDialog = null;
    //电话
    @BindView(R.id.sz_usertel)
    TextView sz_usertel;
    //实名
    @BindView(R.id.sz_yz)
    TextView sz_yz;
    //包月
    @BindView(R.id.sz_monthly)
    TextView sz_monthly;
    @BindView(R.id.sz_monthly_text)
    TextView sz_monthly_text;
    //签名
    @BindView(R.id.sz_qm)
    TextView sz_qm;
    //评价
    @BindView(R.id.sz_pj)
    TextView sz_pj;
    //版本
    @BindView(R.id.sz_version_number)
    TextView sz_version_number;
    //服务协议
    @BindView(R.id.tv_service_agreement)
    TextView tv_service_agreement;
    //隐私政策
    @BindView(R.id.tv_privacy_policy)
    TextView tv_privacy_policy;
    //第三方信息
    @BindView(R.id.tv_third_party_info)
    TextView tv_third_party_info;

    //照片
    @BindView(R.id.sz_pho)
    ImageView sz_pho;

    /**
     * Confirmation dialog for cache clearing; a new one is built on every tap of the clear-cache
     * entry, and its buttons dismiss whichever instance this field holds at that moment.
     */
    private MaterialDialog mMaterialDialog = null;

    /**
     * Created and attached in initEventAndData; every later method that uses them relies on that,
     * and onDestroy stops each one.
     */
    private VersionUpdatePresenter versionUpdatePresenter;
    private MonthSubPresenter monthSubPresenter;
    private FavorableratePresenter favorableratePresenter;

    /**
     * Created while the activity is constructed, so it is tied to the main thread's looper. The
     * cache-clear task sends what 100 here so Glide's memory clear, which must run on the main
     * thread, does not run on the worker; any other what value is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    Glide.get(SetFragmentActivity.this).clearMemory();//清理缓存
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Handles the back, rating, bill and monthly-subscription entries; the binding routes these
     * four ids here and the others to clickMethod.
     */
    @OnClick({R.id.onClickMonthly, R.id.rl_xy_bill, R.id.sz_pj, R.id.share_rl_back})
    public void onClickMethod(View view) {
        switch (view.getId()) {
            case R.id.share_rl_back:
                //退出
                finish();
                break;
            case R.id.sz_pj:
                //用户评价
                if (TextUtils.isEmpty(MySharedPreferences.getUserId())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("USERID", MySharedPreferences.getUserId());
                GlobalUtil.startActivity(this, UserInfoActivity.class, bundle);
                break;
            case R.id.rl_xy_bill:
                //我的账单
                GlobalUtil.startActivity(this, MyBillActivity.class);
                break;
            case R.id.onClickMonthly:
                //包月服务
                GlobalUtil.startActivity(this, MonthlySubscriptionActivity.class);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initEventAndData() {


        // Each presenter is attached before it makes any request so its callbacks have a view to
        // call. The subscription request goes out here, while the rating request is sent from
        // getEvaluatData below, which needs favorableratePresenter already built.
        monthSubPresenter = new MonthSubPresenter(this);
        monthSubPresenter.attachView(this);
        monthSubPresenter.initData();
        monthSubPresenter.monthSub(MySharedPreferences.getUserId());

        versionUpdatePresenter = new VersionUpdatePresenter(this);
        versionUpdatePresenter.attachView(this);
        versionUpdatePresenter.initData();

        favorableratePresenter = new FavorableratePresenter(this);
        favorableratePresenter.attachView(this);
        favorableratePresenter.initData();

        // initView writes the installed version name first and isUpdate may then overwrite the
        // same view, so this order matters. upDateView shows the cached rating until
        // onFavorablerateSuccess replaces it.
        initView();
        upDateView();
        getEvaluatData();

        //检查是否有新的版本
        isUpdate();

        //服务协议
        tv_service_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalUtil.showUserProtocol(SetFragmentActivity.this);
            }
        });
        //隐私政策
        tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalUtil.showPrivacyPolicy(SetFragmentActivity.this);
            }
        });

        //第三方信息
        tv_third_party_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectTools.startThirdPartyInfoActivity(SetFragmentActivity.this);
            }
        });

    }

    /**
     * 更新界面
     */
    private void upDateView() {
        // Nothing is written when logged out, so the views keep whatever text the layout or an
        // earlier call left.
        if (MySharedPreferences.getLoginState()) {
            //照片
            String userPhotoUrl = MySharedPreferences.getUserPhotoUrl();
            if (!TextUtils.isEmpty(userPhotoUrl)) {
                String photoUrl = "https://www.app-server.example/" + userPhotoUrl;
                GlideUtil.loadUserPicImage(photoUrl, sz_pho);
            }
            //电话号码
            String userPhone = MySharedPreferences.getUserPhone();
            // Numbers of 10 or more characters are masked: the first three are kept, characters 3
            // to 6 become four stars and the rest follows, so 12345678901 shows as 123****8901.
            // Shorter numbers are not shown at all, which also keeps substring(7) in range.
            if (!TextUtils.isEmpty(userPhone) && userPhone.length() > 9) {
                String phone = userPhone.substring(0, 3) + "****" + userPhone.substring(7, userPhone.length());
                sz_usertel.setText(getString(R.string.set_tel) + phone);
            }
            //昵称
            sz_username.setText(MySharedPreferences.getUserName());
            //签名
            sz_qm.setText(MySharedPreferences.getUserSignature());
            //认证
            if (MyUtil.isNotEmpty(MySharedPreferences.getUser_Idcard())) {
                sz_yz.setText(getString(R.string.app_certified));
            } else {
                sz_yz.setText(getString(R.string.app_uncertified));
            }
            //评价
            sz_pj.setText(getString(R.string.set_fragment_pj) + MySharedPreferences.getFavorablerate());
        }
    }

    /**
     * 界面初始化
     */
    private void initView() {
        //版本号
        sz_version_number.setText(APKVersionCodeUtils.getVerName(this));
        //标题
        share_title.setText(getResources().getText(R.string.help_main_buttom_sz));
        //包月服务
        sz_monthly.setText(getString(R.string.setfragment_zwgm));
    }

    /**
     * Handles the profile, payment, address, notification, cache, wallet and version entries.
     */
    @OnClick({R.id.rl_per_infor, R.id.set_information, R.id.set_address, R.id.set_messages_set, R.id.clearDiskCache, R.id.sz_my_wallet, R.id.sz_version_upgrade})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.rl_per_infor://个人信息
                // A logged-out user gets a confirm dialog instead of the profile screen, and its
                // positive button opens LoginActivity.
                if (!MySharedPreferences.getLoginState()) {
                    MyUtil.showConfirmCancelDialogts(SetFragmentActivity.this, "是否登录", "你尚未登录，请立即登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GlobalUtil.startActivity(SetFragmentActivity.this, LoginActivity.class);
                        }
                    });
                } else {
                    GlobalUtil.startActivity(this, PersonalInfoActivity.class);
                }
                break;
            case R.id.set_information://支付设置
                GlobalUtil.startActivity(this, PaySetActivity.class);
                break;
            case R.id.set_address://地址管理
                GlobalUtil.startActivity(this, AddressManagementActivity.class);
                break;
            case R.id.set_messages_set://消息通知
                GlobalUtil.startActivity(this, MessageSetActivity.class);
                break;
            case R.id.clearDiskCache:
                mMaterialDialog = new MaterialDialog(this)
                        .setMessage("浏览过的图片将被清理，\n登录及预存信息不受影响")
                        .setPositiveButton("清理", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mDialog == null) {
                                    mDialog = MyDialog.showDialogclearCache(SetFragmentActivity.this);
                                }
                                mDialog.show();
                                // Runs off the UI thread so the 2-second wait and the disk clear do
                                // not block it; the memory clear goes back through mHandler.
                                ExecutorManager.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The message is only queued to the main thread, so the
                                        // memory clear may run before or after the disk clear that
                                        // follows on this worker thread.
                                        mHandler.sendEmptyMessage(100);//注意：一定要在主线程中进行
                                        Glide.get(SetFragmentActivity.this).clearDiskCache();

                                        try {
                                            // The progress dialog stays up for two seconds after
                                            // the disk clear returns; if the wait is interrupted
                                            // the dialog is left showing.
                                            Thread.sleep(2000);
                                            if (mDialog != null) {
                                                mDialog.dismiss();
                                            }
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                                // The confirmation closes at once while the worker carries on.
                                mMaterialDialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        });
                mMaterialDialog.show();
                break;
            case R.id.sz_my_wallet://我的钱包
                GlobalUtil.startActivity(this, MyShareRecordActivity.class);
                break;
            case R.id.sz_version_upgrade://版本更新
                versionUpdate();//版本更新
                break;
            default:
                break;
        }

    }

    /**
     * 更新数据
     */
    private void showMonthly(Monthly monthly) {
        // A null result shows the contact-support text and leaves the label untouched.
        if (monthly == null) {
            sz_monthly.setText("有异常，请联系客服");
            return;
        }
        // is_first_payment 0 selects the set_fragment_mfsy label (free trial); every other value,
        // negatives included, selects set_fragment_fwsj (service time).
        switch (monthly.getIs_first_payment()) {
            case 0:
                //免费试用
                sz_monthly_text.setText(getString(R.string.set_fragment_mfsy));
                break;
            default:
                //服务时间
                sz_monthly_text.setText(getString(R.string.set_fragment_fwsj));
                break;
        }
        // Any exception from getDqtime or setText falls back to the contact-support text.
        try {
            sz_monthly.setText(monthly.getDqtime());
        } catch (Exception e) {
            sz_monthly.setText("有异常，请联系客服");
        }


    }

    /**
     * 是否是最新的版本
     */
    private void isUpdate() {
        // Compares the version code stored in preferences with the installed one; for example
        // stored 15 against installed 14 swaps the version name for the set_fragment_versiont
        // text, while 14 against 14 keeps the name. Only the label changes here; no prompt is
        // shown.
        int versionCode = MySharedPreferences.getVersionCode();
        int versionCode1 = APKVersionCodeUtils.getVersionCode(this);
        if (versionCode > versionCode1) {
            sz_version_number.setText(getString(R.string.set_fragment_versiont));
        } else {
            sz_version_number.setText(APKVersionCodeUtils.getVerName(this));
        }
    }


    /**
     * Runs when the activity returns from being stopped, for example after PersonalInfoActivity
     * closes, so the subscription and profile fields are refreshed. The rating is not requested
     * again, so upDateView puts the cached rating back.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //包月
        monthSubPresenter.monthSub(MySharedPreferences.getUserId());

        upDateView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取评价信息
     */
    private void getEvaluatData() {
        // The user id is sent as stored, even when empty; the answer arrives in
        // onFavorablerateSuccess or onFavorablerateError.
        favorableratePresenter.favorablerate(MySharedPreferences.getUserId());
    }


    /**
     * 版本更新
     */
    private void versionUpdate() {
        // Only requests the server's version record; the comparison and the prompt happen in upApp
        // once onVersionUpdateSuccess arrives.
        versionUpdatePresenter.versionUpdate();
    }

    /**
     * 与服务器版本比较，有新版本时提示更新
     */
    private void upApp(UpdateApp updateApp) {
        if (updateApp == null) {
            return;
        }
        // The installed code is turned into a string and parsed back, so both sides go through
        // ParseUtils.parseInt. A server versionnum of "13" against installed 12 opens the update
        // prompt with the server's name, notes and download URL, while "12" or lower shows the
        // already-newest toast.
        String versionCode = APKVersionCodeUtils.getVersionCode(this) + "";
        String versionnum = updateApp.getVersionnum();
        if (!MyUtil.isNotEmpty(versionCode) || !MyUtil.isNotEmpty(versionnum)) {
            return;
        }
        int pcVersionCode = ParseUtils.parseInt(versionCode);
        int serviceVersionCode = ParseUtils.parseInt(versionnum);
        if (serviceVersionCode > pcVersionCode) {
            // The cancel callback does nothing, so dismissing the prompt leaves the screen as it
            // was.
            AppUpdate.upApp(this, updateApp.getVersionname(), updateApp.getContent(), updateApp.getDownloadurl(), new OnCancelListener() {
                @Override
                public void onCancel() {

                }
            });
        } else {
            ToastUtils.showShort(getString(R.string.set_fragment_newest));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }


    @Override
    public void onMonthSuccess(Monthly monthly) {
        showMonthly(monthly);
    }

    @Override
    public void onError(int code, String msg) {
        // Only the expired-login code is acted on, by handing over to GlobalUtil.isLogin; other
        // codes and the message are dropped.
        if (code == Constant.CON_STATE_EXPIRED) {
            //登录失效
            GlobalUtil.isLogin(this);
        }
    }


    @Override
    protected void onDestroy() {
        monthSubPresenter.onStop();
        versionUpdatePresenter.onStop();
        favorableratePresenter.onStop();
        super.onDestroy();
    }

    @Override
    public void onVersionUpdateSuccess(UpdateApp msg) {
        upApp(msg);
    }

    /**
     * Version-check failures are ignored, so a failed check shows no message.
     */
    @Override
    public void onVersionUpdateError(String msg) {

    }

    @Override
    public void onFavorablerateSuccess(Favorablerate data) {
        // Replaces the cached rating that upDateView showed with the value just fetched.
        sz_pj.setText(getString(R.string.set_fragment_pj) + data.getFavorablerate());
    }

    @Override
    public void onFavorablerateError(String msg) {
        ToastUtils.showShort(msg);
    }

}
