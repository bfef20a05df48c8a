/*
 * Shows one bill, whose out-trade number arrives in the launching intent. initEventAndData
 * attaches a BillDetailsPresenter and asks it for the bill, using the stored user id and that
 * number. The presenter answers through onBillDetailsSuccess or onBillDetailsError. A success
 * stores the TranBillData, and the two row clicks need it: one opens the payment screen for the
 * receiver, the other opens the payee's profile.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.TranBillData;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.contract.BillDetailsContract;
import com.velteza.helpmehelpyou.service.presenter.BillDetailsPresenter;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

/*
*   订单详情
* */
public class BillDetailsActivity extends BaseMvpActivity implements BillDetailsContract.View {

    @BindView(R.id.pay_state)
    TextView pay_state;

    @BindView(R.id.bill_view1)
    TextView bill_view1;

    @BindView(R.id.bill_view2)
    TextView bill_view2;

    @BindView(R.id.bill_view3)
    TextView bill_view3;

    @BindView(R.id.bill_view4)
    TextView bill_view4;

    @BindView(R.id.bill_content)
    TextView bill_content;

    @BindView(R.id.share_title)
    TextView share_title;

    private BillDetailsPresenter billDetailsPresenter;

    /**
     * Null until onBillDetailsSuccess runs; the row click handlers check it, so taps before
     * loading do nothing.
     */
    private TranBillData mTranBillData;


    @OnClick({R.id.share_rl_back, R.id.bill_rl_view1, R.id.bill_rl_view2})
    public void finishActivity(View view) {
        switch (view.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.bill_rl_view2:
                 // Opens the payment screen for this bill's receiver id, passing -1 for the last
                 // two arguments.
                 if(mTranBillData != null){
                     ProjectTools.payActivity(this,mTranBillData.getReceivid(),-1,-1);
                 }
                break;
            case R.id.bill_rl_view1:
                   if(mTranBillData != null){
                       // With no payee user id recorded, a "无联系人" toast replaces the profile
                       // screen.
                       if(MyUtil.isNotEmpty(mTranBillData.getReceiptuserid())){
                           ProjectTools.startUserInfoActivity(this,mTranBillData.getReceiptuserid());
                       }else {
                           ToastUtils.showShort("无联系人");
                       }
                   }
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
    protected int getLayoutId() {
        return R.layout.activity_bill_details;
    }

    @Override
    protected void initEventAndData() {
        // The presenter is attached and initialised before billDetails is called, so callbacks
        // have a view to reach.
        billDetailsPresenter = new BillDetailsPresenter(this);
        billDetailsPresenter.attachView(this);
        billDetailsPresenter.initData();
        // May be null when the extra is absent; the value is passed to the presenter as is.
        String getStringExtra = getIntent().getStringExtra("Bunndle_OUT_TRADE_NO");
        share_title.setText(R.string.bill_details);
        getBillDetail(getStringExtra);

    }

    private void getBillDetail(String out_trade_no) {
           billDetailsPresenter.billDetails(MySharedPreferences.getUserId(),out_trade_no);
    }

    /**
     * Fills the screen from one bill. An empty consumption text falls back to bill_dai_pay, and
     * the amount gets a ￥ prefix, so inout 12.5 shows as "￥12.5". Status 1 maps to paid, 0 to
     * unpaid and anything else to unknown.
     */
    private void showView(TranBillData tranBillData) {
        //0-零钱付款  1-支付宝  2-微信支付
        //0-代付款  1-已付款
         if(MyUtil.isNotEmpty(tranBillData.getConsumption())){
             bill_content.setText(tranBillData.getConsumption());
         }else{
             bill_content.setText(R.string.bill_dai_pay);
         }
         pay_state.setText("￥"+tranBillData.getInout());

         int status = tranBillData.getStatus();
         if(status == 1){
             bill_view1.setText(R.string.bill_yi_pay);
         }else if(status == 0){
             bill_view1.setText(R.string.bill_wei_pay);
         }else {
             bill_view1.setText(R.string.bill_weizhi);
         }
        bill_view4.setText(tranBillData.getOut_trade_no());
        initStatus(tranBillData.getPaymethod());

        // Consumption time takes priority over creation time, and each is formatted with
        // DateUtil.timedate. When both are empty the field is cleared.
        if(MyUtil.isNotEmpty(tranBillData.getConsumetime())){
            String consumetime = tranBillData.getConsumetime();
            bill_view3.setText(DateUtil.timedate(consumetime));
        }else  if(MyUtil.isNotEmpty(tranBillData.getAddtime())){
            String addtime = tranBillData.getAddtime();
            bill_view3.setText(DateUtil.timedate(addtime));
        }else {
            bill_view3.setText("");
        }
    }

    /**
     * Payment method 0 is change, 1 is Alipay and 2 is WeChat; any other value shows the unpaid
     * string.
     */
    private void initStatus(int paymethod) {
        switch (paymethod){
            case  0:
                bill_view2.setText(R.string.lingqian_pay);
                break;
            case  1:
                bill_view2.setText(R.string.ali_pay);
                break;
            case  2:
                bill_view2.setText(R.string.wx_pay);
                break;
            default:
                bill_view2.setText(R.string.bill_wei_pay);
        }
    }

    /*获取订单信息 成功*/
    @Override
    public void onBillDetailsSuccess(TranBillData tranBillData) {
       this.mTranBillData=tranBillData;
       showView(tranBillData);
    }

    /*失败*/
    @Override
    public void onBillDetailsError(String errmsg) {
        ToastUtils.showShort(errmsg);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter before the activity tears down, so late results are handled by a
        // stopped presenter.
        billDetailsPresenter.onStop();
        super.onDestroy();
    }
}
