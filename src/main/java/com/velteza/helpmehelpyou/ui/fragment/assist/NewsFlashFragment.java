/*
 * Shows news flash items ten per page, with pull-to-refresh and load-more, and opens a web view
 * for a tapped item. The page field is shared state: refresh resets it to 1, load-more increments
 * it, and both go through query, which asks NoticePresenter.newsFlash for that page.
 * onNoticeSuccess reads the same field to decide between replacing and appending items, and
 * onError steps it back after a later page fails. The presenter is created and attached before
 * initAdapter and the first query run.
 */
package com.velteza.helpmehelpyou.ui.fragment.assist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpFragment;
import com.velteza.helpmehelpyou.service.bean.Notice;
import com.velteza.helpmehelpyou.service.contract.NoticeContract;
import com.velteza.helpmehelpyou.service.presenter.NoticePresenter;
import com.velteza.helpmehelpyou.ui.activity.WebShowActivity;
import com.velteza.helpmehelpyou.ui.adapter.NoticeAdapter;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class NewsFlashFragment extends BaseMvpFragment implements NoticeContract.View {

    /**
     * Current 1-based page number; page 1 means the next result replaces the list instead of being
     * appended.
     */
    private int page = 1;

    @BindView(R.id.notice_recycler)
    XRecyclerView notice_recycler;

    @BindView(R.id.noData)
    TextView noData;

    private NoticeAdapter mNoticeAdapter;

    NoticePresenter noticePresenter;

    public static NewsFlashFragment newInstance() {
        return new NewsFlashFragment();
    }


    @Override
    protected int getLayoutId() {
        // Shares the notice list layout with NoticeFragment, which also needs notice_recycler and
        // noData.
        return R.layout.activity_notice_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void initEventAndData() {
        noticePresenter = new NoticePresenter(getActivity());
        noticePresenter.attachView(NewsFlashFragment.this);
        noticePresenter.initData();

        initAdapter();
        query();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Here the presenter is stopped after super.onDestroy, whereas the other fragments in this
        // package stop theirs before it.
        noticePresenter.onStop();
    }

    private void query() {
        // Requests the current page with a fixed page size of 10.
        noticePresenter.newsFlash(page, 10);
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        notice_recycler.setLayoutManager(linearLayoutManager);
        notice_recycler.setRefreshProgressStyle(0);
        notice_recycler.setLoadingMoreEnabled(true);
        notice_recycler.setPullRefreshEnabled(true);
        notice_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before the query so that onNoticeSuccess replaces the list instead
                        // of appending to it.
                        page = 1;
                        query();
                        notice_recycler.refreshComplete();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        // For example, once page 1 has loaded, load-more asks for page 2 and its
                        // result is appended to the list.
                        page++;
                        query();
                        // The indicator ends as soon as the request is sent; onNoticeSuccess ends
                        // it again when data arrives.
                        notice_recycler.refreshComplete();
                    }
                }, 2000);

            }
        });

        mNoticeAdapter = new NoticeAdapter(getActivity());
        notice_recycler.setAdapter(mNoticeAdapter);

        mNoticeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<Notice>() {
            @Override
            public void onItemClick(View itemView, Notice data, int position) {
                Bundle bundle = new Bundle();
                // Extras are the notice id under "NOTUCEID" and URL set to 1; NoticeFragment
                // passes 3 under the same key to the same activity.
                bundle.putString("NOTUCEID", data.getId());
                bundle.putInt("URL", 1);
                GlobalUtil.startActivity(getActivity(), WebShowActivity.class, bundle);
            }
        });
    }

    @Override
    public void onNoticeSuccess(List<Notice> notice) {
        notice_recycler.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        // Page 1 replaces all items and any later page appends, so a refresh does not pile new
        // items onto old ones.
        if (page == 1) {
            mNoticeAdapter.setListAll(notice);
        } else {
            mNoticeAdapter.addItemsToLast(notice);
        }

        notice_recycler.refreshComplete();
    }


    @Override
    public void onError(String s) {
        // On page 1 there is nothing to show, so the empty view takes the list's place and a short
        // toast appears.
        if (1 == page) {
            noData.setVisibility(View.VISIBLE);
            notice_recycler.setVisibility(View.GONE);
            ToastUtils.showShort("无数据！");
        } else {
            // Stepping back lets the next load-more retry the same page: if page 3 fails, page
            // becomes 2, and the next load-more asks for 3 again.
            page--;
            ToastUtils.showShort("无更多数据！");
        }
    }
}
