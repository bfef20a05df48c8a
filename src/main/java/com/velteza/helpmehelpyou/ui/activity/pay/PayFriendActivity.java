/*
 * Transfers money to another user. The commit button does nothing until the payee lookup started
 * in initEventAndData fills mPayee. A tap either opens the password pad or goes straight to
 * createBill. A password from the pad comes back over the EventBus into eventData and is checked
 * by the server, and on success it also reaches createBill. The bill's trade number then feeds
 * remittancePay. mAmount and mPayType, set at the tap, are read by every later step.
 */
package com.velteza.helpmehelpyou.ui.activity.pay;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.TradeNo;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.EventBusJsonTools;
import com.velteza.helpmehelpyou.bean.event.EventCallBack;
import com.velteza.helpmehelpyou.bean.event.MessageEvent;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.contract.CreateMoneyContract;
import com.velteza.helpmehelpyou.service.contract.ErifyPasswordContract;
import com.velteza.helpmehelpyou.service.contract.RemittancePayContract;
import com.velteza.helpmehelpyou.service.contract.UserInfoContract;
import com.velteza.helpmehelpyou.service.presenter.CreateMoneyPresenter;
import com.velteza.helpmehelpyou.service.presenter.EriftyPasswordPresenter;
import com.velteza.helpmehelpyou.service.presenter.RemittancePayPresenter;
import com.velteza.helpmehelpyou.service.presenter.UserInfoPresenter;
import com.velteza.helpmehelpyou.ui.paywidget.PopEnterPassword;
import com.velteza.helpmehelpyou.utils.MoneyTextWatcher;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 转账: sends an amount to the user named by "Bunndle_User_phone" (a token, an id from a payment
 * QR code, or a phone). A transfer bill is made, then paid by transfer: from the wallet after the
 * pay password is checked, or by Alipay / WeChat Pay, which the backend reports as not paid, as
 * the app holds no payment SDK.
 */
