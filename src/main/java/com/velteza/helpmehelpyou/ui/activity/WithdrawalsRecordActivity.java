/*
 * Lists the current user's withdrawal records, grouped in an expandable list, and opens a detail
 * screen for a tapped record. initEventAndData creates the presenter and requests the records for
 * the stored user id. The presenter answers through onWithdrawalsSuccess, which hands the groups
 * to dataShow. A child tap packs the selected record into a Bundle under WithdrawalsKey and starts
 * WithdrawalsDetailsActivity, which reads it back with the same key. The pinned-header and touch
 * callbacks are empty or return defaults.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.Withdrawals;
import com.velteza.helpmehelpyou.service.contract.WithdrawalsContract;
import com.velteza.helpmehelpyou.service.presenter.WithdrawalsPresenter;
import com.velteza.helpmehelpyou.ui.adapter.WithdrawalsListAdapter;
import com.velteza.helpmehelpyou.ui.widget.expandable.PinnedHeaderExpandableListView;
import com.velteza.helpmehelpyou.ui.widget.expandable.StickyLayout;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawalsRecordActivity extends BaseMvpActivity
        implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener,
        StickyLayout.OnGiveUpTouchEventListener,WithdrawalsContract.View {

    @BindView(R.id.expandablelist)
    PinnedHeaderExpandableListView expandableListView;

    @BindView(R.id.share_title)
    TextView share_title;

    WithdrawalsPresenter withdrawalsPresenter;

    /**
     * This is also the extra name WithdrawalsDetailsActivity reads, so the two must stay equal.
     */
    static final String WithdrawalsKey="WithdrawalsRecordActivity";
    private WithdrawalsListAdapter mWithdrawalsListAdapter = null; // 内容adapter


    @OnClick(R.id.share_rl_back)
    public void flashActivity(View view){
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initEventAndData() {
        // The presenter is created and attached before posWithdrawals sends the request; the
        // answer comes back through onWithdrawalsSuccess.
        withdrawalsPresenter=new WithdrawalsPresenter(this);
        withdrawalsPresenter.attachView(this);
        withdrawalsPresenter.initData();
        share_title.setText(R.string.WithdrawalsActivity_jl);
        posWithdrawals();
    }

    private void posWithdrawals(){
        withdrawalsPresenter.withdrawals(MySharedPreferences.getUserId());
    }

    /**
     * 显示提现记录列表，并展开所有分组
     *
     * @param WithdrawalsList 提现记录分组
     */
    protected void dataShow(List<Withdrawals> WithdrawalsList) {

        // Only the first call builds the adapter from its list. Later calls keep that adapter and
        // its original list.
        if (mWithdrawalsListAdapter == null) {
            mWithdrawalsListAdapter =  new WithdrawalsListAdapter(this,WithdrawalsList);
            expandableListView.setAdapter(mWithdrawalsListAdapter);
        }

        // Every position from 0 up to the list's current count is expanded, so all groups show
        // open.
        final int groupCount = expandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }

        // The listeners are set on every call, each time replacing the previous ones with this
        // activity again.
        expandableListView.setOnHeaderUpdateListener(this);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupClickListener(this);
    }




    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
      // The cast assumes the adapter's children are WithdrawalsData items, which
      // WithdrawalsDetailsActivity expects under the same key.
      Withdrawals.WithdrawalsData  data= (Withdrawals.WithdrawalsData)mWithdrawalsListAdapter.getChild(groupPosition,childPosition);
        Bundle bundle=new Bundle();
        bundle.putSerializable(WithdrawalsKey,data);
        GlobalUtil.startActivity(this, WithdrawalsDetailsActivity.class,bundle);
        // Returning false leaves the click unconsumed.
        return false;
    }

    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View v, int groupPosition,
                                final long id) {
        // Returning false lets the list's default expand or collapse handling run for the group.
        return false;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {

    }

    @Override
    public boolean giveUpTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onWithdrawalsError(String message) {

    }

    @Override
    public void onWithdrawalsSuccess(List<Withdrawals> data) {
      dataShow(data);
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped before the base class destroys the activity.
        withdrawalsPresenter.onStop();
        super.onDestroy();
    }

    @Override
    public View getPinnedHeader() {
        // No pinned header view is supplied.
        return null;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_withdrecord;
    }
}
