/*
 * Hosts the app's home screen: a two-page pager switched by a radio group, a bottom row of menu
 * entries, and friend, order and notice badges recounted from local database rows. On creation it
 * wires the version, client and advertisement presenters, the distance spinner, the chat
 * connection and message listeners and a location request. On every resume it reruns the token
 * check and recounts the badges. Push payloads reach eventData, which dispatches on the apptype
 * field to store notices, orders, friend requests or system messages and recount the matching
 * badge. Location results and the Even_APP_Lication event share the isLocation flag, so the
 * presenter's address lookup runs once per instance.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.amap.api.location.AMapLocation;
import com.velteza.helpmehelpyou.BaseApplication;
import com.velteza.helpmehelpyou.HxEaseuiHelper;
import com.velteza.helpmehelpyou.NotificationPageHelper;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.Advertisement;
import com.velteza.helpmehelpyou.bean.NoticeDB;
import com.velteza.helpmehelpyou.bean.UpdateApp;
import com.velteza.helpmehelpyou.bean.chat.SysMsgInfo;
import com.velteza.helpmehelpyou.bean.db.ChatDB;
import com.velteza.helpmehelpyou.bean.db.FriendDB;
import com.velteza.helpmehelpyou.bean.db.OrderDB;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.EventBusJsonTools;
import com.velteza.helpmehelpyou.bean.event.EventCallBack;
import com.velteza.helpmehelpyou.bean.event.GeTuiEvent;
import com.velteza.helpmehelpyou.bean.event.LocationCallBack;
import com.velteza.helpmehelpyou.bean.event.UnifiedEvent;
import com.velteza.helpmehelpyou.db.ActivityDBCommon;
import com.velteza.helpmehelpyou.presenter.LocationPresenter;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.contract.AdvertisementContract;
import com.velteza.helpmehelpyou.service.contract.UpdateClientContract;
import com.velteza.helpmehelpyou.service.contract.VersionUpdateContract;
import com.velteza.helpmehelpyou.service.presenter.AdvertisementPresenter;
import com.velteza.helpmehelpyou.service.presenter.UpdateClientPresenter;
import com.velteza.helpmehelpyou.service.presenter.VersionUpdatePresenter;
import com.velteza.helpmehelpyou.ui.adapter.MainFragmentAdapter;
import com.velteza.helpmehelpyou.ui.fragment.HelpMeFragment;
import com.velteza.helpmehelpyou.ui.fragment.HelpYouFragment;
import com.velteza.helpmehelpyou.ui.fragment.MainBaseFragmentActivity;
import com.velteza.helpmehelpyou.ui.widget.BottomBar;
import com.velteza.helpmehelpyou.ui.widget.CommomDialog;
import com.velteza.helpmehelpyou.ui.widget.SpinerPopWindow;
import com.velteza.helpmehelpyou.utils.APKVersionCodeUtils;
import com.velteza.helpmehelpyou.utils.AppUpdate;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.JsonUtil;
import com.velteza.helpmehelpyou.utils.LocationManager;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.NotificationUtil;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.uuch.adlibrary.AdManager;
import com.uuch.adlibrary.bean.AdInfo;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends MainBaseFragmentActivity implements EventCallBack, LocationCallBack, VersionUpdateContract.View, UpdateClientContract.View, AdvertisementContract.View {

    /**
     * Created in init and used for the token check and for uploading the client id; its answers
     * come back through onCheckToken and the onUpdateClient callbacks.
     */
    UpdateClientPresenter updateClientPresenter;
    public static final String TAG = MainActivity.class.getCanonicalName();
    /**
     * Asked for address data at most once per instance, guarded by isLocation.
     */
    LocationPresenter mLocationPresenter;
    @BindView(R.id.main_layout)
    RelativeLayout mMainView;
    @BindView(R.id.help_cxjz)
    TextView help_cxjz;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.main_address)
    TextView main_address;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /*底部按钮选中状态*/
    @BindView(R.id.ll_view_bg1)
    LinearLayout ll_view_bg1;
    @BindView(R.id.ll_view_bg2)
    LinearLayout ll_view_bg2;
    @BindView(R.id.bt_map1)
    RadioButton bt_map1;
    @BindView(R.id.bt_map2)
    RadioButton bt_map2;
    @BindView(R.id.bg_below_z)
    LinearLayout bg_below_z;
    @BindView(R.id.bg_below_b)
    LinearLayout bg_below_b;
    /*底部按钮选中状态*/
    private MainFragmentAdapter fAdapter_main = null; //适配器
    /**
     * Range dropdown created in initPop; its item and dismiss listeners keep tvRange's text and
     * arrow icon in step with it.
     */
    private SpinerPopWindow<String> mSpinerPopWindow = null;
    @BindView(R.id.tvRange)
    TextView tvRange;
    /**
     * Current publish chooser, replaced by each showPop call and read by that chooser's own click
     * listeners.
     */
    private PopupWindow mSetPhotoPop = null;

    @BindView(R.id.fragment_bottom_bar_friend)
    BottomBar fragment_bottom_bar_friend;
    @BindView(R.id.fragment_bottom_bar_order)
    BottomBar fragment_bottom_bar_order;
    @BindView(R.id.fragment_bottom_bar_notice)
    BottomBar fragment_bottom_bar_notice;
    /**
     * Created once in setGlobalListeners and removed by the same reference in onDestroy.
     */
    public EMConnectionListener connectionListener = null;
    public EMMessageListener msgListener = null;
    /**
     * Default range value written under SP_LOCATION_Distance on each creation, replacing any range
     * chosen earlier through the spinner.
     */
    private static final String distance = "1000";
    /**
     * Parallel lists built from two string arrays: labels shown in the spinner and the values
     * saved on selection. Both are read with the same position, so the arrays must keep the same
     * order, and the value array must be at least as long as the label array.
     */
    private List<String> distance_list_type = null, distance_list_typeDatae = null;

    /**
     * Publish-button icons: index 0 is shown while page 0 is selected and index 1 while page 1 is
     * selected.
     */
    private List<Drawable> mListDra = null;
    @BindView(R.id.tab_rb_group_fb)
    RadioButton tab_rb_group_fb;
    /**
     * Message code the chat listener sends to handler; 2 and 3 are the other codes handled there.
     */
    public static final int what_Chat = 1;

    private ArrayList<Fragment> arrayFragmentlList = null;
    private Fragment mHelpMeFragment = null;
    private Fragment mHelpYouFragment = null;

    VersionUpdatePresenter versionUpdatePresenter;
    AdvertisementPresenter advertisementPresenter;
    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so it is bound to the main looper and handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1: 收到聊天消息后刷新好友角标; 2/3: 分享失败或取消提示
            switch (msg.what) {
                case what_Chat:
                    queryFriendNum();
                    break;
                case 2:
                    ToastUtils.showShort(getString(R.string.share_view_share_fail));
                    break;
                case 3:
                    ToastUtils.showShort(getString(R.string.share_view_share_cancel));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind so the bound views exist, and binding
        // must precede init because init touches those views. Registering with EventBus first lets
        // events posted during init reach the subscribers below.
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Each presenter is attached to this activity before initData is called on it, and all
        // three exist before versionUpdate and initAdvData use them.
        mLocationPresenter = new LocationPresenter(this);
        versionUpdatePresenter = new VersionUpdatePresenter(this);
        versionUpdatePresenter.attachView(this);
        versionUpdatePresenter.initData();
        updateClientPresenter = new UpdateClientPresenter(this);
        updateClientPresenter.attachView(this);
        updateClientPresenter.initData();

        advertisementPresenter = new AdvertisementPresenter(this);
        advertisementPresenter.attachView(this);
        advertisementPresenter.initData();

        MySharedPreferences.put("SP_LOCATION_Distance", distance);
        initData();
        initNet();
        initHuanXin();
        initGeiTui();
        // initDrawableList has to run before initPop, which hands distance_list_type to the
        // spinner, and before any radio change reads mListDra.
        initDrawableList();
        initView();
        initPop();
        setGlobalListeners();
        versionUpdate();
        queryFriendNum();
        initAdvData();


        // startLocation registers the location callback before the permission check, so its
        // outcome can reach this activity.
        startLocation();
    }

    private void initPop() {

        tvRange.setOnClickListener(clickListener);
        // The popup receives the label list, so clicks report positions into that list;
        // itemClickListener reuses each position for the value list.
        mSpinerPopWindow = new SpinerPopWindow<String>(this, distance_list_type, itemClickListener);
        mSpinerPopWindow.setOnDismissListener(dismissListener);
    }

    private void initNotification() {

        // The dialog is shown only when notifications are disabled for the application.
        if (!MyUtil.areNotificationsEnabled(BaseApplication.getApplication())) {

            showNotificationDialog();
        }
    }

    private void initAdvData() {
        // The stored time of the last advertisement fetch decides whether to fetch again. With no
        // stored time the fetch runs at once. Otherwise it runs only when the difference exceeds
        // 72: for example, 80 fetches and stamps the new time, while 50 does nothing.
        String date = MySharedPreferences.getAdvTime();
        if (MyUtil.isNotEmpty(date)) {
            long hour = DateUtil.getDifferenceDate(date);
            if (hour > 72) {
                // The time is stamped before the request, and onAdvError does nothing, so a failed
                // fetch still waits for the next window.
                MySharedPreferences.put("SP_Advertisement", DateUtil.getTime());
                advertisementPresenter.advData();
            }

        } else {
            MySharedPreferences.put("SP_Advertisement", DateUtil.getTime());
            advertisementPresenter.advData();
        }

    }
    private void startUpAdv(List<AdInfo> adInfoList) {
        // Tapping an advertisement image opens AdvertisementActivity with the AdInfo parcelled
        // under the key adv.
        new AdManager(MainActivity.this, adInfoList).setOnImageClickListener(new AdManager.OnImageClickListener() {
            @Override
            public void onImageClick(View view, AdInfo advInfo) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("adv", advInfo);
                GlobalUtil.startActivity(MainActivity.this, AdvertisementActivity.class, bundle);
            }
        }).setBounciness(20).setSpeed(4).showAdDialog(-11);
    }

    /**
     * 设置tvRange右侧的箭头图标
     *
     * @param res
     */
    private void setTextImage(int res) {
        // setCompoundDrawables draws with the drawable's own bounds, which start empty, so they
        // are set to its minimum size here; without setBounds the arrow would not show.
        Drawable nav_up = getResources().getDrawable(res);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tvRange.setCompoundDrawables(null, null, nav_up, null);
    }

    /**
     * 选项点击监听
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Dismissing first also fires dismissListener, which turns the arrow back down.
            mSpinerPopWindow.dismiss();
            // The same position picks the label shown and the value stored: position 1 shows the
            // second label and saves the second value.
            tvRange.setText(distance_list_type.get(position));
            MySharedPreferences.put("SP_LOCATION_Distance", distance_list_typeDatae.get(position));
            // This activity also subscribes to the event. onEventMainThread refreshes the address
            // text and requests a lookup only if none has been made yet, so after the first lookup
            // a range change updates only the text.
            EventBus.getDefault().post(new UnifiedEvent(EvenCode.Even_APP_Lication));
        }
    };

    /**
     * tvRange点击监听
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tvRange) {
                // The popup is sized to the range text's current width before it shows, and the
                // arrow points up until dismissal.
                mSpinerPopWindow.setWidth(tvRange.getWidth());
                mSpinerPopWindow.showAsDropDown(tvRange);
                setTextImage(R.mipmap.icon_up);
            }
        }
    };

    /**
     * popWindow消失监听
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            setTextImage(R.mipmap.icon_down);
        }
    };

    /**
     * 初始化RadioButton 按钮图标
     */
    private void initDrawableList() {
        // The label and value arrays are read separately and copied element by element; their
        // order defines the position pairing used by itemClickListener.
        String[] distance_type = getResources().getStringArray(R.array.main_distance_type);
        String[] main_distance_type_value = getResources().getStringArray(R.array.main_distance_type_value);
        mListDra = new ArrayList<Drawable>();
        mListDra.add(getResources().getDrawable(R.mipmap.main_buttom_fb_me));
        mListDra.add(getResources().getDrawable(R.mipmap.main_buttom_fb_you));

        distance_list_type = new ArrayList<String>();
        for (int i = 0; i < distance_type.length; i++) {
            distance_list_type.add(distance_type[i]);
        }
        distance_list_typeDatae = new ArrayList<String>();
        for (int i = 0; i < main_distance_type_value.length; i++) {
            distance_list_typeDatae.add(main_distance_type_value[i]);
        }
    }

    private void initView() {

        // Sets the same state as the bt_map1 branch of the radio listener, without moving the
        // pager; a change in either place must be mirrored in the other.
        ll_view_bg1.setVisibility(View.VISIBLE);
        ll_view_bg2.setVisibility(View.GONE);
        bt_map1.setBackground(getResources().getDrawable(R.drawable.shape_unselected));
        bt_map2.setBackground(getResources().getDrawable(R.drawable.shape_selected_bg1));

        bg_below_z.setVisibility(View.VISIBLE);
        bg_below_b.setVisibility(View.GONE);
    }

    private void initHuanXin() {
        // The helper is initialised with the application context rather than the activity.
        HxEaseuiHelper.getInstance().init(getApplicationContext());
    }

    private void initNet() {
        // checkNetWork decides whether the pager or help_cxjz is shown. Tapping help_cxjz reruns
        // this method, so that view acts as a retry. Without a network, the address line shows the
        // lookup-failed text.
        if (checkNetWork()) {
            help_cxjz.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            viewPager.setVisibility(View.GONE);
            help_cxjz.setVisibility(View.VISIBLE);
            showAddressText(getString(R.string.main_ctivity_seek_failed));

        }

    }

    private void initData() {
        // Page order here fixes the indices used elsewhere: position 0 is HelpMeFragment, tied to
        // bt_map1 and icon 0, and position 1 is HelpYouFragment, tied to bt_map2 and icon 1.
        arrayFragmentlList = new ArrayList<Fragment>();
        mHelpMeFragment = new HelpMeFragment();
        mHelpYouFragment = new HelpYouFragment();
        arrayFragmentlList.add(mHelpMeFragment);
        arrayFragmentlList.add(mHelpYouFragment);
        fAdapter_main = new MainFragmentAdapter(getSupportFragmentManager(), arrayFragmentlList);
        viewPager.setAdapter(fAdapter_main);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 页面切换时同步选中对应的按钮
                switch (position) {
                    // Swiping and tapping feed each other: a swipe checks the button, and the
                    // check listener sets the same page. The loop stops because RadioGroup.check
                    // ignores an id that is already checked.
                    case 0://第一页
                        radioGroup.check(R.id.bt_map1);
                        break;
                    case 1://第二页
                        radioGroup.check(R.id.bt_map2);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each branch toggles the paired background and underline views, swaps the two
                // button backgrounds, moves the pager with animation and swaps the publish icon;
                // any other id changes nothing.
                switch (i) {
                    case R.id.bt_map1:
                        ll_view_bg1.setVisibility(View.VISIBLE);
                        ll_view_bg2.setVisibility(View.GONE);
                        bt_map1.setBackground(getResources().getDrawable(R.drawable.shape_unselected));
                        bt_map2.setBackground(getResources().getDrawable(R.drawable.shape_selected_bg1));
                        bg_below_z.setVisibility(View.VISIBLE);
                        bg_below_b.setVisibility(View.GONE);
                        viewPager.setCurrentItem(0, true);
                        tab_rb_group_fb.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mListDra.get(0), null, null);
                        break;

                    case R.id.bt_map2:
                        ll_view_bg2.setVisibility(View.VISIBLE);
                        ll_view_bg1.setVisibility(View.GONE);
                        bt_map1.setBackground(getResources().getDrawable(R.drawable.shape_selected_bg1));
                        bt_map2.setBackground(getResources().getDrawable(R.drawable.shape_unselected));
                        bg_below_z.setVisibility(View.GONE);
                        bg_below_b.setVisibility(View.VISIBLE);
                        viewPager.setCurrentItem(1, true);
                        tab_rb_group_fb.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mListDra.get(1), null, null);
                        break;

                }
            }
        });
    }


    @OnClick({R.id.help_cxjz, R.id.tab_rb_group_sm, R.id.tab_rb_group_lj, R.id.tab_rb_group_jl, R.id.tab_rb_group_sz, R.id.tab_rb_group_fb, R.id.main_address})
    public void clickMethod(View v) {
        // One Bundle serves every branch, and the string under Bunndle_MainActivity_STATE tells
        // BottomMenuActivity which section to open. Settings, record, neighbor and publish require
        // the login state; otherwise they hand off to GlobalUtil.isLogin and stop. The notice
        // entry, the address and the retry view work without login.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.help_cxjz:
                initNet();
                break;
            case R.id.main_address:
                GlobalUtil.startActivity(this, AddressShowMainActivity.class);
                break;
            case R.id.tab_rb_group_sm:
                bundle.putString("Bunndle_MainActivity_STATE", "NoticeBulletin");
                GlobalUtil.startActivity(this, BottomMenuActivity.class, bundle);
                break;
            case R.id.tab_rb_group_sz:
                if (!MySharedPreferences.getLoginState()) {
                    GlobalUtil.isLogin(this);
                    return;
                }
                bundle.putString("Bunndle_MainActivity_STATE", "Set");
                GlobalUtil.startActivity(this, BottomMenuActivity.class, bundle);
                break;
            case R.id.tab_rb_group_jl:
                if (!MySharedPreferences.getLoginState()) {
                    GlobalUtil.isLogin(this);
                    return;
                }
                bundle.putString("Bunndle_MainActivity_STATE", "Record");
                GlobalUtil.startActivity(this, BottomMenuActivity.class, bundle);
                break;
            case R.id.tab_rb_group_lj:
                if (!MySharedPreferences.getLoginState()) {
                    GlobalUtil.isLogin(this);
                    return;
                }
                bundle.putString("Bunndle_MainActivity_STATE", "Neighbor");
                GlobalUtil.startActivity(this, BottomMenuActivity.class, bundle);
                break;

            case R.id.tab_rb_group_fb:
                if (!MySharedPreferences.getLoginState()) {
                    GlobalUtil.isLogin(this);
                    return;
                }
                // Publishing opens the bottom chooser instead of starting an activity directly.
                showPop();
                break;

        }
    }


    private void showPop() {
        // A fresh view and PopupWindow are built on each call and stored in mSetPhotoPop. The
        // three click listeners read that field at click time, so they dismiss whichever popup was
        // shown last.
        View bottomView = LayoutInflater.from(this).inflate(R.layout.alert_setorderpublish_menu_layout, null);
        LinearLayout ll_take_server = (LinearLayout) bottomView.findViewById(R.id.ll_take_server);
        LinearLayout ll_take_help = (LinearLayout) bottomView.findViewById(R.id.ll_take_help);
        ImageView img_cancel = (ImageView) bottomView.findViewById(R.id.img_cancel);
        ll_take_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSetPhotoPop.dismiss();
                popStartActivity(view);
            }
        });
        ll_take_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSetPhotoPop.dismiss();
                popStartActivity(view);
            }
        });
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消-关闭弹窗
                mSetPhotoPop.dismiss();
            }
        });
        // The activity window is dimmed to alpha 0.4 while the popup shows. The dismiss listener
        // set below restores alpha 1 however the popup closes: an option, cancel, an outside tap
        // or back.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //弹出pop-window设置从下至上出现效果
        mSetPhotoPop = new PopupWindow(this);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it; focusable lets the popup take key events such as back.
        mSetPhotoPop.setBackgroundDrawable(new BitmapDrawable());
        mSetPhotoPop.setFocusable(true);
        mSetPhotoPop.setTouchable(true);
        mSetPhotoPop.setOutsideTouchable(true);
        mSetPhotoPop.setContentView(bottomView);
        mSetPhotoPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mSetPhotoPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSetPhotoPop.setAnimationStyle(R.style.bottomStyle);
        mSetPhotoPop.showAtLocation(mMainView, Gravity.BOTTOM, 0, 0);
        mSetPhotoPop.update();
        mSetPhotoPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    private void popStartActivity(View v) {
        Bundle bundle = new Bundle();
        // Serving is sent as 1 and help as 0, an int under the same key that clickMethod fills
        // with strings for BottomMenuActivity.
        switch (v.getId()) {
            case R.id.ll_take_server:

                bundle.putInt("Bunndle_MainActivity_STATE", 1);
                GlobalUtil.startActivity(this, PublishActivity.class, bundle);
                break;
            case R.id.ll_take_help:

                bundle.putInt("Bunndle_MainActivity_STATE", 0);
                GlobalUtil.startActivity(this, PublishActivity.class, bundle);
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground rechecks the token, redraws the saved place name and
        // recounts all three badges, so rows changed on other screens are reflected.
        checkToken();
        showAddressText(MySharedPreferences.getPoiName());
        queryFriendNum();
        queryOrderNum();
        queryNotice();
    }

    private void checkToken() {
        // The server check runs only when a user id and a user code are both stored; its answer
        // comes back in onCheckToken.
        if (!TextUtils.isEmpty(MySharedPreferences.getUserId()) && !TextUtils.isEmpty(MySharedPreferences.getUserCode())) {
            if (updateClientPresenter != null) {
                updateClientPresenter.checkToken(MySharedPreferences.getUserId());
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private void showAddressText(String address) {
        // TextUtils.isEmpty treats null as empty, so a missing saved place name shows the
        // location-error text.
        if (!TextUtils.isEmpty(address)) {
            String startAddress = address;
            main_address.setText(startAddress);
        } else {
            main_address.setText(R.string.Location_error);
        }
    }


    protected void updateLastLocation() {
        // Unlike startLocation, this requests a single fix only when permissions are already
        // granted, and never asks for them.
        if (LocationManager.getInstance().hasLocationPermissions(this)) {
            setupLocationCallback();
            LocationManager.getInstance().startSingleLocation(this);
        }
    }

    protected void startLocation() {
        // checkLocationPermissions is called with false only after the callback is set, so a
        // denial or a fix can be reported to it.
        setupLocationCallback();
        LocationManager.getInstance().checkLocationPermissions(this, false);
    }

    protected void setupLocationCallback() {
        LocationManager.getInstance().setLocationResultCallback(new LocationManager.LocationResultCallback() {
            @Override
            public void onPermissionsDenied() {
                main_address.setText("未授予定位权限");
            }

            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                double longitude = aMapLocation.getLongitude();
                double latitude = aMapLocation.getLatitude();
                main_address.setText(aMapLocation.getPoiName());
                // The address text follows every fix, but coordinates go to the presenter only
                // once. After that, isLocation stays true for this instance.
                if (!isLocation) {
                    mLocationPresenter.getData(MainActivity.this, String.valueOf(latitude), String.valueOf(longitude));
                    isLocation = true;
                }

            }

            @Override
            public void onLocationFailure(String errorMessage) {
                main_address.setText(R.string.Location_error);
            }



        });
    }

    /**
     * Shared by the location callback and the Even_APP_Lication subscriber; whichever sends
     * coordinates first sets it, and later fixes and events update only the text.
     */
    private boolean isLocation = false;

    @Subscribe
    public void onEventMainThread(UnifiedEvent event) {
        if (event.getMsg() == EvenCode.Even_APP_Lication) {
            main_address.setText(MySharedPreferences.getPoiName());
            if (!isLocation) {
                // Unlike the callback, this path sends the saved latitude and longitude strings
                // rather than a fresh fix.
                mLocationPresenter.getData(this, MySharedPreferences.getLat(), MySharedPreferences.getLon());
                isLocation = true;
            }
        }
    }
    @Subscribe
    public void onEventMainThread(GeTuiEvent event) {
        String msg = event.getMsg();
        // The raw push text is handed to EventBusJsonTools together with this activity as the
        // EventCallBack argument.
        new EventBusJsonTools().setEventData(this,msg);
    }

    @Override
    public void LocatioError(String message) {
    }

    @Override
    public void LocatioSuccess(String address) {
        main_address.setText(address);
    }


    @Override
    public void onVersionUpdateError(String message) {
    }

    @Override
    public void onVersionUpdateSuccess(UpdateApp app) {
        upApp(app);
    }

    @Override
    public void eventData(int code, String data) {
        // Empty data and code 0 are dropped before dispatch. Even_Location_Success shows the data
        // as a toast, Even_CID uploads it as the client id, and Even_GeTui_Message is parsed as
        // JSON.
        if (!MyUtil.isNotEmpty(data)) return;
        if (code == 0) return;

        if (code == EvenCode.Even_Location_Success) {

            ToastUtils.showShort(data);
            return;
        }
        //上传用户CID
        if (code == EvenCode.Even_CID) {
            onSynUserCid(data);
            return;
        }

        if (code == EvenCode.Even_GeTui_Message) {
            try {
                JSONObject mJsonObject = new JSONObject(data);
                // apptype selects the handler: 1 notice, 3 order, 4 friend request, 7 system
                // message, 9 a toast, 8 an Even_Notice_tran event; other values are ignored. A
                // payload without an integer apptype throws JSONException, which is only printed.
                switch (mJsonObject.getInt("apptype")) {
                    case 1:
                        noticeManage(data);
                        break;
                    case 3:
                        orderManage(data);
                        break;
                    case 4:
                        addFriendManage(data);
                        break;
                    case 7:
                        // The system message is saved before Even_SYS_NOTICE is posted and before
                        // the notice badge is recounted, so both see the new row.
                        insertSysMsg(data);
                        EventBus.getDefault().post(new UnifiedEvent(EvenCode.Even_SYS_NOTICE));
                        queryNotice();
                        break;
                    case 9:
                        ToastUtils.showShort(getResources().getString(R.string.receive_del_push));
                        break;

                    case 8:
                        EventBus.getDefault().post(new UnifiedEvent(EvenCode.Even_Notice_tran));
                        String receivid = mJsonObject.getString("receivid");
                        String content = mJsonObject.getString("content");
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void insertSysMsg(String data) {
        SysMsgInfo bean = JsonUtil.json2Bean(data, new TypeToken<SysMsgInfo>() {
        });
        // A null bean from json2Bean ends the method without saving anything.
        if (bean == null) {
            return;
        }
        ActivityDBCommon.saveSystemMessageDB(BaseApplication.getApplication(), bean);

    }

    private void addFriendManage(String data) {
        FriendDB bean = JsonUtil.json2Bean(data, new TypeToken<FriendDB>() {
        });
        if (bean == null) {
            return;
        }
        // A friend request shows a system notification without checking any preference, unlike
        // notices and orders. It is then saved, and the friend badge is recounted.
        NotificationUtil.shwoNotify(BaseApplication.getApplication(), getResources().getString(R.string.friend_notification), bean.getContent());
        submitFriendDB(bean);
        queryFriendNum();
    }

    private void submitFriendDB(FriendDB data) {
        ActivityDBCommon.saveFriendDB(BaseApplication.getApplication(), data);
    }

    private void queryFriendNum() {
        try {
            // The deleteAll, add(0), delete sequence runs before every recount. Each BottomBar
            // call is wrapped, so an exception from the widget is printed instead of stopping the
            // refresh.
            fragment_bottom_bar_friend.deleteAll();
            fragment_bottom_bar_friend.add(0);
            fragment_bottom_bar_friend.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<FriendDB> list = ActivityDBCommon.getFriendList(BaseApplication.getApplication());
        List<ChatDB> chatList = ActivityDBCommon.getChatDBList(BaseApplication.getApplication());
        // The badge value is the stored friend rows plus chat rows: 2 friend rows and 3 chat rows
        // give add(5). With none, the reset sequence runs again instead.
        int count = 0;
        if (list.size() > 0) {
            count += list.size();
        }

        if (chatList.size() > 0) {
            count += chatList.size();
        }

        if (count == 0) {
            try {
                fragment_bottom_bar_friend.deleteAll();
                fragment_bottom_bar_friend.add(0);
                fragment_bottom_bar_friend.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                fragment_bottom_bar_friend.add(count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The notice is stored whenever it parses. The system notification depends on the message-notification
     * preference.
     */
    private void noticeManage(String data) {
        NoticeDB bean = JsonUtil.json2Bean(data, new TypeToken<NoticeDB>() {
        });
        if (bean == null) {
            return;
        }
        if (MySharedPreferences.getMessageNotification()) {
            NotificationUtil.shwoNotify(BaseApplication.getApplication(), getResources().getString(R.string.message_notification), bean.getTitle());
        }
        // Saving before queryNotice lets the recount include this notice.
        submit(bean);
        queryNotice();
    }

    private void submit(NoticeDB data) {
        ActivityDBCommon.saveNoticeDB(BaseApplication.getApplication(), data);
    }

    private void queryNotice() {
        try {
            fragment_bottom_bar_notice.deleteAll();
            fragment_bottom_bar_notice.add(0);
            fragment_bottom_bar_notice.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NoticeDB> list = ActivityDBCommon.getNoticeList(BaseApplication.getApplication());
        // Unread system messages are added to the size of the notice list as returned: 1 unread
        // message and 4 notices give add(5).
        List<SysMsgInfo> sysMsgInfoList = ActivityDBCommon.getSysMsgInfoUnread(BaseApplication.getApplication());
        int count = 0;
        if (sysMsgInfoList.size() > 0) {
            count += sysMsgInfoList.size();
        }

        if (list.size() > 0) {
            count += list.size();
        }
        if (count > 0) {
            try {
                fragment_bottom_bar_notice.add(count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With nothing to show, delete and deleteAll run in that order, the reverse of the
            // reset at the top.
            fragment_bottom_bar_notice.delete();
            fragment_bottom_bar_notice.deleteAll();
        }
    }

    private void orderManage(String data) {
        OrderDB bean = JsonUtil.json2Bean(data, new TypeToken<OrderDB>() {
        });
        if (bean == null) {
            return;
        }
        // Orders are stored and counted only for a logged-in user; when logged out, the parsed
        // order is dropped. The order-notification preference controls only the system
        // notification, not the save.
        if (MySharedPreferences.getLoginState()) {
            ActivityDBCommon.saveOrderDB(BaseApplication.getApplication(), bean);
            if (MySharedPreferences.getOrderNotification()) {
                NotificationUtil.shwoNotify(BaseApplication.getApplication(), getResources().getString(R.string.order_notification), bean.getContent());
            }
            queryOrderNum();
        }

    }

    private void queryOrderNum() {
        try {
            fragment_bottom_bar_order.deleteAll();
            fragment_bottom_bar_order.add(0);
            fragment_bottom_bar_order.delete();

        } catch (Exception e) {
            e.printStackTrace();
        }
        List<OrderDB> list = ActivityDBCommon.getOrderList(BaseApplication.getApplication());
        // The badge shows the number of rows returned by getOrderList: 3 rows give add(3).
        if (list.size() > 0) {
            try {

                fragment_bottom_bar_order.delete();
                fragment_bottom_bar_order.deleteAll();
                fragment_bottom_bar_order.add(list.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fragment_bottom_bar_order.delete();
            fragment_bottom_bar_order.deleteAll();
        }
    }


    protected void setGlobalListeners() {
        // Listener objects are created once and reused, so onDestroy removes the exact instances
        // added here.
        if (connectionListener == null) {
            connectionListener = new EMConnectionListener() {
                @Override
                public void onConnected() {
                }

                @Override
                public void onDisconnected(final int error) {
                    // USER_REMOVED and SERVER_SERVICE_RESTRICTED are only logged through
                    // onUserException. A login on another device is logged, logs out of chat,
                    // shows the exit toast and starts MainActivity again.
                    if (error == EMError.USER_REMOVED) {
                        onUserException("account_removed");
                    } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        onUserException("conflict");
                        EMClient.getInstance().logout(true);
                        Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.exit_success), Toast.LENGTH_SHORT).show();
                        MainActivity.this.startActivity(new Intent(MainActivity.this, MainActivity.class));
                    } else if (error == EMError.SERVER_SERVICE_RESTRICTED) {
                        onUserException("user_forbidden");
                    }
                }
            };
        }
        EMClient.getInstance().addConnectionListener(connectionListener);
        if (msgListener == null) {
            msgListener = new EMMessageListener() {

                @Override
                public void onMessageReceived(List<EMMessage> messages) {
                    // Each callback stores one ChatDB row whatever the size of messages, so a
                    // batch of three messages adds one to the friend badge.
                    ChatDB db = new ChatDB();
                    db.setContent(getResources().getString(R.string.receive_message));
                    db.setFrilogid("10");
                    db.setStatus("0");
                    db.setTime(DateUtil.getTime());
                    ActivityDBCommon.saveChatDB(BaseApplication.getApplication(), db);
                    // The row is saved here, but the badge refresh goes through handler so
                    // queryFriendNum runs on the main looper, whatever thread this callback
                    // arrives on.
                    Message msg = new Message();
                    msg.what = what_Chat;
                    handler.sendMessage(msg);
                }

                @Override
                public void onCmdMessageReceived(List<EMMessage> message) {
                }

                @Override
                public void onMessageRead(List<EMMessage> message) {
                }

                @Override
                public void onMessageDelivered(List<EMMessage> message) {
                }

                @Override
                public void onMessageChanged(EMMessage message, Object change) {
                }

                @Override
                public void onMessageRecalled(List<EMMessage> messages) {

                }
            };
        }

        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    protected void onUserException(String exception) {
        EMLog.e(TAG, "onUserException: " + exception);
    }

    private void onSynUserCid(String cid) {
        // The client id is uploaded only for a logged-in user and only when it is non-empty; the
        // replies go to onUpdateClientSuccess and onUpdateClientError, which do nothing.
        if (!MySharedPreferences.getLoginState())
            return;
        if (MyUtil.isNotEmpty(cid))
            updateClientPresenter.UpdateClient(MySharedPreferences.getUserId(), cid);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super, so it cannot close the activity directly; exit decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last back press that showed the exit toast; it is 0 until the first press.
     */
    private long exitTime = 0;

    private void exit() {
        // Two back presses within 2000 ms finish the activity. With exitTime at 0, the first press
        // exceeds the window, shows the toast and records the time. A second press 1500 ms later
        // finishes; one 2500 ms later shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), getString(R.string.main_exit_procedure), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            MainActivity.this.finish();
        }
    }


    private void versionUpdate() {
        versionUpdatePresenter.versionUpdate();
    }

    private void upApp(UpdateApp mUpdateApp) {
        if (mUpdateApp == null)
            return;

        // The local version code is turned into a string so both sides pass the same emptiness
        // check and the same ParseUtils.parseInt call with fallback 0.
        String versionLocal = APKVersionCodeUtils.getVersionCode(BaseApplication.getApplication()) + "";
        String versionServer = mUpdateApp.getVersionnum();

        if (!MyUtil.isNotEmpty(versionLocal) || !MyUtil.isNotEmpty(versionServer))
            return;

        int localCode = ParseUtils.parseInt(versionLocal, 0);
        int serverCode = ParseUtils.parseInt(versionServer, 0);

        // The server code is stored before the comparison, whether or not an update is offered.
        MySharedPreferences.put("SP_Version_Code", serverCode);

        // Only a higher server code offers the update: local 5 with server 7 shows the dialog,
        // while server 5 does not.
        if (serverCode > localCode) {
            String Explain = mUpdateApp.getVersionname();
            String updateInfo = mUpdateApp.getContent();
            String dataUrl = mUpdateApp.getDownloadurl();
            // On cancel, status 1 finishes this activity, so the user cannot stay on it without
            // updating; other statuses leave it open.
            AppUpdate.upApp(this, Explain, updateInfo, dataUrl, new OnCancelListener() {
                @Override
                public void onCancel() {
                    //强制更新
                    if (mUpdateApp.getStatus() == 1) {
                        finish();
                    }

                }
            });

        }
    }

    /**
     * 提示打开通知
     */
    private void showNotificationDialog() {

        CommomDialog dialog = new CommomDialog(this, getString(R.string.Main_NoteMessage), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Both buttons dismiss the dialog; only confirm first calls
                // NotificationPageHelper.open with the application context.
                if (confirm) {
                    NotificationPageHelper.open(BaseApplication.getApplication());
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }

            }
        });
        dialog.setPositiveButton(getString(R.string.Main_Note_Set));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Unregistering from EventBus and removing the listener instances added in
        // setGlobalListeners stops callbacks into a destroyed activity. BottomMenuActivity's
        // static instance, when set, is finished too. The three presenters are stopped after
        // super.onDestroy.
        EventBus.getDefault().unregister(this);
        EMClient.getInstance().removeConnectionListener(connectionListener);
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        BaseApplication.clearActivities();
        mTranMaterialDialog = null;
        if (BottomMenuActivity.bottomMenuActivity != null)
            BottomMenuActivity.bottomMenuActivity.finish();
        super.onDestroy();
        advertisementPresenter.onStop();
        versionUpdatePresenter.onStop();
        updateClientPresenter.onStop();
    }



    /**
     * Kept in a field so its button listeners can dismiss it; onDestroy sets it to null.
     */
    private me.drakeet.materialdialog.MaterialDialog mTranMaterialDialog = null;

    private void showMateria(String mReceivId, String message) {
        mTranMaterialDialog = new MaterialDialog(this)
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.get_into), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The receiver id is passed on only when it is non-empty; the dialog
                        // closes either way.
                        if (MyUtil.isNotEmpty(mReceivId))
                            ProjectTools.payActivity(MainActivity.this, mReceivId, -1, -1);
                        mTranMaterialDialog.dismiss();
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTranMaterialDialog.dismiss();
                    }
                });
        mTranMaterialDialog.show();
    }


    @Override

    public void onCheckToken(boolean sucess) {
        // A true result is handled as an expired token: preferences are cleared, chat is logged
        // out and GlobalUtil.tokenExpired takes over.
        if (sucess) {
            MySharedPreferences.clear();
            EMClient.getInstance().logout(true);
            GlobalUtil.tokenExpired(this);
        }
    }

    private void isLogin() {
        // A login flag without both a user id and a user code clears all preferences.
        if (MySharedPreferences.getLoginState()) {
            if (!MyUtil.isNotEmpty(MySharedPreferences.getUserId()) || !MyUtil.isNotEmpty(MySharedPreferences.getUserCode())) {
                MySharedPreferences.clear();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onUpdateClientError(String content) {

    }

    @Override
    public void onUpdateClientSuccess(int status, String content) {

    }

    @Override
    public void onAdvError(String message) {

    }

    @Override
    public void onAdvSuccess(List<Advertisement> list) {
        // Each Advertisement becomes one AdInfo in the same order, with its image path prefixed by
        // a fixed host and the ad id set to 0; an empty list still reaches startUpAdv.
        List<AdInfo>adInfoList=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            AdInfo adInfo=new AdInfo();
            adInfo.setActivityImg("https://www.ad-host.example/"+list.get(i).getActivityimg());
            adInfo.setTitle(list.get(i).getTitle());
            adInfo.setUrl(list.get(i).getUrl());
            adInfo.setAdId("0");
            adInfoList.add(adInfo);
        }

        startUpAdv(adInfoList);
    }
}
