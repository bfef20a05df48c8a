/*
 * Shows the third-party sharing list as a screen with a title, a back button and a vertical list.
 * On setup it creates a ThirdPartyDependencyManager, which reads the asset right away, and hands
 * the loaded list to a ThirdPartyDependencyAdapter. Pull-to-refresh and load-more are both turned
 * off. The refresh listener, if triggered, re-reads the manager's in-memory list after a
 * one-second delay.
 */
package com.velteza.helpmehelpyou.biz.thirdinfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.List;

/**
 * 第三方信息共享清单页面
 * 展示所有第三方依赖平台的信息
 */
public class ThirdPartyInfoActivity extends BaseMvpActivity {

    @BindView(R.id.xrecyclerview)
    XRecyclerView xRecyclerView;
    @BindView(R.id.share_title)
    TextView tvTitle;
    @BindView(R.id.share_rl_back)
    View btnBack;

    private ThirdPartyDependencyAdapter adapter;
    private ThirdPartyDependencyManager dependencyManager;
    /**
     * Refers to the manager's own internal list, not a copy.
     */
    private List<ThirdPartyDependency> allDependencies;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_party_info;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText("第三方信息共享清单");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 初始化依赖管理器
        dependencyManager = new ThirdPartyDependencyManager(this);
        allDependencies = dependencyManager.getAllDependencies();

        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshProgressStyle(0);
        xRecyclerView.setLoadingMoreProgressStyle(0);
        // With both features off, the list is static and shows everything at once.
        xRecyclerView.setLoadingMoreEnabled(false); // 禁用加载更多
        xRecyclerView.setPullRefreshEnabled(false); // 禁用下拉刷新

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits 1000 ms on the main thread, then resets the data and ends the refresh
                // indicator.
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                        xRecyclerView.refreshComplete();
                    }
                }, 1000L);
            }

            @Override
            public void onLoadMore() {
                // 禁用加载更多功能
            }
        });

        adapter = new ThirdPartyDependencyAdapter(this);
        xRecyclerView.setAdapter(adapter);

        // 设置数据
        adapter.setListAll(allDependencies);
    }

    private void refreshData() {
        // Fetches the same in-memory list again; the asset is not read a second time.
        allDependencies = dependencyManager.getAllDependencies();
        adapter.setListAll(allDependencies);
    }
}
