/*
 * Shows the signed-in user's orders and transaction records in a single XRecyclerView, swapping
 * between an OrderAdapter, fed by MyOrderPresenter, and a TranHelpMeAdapter, fed by TranPresenter.
 * Five tab TextViews choose the list and its request filter. The fields page and SelectionPosition
 * are shared by tab clicks, pull-to-refresh and load-more, so each request repeats the current
 * list's filter. OrderNumPresenter fills five BottomBar counters; they are refetched on every tab
 * click, on resume and on a notice event. EventBus events remove or reload rows, and
 * OneOrderPresenter refetches one order after the apply-help screen returns.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpFragment;
import com.velteza.helpmehelpyou.bean.MyPubOrderItem;
import com.velteza.helpmehelpyou.bean.OrderNum;
import com.velteza.helpmehelpyou.bean.TranRecordItem;
import com.velteza.helpmehelpyou.bean.event.EvenBear;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.EventBusJsonTools;
import com.velteza.helpmehelpyou.bean.event.EventCallBack;
import com.velteza.helpmehelpyou.bean.event.GeTuiEvent;
import com.velteza.helpmehelpyou.bean.event.MessageEvent;
import com.velteza.helpmehelpyou.bean.event.UnifiedEvent;
import com.velteza.helpmehelpyou.common.Constant;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.contract.MyOrderContract;
import com.velteza.helpmehelpyou.service.contract.OneOrderContract;
import com.velteza.helpmehelpyou.service.contract.OrderNumContract;
import com.velteza.helpmehelpyou.service.contract.TranContract;
import com.velteza.helpmehelpyou.service.presenter.MyOrderPresenter;
import com.velteza.helpmehelpyou.service.presenter.OneOrderPresenter;
import com.velteza.helpmehelpyou.service.presenter.OrderNumPresenter;
import com.velteza.helpmehelpyou.service.presenter.TranPresenter;
import com.velteza.helpmehelpyou.ui.adapter.OrderAdapter;
import com.velteza.helpmehelpyou.ui.adapter.TranHelpMeAdapter;
import com.velteza.helpmehelpyou.ui.widget.BottomBar;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.JsonUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for four presenters and as an EventCallBack, so every list, counter and
 * single-order result comes back through the callbacks below.
 */
public class TranHelpMeFragment extends BaseMvpFragment implements MyOrderContract.View, TranContract.View, OrderNumContract.View, EventCallBack, OneOrderContract.View {
    public static final String TAG = TranHelpMeFragment.class.getName();
    @BindView(R.id.tran_recycler)
    XRecyclerView      tran_recycler;
    //交易列表上方的几个TextView
    @BindView(R.id.tran_dfk)
    TextView           tran_dfk;
    @BindView(R.id.tran_dpj)
    TextView           tran_dpj;
    @BindView(R.id.tran_dty)
    TextView           tran_dty;
    @BindView(R.id.tran_qx)
    TextView           tran_qx;
    @BindView(R.id.tran_yfb)
    TextView           tran_yfb;
    @BindView(R.id.fyb_num)
    BottomBar          fyb_num;
    @BindView(R.id.qx_num)
    BottomBar          qx_num;
    @BindView(R.id.dty_num)
    BottomBar          dty_num;
    @BindView(R.id.dfk_num)
    BottomBar          dfk_num;
    @BindView(R.id.dpj_num)
    BottomBar          dpj_num;
    /**
     * Is 0 (SelectionPush) while order data is shown and 1 (SelectionRelease) while transaction
     * data is shown; getOrderData and getTranData set it, and refresh and load-more read it.
     */
    private        int SelectionPosition = 0;

