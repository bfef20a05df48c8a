package com.velteza.helpmehelpyou.ui.activity.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.TradeNo;
import com.velteza.helpmehelpyou.service.contract.CreateMoneyContract;
import com.velteza.helpmehelpyou.service.contract.RechargeContract;
import com.velteza.helpmehelpyou.service.presenter.CreateMoneyPresenter;
import com.velteza.helpmehelpyou.service.presenter.RechargePresenter;
import com.velteza.helpmehelpyou.utils.MoneyTextWatcher;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

/**
 * 充值: tops the wallet up by Alipay or WeChat Pay. A recharge bill is made, then the recharge is
 * reported; the app holds no payment SDK, so the backend answers that it is not paid.
 */
public class RechargeActivity extends BaseMvpActivity implements CreateMoneyContract.View, RechargeContract.View {

    @BindView(R.id.share_title)
    TextView share_title;

    private EditText edit_amount;
    private CreateMoneyPresenter createMoneyPresenter;
    private RechargePresenter rechargePresenter;
    private String mAmount;
    /**
     * 1 Alipay (checked in the layout), 2 WeChat Pay.
     */
    private int mPayType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initEventAndData() {
        createMoneyPresenter = new CreateMoneyPresenter(this);
        createMoneyPresenter.attachView(this);
        createMoneyPresenter.initData();

        rechargePresenter = new RechargePresenter(this);
        rechargePresenter.attachView(this);
        rechargePresenter.initData();

        share_title.setText("充值");
        edit_amount = (EditText) findViewById(R.id.edit_amount);
        edit_amount.addTextChangedListener(new MoneyTextWatcher(edit_amount).setDigits(2));
    }

    @OnClick(R.id.share_rl_back)
    public void black(View v) {
        finish();
    }

    // The binding sends pay_weixin to alpay and pay_alipay to weixin, so both go by the row's id.
    @OnClick(R.id.pay_weixin)
    public void alpay(View v) {
        choose(v);
    }

    @OnClick(R.id.pay_alipay)
    public void weixin(View v) {
        choose(v);
    }

    private void choose(View v) {
        mPayType = v.getId() == R.id.pay_weixin ? 2 : 1;
    }

    @OnClick(R.id.btn_pay)
    public void payOnClick(View v) {
        mAmount = edit_amount.getText().toString().trim();
        if (ParseUtils.parseDouble(mAmount) <= 0) {
            ToastUtils.showShort("请输入充值金额");
            return;
        }
        createMoneyPresenter.createMoney(MySharedPreferences.getUserId(), mAmount, mAmount, "0", 2);
    }

    @Override
    public void onCreateMoneySuccess(TradeNo tradeNo) {
        // Alipay / WeChat Pay would take the payment before this call.
        rechargePresenter.recharge(MySharedPreferences.getUserId(), tradeNo.getOut_trade_no(), mAmount,
                String.valueOf(mPayType));
    }

    @Override
    public void onCreateError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onRechargeSuccess() {
        ToastUtils.showShort("充值成功");
        finish();
    }

    @Override
    public void onRechargeError(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    protected void onDestroy() {
        createMoneyPresenter.onStop();
        rechargePresenter.onStop();
        super.onDestroy();
    }
}
