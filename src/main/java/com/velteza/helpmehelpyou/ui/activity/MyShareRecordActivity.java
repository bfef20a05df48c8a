/*
 * Shows the user's share earnings and invite counts, and links to the invite list, share and
 * subscription screens. initEventAndData creates and attaches a ShareDataPresenter, fills in
 * placeholder text, then asks the presenter for the figures keyed by the stored user id. The
 * presenter answers through onShareDataSuccess, which fills the three text views, or through
 * onError, which shows a toast. The request is sent again on every resume, and the presenter is
 * stopped in onDestroy.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.ShareGain;
import com.velteza.helpmehelpyou.service.contract.ShareDataContract;
import com.velteza.helpmehelpyou.service.presenter.ShareDataPresenter;
import com.velteza.helpmehelpyou.ui.activity.accessory.ShareActivity;
import com.velteza.helpmehelpyou.ui.activity.pay.MonthlySubscriptionActivity;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

public class MyShareRecordActivity extends BaseMvpActivity implements ShareDataContract.View{
    public static final String TAG = MyShareRecordActivity.class.getName();

    @BindView(R.id.share_money)
    TextView share_money;
    @BindView(R.id.share_people)
    TextView share_people;
    @BindView(R.id.share_yi_people)
    TextView share_yi_people;
    @BindView(R.id.share_title)
    TextView share_title;

    /**
     * Created and attached in initEventAndData and stopped in onDestroy, so it is only usable
     * between those two calls.
     */
    private ShareDataPresenter shareDataPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    protected void initEventAndData() {
        // The view is attached before initData and before the first request, so the presenter has
        // somewhere to deliver its callbacks.
        shareDataPresenter = new ShareDataPresenter(this);
        shareDataPresenter.attachView(this);
        shareDataPresenter.initData();
        initView();
        getShareGain();
    }

    private void initView(){
        share_title.setText(R.string.my_share);
        // Placeholder text until onShareDataSuccess replaces it with the server count.
        share_yi_people.setText("0");
    }

    /**
     * One handler serves all five ids; ll_onclick1 and ll_onclick2 both open the same inviter
     * screen.
     */
    @OnClick({R.id.share_rl_back, R.id.share_but, R.id.share_pay, R.id.ll_onclick1,R.id.ll_onclick2})
    public void initOnclick(View view) {
        switch (view.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.ll_onclick1:
            case R.id.ll_onclick2:
                GlobalUtil.startActivity(this,MyInviterActivity.class);
                break;
            case R.id.share_but:
                //分享
                GlobalUtil.startActivity(this,ShareActivity.class);
                break;
            case R.id.share_pay:
                //支付
                GlobalUtil.startActivity(this,MonthlySubscriptionActivity.class);
                break;
            default:
                break;
        }
    }

    //获取分销数据
    private void getShareGain(){
        // Asynchronous; the result comes back through onShareDataSuccess or onError, not as a
        // return value.
        shareDataPresenter.shareData(MySharedPreferences.getUserId());
    }

    private void showView(ShareGain shareGain){
        share_money.setText(MyUtil.subZeroAndDot(shareGain.getSum()));
        share_people.setText(shareGain.getCount());
        share_yi_people.setText(shareGain.getShresCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requesting on resume refreshes the figures after the user comes back from the share,
        // pay or inviter screens.
        getShareGain();
    }

    @Override
    public void onShareDataSuccess(ShareGain shareGain) {
        showView(shareGain);
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped after the base teardown, so no callback reaches this activity
        // once it is destroyed.
        shareDataPresenter.onStop();
    }
}
