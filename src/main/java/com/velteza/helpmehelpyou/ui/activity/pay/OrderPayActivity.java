/*
 * Six presenters are created, attached and later stopped together, each answering through its own
 * callback here. The screen reads the bill number, amount and agreed application from the intent,
 * shows the amount, agree time and payee's profile, and keeps the chosen channel. Pay either opens
 * the password keypad, whose entry returns over EventBus and must pass the password check, or goes
 * straight to withBill, which pays an existing bill or makes one first. Wallet success and a
 * confirmed channel payment both end in paid, which broadcasts the result and closes with
 * RESULT_OK.
 */
package com.velteza.helpmehelpyou.ui.activity.pay;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.OrderReceData;
import com.velteza.helpmehelpyou.bean.TradeNo;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.EventBusJsonTools;
import com.velteza.helpmehelpyou.bean.event.EventCallBack;
import com.velteza.helpmehelpyou.bean.event.GeTuiEvent;
import com.velteza.helpmehelpyou.bean.event.MessageEvent;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.contract.CreateMoneyContract;
import com.velteza.helpmehelpyou.service.contract.ErifyPasswordContract;
import com.velteza.helpmehelpyou.service.contract.PayContract;
import com.velteza.helpmehelpyou.service.contract.UpdateMoneyBillContract;
import com.velteza.helpmehelpyou.service.contract.UserInfoContract;
import com.velteza.helpmehelpyou.service.contract.WalletPaymentContract;
import com.velteza.helpmehelpyou.service.presenter.CreateMoneyPresenter;
import com.velteza.helpmehelpyou.service.presenter.EriftyPasswordPresenter;
import com.velteza.helpmehelpyou.service.presenter.PayPresenter;
import com.velteza.helpmehelpyou.service.presenter.UpdateMoneyBillPresenter;
import com.velteza.helpmehelpyou.service.presenter.UserInfoPresenter;
import com.velteza.helpmehelpyou.service.presenter.WalletPaymentPresenter;
import com.velteza.helpmehelpyou.ui.paywidget.PopEnterPassword;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单付款: pays an agreed application to the user in "Bunndle_USERID". The bill is the one in
 * "Bunndle_OUT_TRADE_NO", or is made here from the application in "Bunndle_TRAN_INFO". Wallet:
 * pay password (unless password-free), checkPaypwd, then payMoneyFromBalance. Alipay / WeChat
 * Pay: the bill's pay method is set, and since the app holds no payment SDK the backend is then
 * asked (ProcessingBusiness) whether the bill got paid.
 */
