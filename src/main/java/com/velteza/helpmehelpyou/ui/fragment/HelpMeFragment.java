/*
 * Shows a paged list of orders of type 1 under three header views: a bar with search, scan and
 * collection buttons, a plain top layout, and a five-column category grid. initEventAndData
 * attaches the category and order presenters, builds the list and headers, and loads the first
 * page. The presenters report back through onCategorySuccess, onOrderSuccess and onOrderError. The
 * fields page and categoryid are shared state. Pull-to-refresh, an EventBus application event and
 * a category tap reset them, load-more advances page, an error rolls it back, and initData sends
 * both with the stored location and distance. Five quick-release buttons open
 * QuickReleasehelpMeActivity with a key telling which one was tapped.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.velteza.helpmehelpyou.ui.activity.quick.QuickReleasehelpMeActivity;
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

public class HelpMeFragment extends BaseMvpFragment implements CategoryContract.View, OrderListContract.View
{
    public static final String TAG = HelpMeFragment.class.getName ();
    private CategoryPresenter categoryPresenter;
    private OrderListPresenter orderListPresenter;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.release_bottom)
    RelativeLayout release_bottom;
    /**
     * Sent as the order type on every list request, and under the "HELP" key to SearchActivity.
     */
    public final static int type = 1;
    /**
     * Number of orders requested per page.
     */
    public final static int pageSize = 10;
    /**
     * Reset to empty by refresh paths; set to a category's id when a grid item is tapped.
     */
    private String categoryid = "";
    /**
     * One-based. onOrderSuccess treats page 1 as a replacement of the list and any higher page as
     * an append.
     */
    private int page = 1;
    private HelpOrderAdapter mAdapter;
    private GridGroupAdapter mGridGroupAdapter;
    private XRecyclerView help_gridView;

    @Override protected void initEventAndData ()
    {
        // The presenters must be attached before the headers are built, because addHeader requests
        // categories and refreshData requests orders right away.
        categoryPresenter = new CategoryPresenter (getActivity ());
        categoryPresenter.attachView (this);
        categoryPresenter.initData ();
        orderListPresenter = new OrderListPresenter (getActivity ());
        orderListPresenter.attachView (this);
        orderListPresenter.initData ();
        // mAdapter must exist before refreshData, since the order callback writes into it.
        initAdapter ();
        addHeaderSearch ();
        addHeader ();
        addHeaderTob ();
        refreshData ();
    }

    @Override public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment across its
        // whole lifetime, even while its view is not shown.
        EventBus.getDefault ().register (this);
    }

    private void initAdapter ()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager (getActivity ());
        layoutManager.setAutoMeasureEnabled (true);
        layoutManager.setOrientation (LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager (layoutManager);
        mRecyclerView.setRefreshProgressStyle (0);
        mRecyclerView.setLoadingMoreProgressStyle (0);
        mRecyclerView.setLoadingMoreEnabled (true);
        mRecyclerView.setPullRefreshEnabled (true);
        mRecyclerView.setFootViewText (
                "上拉加载更多                 下拉显示全部分类", "已经全部");
        //设置下拉刷新和上拉加载更多的监听
        mRecyclerView.setLoadingListener (new XRecyclerView.LoadingListener ()
        {
            @Override public void onRefresh ()
            {
                // A pull-to-refresh also clears any category filter chosen from the grid. The
                // request is sent after a 2000 ms delay on the main thread.
                page = 1;
                categoryid="";
                ExecutorManager.postMainDelay (new Runnable ()
                {
                    @Override public void run ()
                    {
                        initData ();
                    }
                },2000L);
            }

            @Override public void onLoadMore ()
            {
                // page advances before the request. If it fails, onOrderError steps it back so the
                // next load-more asks for the same page again.
                page++;
                ExecutorManager.postMainDelay (new Runnable ()
                {
                    @Override public void run ()
                    {
                        initData ();
                    }
                },2000L);
            }

        });
        //配置好adapter并且设置到XRecyclerView中
        mAdapter = new HelpOrderAdapter (getActivity ());
        mRecyclerView.setAdapter (mAdapter);
        mAdapter.setOnItemClickListener (new BaseRecyclerViewAdapter.OnItemClickListener<OrderDetails> ()
        {
            @Override
            public void onItemClick (View view, OrderDetails data, int position)
            {
                String orderid = data.getId ();
                String typeria=data.getRange ();
                // Opens the order details screen with the order id and its range value.
                ProjectTools.startOrderDetailsActivity (getActivity (), orderid,typeria);
            }
        });
    }

    @Subscribe public void onEventMainThread (UnifiedEvent event)
    {
        // Only the Even_APP_Lication code triggers a reload; every other event is ignored.
        if (event.getMsg () == EvenCode.Even_APP_Lication)
        {
            refreshData ();
        }
    }

    private void refreshData ()
    {
        // Same reset as pull-to-refresh, but the request goes out at once with no delay.
        categoryid = "";
        page = 1;
        initData ();
    }

    /**
     * 请求初始化化参数 获得列表
     */
    private void initData ()
    {
        // Longitude, latitude and distance are read from preferences on each call, so changes take
        // effect on the next request.
        orderListPresenter.orderList (categoryid, type, "",
                MySharedPreferences.getLon (), MySharedPreferences.getLat (),MySharedPreferences.getDistance(),pageSize, page);
    }

    @Override protected int getLayoutId ()
    {
        return R.layout.fragment_help_me;
    }

    @Override public void onResume ()
    {
        super.onResume ();

    }

    /**
     * Called through the view binding's debouncing listeners for the five quick-release buttons.
     */
    @OnClick({R.id.helpme_lszs, R.id.helpme_xhbq, R.id.helpme_wpsq,//
    R.id.helpme_ydjz,R.id.helpme_zzbl})//
    public void methodClick(View v)
    {
        // Each case passes a different ConstantConfig value under "Jump_Quick_Key" to the same
        // activity; an id not listed does nothing.
        Bundle bundle = new Bundle ();
        switch (v.getId ())
        {
            case R.id.helpme_lszs:

                bundle.putInt ("Jump_Quick_Key", ConstantConfig.helpme_lszs);
                GlobalUtil.startActivity (getActivity (), QuickReleasehelpMeActivity.class,
                        bundle);
                break;
            case R.id.helpme_xhbq:

                bundle.putInt ("Jump_Quick_Key", ConstantConfig.helpme_xhbq);
                GlobalUtil.startActivity (getActivity (), QuickReleasehelpMeActivity.class,
                        bundle);
                break;
            case R.id.helpme_wpsq:

                bundle.putInt ("Jump_Quick_Key", ConstantConfig.helpme_wpsq);
                GlobalUtil.startActivity (getActivity (), QuickReleasehelpMeActivity.class,
                        bundle);
                break;
            case R.id.helpme_ydjz:
                bundle.putInt("Jump_Quick_Key",ConstantConfig.helpme_ydjz);
                GlobalUtil.startActivity(getActivity(),QuickReleasehelpMeActivity.class,bundle);
                break;
            case R.id.helpme_zzbl:
                bundle.putInt("Jump_Quick_Key",ConstantConfig.helpme_zzbl);
                GlobalUtil.startActivity(getActivity(),QuickReleasehelpMeActivity.class,bundle);
                break;

        }
    }

    @Override public void onDestroy ()
    {
        EventBus.getDefault ().unregister (this);
        // The presenters are stopped after EventBus stops delivering, so no event can start a new
        // request through a stopped presenter.
        categoryPresenter.onStop ();
        orderListPresenter.onStop ();
        super.onDestroy ();
    }

    /**
     * Page 1 replaces the list. An empty first page shows release_bottom and turns load-more off.
     * Later pages append to the end, and an empty one turns load-more off.
     */
    @Override public void onOrderSuccess (List<OrderDetails> orderDetail)
    {
        // Hidden first so that a non-empty result hides it again after an earlier empty one had
        // shown it.
        release_bottom.setVisibility (View.GONE);
        if (page == 1 )
        {
            mAdapter.setListAll (orderDetail);
            mRecyclerView.refreshComplete ();
            // Re-enabled on each first-page result, because an earlier empty page may have turned
            // load-more off.
            mRecyclerView.setLoadingMoreEnabled (true);
            if (orderDetail.size () == 0)
            {
                release_bottom.setVisibility (View.VISIBLE);
                mRecyclerView.setLoadingMoreEnabled (false);
            }
        } else
        {
            mAdapter.addItemsToLast (orderDetail);
            // Ends the load-more spinner that onLoadMore started.
            mRecyclerView.loadMoreComplete ();
            mRecyclerView.setLoadingMoreEnabled (true);
            if (orderDetail.size () == 0)
            {
                mRecyclerView.setLoadingMoreEnabled (false);
            }
        }
    }

    @Override public void onOrderError (int errorCode, String msg)
    {
        // Undoes the increment from onLoadMore. For example, if loading page 3 fails, page goes
        // back to 2 and the next load-more asks for 3 again. Page 1 is never lowered.
        if (page > 1)
        {
            page--;
        }
        mAdapter.notifyDataSetChanged ();
        // Both spinners are stopped, since it is not known whether a refresh or a load-more
        // failed.
        mRecyclerView.loadMoreComplete ();
        mRecyclerView.refreshComplete ();
    }

    @Override public void onCategorySuccess (List<GroupList> category)
    {
        showGridGroup (category);
    }

    private void addHeaderTob ()
    {
        // The parent supplies layout parameters, but attachToRoot is false because the view is
        // added as a list header instead.
        View layoutTob = getLayoutInflater ().inflate (R.layout.stick_action,
                (ViewGroup) mRecyclerView.getParent (), false);
        mRecyclerView.addHeaderView (layoutTob);
        layoutTob.findViewById (R.id.ll_serch).setOnClickListener (new View.OnClickListener ()
        {
            @Override public void onClick (View view)
            {
                //跳转搜索页面 HELP_ME

                Bundle bundle=new Bundle ();
                bundle.putInt ("HELP",type);
                GlobalUtil.startActivity (getActivity (),SearchActivity.class,bundle);
            }
        });
        layoutTob.findViewById (R.id.stick_action_sys).setOnClickListener (new View.OnClickListener ()
        {
            @Override public void onClick (View view)
            {
                // Scanning needs a logged-in user; otherwise GlobalUtil.isLogin is called and no
                // scan starts.
                if(!MySharedPreferences.getLoginState())
                {
                   GlobalUtil.isLogin (getActivity ());
                   return;
                }
                GlobalUtil.startActivity (getActivity (), ScanActivity.class);
            }
        });
        layoutTob.findViewById (R.id.sz).setOnClickListener (new View.OnClickListener ()
        {
            @Override public void onClick (View view)
            {
                if(!MySharedPreferences.getLoginState())
                {
                    GlobalUtil.isLogin (getActivity ());
                    return;
                }
                Bundle bundle=new Bundle ();
                // Opens MyCollectionOrder with 1 under "Jump_Quick_Key".
                bundle.putInt ("Jump_Quick_Key",1);
                GlobalUtil.startActivity (getActivity (), MyCollectionOrder.class,bundle);
            }
        });
    }

    private void addHeaderSearch ()
    {
        View layoutTop = getLayoutInflater ().inflate (R.layout.layout_tob,
                (ViewGroup) mRecyclerView.getParent (), false);
        mRecyclerView.addHeaderView (layoutTop);
    }

    private void addHeader ()
    {
        View layoutTop = getLayoutInflater ().inflate (R.layout.layout_group_header,
                (ViewGroup) mRecyclerView.getParent (), false);
        mRecyclerView.addHeaderView (layoutTop);
        // help_gridView lives inside this header, not in the fragment layout, so it exists only
        // after this method runs.
        help_gridView = (XRecyclerView) layoutTop.findViewById (R.id.help_gridView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager (BaseApplication.getApplication (),
                5);
        help_gridView.setLayoutManager (gridLayoutManager);
        // The category grid is fixed, so its own refresh and load-more are turned off.
        help_gridView.setLoadingMoreEnabled (false);
        help_gridView.setPullRefreshEnabled (false);
        // The result arrives in onCategorySuccess, which needs help_gridView. That is why the
        // lookup above comes first.
        categoryPresenter.getCategory ();
    }

    private void showGridGroup (List<GroupList> category)
    {
        // Each category result gets a fresh adapter, which replaces the grid's contents.
        mGridGroupAdapter = new GridGroupAdapter (
                BaseApplication.getApplication ());
        mGridGroupAdapter.setListAll (category);
        help_gridView.setAdapter (mGridGroupAdapter);
        mGridGroupAdapter.setOnItemClickListener (
                new BaseRecyclerViewAdapter.OnItemClickListener<GroupList> ()
                {
                    @Override public void onItemClick (View view, GroupList data, int position)
                    {
                        // A tap keeps the chosen category and loads page 1 at once, which replaces
                        // the list with that category's orders.
                        categoryid = data.getId ();
                        page=1;
                        initData ();
                    }
                });
    }

    /**
     * Category errors are ignored, and the grid keeps whatever it showed before.
     */
    @Override public void onCategoryError (String msg)
    {

    }
}
