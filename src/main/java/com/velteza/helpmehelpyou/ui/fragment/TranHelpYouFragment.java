/*
 * Shows the signed-in user's order lists, with type 1, in one XRecyclerView that switches between
 * two adapters. OrderAdapter serves the published and cancelled tabs through MyOrderPresenter, and
 * TranHelpYouAdapter serves three record tabs through TranPresenter using comma-joined status
 * strings. Tab clicks, pull-to-refresh and load-more all go through getOrderData or getTranData,
 * which share the page counter and remember the last filter, so later refreshes repeat the tab in
 * view. OrderNumPresenter fills five badge counters. EventBus and push events remove rows or
 * trigger reloads, and OneOrderPresenter refreshes one order row after the apply screen closes.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.velteza.helpmehelpyou.ui.adapter.TranHelpYouAdapter;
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
 * 我帮别人提供的服务列表
 */
public class TranHelpYouFragment extends BaseMvpFragment implements MyOrderContract.View, TranContract.View, OrderNumContract.View, EventCallBack, OneOrderContract.View {
    public static final String TAG = TranHelpYouFragment.class.getName();
    /**
     * Status filters sent to TranPresenter.tran; getTranData picks RequestApply, RequestService or
     * RequestPayment for codes 3, 4 and 5.
     */
    private static final String RequestService = "4,5,6";
    /**
     * Sent as the type argument of every order, record and count request made here.
     */
    private static final int type = 1;
    private static final String RequestApply = "2";
    private static final String RequestPayment = "7,9";
    /**
     * SelectionPush and SelectionRelease are the two values SelectionPosition takes, and they tell
     * refresh and load-more which presenter to call. SelectionApply, SelectionService and
     * SelectionPayment double as the codes passed to getTranData.
     */
    private static final int SelectionPush = 0;
    private static final int SelectionRelease = 1;
    private static final int SelectionClose = 2;
    private static final int SelectionApply = 3;
    private static final int SelectionService = 4;
    private static final int SelectionPayment = 5;
    /**
     * Page size of every list request; page counting starts at 1.
     */
    private static final int pageSize = 10;
    /**
     * Order filters for orderRelease; getOrderData uses the same values as its codes, 1 for
     * published and 2 for closed.
     */
    private static final int RequestRelease = 1;
    private static final int ReleaseClose = 2;
    //选择项
    private int SelectionPosition = 0;
    private MyOrderPresenter myOrderPresenter;
    private TranPresenter tranPresenter;
    private OrderNumPresenter orderNumPresenter;
    private OneOrderPresenter oneOrderPresenter;
    //我帮别人的适配器
    private OrderAdapter mOrderAdapter = null;
    //帮我的适配器
    private TranHelpYouAdapter mTranHelpYouAdapter = null;
    //recycler View
    @BindView(R.id.tran_recycler)
    XRecyclerView tran_recycler;
    //底部的view
    @BindView(R.id.tran_yfb)
    TextView tran_yfb;
    @BindView(R.id.tran_qx)
    TextView tran_qx;
    @BindView(R.id.tran_dty)
    TextView tran_dty;
    @BindView(R.id.tran_dfk)
    TextView tran_dfk;
    @BindView(R.id.tran_dpj)
    TextView tran_dpj;
    @BindView(R.id.noData)
    TextView noData;
    //分页
    private int page = 1;
    @BindView(R.id.fyb_num)
    BottomBar fyb_num;
    @BindView(R.id.qx_num)
    BottomBar qx_num;
    @BindView(R.id.dty_num)
    BottomBar dty_num;
    @BindView(R.id.dfk_num)
    BottomBar dfk_num;
    @BindView(R.id.dpj_num)
    BottomBar dpj_num;
    /**
     * Set by orderControl when a row's control is tapped. isSelect becomes 1, and the order id and
     * row position are kept so that onResume can refetch that order and onOneOrderSuccess can
     * replace the row. A tab click resets isSelect and isPosition to -1, which stops both.
     */
    private int isSelect = -1;
    private String isSelectOrder = null;
    private int isPosition = -1;
    /**
     * Last filters used for each list, so getOrderData(0) and getTranData(0) from refresh or
     * load-more repeat the tab in view. RequestReleaseInt starts at the published filter to match
     * the first load in initEventAndData.
     */
    private int RequestReleaseInt = RequestRelease;
    private String RequestReleaseStr = "";
    //我帮别人的listener
    private OrderAdapter.IOrderControl orderControl = new OrderAdapter.IOrderControl() {
        @Override
        public void getPosition(final int position, MyPubOrderItem myPubOrderItem) {
            isSelect = 1;
            isSelectOrder = myPubOrderItem.getId();
            isPosition = position;
            // Opens the apply screen for this order; the fields set above drive the single-order
            // refresh when this fragment resumes.
            ProjectTools.ApplyHelpActivity(getActivity(), myPubOrderItem.getId());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so the subscriber
        // methods below receive events for the fragment's whole life.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tran_help_you;
    }

    @Override
    protected void initEventAndData() {
        // Without a stored user id the activity is closed and no presenter is created, which is
        // why onResume, onDestroy and the event handlers check for null presenters.
        if (!MyUtil.isNotEmpty(MySharedPreferences.getUserId())) {
            ToastUtils.showShort("用户信息已失效，请重新登陆！");
            getActivity().finish();
            return;
        }
        // initAdapter runs first so the recycler has its layout manager and its default
        // OrderAdapter before any list result arrives.
        initAdapter();
        myOrderPresenter = new MyOrderPresenter(getActivity());
        myOrderPresenter.attachView(this);
        myOrderPresenter.initData();
        // First load: published orders, page 1, issued before the other presenters are built.
        myOrderPresenter.orderRelease(MySharedPreferences.getUserId(), RequestRelease, type, pageSize, page);
        tranPresenter = new TranPresenter(getActivity());
        tranPresenter.attachView(this);
        tranPresenter.initData();
        orderNumPresenter = new OrderNumPresenter(getActivity());
        orderNumPresenter.attachView(this);
        orderNumPresenter.initData();
        oneOrderPresenter = new OneOrderPresenter(getActivity());
        oneOrderPresenter.attachView(this);
        oneOrderPresenter.initData();
        // Fills the tab badges once all four presenters are attached.
        orderNumPresenter.orderNum(MySharedPreferences.getUserId(), type);
    }

    private void initAdapter() {

        //初始化recyclerView
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setAutoMeasureEnabled(true);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        tran_recycler.setLayoutManager(manager);
        tran_recycler.setRefreshProgressStyle(0);//设置下拉刷新样式
        tran_recycler.setLoadingMoreProgressStyle(0);//设置上拉刷新样式
        tran_recycler.setLoadingMoreEnabled(true);//是否开启加载更多，该属性默认为true
        tran_recycler.setPullRefreshEnabled(true);//是否开启下拉刷新，该属性默认为true
        tran_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1. After a 2000 ms delay on the main thread it reuses
                // the last filter of whichever list SelectionPosition names, so the success
                // callback replaces the adapter contents.
                page = 1;
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (SelectionPosition == SelectionPush) {
                            //我发出的订单
                            getOrderData(0);
                        } else if (SelectionPosition == SelectionRelease) {
                            //我提供的服务
                            getTranData(0);
                        }
                        // Ends the refresh indicator once the request is sent, not when its answer
                        // arrives; the success callbacks call it again.
                        tran_recycler.refreshComplete();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                //请求后台，然后加载更多
                page++;
                // page is already advanced, so the success callback appends, and a failed request
                // makes the error callbacks step page back by one. Example: while showing page 2,
                // a load-more asks for page 3 after 2000 ms.
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (SelectionPosition == SelectionPush) {
                            //我发出的订单
                            getOrderData(0);
                        } else if (SelectionPosition == SelectionRelease) {
                            //我提供的服务
                            getTranData(0);
                        }
                        tran_recycler.refreshComplete();
                    }
                }, 2000);

            }
        });

        // Both adapters are built here; the recycler starts on mOrderAdapter, matching the
        // published-orders request in initEventAndData.
        mOrderAdapter = new OrderAdapter(getActivity(), orderControl);
        mTranHelpYouAdapter = new TranHelpYouAdapter(getActivity());
        //默认初始化为我帮别人的列表
        tran_recycler.setAdapter(mOrderAdapter);
        //通过adapter的setListener，监听点单行事件
        mOrderAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<MyPubOrderItem>() {
            @Override
            public void onItemClick(View view, MyPubOrderItem model, int position) {
                //item 展示界面
                String orderNo = model.getId();
                // Opens the order view with the order id, the row position and type.
                ProjectTools.releaseSuccessShowView(getActivity(), orderNo, position, type);
            }
        });
        mTranHelpYouAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TranRecordItem>() {
            @Override
            public void onItemClick(View view, TranRecordItem model, int position) {
                int isStatus = model.getStatus();
                String orderid = model.getId();
                // Records with status 2 open the apply view, and only for a logged-in user. Every
                // other status marks the row through updateItem and opens the pay screen with the
                // id and position.
                if (isStatus == 2) {
                    if (MySharedPreferences.getLoginState() == false) {
                        return;
                    }
                    //申请订单展示
                    ProjectTools.applyOrderShowView(getActivity(), orderid, position, type);
                } else {
                    //进入订单展示
                    mTranHelpYouAdapter.updateItem(position);
                    ProjectTools.payActivity(getActivity(), orderid, position, type);
                }
            }
        });

    }

    private void getOrderData(int code) {
        // Switches refresh and load-more to the order list. Codes 1 and 2 change the filter; any
        // other code, such as the 0 from refresh, keeps the previous one.
        SelectionPosition = SelectionPush;
        if (code == 1)
            RequestReleaseInt = RequestRelease;
        if (code == 2)
            RequestReleaseInt = ReleaseClose;
        myOrderPresenter.orderRelease(MySharedPreferences.getUserId(), RequestReleaseInt, type, pageSize, page);
    }

    private void getTranData(int code) {
        // Same scheme for the record list: codes 3, 4 and 5 choose the status string, and 0 keeps
        // the last one.
        SelectionPosition = SelectionRelease;
        if (code == 3)
            RequestReleaseStr = RequestApply;
        if (code == 4)
            RequestReleaseStr = RequestService;
        if (code == 5)
            RequestReleaseStr = RequestPayment;
        tranPresenter.tran(MySharedPreferences.getUserId(), RequestReleaseStr, type, pageSize, page);
    }

    //tran Adapter
    private void initTranAdapter() {
        // Guard used by the success callbacks; initAdapter normally has built both adapters
        // already.
        if (mTranHelpYouAdapter == null) {
            mTranHelpYouAdapter = new TranHelpYouAdapter(getActivity());
        }
    }

    //Order Adapter
    private void initOrderAdapter() {
        if (mOrderAdapter == null) {
            mOrderAdapter = new OrderAdapter(getActivity(), orderControl);
        }
    }

    @OnClick({R.id.tran_yfb, R.id.tran_qx, R.id.tran_dty, R.id.tran_dfk, R.id.tran_dpj})
    public void onClickMethod(View view) {
        // Every tab click refetches the badge counts and drops any pending single-order refresh.
        orderNumPresenter.orderNum(MySharedPreferences.getUserId(), type);
        isSelect = -1;
        isPosition = -1;
        //先把字体恢复
        tran_yfb.setTextColor(getResources().getColor(R.color.black));//已发布
        tran_dty.setTextColor(getResources().getColor(R.color.black));//待同意
        tran_dfk.setTextColor(getResources().getColor(R.color.black));//待付款
        tran_dpj.setTextColor(getResources().getColor(R.color.black));//待评价
        tran_qx.setTextColor(getResources().getColor(R.color.black));//取消的

        // The list stays hidden behind the loading text until a success callback shows it again or
        // an error callback sets the no-data text.
        tran_recycler.setVisibility(View.GONE);
        noData.setText(R.string.load);//提示加载中
        noData.setVisibility(View.VISIBLE);
        // Each tab swaps the adapter, resets page to 1, highlights its label and requests its
        // filter. Published uses order filter 1 and cancelled uses order filter 2. The other three
        // tabs use the record status strings for codes 3, 4 and 5.
        switch (view.getId()) {
            case R.id.tran_yfb:
                tran_recycler.setAdapter(mOrderAdapter);
                page = 1;
                tran_yfb.setTextColor(getResources().getColor(R.color.bg1));//已发布
                getOrderData(RequestRelease);
                break;
            case R.id.tran_dty:
                tran_recycler.setAdapter(mTranHelpYouAdapter);
                page = 1;
                tran_dty.setTextColor(getResources().getColor(R.color.bg1));//待同意
                getTranData(SelectionApply);
                break;
            case R.id.tran_dfk:
                tran_recycler.setAdapter(mTranHelpYouAdapter);
                page = 1;
                tran_dfk.setTextColor(getResources().getColor(R.color.bg1));//待付款
                getTranData(SelectionService);
                break;
            case R.id.tran_dpj:
                tran_recycler.setAdapter(mTranHelpYouAdapter);
                page = 1;
                tran_dpj.setTextColor(getResources().getColor(R.color.bg1));//待评价
                getTranData(SelectionPayment);
                break;
            case R.id.tran_qx:
                tran_recycler.setAdapter(mOrderAdapter);
                page = 1;
                tran_qx.setTextColor(getResources().getColor(R.color.bg1));//已取消
                getOrderData(ReleaseClose);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // orderNumPresenter is null when initEventAndData left early for a missing user id.
        if (orderNumPresenter == null) {
            return;
        }
        // After orderControl opens the apply screen, the chosen order is fetched again. isSelect
        // stays 1, so each later resume refetches it until a tab click clears it.
        if (1 == isSelect && isSelectOrder != null) {
            oneOrderPresenter.oneOrder(MySharedPreferences.getUserId(), isSelectOrder);
        }

        orderNumPresenter.orderNum(MySharedPreferences.getUserId(), type);
    }

    @Override
    public void onDestroy() {
        // The presenters are stopped first, so no late callback reaches views that are being torn
        // down. They are null when setup was skipped for a missing user id.
        if (myOrderPresenter != null) {
            myOrderPresenter.onStop();
            tranPresenter.onStop();
            orderNumPresenter.onStop();
            oneOrderPresenter.onStop();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //接受事件
    @Subscribe
    public void onEventMainThread(MessageEvent event) {

        try {
            // Empty messages are skipped, and parse errors are swallowed so that a bad payload
            // never leaves this subscriber as an exception.
            String data = event.getMsg();
            if (MyUtil.isNotEmpty(data)) {
                JsonUtil.json2Bean(data, new TypeToken<EvenBear>() {
                }).getMsg();
            }
        } catch (Exception e) {

        }
    }

    //显示订单数量
    private void showNum(OrderNum num) throws Exception {
        // Each count drives one badge: published to fyb_num, closed to qx_num, agree to dty_num,
        // service to dfk_num and complete to dpj_num.
        int countPublishOrder = num.getCountPublishOrder();
        int countCloseOrder = num.getCountCloseOrder();
        int countAgreeOrder = num.getCountAgreeOrder();
        int countServiceOrder = num.getCountServiceOrder();
        int countCompleteOrder = num.getCountCompleteOrder();

        // A positive count replaces the badge content with that number. Zero or a negative count
        // clears the badge, adds 0 and calls delete, and the same steps repeat for every badge
        // below.
        if (countPublishOrder > 0) {
            fyb_num.deleteAll();
            fyb_num.add(countPublishOrder);
        } else {
            fyb_num.deleteAll();
            fyb_num.add(0);
            fyb_num.delete();
        }

        if (countCloseOrder > 0) {
            qx_num.deleteAll();
            qx_num.add(countCloseOrder);
        } else {
            qx_num.deleteAll();
            qx_num.add(0);
            qx_num.delete();
        }

        if (countAgreeOrder > 0) {
            dty_num.deleteAll();
            dty_num.add(countAgreeOrder);
        } else {
            dty_num.deleteAll();
            dty_num.add(0);
            dty_num.delete();
        }

        if (countServiceOrder > 0) {
            dfk_num.deleteAll();
            dfk_num.add(countServiceOrder);
        } else {
            dfk_num.deleteAll();
            dfk_num.add(0);
            dfk_num.delete();
        }

        if (countCompleteOrder > 0) {
            dpj_num.deleteAll();
            dpj_num.add(countCompleteOrder);
        } else {
            dpj_num.deleteAll();
            dpj_num.add(0);
            dpj_num.delete();
        }


    }


    //订单数据成功
    @Override
    public void onOrderSuccess(List<MyPubOrderItem> list) {
        tran_recycler.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        initOrderAdapter();
        // Page 1, from a tab click or a refresh, replaces the list. A later page appends to it and
        // turns load-more back on.
        if (page == 1) {
            mOrderAdapter.setListAll(list);
            tran_recycler.refreshComplete();
        } else {
            mOrderAdapter.addItemsToLast(list);
            tran_recycler.refreshComplete();
            tran_recycler.setLoadingMoreEnabled(true);//是否开启加载更多，该属性默认为true
        }
    }

    @Override
    public void onOrderError(int errCode, String errMsg) {
        // A failed later page is asked for again on the next load-more.
        if (page > 1) {
            page--;
        }
        // Error code 100099 on the first page shows the no-data text and clears both adapters. The
        // expired-state code also toasts the server message, and code 0 only changes the text.
        // Other codes change nothing here.
        if (errCode == 100099) {
            if (page == 1) {
                tran_recycler.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                noData.setText(R.string.no_data);//提示没有数据
                if (mOrderAdapter != null)
                    mOrderAdapter.clear();
                if (mTranHelpYouAdapter != null)
                    mTranHelpYouAdapter.clear();
            }
        } else if (errCode == Constant.CON_STATE_EXPIRED) {
            ToastUtils.showShort(errMsg);
            noData.setText(R.string.no_data);//提示没有数据
        } else if (errCode == 0) {
            noData.setText(R.string.no_data);
        }
    }

    @Override
    public void onTranSuccess(List<TranRecordItem> list) {
        tran_recycler.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        initTranAdapter();
        // Same page rule as onOrderSuccess: page 1 replaces the records and later pages append
        // them.
        if (page == 1) {
            mTranHelpYouAdapter.setListAll(list);
            tran_recycler.refreshComplete();
        } else {
            mTranHelpYouAdapter.addItemsToLast(list);
            tran_recycler.refreshComplete();
            tran_recycler.setLoadingMoreEnabled(true);//是否开启加载更多，该属性默认为true
        }
    }

    @Override
    public void onTranError(int errCode, String errMsg) {
        // A failed later page is asked for again on the next load-more.
        if (page > 1) {
            page--;
        }
        // Same handling as onOrderError, including clearing both adapters on 100099 at page 1.
        if (errCode == 100099) {
            if (page == 1) {
                tran_recycler.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                noData.setText(R.string.no_data);//提示没有数据
                if (mTranHelpYouAdapter != null)
                    mTranHelpYouAdapter.clear();
                if (mOrderAdapter != null)
                    mOrderAdapter.clear();
            }
        } else if (errCode == Constant.CON_STATE_EXPIRED) {
            ToastUtils.showShort(errMsg);
            noData.setText(R.string.no_data);//提示没有数据
        } else if (errCode == 0) {
            noData.setText(R.string.no_data);
        }
    }

    @Override
    public void onOrderNumSuccess(OrderNum num) {
        try {
            // showNum declares Exception. A failure is only printed, and any badges not yet
            // reached keep their old values.
            showNum(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOrderNumError(String errMsg) {

    }

    @Override
    public void eventData(int code, String data) {

        // For order delete and edit events the data is a row index, which is parsed and removed
        // from mOrderAdapter; any exception from removeToIndex is ignored. A cancel event further
        // down reloads the record list with the last status string and the current page.
        if (code == EvenCode.Even_Del_HelpHou_Order || code == EvenCode.Even_Edit_HelpYou_Order) {
            if (MyUtil.isNotEmpty(data)) {
                int index = ParseUtils.parseInt(data);
                if (mOrderAdapter != null) {
                    try {
                        mOrderAdapter.removeToIndex(index);
                    } catch (Exception e) {
                    }
                }
            }
        } else if (code == EvenCode.Even_Del_HelpYou_tran) {
            //删除
            if (MyUtil.isNotEmpty(data)) {
                // Record delete events carry the row index to remove from mTranHelpYouAdapter,
                // again ignoring any exception from the removal.
                int index = ParseUtils.parseInt(data);
                if (mTranHelpYouAdapter != null) {
                    try {
                        mTranHelpYouAdapter.removeToIndex(index);
                    } catch (Exception e) {
                    }
                }
            }
        } else if (code == EvenCode.Even_Cancle_HelpYou_tran && tranPresenter != null) {
            //取消
            tranPresenter.tran(MySharedPreferences.getUserId(), RequestReleaseStr, type, pageSize, page);
        }
    }


    //全局消息
    @Subscribe
    public void onEventMainThread(UnifiedEvent event) {
        // Notice events only refetch the badge counts, and only once the presenters exist.
        if (event.getMsg() == EvenCode.Even_Notice_tran && orderNumPresenter != null) {
            orderNumPresenter.orderNum(MySharedPreferences.getUserId(), type);
        }
    }

    //GeTui接受事件
    @Subscribe
    public void onEventMainThread(GeTuiEvent event) {
        String data = event.getMsg();
        // Push payloads are handed to EventBusJsonTools with this fragment as the EventCallBack
        // target.
        new EventBusJsonTools().setEventData(this, data);
    }

    @Override
    public void onOneOrderSuccess(MyPubOrderItem item) {
        // isPosition is -1 after a tab click, so a late single-order answer cannot overwrite a row
        // in a newly loaded list. Otherwise the refetched order replaces the row tapped in
        // orderControl.
        if (isPosition == -1) return;
        mOrderAdapter.alterObj(isPosition, item);
    }

    @Override
    public void onOneOrderError(String errMsg) {

    }
}
