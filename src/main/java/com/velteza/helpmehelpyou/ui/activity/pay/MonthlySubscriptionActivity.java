/*
 * Seven presenters are created and attached here, each answering through its own callback on this
 * activity, and all are stopped in onDestroy. Two requests start together: the settings give the
 * price and reveal the pay part, and the package query fills the expiry date; the latter runs
 * again after each opening. The wallet path goes through the password keypad, whose entry returns
 * over EventBus into eventData, then the password check, the bill and openMonthly; other channels
 * make the bill and go straight to addMonthly.
 */
package com.velteza.helpmehelpyou.ui.activity.pay;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.Monthly;
import com.velteza.helpmehelpyou.bean.Setting;
import com.velteza.helpmehelpyou.bean.TradeNo;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.EventBusJsonTools;
import com.velteza.helpmehelpyou.bean.event.EventCallBack;
import com.velteza.helpmehelpyou.bean.event.MessageEvent;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.contract.AddMonthlyContract;
import com.velteza.helpmehelpyou.service.contract.CreateMoneyContract;
import com.velteza.helpmehelpyou.service.contract.ErifyPasswordContract;
import com.velteza.helpmehelpyou.service.contract.MonthlySubContract;
import com.velteza.helpmehelpyou.service.contract.NotPayMonthlyContract;
import com.velteza.helpmehelpyou.service.contract.OpenMonthlyContract;
import com.velteza.helpmehelpyou.service.contract.SettingContract;
import com.velteza.helpmehelpyou.service.presenter.AddMonthlyPresenter;
import com.velteza.helpmehelpyou.service.presenter.CreateMoneyPresenter;
import com.velteza.helpmehelpyou.service.presenter.EriftyPasswordPresenter;
import com.velteza.helpmehelpyou.service.presenter.MonthSubPresenter;
import com.velteza.helpmehelpyou.service.presenter.NotPayMonthlyPresenter;
import com.velteza.helpmehelpyou.service.presenter.OpenMonthlyPresenter;
import com.velteza.helpmehelpyou.service.presenter.SettingPresenter;
import com.velteza.helpmehelpyou.ui.paywidget.PopEnterPassword;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 包月服务: opens or renews the monthly package for 30 days at the price in the settings
 * (buyservicemoney). A package bill is made, then paid: from the wallet after the pay password is
 * checked (openMonthly), or by Alipay / WeChat Pay, confirmed by addMonthly; the app holds no
 * payment SDK, so the backend answers that it is not paid and the unpaid bill is dropped
 * (notPayMonthly).
 */
