/*
 * Shows a pull-to-refresh list of agreement categories and opens a web page for the tapped one.
 * initEventAndData builds the list and adapter first, then creates and attaches an
 * AgreementCatePresenter and requests the categories. Results come back through
 * onAgreementCateSuccess, which fills the adapter, and onError, which does nothing. A pull-down
 * repeats the request after a 2 second delay, and onDestroy stops the presenter.
 */
package com.velteza.helpmehelpyou.ui.fragment.assist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpFragment;
import com.velteza.helpmehelpyou.bean.AgreementCateList;
import com.velteza.helpmehelpyou.service.contract.AgreementCateContract;
import com.velteza.helpmehelpyou.service.presenter.AgreementCatePresenter;
import com.velteza.helpmehelpyou.ui.activity.NoticeWebShowActivity;
import com.velteza.helpmehelpyou.ui.adapter.AgreementCateAdapter;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class HaveFragment extends BaseMvpFragment implements AgreementCateContract.View {

    /**
     * Assigned by HaveFragment_ViewBinding from the view with id agree_recycler.
     */
    @BindView(R.id.agree_recycler)
    XRecyclerView agree_recycler;

    private AgreementCateAdapter mAgreementCateAdapter = null;
    AgreementCatePresenter agreementCatePresenter;


    public static HaveFragment newInstance() {
        return new HaveFragment();
    }

    @Override
    protected int getLayoutId() {
        // Same layout as ShareFragment; both rely on it holding an XRecyclerView with id
        // agree_recycler.
        return R.layout.fragment_share;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    protected void initEventAndData() {

        // The adapter is created before the request is sent, so mAgreementCateAdapter is non-null
        // by the time a result reaches dataShow.
        initAdapter();
        agreementCatePresenter = new AgreementCatePresenter(getActivity());
        agreementCatePresenter.attachView(HaveFragment.this);
        // initData runs after attachView and before the first request, the same order the other
        // fragments here follow.
        agreementCatePresenter.initData();

        agreementCatePresenter.agreementCate();
    }

    private void initAdapter() {
        mAgreementCateAdapter = new AgreementCateAdapter(getActivity());
        agree_recycler.setAdapter(mAgreementCateAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        agree_recycler.setLayoutManager(linearLayoutManager);

        agree_recycler.setRefreshProgressStyle(0);
        // Load-more is switched off, so only pull-to-refresh is active and onLoadMore below is not
        // expected to be reached.
        agree_recycler.setLoadingMoreEnabled(false);
        agree_recycler.setPullRefreshEnabled(true);
        agree_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh indicator is ended right after the request is sent, without
                        // waiting for the result; dataShow ends it again when data arrives.
                        agreementCatePresenter.agreementCate();
                        agree_recycler.refreshComplete();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000);

            }
        });

        mAgreementCateAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<AgreementCateList>() {
            @Override
            public void onItemClick(View itemView, AgreementCateList data, int position) {
                //  跳转到网页
                Bundle bundle = new Bundle();
                // Both extras are put as strings; the numeric id is converted by concatenating it
                // with "".
                bundle.putString("agreementcartid", data.getId() + "");
                bundle.putString("agreementcartname", data.getName());
                GlobalUtil.startActivity(getActivity(), NoticeWebShowActivity.class, bundle);
            }
        });
    }

    /**
     * Failures are ignored: no message is shown, and the list keeps whatever it last held.
     */
    @Override
    public void onError(String s) {

    }

    protected void dataShow(List<AgreementCateList> agreementCateLists) {
        mAgreementCateAdapter.setListAll(agreementCateLists);
        agree_recycler.refreshComplete();
    }


    @Override
    public void onAgreementCateSuccess(List<AgreementCateList> agreementCateLists) {
        // An empty result leaves the current list unchanged rather than clearing it; a null list
        // would throw NullPointerException at size().
        if (agreementCateLists.size() > 0) {
            dataShow(agreementCateLists);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before the base class tears the fragment down.
        agreementCatePresenter.onStop();
        super.onDestroy();
    }
}
