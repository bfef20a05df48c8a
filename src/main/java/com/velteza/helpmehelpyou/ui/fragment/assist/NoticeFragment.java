/*
 * Shows the notice list once, with pull-to-refresh, and opens a web view for a tapped notice.
 * initEventAndData builds the list and adapter, then creates and attaches a NoticePresenter and
 * calls notice(). Results come back through onNoticeSuccess, which replaces the adapter's items,
 * or onError, which shows the empty view. Pulling down only ends the refresh indicator after 2
 * seconds without sending a new request, and load-more is switched off.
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
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class NoticeFragment extends BaseMvpFragment implements NoticeContract.View {

    @BindView(R.id.notice_recycler)
    XRecyclerView notice_recycler;

    @BindView(R.id.noData)
    TextView noData;

    NoticePresenter noticePresenter;

    private NoticeAdapter mNoticeAdapter;

    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void initEventAndData() {
        // The adapter is set up before the request so that dataShow always has mNoticeAdapter to
        // fill.
        initAdapter();
        noticePresenter = new NoticePresenter(getActivity());
        noticePresenter.attachView(NoticeFragment.this);
        noticePresenter.initData();

        noticePresenter.notice();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void dataShow(List<Notice> noticeList) {


        // Replaces all items; there is no paging here, so each result stands for the whole list.
        mNoticeAdapter.setListAll(noticeList);

    }

    @Override
    public void onError(String s) {
        // The indicator is ended and noData is shown, but the recycler's visibility is not
        // changed, so items from an earlier success stay visible.
        notice_recycler.refreshComplete();
        noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoticeSuccess(List<Notice> notice) {
        dataShow(notice);
        notice_recycler.refreshComplete();
    }

    private void initAdapter() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        notice_recycler.setLayoutManager(linearLayoutManager);
        notice_recycler.setRefreshProgressStyle(0);
        // Load-more is off, and onLoadMore below has no body.
        notice_recycler.setLoadingMoreEnabled(false);
        notice_recycler.setPullRefreshEnabled(true);
        notice_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        // There is no notice() call here, so a pull-down does not reload the list;
                        // it only dismisses the indicator after the 2000 ms delay.
                        notice_recycler.refreshComplete();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {

            }
        });

        mNoticeAdapter = new NoticeAdapter(getActivity());
        notice_recycler.setAdapter(mNoticeAdapter);

        mNoticeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<Notice>() {
            @Override
            public void onItemClick(View itemView, Notice data, int position) {

                final String id=data.getId();
                Bundle bundle = new Bundle();
                // Extras are the notice id under "NOTUCEID" and URL set to 3, whereas
                // NewsFlashFragment passes 1 to the same activity.
                bundle.putString("NOTUCEID",id);
                bundle.putInt("URL",3);
                GlobalUtil.startActivity(getActivity(), WebShowActivity.class, bundle);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before super.onDestroy.
        noticePresenter.onStop();
        super.onDestroy();
    }
}