public class MonthlySubscriptionActivity extends BaseMvpActivity implements EventCallBack, SettingContract.View,
        MonthlySubContract.View, CreateMoneyContract.View, ErifyPasswordContract.View, OpenMonthlyContract.View,
        AddMonthlyContract.View, NotPayMonthlyContract.View {

    /**
     * Package length in days, sent as text with the bill, the open and add calls, and shown in the
     * price line and keypad, so a change here changes all of them.
     */
    private static final String DAYS = "30";

    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.monthly)
    TextView monthlyText;
    @BindView(R.id.zc_time)
    TextView zc_time;
    @BindView(R.id.lv_singleChoice)
    ListView mSingleListView;
    @BindView(R.id.sub_ll_pay)
    LinearLayout sub_ll_pay;

    private SettingPresenter settingPresenter;
    private MonthSubPresenter monthSubPresenter;
    private CreateMoneyPresenter createMoneyPresenter;
    private EriftyPasswordPresenter eriftyPasswordPresenter;
    private OpenMonthlyPresenter openMonthlyPresenter;
    private AddMonthlyPresenter addMonthlyPresenter;
    private NotPayMonthlyPresenter notPayMonthlyPresenter;

    /**
     * The package price; the pay part shows once it is known.
     */
    private String mMoney;
    /**
     * Channel chosen in the PayChannels list; 0 is the wallet, the only channel that can ask for
     * the pay password and that opens by openMonthly.
     */
    private int mPayType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_subscription;
    }

    @Override
    protected void initEventAndData() {
        settingPresenter = new SettingPresenter(this);
        settingPresenter.attachView(this);
        settingPresenter.initData();

        monthSubPresenter = new MonthSubPresenter(this);
        monthSubPresenter.attachView(this);
        monthSubPresenter.initData();

        createMoneyPresenter = new CreateMoneyPresenter(this);
        createMoneyPresenter.attachView(this);
        createMoneyPresenter.initData();

        eriftyPasswordPresenter = new EriftyPasswordPresenter(this);
        eriftyPasswordPresenter.attachView(this);
        eriftyPasswordPresenter.initData();

        openMonthlyPresenter = new OpenMonthlyPresenter(this);
        openMonthlyPresenter.attachView(this);
        openMonthlyPresenter.initData();

        addMonthlyPresenter = new AddMonthlyPresenter(this);
        addMonthlyPresenter.attachView(this);
        addMonthlyPresenter.initData();

        notPayMonthlyPresenter = new NotPayMonthlyPresenter(this);
        notPayMonthlyPresenter.attachView(this);
        notPayMonthlyPresenter.initData();

        // Registered so the keypad's password event reaches onEventMainThread; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);

        share_title.setText("包月服务");
        // The channel is stored on each change; pay reads it at tap time and onCreateMoneySuccess
        // reads it again when the bill comes back.
        PayChannels.show(this, mSingleListView, new PayChannels.OnChosen() {
            @Override
            public void onChosen(int payType) {
                mPayType = payType;
            }
        });
        // Both requests run from here; pay does nothing until onSettingSuccess has stored the
        // price.
        settingPresenter.setting(MySharedPreferences.getUserId());
        monthSubPresenter.monthSub(MySharedPreferences.getUserId());
    }

    @OnClick(R.id.share_rl_back)
    public void black(View v) {
        finish();
    }

    @OnClick(R.id.btn_pay)
    public void pay(View v) {
        // Taps before the price has arrived, or with an empty price, are ignored.
        if (!MyUtil.isNotEmpty(mMoney)) {
            return;
        }
        // Example: wallet chosen and PayChannels.passwordFree false shows the keypad; a
        // password-free wallet price, or any other channel, makes the bill at once.
        if (mPayType == 0 && !PayChannels.passwordFree(mMoney)) {
            // The keypad shows the amount and the package length; its entry returns through
            // EventBus, not through a callback here.
            PopEnterPassword popEnterPassword = new PopEnterPassword(this, "￥" + mMoney, "包月服务" + DAYS + "天", "");
            popEnterPassword.showAtLocation(findViewById(R.id.layoutContent),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            createBill();
        }
    }

    private void createBill() {
        // The same price fills both amount arguments; apart from the user id, every bill from this
        // screen goes out with the same arguments.
        createMoneyPresenter.createMoney(MySharedPreferences.getUserId(), mMoney, mMoney, DAYS, 3);
    }

    //接收传递信息
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Hands the raw message to EventBusJsonTools with this activity as the EventCallBack,
        // whose eventData receives an event code and its data.
        new EventBusJsonTools().setEventData(this, event.getMsg());
    }

    @Override
    public void eventData(int event, String datas) {
        // Only the pay-password event with a non-empty entry is acted on; every other event code
        // is ignored.
        if (EvenCode.Even_PAY_Password == event && MyUtil.isNotEmpty(datas)) {//支付密码
            eriftyPasswordPresenter.erifyPassword(MySharedPreferences.getUserId(), datas);
        }
    }

    @Override
    public void onSettingSuccess(Setting setting) {
        // buyservicemoney is kept as text and passed unchanged to the keypad, the bill and the
        // open and add calls.
        mMoney = setting.getBuyservicemoney();
        monthlyText.setText("￥" + mMoney + "/" + DAYS + "天");
        sub_ll_pay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMonthSuccess(Monthly monthly) {
        // dqtime is shown as sent; this runs on first load and again after each successful
        // opening.
        zc_time.setText(monthly.getDqtime());
    }

    @Override
    public void onError(int flag, String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void onError(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void onErifyPasswordSuccess(int code, String msg) {
        // Only CON_STATE_YES lets the bill be made; any other code shows the server's message and
        // leaves the user on this screen.
        if (ConstantConfig.CON_STATE_YES == code) {
            createBill();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onErifyPasswordtError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onCreateMoneySuccess(TradeNo tradeNo) {
        // Wallet bills are opened from the balance with the bill number, length and price.
        if (mPayType == 0) {
            openMonthlyPresenter.openMonthly(MySharedPreferences.getUserId(), tradeNo.getOut_trade_no(), DAYS, mMoney, "0");
        } else {
            // Here the Alipay / WeChat Pay SDK would take the payment; addMonthly then counts the
            // package only if the bill got paid.
            addMonthlyPresenter.addMonthly(MySharedPreferences.getUserId(), DAYS, mMoney, tradeNo.getOut_trade_no());
        }
    }

    @Override
    public void onCreateError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    private void opened() {
        ToastUtils.showShort("开通成功");
        // The package is queried again so the expiry line shows the date after this opening.
        monthSubPresenter.monthSub(MySharedPreferences.getUserId());
    }

    @Override
    public void onOpenMonthlySuccess() {
        opened();
    }

    @Override
    public void onOpenMonthlyError(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void onAddMonthlySuccess() {
        opened();
    }

    @Override
    public void onAddMonthlyError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
        // A failed add drops the unpaid package bill; the result of that drop is ignored by the
        // two empty callbacks below.
        notPayMonthlyPresenter.notPayMonthly(MySharedPreferences.getUserId());
    }

    @Override
    public void onNotPayMonthlySuccess() {
    }

    @Override
    public void onNotPayMonthlyError(String str) {
    }

    @Override
    protected void onDestroy() {
        // Every presenter is stopped and the EventBus registration removed before super.onDestroy.
        settingPresenter.onStop();
        monthSubPresenter.onStop();
        createMoneyPresenter.onStop();
        eriftyPasswordPresenter.onStop();
        openMonthlyPresenter.onStop();
        addMonthlyPresenter.onStop();
        notPayMonthlyPresenter.onStop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
