/*
 * Shows bills as an expandable list grouped by date, with every group expanded and the first
 * visible group's date pinned as a header. Loads go through BillByMonthPresenter: the fragment
 * calls bill with a date, and the presenter answers through onBillSuccess or onError.
 * onBillSuccess fills or updates the adapter, and onError swaps the list for a no-bills message.
 * Loads start from initEventAndData, onResume, the visible hint, and date-selection events
 * received over EventBus, which is registered in onCreate and unregistered in onDestroy. Tapping a
 * bill opens BillDetailsActivity with its trade number.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpFragment;
import com.velteza.helpmehelpyou.bean.bill.BillData;
import com.velteza.helpmehelpyou.bean.bill.BillItem;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.EventBusJsonTools;
import com.velteza.helpmehelpyou.bean.event.EventCallBack;
import com.velteza.helpmehelpyou.bean.event.GeTuiEvent;
import com.velteza.helpmehelpyou.service.contract.BillByMonthContract;
import com.velteza.helpmehelpyou.service.presenter.BillByMonthPresenter;
import com.velteza.helpmehelpyou.ui.activity.BillDetailsActivity;
import com.velteza.helpmehelpyou.ui.adapter.BillListAdapter;
import com.velteza.helpmehelpyou.ui.widget.expandable.PinnedHeaderExpandableListView;
import com.velteza.helpmehelpyou.ui.widget.expandable.StickyLayout;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MyUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AliPayIncomeFragment extends BaseMvpFragment implements
        ExpandableListView.OnChildClickListener,ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener, StickyLayout.OnGiveUpTouchEventListener, EventCallBack, BillByMonthContract.View {

    @BindView(R.id.expandablelist)
    PinnedHeaderExpandableListView expandableListView;
    @BindView(R.id.text_show)
    TextView text_show;

    private BillListAdapter mListAdapter;
    /**
     * Set in onCreateView so that setUserVisibleHint starts a query only once the view is being
     * created; hints delivered earlier do nothing.
     */
    private boolean isPrepared;
    BillByMonthPresenter billByMonthPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Marks the fragment visible before the base onActivityCreated runs. Because onCreateView
        // has already set isPrepared, this also issues a load for DateUtil.getYears().
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isPrepared = true;
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * fragment切换状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared && isVisibleToUser) {
            queryBillByMonthAndType(DateUtil.getYears());
        }
    }

    @Override
    protected void initEventAndData() {
        // The presenter must be created and attached here before any query runs, since
        // queryBillByMonthAndType calls it directly.
        billByMonthPresenter = new BillByMonthPresenter(getActivity());
        billByMonthPresenter.attachView(this);
        billByMonthPresenter.initData();

        text_show.setText(R.string.data_loading);

        queryBillByMonthAndType(DateUtil.getYears());
    }

    @Override
    public void onResume() {
        // onResume issues another load, so showing the fragment can request the same date more
        // than once; each response goes through dataShow, which reuses the existing adapter.
        queryBillByMonthAndType(DateUtil.getYears());
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_month_income;
    }

    /**
     * 按日期查询账单
     */
    private void queryBillByMonthAndType(String date) {
        // Always passes the given date with the fixed arguments 0 and 1; the result comes back
        // through onBillSuccess or onError.
        billByMonthPresenter.bill(date, 0, 1);
    }

    private void dataShow(final List<BillData> billdatas) {
        // The adapter is created once and then reused; later results replace its data through
        // updateData.
        if (mListAdapter == null) {
            mListAdapter = new BillListAdapter(getActivity(), billdatas, 3);
            expandableListView.setAdapter(mListAdapter);
        } else {
            mListAdapter.updateData(billdatas);
        }
        // 展开所有group
        for (int i = 0, count = mListAdapter.getGroupCount(); i < count; i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnHeaderUpdateListener(this);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupClickListener(this);
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View ll, int groupPosition,
                                int childPosition, long id) {
        // Children are cast to BillItem, and only the trade number goes into the bundle; returning
        // false reports the click as not handled.
        BillItem billItem = (BillItem) mListAdapter.getChild(groupPosition, childPosition);
        Bundle bundle = new Bundle();
        bundle.putString("Bunndle_OUT_TRADE_NO", billItem.getOut_trade_no());
        GlobalUtil.startActivity(getActivity(), BillDetailsActivity.class,bundle);
        return false;
    }
    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        // Returning false lets the list run its default expand or collapse when a group header is
        // tapped.
        return false;
    }

    @Override
    public View getPinnedHeader() {
        View headerView = getLayoutInflater().inflate(
                R.layout.adapter_bill_group,
                null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // Called with the position of the first visible group; that group's date is copied into
        // the header's R.id.group text view.
        BillData groupData = (BillData) mListAdapter.getGroup(firstVisibleGroupPos);
        TextView textView = headerView.findViewById(R.id.group);
        textView.setText(groupData.getDate());
    }

    @Override
    public boolean giveUpTouchEvent(MotionEvent event) {
        return false;
    }
    @Subscribe
    public void onEventMainThread(GeTuiEvent event) {
        // Passes the message string to EventBusJsonTools, with this fragment as the callback;
        // reloads happen only through eventData.
        String datas = event.getMsg();
        new EventBusJsonTools().setEventData(this,datas);
    }

    @Override
    public void eventData(int code, String Msg) {
        // Only Even_DATE_SELECT is acted on, and its message is used directly as the date for the
        // next query; other codes are ignored.
        if (code == EvenCode.Even_DATE_SELECT) {
            MyUtil.isNotEmpty(Msg);
            queryBillByMonthAndType(Msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the presenter and unregistering here pair with the attach in initEventAndData
        // and the register in onCreate.
        billByMonthPresenter.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBillSuccess(List<BillData> billdata) {
        text_show.setVisibility(View.GONE);
        expandableListView.setVisibility(View.VISIBLE);
        dataShow(billdata);
    }

    @Override
    public void onError(String error) {
        // The list is hidden on error, so bills from an earlier load are not left on screen beside
        // the message.
        text_show.setText("暂无账单信息");
        text_show.setVisibility(View.VISIBLE);
        expandableListView.setVisibility(View.GONE);
    }
}