    /**
     * The first two values double as SelectionPosition states; Release and Close pick the order
     * filter, and Apply, Service and Payment pick the transaction filter.
     */
    private static final int SelectionPush    = 0;
    private static final int SelectionRelease = 1;
    private static final int SelectionClose   = 2;
    private static final int SelectionApply   = 3;
    private static final int SelectionService = 4;
    private static final int SelectionPayment = 5;
    /**
     * pageSize and type go with every list request; type is also passed to ProjectTools when an
     * item is opened.
     */
    private static final int pageSize = 10;
    private static final int type     = 0;
    /**
     * Integer status filters for orderRelease, chosen in getOrderData.
     */
    private static final int RequestRelease = 1;
    private static final int ReleaseClose   = 2;
    /**
     * Comma-separated status filters sent as one string to tranPresenter.tran, chosen in
     * getTranData.
     */
    private static final String RequestApply   = "2";
    private static final String RequestService = "4,5,6";
    private static final String RequestPayment = "7,9";
    @BindView(R.id.noData)
    TextView             noData;
    private MyOrderPresenter  myOrderPresenter;
    private TranPresenter     tranPresenter;
    private OrderNumPresenter orderNumPresenter;
    private OneOrderPresenter oneOrderPresenter;
    private OrderAdapter      mOrderAdapter    = null;
    private TranHelpMeAdapter mTranHelpMeAdapter = null;
    /**
     * One-based page number: page 1 replaces the adapter's list, and a higher page appends to it.
     */
    private int    page    = 1;
    /**
     * These three fields remember the order opened through orderControl: onResume refetches it by
     * id, and onOneOrderSuccess replaces the row at isPosition.
     */
    private int    isSelect = -1;
    private String isSelectOrder = null;
    private int isPosition = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lasts from here until onDestroy, so the subscribers below get events even
        // while the view is off screen.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tran_help_me;
    }

    @Override
    protected void initEventAndData() {
        String userId = MySharedPreferences.getUserId();
        // An empty user id shows a toast and finishes the activity, and skips the setup below.
        if (!MyUtil.isNotEmpty(userId)){
            ToastUtils.showShort("用户信息已失效，请重新登陆！");
            getActivity().finish();
            return;
        }
        initAdapter();
        //默认显示加载中
        noData.setVisibility(View.VISIBLE);
        tran_recycler.setVisibility(View.GONE);
        noData.setText(R.string.load);
        // The first request uses filter 1, type 0, size 10 and page 1, which is the same request
        // as the published tab; SelectionPosition stays 0, so a pull-to-refresh repeats it.
        myOrderPresenter = new MyOrderPresenter(getActivity());
        myOrderPresenter.attachView(this);
        myOrderPresenter.initData();
        //默认拉取发布
        myOrderPresenter.orderRelease(userId,1, 0, 10, page);
        tranPresenter = new TranPresenter(getActivity());
        tranPresenter.attachView(this);
        tranPresenter.initData();
        orderNumPresenter = new OrderNumPresenter(getActivity());
        orderNumPresenter.attachView(this);
        orderNumPresenter.initData();
        oneOrderPresenter = new OneOrderPresenter(getActivity());
        oneOrderPresenter.attachView(this);
        oneOrderPresenter.initData();
        //默认拉取数字信息
        orderNumPresenter.orderNum(userId,0);
    }

    private void initAdapter() {
        LinearLayoutManager layoutManage = new LinearLayoutManager(getActivity());
        layoutManage.setAutoMeasureEnabled(true);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        tran_recycler.setLayoutManager(layoutManage);
        tran_recycler.setRefreshProgressStyle(0); //设置下拉刷新样式
        tran_recycler.setLoadingMoreProgressStyle(0);
        tran_recycler.setLoadingMoreEnabled(true);
        tran_recycler.setPullRefreshEnabled(true);
        tran_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the delayed fetch, so its response replaces the list
                // instead of appending.
                page = 1;
                // After a 2000 ms delay on the main thread, the current list is requested again.
                // getOrderData(SelectionPush) matches neither filter branch, so RequestReleaseInt
                // keeps the last tab's value; getTranData(SelectionPush) likewise keeps
                // RequestReleaseStr. The refreshComplete call runs right after the request is
                // sent, not when it answers.
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (SelectionPosition == SelectionPush) {
                            getOrderData(SelectionPush);
                        } else if (SelectionPosition == SelectionRelease) {
                            getTranData(SelectionPush);
                        }
                        tran_recycler.refreshComplete();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; onOrderError and onTranError step it back
                // if that page fails.
                page++;
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (SelectionPosition == SelectionPush) {
                            getOrderData(SelectionPush);
                        } else if (SelectionPosition == SelectionRelease) {
                            getTranData(SelectionPush);
                        }
                        tran_recycler.refreshComplete();
                    }
                }, 2000);
            }
        });
        // Both adapters are built once here, and tab clicks only change which one is attached;
        // initOrderAdapter and initTranAdapter rebuild them only if they are null.
        mOrderAdapter = new OrderAdapter(getActivity(),orderControl);
        mTranHelpMeAdapter = new TranHelpMeAdapter(getActivity());
        tran_recycler.setAdapter(mOrderAdapter);
        /**
         * 跳转到查看详情页面
         */
        mOrderAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<MyPubOrderItem>() {
            @Override
            public void onItemClick(View view, MyPubOrderItem item, int position) {
                ProjectTools.releaseSuccessShowView(getActivity(),item.getId(),position,type);
            }
        });
        //报价  付款  交易评价 监听
        mTranHelpMeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TranRecordItem>() {
            @Override
            public void onItemClick(View view, TranRecordItem item, int position) {
                // Status 2, the same value as the RequestApply filter, opens the apply screen, but
                // only when the user is logged in. Any other status first calls updateItem on the
                // row and then opens the pay activity.
                int status = item.getStatus();
                String id = item.getId();
                if (status == 2) {
                    //去申请
                    boolean loginState = MySharedPreferences.getLoginState();
                    if (!loginState) {
                        return;
                    }
                    ProjectTools.applyOrderShowView(getActivity(), id, position,type);
                } else {
                    mTranHelpMeAdapter.updateItem(position);
                    //交易中
                    ProjectTools.payActivity(getActivity(), id, position,type);
                }
            }
        });
    }
    /**
     * Called by OrderAdapter for a row's action. It records the order id and row position and sets
     * isSelect to 1, so the next onResume refetches that order and the row can be replaced in
     * place.
     */
    private OrderAdapter.IOrderControl orderControl = new OrderAdapter.IOrderControl() {
        @Override
        public void getPosition(int position, MyPubOrderItem item) {
            isSelect = 1;
            isSelectOrder = item.getId();
            isPosition = position;
            ProjectTools.ApplyHelpActivity(getActivity(),item.getId());
        }
    };
    /**
     * 获取订单列表的数据
     */
    private int  RequestReleaseInt = RequestRelease;
    /**
     * Always marks the order list as current. Example: the closed tab passes SelectionClose, so
     * RequestReleaseInt becomes 2 and orderRelease is sent with filter 2, type 0, size 10 and the
     * current page.
     */
    private void getOrderData(int selection) {
        SelectionPosition = SelectionPush;
        if (selection == SelectionRelease) {
            RequestReleaseInt = RequestRelease;
        } else if (selection == SelectionClose) {
            RequestReleaseInt = ReleaseClose;
        }
        myOrderPresenter.orderRelease(MySharedPreferences.getUserId(),RequestReleaseInt, type, pageSize, page);
    }

    /**
     * 获取交易列表数据
     */
    private String RequestReleaseStr = "";

    /**
     * Always marks the transaction list as current. Example: the in-progress tab passes
     * SelectionService, so "4,5,6" is sent. Any selection outside Apply, Service and Payment keeps
     * the previous string, which starts as "".
     */
    private void getTranData(int selection) {
        SelectionPosition = SelectionRelease;
        if (selection == SelectionApply) {
            RequestReleaseStr = RequestApply;
        }
        if (selection == SelectionService) {
            RequestReleaseStr = RequestService;
        }
        if (selection == SelectionPayment) {
            RequestReleaseStr = RequestPayment;
        }
        tranPresenter.tran(MySharedPreferences.getUserId(),RequestReleaseStr, type, pageSize, page);
    }

    private void initTranAdapter() {
        if (mTranHelpMeAdapter == null) {
            mTranHelpMeAdapter = new TranHelpMeAdapter(getActivity());
        }
    }

    private void initOrderAdapter() {
        if (mOrderAdapter == null) {
            mOrderAdapter = new OrderAdapter(getActivity(),orderControl);
        }
    }
    @OnClick({R.id.tran_yfb,R.id.tran_qx,R.id.tran_dty,R.id.tran_dfk,R.id.tran_dpj})
    public void onClickMethod(View view){
        // Each tab click refetches the counters, sets all five tabs back to black, hides the list
        // and shows the loading text until the chosen list answers.
        orderNumPresenter.orderNum(MySharedPreferences.getUserId(),0);
        tran_yfb.setTextColor(getResources().getColor(R.color.black));
        tran_dty.setTextColor(getResources().getColor(R.color.black));
        tran_dfk.setTextColor(getResources().getColor(R.color.black));
        tran_dpj.setTextColor(getResources().getColor(R.color.black));
        tran_qx.setTextColor(getResources().getColor(R.color.black));
        tran_recycler.setVisibility(View.GONE);
        noData.setText(R.string.load);
        noData.setVisibility(View.VISIBLE);
        // Each case attaches its adapter, resets page to 1, highlights its tab in bg1 and sends
        // the matching filter.
        switch (view.getId()){
            case R.id.tran_yfb: //已发布
                tran_recycler.setAdapter(mOrderAdapter);
                page = 1;
                tran_yfb.setTextColor(getResources().getColor(R.color.bg1));
                getOrderData(SelectionRelease);
                break;
            case R.id.tran_qx: //已关闭
                tran_recycler.setAdapter(mOrderAdapter);
                page = 1;
                tran_qx.setTextColor(getResources().getColor(R.color.bg1));
                getOrderData(SelectionClose);
                break;
            case R.id.tran_dty: //待同意
                tran_recycler.setAdapter(mTranHelpMeAdapter);
                page = 1;
                tran_dty.setTextColor(getResources().getColor(R.color.bg1));
                getTranData(SelectionApply);
                break;
            case R.id.tran_dfk: //交易中
                tran_recycler.setAdapter(mTranHelpMeAdapter);
                page = 1;
                tran_dfk.setTextColor(getResources().getColor(R.color.bg1));
                getTranData(SelectionService);
                break;
            case R.id.tran_dpj://已完成
                tran_recycler.setAdapter(mTranHelpMeAdapter);
                page = 1;
                tran_dpj.setTextColor(getResources().getColor(R.color.bg1));
                getTranData(SelectionPayment);
            default:
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The presenters are null when setup stopped for a missing user id.
        if (orderNumPresenter == null) {
            return;
        }
        // isSelect is cleared once the opened order is refetched, so later resumes do not refetch it.
        if (1 == isSelect) {
            isSelect = -1;
            if (isSelectOrder != null) {
                oneOrderPresenter.oneOrder(MySharedPreferences.getUserId(),isSelectOrder);
            }
        }
        // The counters are refetched on every resume.
        orderNumPresenter.orderNum(MySharedPreferences.getUserId(),0);

    }

    @Override
    public void onDestroy() {
        // The presenters are null when setup was skipped for a missing user id.
        if (myOrderPresenter != null) {
            myOrderPresenter.onStop();
            tranPresenter.onStop();
            orderNumPresenter.onStop();
            oneOrderPresenter.onStop();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent accountEvent) {
        // Parses the JSON message into an EvenBear; any exception from parsing is caught and
        // ignored, so a malformed message has no effect.
        try {
            String msg = accountEvent.getMsg();
            if (MyUtil.isNotEmpty(msg)) {
                EvenBear evenBearMsg = JsonUtil.json2Bean(msg, new TypeToken<EvenBear>() {
                });
                evenBearMsg.getMsg();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each of the five counts drives one BottomBar. A positive count calls deleteAll and then
     * add(count), so 3 gives add(3). A count of zero or less calls deleteAll, add(0) and then
     * delete.
     */
    private void showNum(OrderNum bean) throws Exception {
        int fyb = bean.getCountPublishOrder();
        int qx = bean.getCountCloseOrder();
        int dty = bean.getCountAgreeOrder();
        int dfk = bean.getCountServiceOrder();
        int dpj = bean.getCountCompleteOrder();
        if (fyb > 0) {
            fyb_num.deleteAll();
            fyb_num.add(fyb);
        } else {
            fyb_num.deleteAll();
            fyb_num.add(0);
            fyb_num.delete();
        }
        if (qx > 0) {
            qx_num.deleteAll();
            qx_num.add(qx);
        } else {
            qx_num.deleteAll();
            qx_num.add(0);
            qx_num.delete();
        }
        if (dty > 0) {
            dty_num.deleteAll();
            dty_num.add(dty);
        } else {
            dty_num.deleteAll();
            dty_num.add(0);
            dty_num.delete();
        }
        if (dfk > 0) {
            dfk_num.deleteAll();
            dfk_num.add(dfk);
        } else {
            dfk_num.deleteAll();
            dfk_num.add(0);
            dfk_num.delete();
        }
        if (dpj > 0) {
            dpj_num.deleteAll();
            dpj_num.add(dpj);
        } else {
            dpj_num.deleteAll();
            dpj_num.add(0);
            dpj_num.delete();
        }
    }

    /**
     * Shows the list and hides the placeholder. Page 1 replaces the rows with setListAll; a later
     * page appends and enables load-more again.
     */
    @Override
    public void onOrderSuccess(List<MyPubOrderItem> myPubOrderItemList) {
        tran_recycler.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        initOrderAdapter();
        if (page == 1) {
            mOrderAdapter.setListAll(myPubOrderItemList);
            tran_recycler.refreshComplete();
        } else {
            mOrderAdapter.addItemsToLast(myPubOrderItemList);
            tran_recycler.refreshComplete();
            tran_recycler.setLoadingMoreEnabled(true);
        }
    }

    @Override
    public void onOrderError(int code, String message) {
        // A failed later page is asked for again on the next load-more.
        if (page > 1) {
            page--;
        }
        // Code 100099 on page 1 hides the list, shows the no-data text and clears both adapters,
        // so neither shows old rows after a swap. On a later page only the page step-back happens:
        // for example, page 3 failing becomes page 2 and the rows stay. Other codes apart from the
        // two below change nothing more.
        if (code == 100099) {
            if (page == 1) {
                tran_recycler.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                noData.setText(R.string.no_data);
                if (mOrderAdapter != null) {
                    mOrderAdapter.clear();
                }
                if (mTranHelpMeAdapter != null) {
                    mTranHelpMeAdapter.clear();
                }
            }

        } else if (code == Constant.CON_STATE_EXPIRED) {
            ToastUtils.showShort(message);
            noData.setText(R.string.no_data);
        } else if (code == 0) {
            noData.setText(R.string.no_data);
        }
    }

    @Override
    public void onOrderNumSuccess(OrderNum orderNum) {
        // An exception from showNum is printed and swallowed; counters updated before it keep
        // their new values.
        try {
            showNum(orderNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(UnifiedEvent event) {
        // Only the transaction notice code triggers a counter refetch; the null check covers the
        // case where setup was skipped.
        if (event.getMsg() == EvenCode.Even_Notice_tran && orderNumPresenter != null) {
            orderNumPresenter.orderNum(MySharedPreferences.getUserId(),0);
        }
    }

    @Subscribe
    public void onEventMainThread(GeTuiEvent geTuiEvent) {
        String msg = geTuiEvent.getMsg();
        // Hands the raw message to EventBusJsonTools, with this fragment as the EventCallBack that
        // receives eventData.
        new EventBusJsonTools().setEventData(this, msg);
    }

    @Override
    public void eventData(int code, String data) {
        // For delete and edit codes, data holds a row position as text. It is parsed and removed
        // from the matching adapter, and any exception from removeToIndex is ignored.
        if (code == EvenCode.Even_Del_HelpMe_Order || code == EvenCode.Even_Edit_HelpMe_Order) {
            if (MyUtil.isNotEmpty(data)) {
                int intPosition = ParseUtils.parseInt(data);
                if (mOrderAdapter != null) {
                    try {
                        mOrderAdapter.removeToIndex(intPosition);
                    } catch (Exception e) {
                    }
                }
            }
        } else if (code == EvenCode.Even_Del_HelpMe_tran) {
            if (MyUtil.isNotEmpty(data)) {
                int intPosition = ParseUtils.parseInt(data);
                if (mTranHelpMeAdapter != null) {
                    try {
                        mTranHelpMeAdapter.removeToIndex(intPosition);
                    } catch (Exception e) {
                    }
                }
            }
        }
        /**
         * 取消报价回调
         */
        else if (code == EvenCode.Even_Cancle_HelpMe_tran && tranPresenter != null) {
            String userId = MySharedPreferences.getUserId();
            tranPresenter.tran(userId,RequestReleaseStr,0,pageSize,page);
        }
    }

    @Override
    public void onOneOrderSuccess(MyPubOrderItem myPubOrderItem) {
        // A value of -1 means no row is waiting for a refetch. Resetting it after the replace
        // stops a second response from overwriting a row.
        if (isPosition == -1) {
            return;
        }
        mOrderAdapter.alterObj(isPosition,myPubOrderItem);
        isPosition = -1;
    }

    @Override
    public void onOneOrderError(String msg) {
        // The error text is shown as a toast, and the row and isPosition stay as they were.
        ToastUtils.showShort(msg);
    }

    @Override
    public void onTranSuccess(List<TranRecordItem> tranRecordItemList) {
        tran_recycler.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        initTranAdapter();
        if (page == 1) {
            mTranHelpMeAdapter.setListAll(tranRecordItemList);
            tran_recycler.refreshComplete();
        } else {
            mTranHelpMeAdapter.addItemsToLast(tranRecordItemList);
            tran_recycler.refreshComplete();
            tran_recycler.setLoadingMoreEnabled(true);
        }
    }

    @Override
    public void onTranError(int code, String message) {
        // A failed later page is asked for again on the next load-more.
        if (page > 1) {
            page--;
        }
        // Uses the same code handling as onOrderError, and clears both adapters on a first-page
        // 100099.
        if (code == 100099) {
            if (page == 1) {
                tran_recycler.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                noData.setText(R.string.no_data);
                if (mTranHelpMeAdapter != null) {
                    mTranHelpMeAdapter.clear();
                }
                if (mOrderAdapter != null) {
                    mOrderAdapter.clear();
                }
            }
        } else if (code == Constant.CON_STATE_EXPIRED) {
            ToastUtils.showShort(message);
            noData.setText(R.string.no_data);
        } else if (code == 0) {
            noData.setText(R.string.no_data);
        }
    }

    @Override
    public void onOrderNumError(String message) {

    }
}