public class OrderPayActivity extends BaseMvpActivity implements EventCallBack, UserInfoContract.View,
        CreateMoneyContract.View, ErifyPasswordContract.View, WalletPaymentContract.View,
        UpdateMoneyBillContract.View, PayContract.View {

    @BindView(R.id.lv_singleChoice)
    ListView mSingleListView;
    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.orderpay_time)
    TextView orderpay_time;
    @BindView(R.id.user_photo)
    ImageView user_photo;
    @BindView(R.id.user_username)
    TextView user_username;
    @BindView(R.id.user_rz)
    TextView user_rz;
    @BindView(R.id.user_qm)
    TextView user_qm;
    @BindView(R.id.user_pj)
    TextView user_pj;
    @BindView(R.id.orderpay_payment)
    TextView orderpay_payment;

    private UserInfoPresenter userInfoPresenter;
    private CreateMoneyPresenter createMoneyPresenter;
    private EriftyPasswordPresenter eriftyPasswordPresenter;
    private WalletPaymentPresenter walletPaymentPresenter;
    private UpdateMoneyBillPresenter updateMoneyBillPresenter;
    private PayPresenter payPresenter;

    /**
     * Set only when the caller passes an application; without it and without a bill number,
     * withBill does nothing.
     */
    private OrderReceData mOrderReceData;
    /**
     * Bill number from the intent or from onCreateMoneySuccess; once set, later taps pay it
     * instead of making another bill.
     */
    private String mOutTradeNo;
    /**
     * Amount as text from "Bunndle_OUT_TRADE_PAY"; it is shown, put on the keypad, used for the
     * password-free check and sent with the bill and the wallet payment.
     */
    private String mTotal;
    /**
     * paymethod of the chosen row: 0 wallet, 1 Alipay, 2 WeChat Pay.
     */
    private int mPayType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initEventAndData() {
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.attachView(this);
        userInfoPresenter.initData();

        createMoneyPresenter = new CreateMoneyPresenter(this);
        createMoneyPresenter.attachView(this);
        createMoneyPresenter.initData();

        eriftyPasswordPresenter = new EriftyPasswordPresenter(this);
        eriftyPasswordPresenter.attachView(this);
        eriftyPasswordPresenter.initData();

        walletPaymentPresenter = new WalletPaymentPresenter(this);
        walletPaymentPresenter.attachView(this);
        walletPaymentPresenter.initData();

        updateMoneyBillPresenter = new UpdateMoneyBillPresenter(this);
        updateMoneyBillPresenter.attachView(this);
        updateMoneyBillPresenter.initData();

        payPresenter = new PayPresenter(this);
        payPresenter.attachView(this);
        payPresenter.initData();

        // The pay password comes back from the keypad as a MessageEvent.
        EventBus.getDefault().register(this);

        share_title.setText("付款");
        mOutTradeNo = getIntent().getStringExtra("Bunndle_OUT_TRADE_NO");
        mTotal = getIntent().getStringExtra("Bunndle_OUT_TRADE_PAY");
        mOrderReceData = (OrderReceData) getIntent().getSerializableExtra("Bunndle_TRAN_INFO");
        orderpay_payment.setText("￥" + mTotal);
        // The application's agree time is shown when one was passed; otherwise the current time
        // from DateUtil.
        orderpay_time.setText(DateUtil.timedate(mOrderReceData != null
                ? mOrderReceData.getAgreetime() : DateUtil.getTime()));
        // The channel is stored on each change; the pay button and payBill read it when they run.
        PayChannels.show(this, mSingleListView, new PayChannels.OnChosen() {
            @Override
            public void onChosen(int payType) {
                mPayType = payType;
            }
        });

        String userId = getIntent().getStringExtra("Bunndle_USERID");
        // The payee card is filled only when a user id was passed; otherwise those views keep
        // their layout content.
        if (MyUtil.isNotEmpty(userId)) {
            userInfoPresenter.UserInfo(userId);
        }
    }

    @OnClick({R.id.btn_pay, R.id.share_rl_back, R.id.tv_RechargeProtocol})
    public void orderPay(View view) {
        switch (view.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.tv_RechargeProtocol:
                GlobalUtil.showUserProtocol(this);
                break;
            case R.id.btn_pay:
                // Example: wallet with an amount that passwordFree rejects opens the keypad; any
                // other case goes to withBill at once.
                if (mPayType == 0 && !PayChannels.passwordFree(mTotal)) {
                    showPayKeyBoard();
                } else {
                    withBill();
                }
                break;
        }
    }

    //显示支付键盘
    private void showPayKeyBoard() {
        // The keypad's entry comes back through EventBus into eventData, not through this object.
        PopEnterPassword popEnterPassword = new PopEnterPassword(this, "￥" + mTotal,
                getString(R.string.lingqian_pay), "");
        popEnterPassword.showAtLocation(findViewById(R.id.layoutContent),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Pays the bill the caller gave, or first makes one for the agreed application.
     */
    private void withBill() {
        // An existing bill number wins, so a bill made on an earlier try is paid rather than made
        // again.
        if (MyUtil.isNotEmpty(mOutTradeNo)) {
            payBill();
        } else if (mOrderReceData != null) {
            // No service address agreed is sent as -1.
            String addressId = mOrderReceData.getAddressinfo() == null ? "-1" : mOrderReceData.getAddressinfo().getId();
            // The order id is parsed to an int; the distance, count and application id come from
            // the agreed application.
            createMoneyPresenter.createMoney(MySharedPreferences.getUserId(), mTotal,
                    ParseUtils.parseInt(mOrderReceData.getOrderid()), 1, addressId,
                    mOrderReceData.getDist(), mOrderReceData.getNum(), mOrderReceData.getId());
        }
    }

    private void payBill() {
        // The wallet pays the bill from the balance in one call; other channels first record the
        // channel on the bill, and onUpdateMoneyBillSuccess continues.
        if (mPayType == 0) {
            walletPaymentPresenter.walletPayment(MySharedPreferences.getUserId(), mTotal, mOutTradeNo, "0");
        } else {
            // Example: WeChat Pay sets pay method "2" on the bill.
            updateMoneyBillPresenter.updateMoneyBill(MySharedPreferences.getUserId(), mOutTradeNo,
                    String.valueOf(mPayType));
        }
    }

    /**
     * Paid: the order screens reload on Even_PAY_YES, and the caller gets RESULT_OK.
     */
    private void paid() {
        ToastUtils.showShort("支付成功");
        // The event carries the pay-success code under msg and the bill number under data, posted
        // as a GeTuiEvent so subscribers to that type receive it.
        JSONObject object = new JSONObject();
        object.put("msg", EvenCode.Even_PAY_YES);
        object.put("data", mOutTradeNo);
        EventBus.getDefault().post(new GeTuiEvent(object.toJSONString()));
        // The result is set before finish so a caller that opened this screen for a result sees
        // RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    //接收传递信息
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        new EventBusJsonTools().setEventData(this, event.getMsg());
    }

    @Override
    public void eventData(int event, String datas) {
        // A non-empty keypad entry is checked against the pay password; other events are ignored.
        if (EvenCode.Even_PAY_Password == event && MyUtil.isNotEmpty(datas)) {//支付密码
            eriftyPasswordPresenter.erifyPassword(MySharedPreferences.getUserId(), datas);
        }
    }

    @Override
    public void onUserInfoSuccess(UserInfo mUser) {
        user_username.setText(mUser.getUsername());
        user_qm.setText(mUser.getSignature());
        // The photo path is joined to the server base address before loading.
        GlideUtil.loadUserPicImage("https://www.server.example/" + mUser.getPhotourl(), user_photo);
        // A non-empty ID card number counts as certified.
        user_rz.setText(MyUtil.isNotEmpty(mUser.getIdcard()) ? R.string.app_certified : R.string.app_uncertified);
        // The rating line is the label string followed by the rate as sent.
        user_pj.setText(getString(R.string.user_jq_eva) + mUser.getFavorablerate());
    }

    @Override
    public void onUserInfoError(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void onCreateMoneySuccess(TradeNo tradeNo) {
        // payBill reads the bill number from the field, so it must be stored first; a retry then
        // pays this same bill.
        mOutTradeNo = tradeNo.getOut_trade_no();
        payBill();
    }

    @Override
    public void onCreateError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onErifyPasswordSuccess(int code, String msg) {
        // A correct password leads on to withBill; any other code shows the server's message.
        if (ConstantConfig.CON_STATE_YES == code) {
            withBill();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onErifyPasswordtError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onWalletPaymentSuccess() {
        paid();
    }

    @Override
    public void onUpdateMoneyBillSuccess() {
        // Here the Alipay / WeChat Pay SDK would take the payment; the app has none, so the
        // backend says whether the bill got paid (onPaySuccess) or not (onPayError).
        payPresenter.processingBusiness(mOutTradeNo, String.valueOf(mPayType));
    }

    @Override
    public void onPaySuccess() {
        paid();
    }

    @Override
    public void onPayError(String str) {
        // An unconfirmed payment leaves the screen open with the bill number kept, so a new tap
        // pays the same bill.
        ToastUtils.showShort(str);
    }

    @Override
    public void onProcessingBusinessSuccess() {
    }

    @Override
    public void onProcessingBusinessError(String str) {
    }

    @Override
    public void onError(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    protected void onDestroy() {
        // Every presenter and the EventBus registration set up in initEventAndData are released
        // before super.onDestroy.
        userInfoPresenter.onStop();
        createMoneyPresenter.onStop();
        eriftyPasswordPresenter.onStop();
        walletPaymentPresenter.onStop();
        updateMoneyBillPresenter.onStop();
        payPresenter.onStop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
