/*
 * Lists the people the current user invited, fetched by user id through the share-user presenter
 * and shown in a pull-to-refresh list. initEventAndData wires the back button, creates and
 * attaches the presenter, builds the list and then makes the first request, and each pull-down
 * repeats that same request. The presenter answers through onShareUserSuccess, which hands over
 * the whole list and toggles the empty text, or through onError, which stops the spinner and
 * toasts the message.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.Inviter;
import com.velteza.helpmehelpyou.service.contract.ShareUserContract;
import com.velteza.helpmehelpyou.service.presenter.ShareUserPresenter;
import com.velteza.helpmehelpyou.ui.adapter.MyInviterAdapter;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.List;

/**
 * 我邀请的人：每人的手机号、付款时间、奖励和分享是否成功（从“我的分享”打开）。
 */
public class MyInviterActivity extends BaseMvpActivity implements ShareUserContract.View {

    private TextView share_title;
    private XRecyclerView mRecyclerView;
    /**
     * Shown only after a successful fetch returns an empty list; an error leaves it as it was.
     */
    private TextView noData;
    private MyInviterAdapter mAdapter;
    private ShareUserPresenter shareUserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_inviter;
    }

    @Override
    protected void initEventAndData() {
        share_title = (TextView) findViewById(R.id.share_title);
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        noData = (TextView) findViewById(R.id.noData);
        share_title.setText("我的邀请");
        findViewById(R.id.share_rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter must exist before initAdapter and getNetData, since the refresh listener
        // and the first request both call it.
        shareUserPresenter = new ShareUserPresenter(this);
        shareUserPresenter.attachView(this);
        shareUserPresenter.initData();
        // The adapter is set before the first request so onShareUserSuccess has something to fill.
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
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getNetData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mAdapter = new MyInviterAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getNetData() {
        // The first load and each pull-to-refresh send the same request for the logged-in user's
        // id from shared preferences.
        shareUserPresenter.shareUser(MySharedPreferences.getUserId());
    }

    @Override
    public void onShareUserSuccess(List<Inviter> inviter) {
        // Load-more is off, so the adapter gets the server's whole list in one call.
        mAdapter.setListAll(inviter);
        // The spinner is stopped here and in onError, so it ends whichever way the request goes.
        mRecyclerView.refreshComplete();
        // Example: zero inviters shows the no-data text; three hide it.
        noData.setVisibility(inviter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String str) {
        mRecyclerView.refreshComplete();
        ToastUtils.showShort(str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter set up in initEventAndData when the screen goes away.
        shareUserPresenter.onStop();
    }
}