public class PayFriendActivity extends BaseMvpActivity implements EventCallBack, UserInfoContract.View,
        CreateMoneyContract.View, ErifyPasswordContract.View, RemittancePayContract.View {

    @BindView(R.id.user_photo)
    ImageView user_photo;
    @BindView(R.id.user_username)
    TextView user_username;
    @BindView(R.id.edit_amount)
    EditText edit_amount;
    @BindView(R.id.lv_singleChoice)
    ListView mSingleListView;
    @BindView(R.id.share_title)
    TextView share_title;

    /**
     * Each presenter is attached to this activity in initEventAndData and stopped in onDestroy,
     * and every view callback below answers one of them.
     */
    private UserInfoPresenter userInfoPresenter;
    private CreateMoneyPresenter createMoneyPresenter;
    private EriftyPasswordPresenter eriftyPasswordPresenter;
    private RemittancePayPresenter remittancePayPresenter;

    /**
     * The payee; until the lookup answers, a tap on the button does nothing.
     */
    private UserInfo mPayee;
    /**
     * The trimmed amount text is taken when the commit button is tapped, and the pad label, the
     * bill and the transfer all read this copy.
     */
    private String mAmount;
    /**
     * This is the channel from PayChannels: 0 wallet, 1 Alipay, 2 WeChat Pay. It starts at 0
     * because PayChannels marks the wallet row as chosen before any tap.
     */
    private int mPayType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_friend;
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

        remittancePayPresenter = new RemittancePayPresenter(this);
        remittancePayPresenter.attachView(this);
        remittancePayPresenter.initData();

        // Registering here, before the pad can be shown, gives the password event posted by
        // PopEnterPassword a subscriber.
        EventBus.getDefault().register(this);

        share_title.setText(R.string.user_transfer_accounts);
        edit_amount.addTextChangedListener(new MoneyTextWatcher(edit_amount).setDigits(2));
        PayChannels.show(this, mSingleListView, new PayChannels.OnChosen() {
            @Override
            public void onChosen(int payType) {
                mPayType = payType;
            }
        });
        // Looks up the payee with the current user's id and the extra, and the answer arrives in
        // onUserInfoSuccess or onUserInfoError.
        userInfoPresenter.tokenUserInfo(MySharedPreferences.getUserId(), getIntent().getStringExtra("Bunndle_User_phone"));
    }

    @OnClick({R.id.commit_btn, R.id.share_rl_back})
    public void onPay(View view) {
        switch (view.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.commit_btn:
                // A tap before the lookup succeeds, or after it failed, does nothing, since
                // createBill and the pad label both read mPayee.
                if (mPayee == null) {
                    return;
                }
                mAmount = edit_amount.getText().toString().trim();
                // Amounts that parse to zero or less are rejected: "0.00" parses to 0 and shows
                // the prompt, while "12.5" passes.
                if (ParseUtils.parseDouble(mAmount) <= 0) {
                    ToastUtils.showShort("请输入金额");
                    return;
                }
                // Only a wallet payment can need the password. With a quota of 50 stored, a wallet
                // transfer of 20 goes straight to the bill and one of 80 opens the pad. Alipay and
                // WeChat Pay (1 or 2) skip the pad.
                if (mPayType == 0 && !PayChannels.passwordFree(mAmount)) {
                    showPayKeyBoard();
                } else {
                    createBill();
                }
                break;
        }
    }

    //显示支付键盘
    private void showPayKeyBoard() {
        // The pad shows the amount after a yuan sign and a line made of the transfer title and the
        // payee's name, and the empty last argument leaves the second detail line hidden.
        PopEnterPassword popEnterPassword = new PopEnterPassword(this, "￥" + mAmount,
                getString(R.string.user_transfer_accounts) + "-" + mPayee.getUsername(), "");
        popEnterPassword.showAtLocation(findViewById(R.id.layoutContent),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void createBill() {
        // Sends the payer's id, the payee's id, mAmount and type 4, and the trade number comes
        // back in onCreateMoneySuccess. This is reached from onPay or after a passed password
        // check.
        createMoneyPresenter.createMoney(MySharedPreferences.getUserId(), mPayee.getId(), mAmount, 4);
    }

    //接收传递信息
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // The raw event message goes to EventBusJsonTools, with this activity passed as the
        // EventCallBack.
        new EventBusJsonTools().setEventData(this, event.getMsg());
    }

    @Override
    public void eventData(int event, String datas) {
        // Only the pay-password event with non-empty data starts the server-side password check.
        if (EvenCode.Even_PAY_Password == event && MyUtil.isNotEmpty(datas)) {//支付密码
            eriftyPasswordPresenter.erifyPassword(MySharedPreferences.getUserId(), datas);
        }
    }

    @Override
    public void onUserInfoSuccess(UserInfo userInfo) {
        mPayee = userInfo;
        user_username.setText(userInfo.getUsername());
        GlideUtil.loadUserPicImage("https://www.server.example/" + userInfo.getPhotourl(), user_photo);
    }

    @Override
    public void onUserInfoError(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void onErifyPasswordSuccess(int code, String msg) {
        // Only the success code creates the bill. Any other code shows the server's message and
        // leaves the screen open for another try.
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

    /**
     * Pays the bill just made. mPayType goes as the string "0", "1" or "2", and the trade number
     * ties the transfer to that bill.
     */
    @Override
    public void onCreateMoneySuccess(TradeNo tradeNo) {
        // Alipay / WeChat Pay would take the payment before this call; with no payment SDK the
        // backend answers that the bill is not paid.
        remittancePayPresenter.remittancePay(MySharedPreferences.getUserId(), mPayee.getId(), mAmount,
                String.valueOf(mPayType), tradeNo.getOut_trade_no());
    }

    @Override
    public void onCreateError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onRemittancePaySuccess() {
        ToastUtils.showShort("转账成功");
        finish();
    }

    @Override
    public void onError(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    protected void onDestroy() {
        // All four presenters are stopped and the EventBus registration is dropped before the
        // activity goes, so no late answer or password event reaches it.
        userInfoPresenter.onStop();
        createMoneyPresenter.onStop();
        eriftyPasswordPresenter.onStop();
        remittancePayPresenter.onStop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
