/*
 * Lists the user's collected orders through QueryCollectPresenter and HelpOrderAdapter.
 * initEventAndData reads the order type, finds the views, attaches the presenter, builds the list
 * and starts the first query. A pull-to-refresh and each successful cancel query the whole list
 * again. Each answer replaces the adapter's list. A long press asks for confirmation and then
 * cancels one collection by its collect id. The presenter is stopped in onDestroy.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.Collection;
import com.velteza.helpmehelpyou.bean.OrderDetails;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.contract.QueryCollectContract;
import com.velteza.helpmehelpyou.service.presenter.QueryCollectPresenter;
import com.velteza.helpmehelpyou.ui.adapter.HelpOrderAdapter;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 我的收藏：收藏的求助单（"Jump_Quick_Key" 为 1，从帮我页打开）或帮忙单（0，从帮你页打开），
 * 附距离。点一单看详情，长按取消收藏。
 */
public class MyCollectionOrder extends BaseMvpActivity implements QueryCollectContract.View {

    private TextView share_title;
    private XRecyclerView mRecyclerView;
    private TextView noData;
    private HelpOrderAdapter mAdapter;
    /**
     * Kept in a field because its own button listeners dismiss it; only the dialog most recently
     * opened is held.
     */
    private MaterialDialog mMaterialDialog;
    private QueryCollectPresenter queryCollectPresenter;
    /**
     * Order type of the list: 1 help-me orders, 0 help-you orders.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection_order;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra gives 1, the help-me list.
        type = getIntent().getIntExtra("Jump_Quick_Key", 1);
        share_title = (TextView) findViewById(R.id.share_title);
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        noData = (TextView) findViewById(R.id.noData);
        share_title.setText("我的收藏");
        findViewById(R.id.share_rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        queryCollectPresenter = new QueryCollectPresenter(this);
        // The view is attached before getNetData runs the first query.
        queryCollectPresenter.attachView(this);
        queryCollectPresenter.initData();
        initAdapter();
        getNetData();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(0);
        mRecyclerView.setPullRefreshEnabled(true);
        // The server sends the whole list at once.
        mRecyclerView.setLoadingMoreEnabled(false);
        // Pulling down re-runs the same query; onLoadMore stays empty because loading more is
        // turned off.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getNetData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mAdapter = new HelpOrderAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<OrderDetails>() {
            @Override
            public void onItemClick(View view, OrderDetails data, int position) {
                // Opens details with the order's id and the range that came with it in the list.
                ProjectTools.startOrderDetailsActivity(MyCollectionOrder.this, data.getId(), data.getRange());
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseRecyclerViewAdapter.OnItemLongClickListener<OrderDetails>() {
            @Override
            public void onItemLongClick(View view, final OrderDetails data, int position) {
                // Every row is a Collection put in by onQueryCollectSuccess, so the cast to
                // Collection when cancelling holds and yields the collect id.
                mMaterialDialog = new MaterialDialog(MyCollectionOrder.this).setMessage("确定取消收藏吗？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        // The presenter sends its first argument as the user id and its second
                        // as the id of the collection.
                        queryCollectPresenter.cancelCollect(MySharedPreferences.getUserId(), ((Collection) data).getCollectid());
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
                mMaterialDialog.show();
            }
        });
    }

    /**
     * The presenter sends its arguments as user id, order type, longitude and latitude (the
     * distance of each order is measured from the stored location).
     */
    private void getNetData() {
        queryCollectPresenter.queryCollect(MySharedPreferences.getUserId(), type,
                MySharedPreferences.getLon(), MySharedPreferences.getLat());
    }

    @Override
    public void onQueryCollectSuccess(List<Collection> collectionList) {
        // new ArrayList<OrderDetails>(collectionList) compiles only because Collection is a
        // subtype of OrderDetails. The copy replaces the whole list rather than appending to it.
        mAdapter.setListAll(new ArrayList<OrderDetails>(collectionList));
        // The pull spinner is ended on both success and error.
        mRecyclerView.refreshComplete();
        // An empty answer shows the noData text and any row hides it; on error it keeps its last
        // state.
        noData.setVisibility(collectionList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String str) {
        mRecyclerView.refreshComplete();
        ToastUtils.showShort(str);
    }

    @Override
    public void onCancelCollectCollectSuccess() {
        ToastUtils.showShort("已取消收藏");
        // The list is fetched again instead of removing the row locally, so the list shown is the
        // server's.
        getNetData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queryCollectPresenter.onStop();
    }
}
