/*
 * Shows one withdrawal record passed in by the record list screen. The serializable item stored
 * under the "WithdrawalsRecordActivity" extra is unpacked into the bound text views. The
 * submitter's name is filled in later by a UserInfoPresenter callback. onCreate reads the intent
 * after the base class setup, initEventAndData creates and attaches the presenter, and onDestroy
 * stops it.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.bean.Withdrawals;
import com.velteza.helpmehelpyou.service.contract.UserInfoContract;
import com.velteza.helpmehelpyou.service.presenter.UserInfoPresenter;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.MyUtil;

public class WithdrawalsDetailsActivity extends BaseMvpActivity implements UserInfoContract.View {

    @BindView(R.id.withdrawals_username)
    TextView withdrawals_username;
    @BindView(R.id.withdrawals_bill)
    TextView withdrawals_bill;
    @BindView(R.id.withdrawals_num)
    TextView withdrawals_num;
    @BindView(R.id.withdrawals_state)
    TextView withdrawals_state;
    @BindView(R.id.withdrawals_result)
    TextView withdrawals_result;
    @BindView(R.id.withdrawals_time)
    TextView withdrawals_time;
    @BindView(R.id.withdrawals_Submit_name)
    TextView withdrawals_Submit_name;
    @BindView(R.id.withdrawals_Submit_time)
    TextView withdrawals_Submit_time;
    @BindView(R.id.withdrawals_type)
    TextView withdrawals_type;
    @BindView(R.id.withdrawals_money)
    TextView withdrawals_money;
    @BindView(R.id.withdrawals_msg)
    TextView withdrawals_msg;



    @BindView(R.id.share_title)
    TextView share_title;

    private UserInfoPresenter userInfoPresenter;

    @OnClick(R.id.share_rl_back)
    public void finshActivity(View view) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntentData writes to bound views and calls userInfoPresenter, so it must run after
        // super.onCreate. If anything inside it throws, the catch block stops the filling and
        // leaves the later fields at their layout defaults.
        getIntentData();
        share_title.setText(R.string.transfer_details);
    }


    @Override
    protected void initEventAndData() {
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.attachView(this);
        userInfoPresenter.initData();
    }

    private void getIntentData() {
        // The key matches WithdrawalsKey in WithdrawalsRecordActivity. With no extra, the screen
        // keeps only its layout defaults.
        Withdrawals.WithdrawalsData data = (Withdrawals.WithdrawalsData) getIntent().getSerializableExtra("WithdrawalsRecordActivity");
        if (data == null) {
            return;
        }

        try {

            withdrawals_username.setText(data.getRealname());
            withdrawals_bill.setText(data.getPayeeaccount());
            withdrawals_num.setText(data.getOut_trade_no());
            // Status 0 is the only case that also shows the failure message; 1 shows success, and
            // any other value reads as not yet processed.
            if(data.getHandlestatus()==0){
                withdrawals_result.setText("转出失败");
                withdrawals_msg.setText(data.getMsgcon());
            }else if(1==data.getHandlestatus()){
                withdrawals_result.setText("成功");
            }else{
                withdrawals_result.setText("未处理");
            }
            if (data.getHandle() == 0) {
                withdrawals_state.setText("未处理");
            } else {
                withdrawals_state.setText("已处理");
            }
            // An empty handle time also reads as not processed, matching the unprocessed state
            // text.
            if (MyUtil.isNotEmpty(data.getHandletime())) {
                withdrawals_time.setText(DateUtil.times(data.getHandletime()));
            }else{
                withdrawals_time.setText("未处理");
            }
            // The lookup answers through onUserInfoSuccess, which sets the submitter name; with an
            // empty user id that field keeps its layout text.
            if (MyUtil.isNotEmpty(data.getUserid()))
                userInfoPresenter.UserInfo(data.getUserid());

            if (MyUtil.isNotEmpty(data.getWithdrawtime())) {
                withdrawals_Submit_time.setText(DateUtil.times(data.getWithdrawtime()));
            }

            // Only 1 maps to Alipay; every other method value, including 0, is labelled WeChat.
            if (1 == data.getWithdrawmethod()) {
                withdrawals_type.setText("支付宝");
            } else {
                withdrawals_type.setText("微信");
            }

            // The amount is formatted by MyUtil.subZeroAndDot and prefixed with the yuan sign.
            withdrawals_money.setText("￥"+ MyUtil.subZeroAndDot(data.getMoney()));

        } catch (Exception ex) {

        }

    }


    /**
     * Errors are ignored, so the submitter name keeps its layout text.
     */
    @Override
    public void onUserInfoError(String message) {


    }

    @Override
    public void onUserInfoSuccess(UserInfo data) {

        if (data != null) {
            withdrawals_Submit_name.setText(data.getUsername());
        }
    }


    @Override
    protected void onDestroy() {
        // The presenter is stopped first, before the base class tears the activity down.
        userInfoPresenter.onStop();
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals_details;
    }
}
