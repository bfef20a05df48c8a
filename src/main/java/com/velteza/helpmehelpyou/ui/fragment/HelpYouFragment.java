/*
 * Shows a paged list of nearby help orders and, above it, header views that include a five-column
 * category grid; tapping a category filters the list. OrderListPresenter fetches the orders and
 * CategoryPresenter fetches the categories, and each calls back into this view through the
 * contract callbacks. The fields page and categoryid are the state shared by pull-to-refresh,
 * load-more, category taps, the EventBus refresh and the error rollback. Every order request reads
 * the current page and category together with the stored longitude, latitude and distance. Both
 * presenters must be created and attached before the headers are added and the first request is
 * sent.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.BaseApplication;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpFragment;
import com.velteza.helpmehelpyou.bean.OrderDetails;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.UnifiedEvent;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.bean.GroupList;
import com.velteza.helpmehelpyou.service.contract.CategoryContract;
import com.velteza.helpmehelpyou.service.contract.OrderListContract;
import com.velteza.helpmehelpyou.service.presenter.CategoryPresenter;
import com.velteza.helpmehelpyou.service.presenter.OrderListPresenter;
import com.velteza.helpmehelpyou.ui.activity.MyCollectionOrder;
import com.velteza.helpmehelpyou.ui.activity.ScanActivity;
import com.velteza.helpmehelpyou.ui.activity.SearchActivity;
import com.velteza.helpmehelpyou.ui.activity.quick.QuickReleaseHelpYouActivity;
import com.velteza.helpmehelpyou.ui.adapter.GridGroupAdapter;
import com.velteza.helpmehelpyou.ui.adapter.HelpOrderAdapter;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HelpYouFragment extends BaseMvpFragment implements CategoryContract.View, OrderListContract.View {
    public static final String TAG = HelpYouFragment.class.getName();

    private CategoryPresenter categoryPresenter;
    private OrderListPresenter orderListPresenter;

    private GridGroupAdapter mGridGroupAdapter;
    private HelpOrderAdapter mAdapter;

    /**
     * One-based page index for the next request; load-more raises it before the call and
     * onOrderError lowers it again if the call fails.
     */
    private int page = 1;
    public final static int pageSize = 10;
    /**
     * Constant passed as the second argument of every orderList call.
     */
    public static final int type = 0;
    /**
     * Category filter sent with every request; refreshes reset it to an empty string and a grid
     * tap sets it to the tapped group's id.
     */
    private String categoryid = "";

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    /**
     * Not bound by ButterKnife but looked up inside the group header in addHeader, so
     * showGridGroup needs addHeader to have run first.
     */
    private XRecyclerView help_gridView;

    @BindView(R.id.release_bottom)
    RelativeLayout release_bottom;




    @Override
    protected void initEventAndData() {

        // The presenters are built before initAdapter and the headers because addHeader calls
        // categoryPresenter.getCategory and refreshData calls orderListPresenter.
        categoryPresenter = new CategoryPresenter(getActivity());
        categoryPresenter.attachView(this);
        categoryPresenter.initData();

        orderListPresenter = new OrderListPresenter(getActivity());
        orderListPresenter.attachView(this);
        orderListPresenter.initData();


        //请求数据
        initAdapter();
        // The three headers are added in this call order, and the first page is requested only
        // after the list and its adapter exist.
        addHeaderSearch();
        addHeader();
        addHeaderTob();
        refreshData();



    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh events reach the fragment for
        // its whole lifetime.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化 列表adapter
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(0);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setFootViewText("上拉加载更多                 下拉显示全部分类","已经全部");
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        // Both callbacks wait 2000 ms on the main thread before requesting; refresh resets page
        // and category first, while load-more advances the page, so page 3 becomes 4 and goes back
        // to 3 if the call fails.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                categoryid = "";
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 2000);
            }
            @Override
            public void onLoadMore() {
                page = page+1;
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 2000);
            }
        });
        mAdapter = new HelpOrderAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // The local type declared below hides the class constant, so the details screen receives
        // the order's range value, not 0.
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<OrderDetails>() {
            @Override
            public void onItemClick(View view, OrderDetails model, int position) {
                String orderid = model.getId();//订单id
                String type = model.getRange();
                ProjectTools.startOrderDetailsActivity(getActivity(),orderid,type);
            }
        });
    }

    /**
     * 收到事件刷新数据
     */
    @Subscribe
    public void onEventMainThread(UnifiedEvent eventInfo) {
        // Only the Even_APP_Lication code reloads the list; any other event code is ignored.
        if (eventInfo.getMsg() == EvenCode.Even_APP_Lication){
            refreshData();
        }
    }

    /**
     * Clears the category filter and goes back to page 1, so onOrderSuccess replaces the list
     * instead of appending to it.
     */
    private void refreshData() {
        categoryid = "";
        page =1;
        initData();
    }

    /**
     * 数据请求
     */
    private void initData() {
        // Location and distance are read from preferences on each call, so a changed location is
        // used on the next request.
        orderListPresenter.orderList(categoryid, type, "", MySharedPreferences.getLon(), MySharedPreferences.getLat(), MySharedPreferences.getDistance(),  pageSize, page);
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Each of the five buttons opens the quick release screen with its own ConstantConfig value
     * under "Jump_Quick_Key"; any other id falls through and does nothing.
     */
    @OnClick({R.id.helpyou_wsgx, R.id.helpyou_jmzs, R.id.helpyou_bnyh, R.id.helpyou_bnzf, R.id.helpyou_tccw})
    public void methodClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.helpyou_wsgx:
                bundle.putInt("Jump_Quick_Key",ConstantConfig.helpme_swgx);
                GlobalUtil.startActivity(getActivity(), QuickReleaseHelpYouActivity.class,bundle);
                break;
            case R.id.helpyou_jmzs:
                bundle.putInt("Jump_Quick_Key",ConstantConfig.helpme_jmfw);
                GlobalUtil.startActivity(getActivity(), QuickReleaseHelpYouActivity.class,bundle);
                break;
            case R.id.helpyou_bnyh:
                bundle.putInt("Jump_Quick_Key",ConstantConfig.helpme_bnyh);
                GlobalUtil.startActivity(getActivity(), QuickReleaseHelpYouActivity.class,bundle);
                break;
            case R.id.helpyou_bnzf:
                bundle.putInt("Jump_Quick_Key",ConstantConfig.helpme_bnzf);
                GlobalUtil.startActivity(getActivity(), QuickReleaseHelpYouActivity.class,bundle);
                break;
            case R.id.helpyou_tccw:
                bundle.putInt("Jump_Quick_Key",ConstantConfig.helpme_tccw);
                GlobalUtil.startActivity(getActivity(), QuickReleaseHelpYouActivity.class,bundle);
                break;
        }
    }


    /**
     * 列表数据返回 成功
     */
    @Override
    public void onOrderSuccess(List<OrderDetails> list) {
        // Hidden first so the release prompt appears only when a first page comes back empty.
        release_bottom.setVisibility(View.GONE);
        // Page 1 replaces the adapter contents and any later page appends to them; load-more is
        // turned back on in both branches before the empty check.
        if (page == 1) {
            mAdapter.setListAll(list);
            mRecyclerView.refreshComplete();
            mRecyclerView.setLoadingMoreEnabled(true);

            // An empty first page shows the release prompt and turns off load-more. An empty later
            // page appends nothing and also turns off load-more.
            if (list.size() == 0) {
                release_bottom.setVisibility(View.VISIBLE);
                mRecyclerView.setLoadingMoreEnabled(false);
            }
        }else {
            mAdapter.addItemsToLast(list);
            mRecyclerView.refreshComplete();
            mRecyclerView.setLoadingMoreEnabled(true);
            if (list.size() == 0) {
                mRecyclerView.setLoadingMoreEnabled(false);
            }
        }
    }

    /**
     * 列表数据返回 失败
     */
    @Override
    public void onOrderError(int errorCode, String errorMessage) {
        // Undoes the increment made by onLoadMore so the next load-more asks for the same page
        // again; page never drops below 1.
        if (page > 1) {
            page = page - 1;
        }
        // Both indicators are stopped because the failed call may have come from either a refresh
        // or a load-more.
        mAdapter.notifyDataSetChanged();
        mRecyclerView.loadMoreComplete();
        mRecyclerView.refreshComplete();
    }


    /**
     * 分类返回 成功
     */
    @Override
    public void onCategorySuccess(List<GroupList> list) {
        // A new grid adapter is built each time the categories arrive.
        showGridGroup(list);
    }

    /**
     * 分类返回 失败
     */
    @Override
    public void onCategoryError(String errorMessage) {

    }





    /**
     * 首页再添加header
     */
    private void addHeaderTob(){
        // Inflated with the list's parent so layout params resolve, but not attached, because
        // addHeaderView attaches it.
        View level = getLayoutInflater().inflate(R.layout.stick_action,(ViewGroup)mRecyclerView.getParent(),false);
        mRecyclerView.addHeaderView(level);
        level.findViewById(R.id.ll_serch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The search screen receives "HELP" set to 0.
                bundle.putInt("HELP", 0);
                GlobalUtil.startActivity(getActivity(), SearchActivity.class,bundle);
            }
        });
        level.findViewById(R.id.stick_action_sys).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan and collection buttons require login; without it GlobalUtil.isLogin is
                // called and nothing else opens.
                if (!MySharedPreferences.getLoginState()){
                    GlobalUtil.isLogin(getActivity());
                    return;
                }
                GlobalUtil.startActivity(getActivity(), ScanActivity.class);
            }
        });

        level.findViewById(R.id.sz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MySharedPreferences.getLoginState()){
                    GlobalUtil.isLogin(getActivity());
                    return;
                }
                Bundle bund = new Bundle();
                // The collection screen is opened with "Jump_Quick_Key" 0.
                bund.putInt("Jump_Quick_Key",0);
                GlobalUtil.startActivity(getActivity(), MyCollectionOrder.class,bund);
            }
        });
    }

    /**
     * 首页head头部
     */
    private void addHeaderSearch(){
        View h = getLayoutInflater().inflate(R.layout.layout_tob,(ViewGroup)mRecyclerView.getParent(),false);
        mRecyclerView.addHeaderView(h);

    }


    /**
     *  首页进来head
     */
    private void addHeader(){
        View h = getLayoutInflater().inflate(R.layout.layout_group_header,(ViewGroup)mRecyclerView.getParent(),false);
        mRecyclerView.addHeaderView(h);
        help_gridView = (XRecyclerView) h.findViewById(R.id.help_gridView);



        // Five columns, with refresh and load-more turned off so the nested grid does not handle
        // pull gestures.
        GridLayoutManager mGridLayout = new GridLayoutManager(BaseApplication.getApplication(),5);
        help_gridView.setLayoutManager(mGridLayout);
        help_gridView.setLoadingMoreEnabled(false);
        help_gridView.setPullRefreshEnabled(false);
        // The categories arrive later through onCategorySuccess, which fills the grid found just
        // above.
        categoryPresenter.getCategory();
    }

    /**
     * 获取分类成功展示
     */
    private void showGridGroup(List<GroupList> grouplist) {
        mGridGroupAdapter = new GridGroupAdapter(getActivity());
        mGridGroupAdapter.setListAll(grouplist);
        help_gridView.setAdapter(mGridGroupAdapter);
        mGridGroupAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<GroupList>() {
            @Override
            public void onItemClick(View view, GroupList model, int position) {
                // Resetting page to 1 makes the filtered result replace the current list, and the
                // filter is kept for later load-more calls.
                categoryid = model.getId();
                page = 1;
                initData();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering and stopping both presenters happen before super so that late callbacks do
        // not reach a destroyed view.
        EventBus.getDefault().unregister(this);
        categoryPresenter.onStop();
        orderListPresenter.onStop();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_you;
    }


}
