/*
 * Shows one month's expenditure bills as an expandable list grouped by date, with a pinned date
 * header, and opens a bill detail screen when a bill is tapped. A BillByMonthPresenter created in
 * initEventAndData is asked for bills with type 0 and transfer type 0. The answer comes back
 * through onBillSuccess, which hides the status text and fills or refreshes the adapter, or
 * through onError, which shows a fixed "no bill information" text instead. Queries are sent on
 * each onResume with DateUtil.getYears(), when the fragment becomes visible after its view exists,
 * and when a GeTuiEvent from the EventBus ends in a date-select callback carrying another date.
 * The fragment joins the bus in onCreate and leaves it, and stops the presenter, in onDestroy.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 支出
 */
public class MonthExpenditureFragment extends BaseMvpFragment implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener,
        StickyLayout.OnGiveUpTouchEventListener, EventCallBack, BillByMonthContract.View {

    /**
     * Filled from R.id.expandablelist by MonthExpenditureFragment_ViewBinding and cleared again by
     * its unbind.
     */
    @BindView(R.id.expandablelist)
    PinnedHeaderExpandableListView expandableListView;
    @BindView(R.id.text_show)
    TextView text_show;
    /**
     * Null until the first successful result, so onChildClick and updatePinnedHeader work only
     * after dataShow has created it; the list listeners are also set only there.
     */
    private BillListAdapter mBillListAdapter;

    /**
     * Becomes true in onCreateView, so setUserVisibleHint starts a query only once the view has
     * been created.
     */
    private boolean isPrepared;
    BillByMonthPresenter billByMonthPresenter;

    public MonthExpenditureFragment() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs before super.onActivityCreated; onCreateView has already set isPrepared, so this
        // forces a query for DateUtil.getYears() as the activity finishes creating.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isPrepared = true;
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    protected void initEventAndData() {
        // The view is attached before any bill request so that onBillSuccess and onError can reach
        // this fragment; the loading text stays until one of them replaces it.
        billByMonthPresenter = new BillByMonthPresenter(getActivity());
        billByMonthPresenter.attachView(this);
        billByMonthPresenter.initData();
        text_show.setText(R.string.data_loading);
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as MonthIncomeFragment, so both bind the same two ids.
        return R.layout.fragment_month_income;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive GeTuiEvent posts; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both flags are needed: a hint that arrives before the view exists, or a hint of false,
        // sends nothing.
        if (isPrepared && isVisibleToUser) {
            queryBillByMonthAndType(DateUtil.getYears());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        billByMonthPresenter.onStop();
    }


    @Override
    public void onResume() {
        // The query uses DateUtil.getYears() each time, so returning to the screen reloads that
        // period rather than a date last chosen through eventData.
        queryBillByMonthAndType(DateUtil.getYears());
        super.onResume();
    }

    private void queryBillByMonthAndType(String mBillDate) {
        // This fragment passes type 0 where MonthIncomeFragment passes 1; the transfer type is 0
        // in both.
        int mType = 0;
        int mTransferType = 0;
        billByMonthPresenter.bill(mBillDate, mType, mTransferType);
    }


    /**
     * 显示处理
     */
    private void dataShow(List<BillData> mBill) {
        // The first result creates the adapter and attaches it; later results only swap its data,
        // so the list keeps the same adapter instance.
        if (mBillListAdapter == null) {
            mBillListAdapter = new BillListAdapter(getActivity(), mBill, 1);
            expandableListView.setAdapter(mBillListAdapter);
        } else {
            mBillListAdapter.updateData(mBill);
        }
        // 展开所有 group
        int groupCount = mBillListAdapter.getGroupCount();
        // Expands every group after each load so all bills show; with 3 date groups this calls
        // expandGroup for 0, 1 and 2.
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
        // Set again on each result; each call replaces the previous listener with this same
        // fragment.
        expandableListView.setOnHeaderUpdateListener(this);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupClickListener(this);
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPos,
                                int childPos, long id) {
        // The child of the tapped row is a BillItem; its out_trade_no goes to the detail screen
        // under the key spelled exactly "Bunndle_OUT_TRADE_NO", so any reader must use that
        // spelling.
        BillItem billItem = (BillItem) mBillListAdapter.getChild(groupPos, childPos);
        Bundle bundle = new Bundle();
        bundle.putString("Bunndle_OUT_TRADE_NO", billItem.getOut_trade_no());
        GlobalUtil.startActivity(getActivity(), BillDetailsActivity.class, bundle);
        // Returning false reports the click as not consumed by this handler.
        return false;
    }

    @Override
    public View getPinnedHeader() {
        // Inflated from the group row layout with no parent, so layout params are set by hand:
        // full width, height wrapping the content.
        View headerView = (ViewGroup) getLayoutInflater().inflate(
                R.layout.adapter_bill_group, null);
        headerView.setLayoutParams(new ExpandableListView.LayoutParams(
                ExpandableListView.LayoutParams.MATCH_PARENT,
                ExpandableListView.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // Shows the date of the first visible group in the pinned header; firstVisibleGroupPos
        // indexes the adapter's groups.
        BillData firstVisibleGroup = (BillData) mBillListAdapter
                .getGroup(firstVisibleGroupPos);
        TextView textView = (TextView) headerView.findViewById(R.id.group);
        textView.setText(firstVisibleGroup.getDate());
    }

    @Subscribe
    public void onEventMainThread(GeTuiEvent event) {
        // The message is handed to EventBusJsonTools together with this fragment, which implements
        // EventCallBack and so can receive the outcome through eventData.
        String message = event.getMsg();
        EventBusJsonTools eventBusJsonTools = new EventBusJsonTools();
        //设置当前页的参数值
        eventBusJsonTools.setEventData(MonthExpenditureFragment.this, message);
    }

    /**
     * 事件处理
     */
    @Override
    public void eventData(int EventTyep, String EventTyepValue) {
        // Only date-select events trigger a reload; their value is used directly as the bill date
        // for a new query, and other event types are ignored.
        if (EventTyep == EvenCode.Even_DATE_SELECT) {
            MyUtil.isNotEmpty(EventTyepValue);
            queryBillByMonthAndType(EventTyepValue);
        }
    }

    @Override
    public boolean giveUpTouchEvent(MotionEvent event) {
        // Always false for every touch event.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list run its default expand and collapse on a group tap.
        return false;
    }

    @Override
    public void onBillSuccess(List<BillData> list) {
        // Hides the status text and shows the list before filling it, undoing any earlier onError.
        text_show.setVisibility(View.GONE);
        expandableListView.setVisibility(View.VISIBLE);
        dataShow(list);
    }

    @Override
    public void onError(String message) {
        // The error message is not shown; a fixed text replaces the list until a later successful
        // load.
        text_show.setText("暂无账单信息");
        text_show.setVisibility(View.VISIBLE);
        expandableListView.setVisibility(View.GONE);
    }
}
