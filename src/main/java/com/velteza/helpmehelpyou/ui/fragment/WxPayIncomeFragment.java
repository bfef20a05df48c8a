/*
 * Shows bills grouped by date in an expandable list whose group header stays pinned at the top.
 * initEventAndData creates and attaches BillByMonthPresenter. queryBillByMonthAndType then asks it
 * for bills, either when the fragment becomes visible or when a date-select event arrives. Results
 * come back through onBillSuccess or onError, which switch between the list and a status text.
 * Event bus registration lasts from onCreate to onDestroy. GeTuiEvent messages are passed to
 * EventBusJsonTools with this fragment as the EventCallBack.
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

public class WxPayIncomeFragment extends BaseMvpFragment implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener, StickyLayout.OnGiveUpTouchEventListener, EventCallBack,
        BillByMonthContract.View {
    private static final String TAG = WxPayIncomeFragment.class.getName();
    @BindView(R.id.text_show)
    TextView       text_show;
    @BindView(R.id.expandablelist)
    PinnedHeaderExpandableListView expandableListView;
    BillByMonthPresenter billByMonthPresenter;
    private BillListAdapter mListAdapter;
    /**
     * Becomes true at the start of onCreateView and is never reset. Before that, visibility
     * changes do not start a query.
     */
    private boolean         isPrepared;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Forcing the hint to true means the first query runs even if the host never sets
        // visibility. By this point onCreateView has already set isPrepared, and
        // billByMonthPresenter must already exist.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is set before super.onCreateView, so a visibility callback made during view
        // creation already counts as prepared.
        isPrepared = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_month_income;
    }

    @Override
    protected void initEventAndData() {
        // queryBillByMonthAndType uses this presenter, so a query that runs before this point has
        // no presenter to call.
        billByMonthPresenter = new BillByMonthPresenter(getActivity());
        billByMonthPresenter.attachView(this);
        billByMonthPresenter.initData();
        // The loading text stays until onBillSuccess hides it or onError replaces it.
        text_show.setText(R.string.data_loading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared && isVisibleToUser) {
            queryBillByMonthAndType(DateUtil.getYears());
        }
    }

    /**
     * 查询账单详细
     *
     * @param date 日期
     */
    private void queryBillByMonthAndType(String date) {

        billByMonthPresenter.bill(date,0,2);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 数据变动通知列表
     */
    private void dataShow(List<BillData> list) {
        // The first result builds the adapter and attaches it. Later results go through
        // updateData, so the list keeps the same adapter.
        if (mListAdapter == null) {
            mListAdapter = new BillListAdapter(getActivity(), list, 2);
            expandableListView.setAdapter(mListAdapter);
        } else {
            mListAdapter.updateData(list);
        }
        // 展开所有group
        for (int i = 0, count = mListAdapter.getGroupCount(); i < count; i++) {
            expandableListView.expandGroup(i);
        }
        // The listeners are set only after an adapter exists, because the header and child-click
        // callbacks read mListAdapter without checking it.
        expandableListView.setOnHeaderUpdateListener(this);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupClickListener(this);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The child is cast to BillItem. Its out_trade_no travels under the exact key
        // "Bunndle_OUT_TRADE_NO", so the receiving screen has to use the same spelling.
        BillItem item = (BillItem) mListAdapter.getChild(groupPosition, childPosition);
        Bundle bundle = new Bundle();
        bundle.putString("Bunndle_OUT_TRADE_NO", item.getOut_trade_no());
        GlobalUtil.startActivity(getActivity(), BillDetailsActivity.class, bundle);
        // Returning false leaves the click unconsumed, so the list's default child handling still
        // runs after the detail screen is started.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list handle group clicks itself, which toggles the group's
        // expansion.
        return false;
    }

    @Override
    public boolean giveUpTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public View getPinnedHeader() {
        // The header is inflated with no parent, so it gets no layout params from one; they are
        // set explicitly to full width and wrapped height.
        View headerView = (ViewGroup) getLayoutInflater().inflate(
                R.layout.adapter_bill_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // The pinned header shows the date of the first visible group, and its text is refreshed
        // each time this callback runs.
        BillData firstVisibleGroup = (BillData) mListAdapter.getGroup(firstVisibleGroupPos);
        ((TextView) headerView.findViewById(R.id.group)).setText(firstVisibleGroup.getDate());
    }


    @Subscribe
    public void onEventMainThread(GeTuiEvent event) {
        String msg = event.getMsg();
        // Each event gets a new EventBusJsonTools, which is given the raw message and this
        // fragment as the callback.
        EventBusJsonTools eventBusJsonTools = new EventBusJsonTools();
        eventBusJsonTools.setEventData(this, msg);
    }

    @Override
    public void eventData(int code, String msg) {
        // Only date-select codes with a non-empty message start a new query, and the message
        // itself is used as the date.
        if (code == EvenCode.Even_DATE_SELECT) {
            if (MyUtil.isNotEmpty(msg)) {
                queryBillByMonthAndType(msg);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so the bus stops delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        billByMonthPresenter.onStop();
    }

    @Override
    public void onBillSuccess(List<BillData> list) {
        // A success hides the status text and shows the list before the data is applied.
        text_show.setVisibility(View.GONE);
        expandableListView.setVisibility(View.VISIBLE);
        dataShow(list);
    }

    @Override
    public void onError(String msg) {
        // Every error shows the same fixed "no bill information" text. The list is only hidden,
        // and its adapter keeps the previous data.
        text_show.setText("暂无账单信息");
        text_show.setVisibility(View.VISIBLE);
        expandableListView.setVisibility(View.GONE);
    }
}
