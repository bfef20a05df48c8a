/*
 * Shows a list of shareable items followed by a footer that holds a personal invite QR code.
 * initEventAndData builds the list, creates and attaches two presenters, requests the share list,
 * adds the footer, and then asks IsFirstPaymentPresenter about the current user. The share list
 * result fills the adapter. The payment answer is put into an invite address together with the
 * user id, rendered as a QR bitmap in the footer, and the footer section is made visible. onError
 * serves both presenters and only reveals the footer section.
 */
package com.velteza.helpmehelpyou.ui.fragment.assist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpFragment;
import com.velteza.helpmehelpyou.bean.ShareListData;
import com.velteza.helpmehelpyou.service.contract.IsFirstPaymentContract;
import com.velteza.helpmehelpyou.service.contract.ShareListContract;
import com.velteza.helpmehelpyou.service.presenter.IsFirstPaymentPresenter;
import com.velteza.helpmehelpyou.service.presenter.ShareListPresenter;
import com.velteza.helpmehelpyou.ui.activity.accessory.ShareViewActivity;
import com.velteza.helpmehelpyou.ui.adapter.ShareAdapter;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class ShareFragment extends BaseMvpFragment implements ShareListContract.View, IsFirstPaymentContract.View {

    @BindView(R.id.agree_recycler)
    XRecyclerView agree_recycler;

    /**
     * Found in the footer view by addListView rather than bound from the fragment layout, so both
     * stay null until addListView has run.
     */
    private LinearLayout ll_end;
    private ImageView share_code;

    private ShareAdapter mShareAdapter = null;
    private ShareListPresenter shareListPresenter;
    private IsFirstPaymentPresenter isFirstPaymentPresenter;

    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    protected void initEventAndData() {

        initAdapter();

        shareListPresenter = new ShareListPresenter(getActivity());
        shareListPresenter.attachView(ShareFragment.this);
        shareListPresenter.initData();

        isFirstPaymentPresenter = new IsFirstPaymentPresenter(getActivity());
        isFirstPaymentPresenter.attachView(ShareFragment.this);
        isFirstPaymentPresenter.initData();

        getAgreementCate();
        // The share list is requested before the footer exists, yet onError and
        // onIsFirstPaymentSuccess both use ll_end, so this call has to come before either of them
        // runs.
        addListView();

        // Requested last, once the footer is in place, because its success handler draws the QR
        // code into share_code.
        isFirstPaymentPresenter.isFirstPayment(MySharedPreferences.getUserId());
    }

    private void addListView() {
        // The recycler's parent is passed only so the footer gets proper layout parameters;
        // attachToRoot is false because addFooterView attaches it.
        View footView = getLayoutInflater().inflate(R.layout.share_listview_end, (ViewGroup) agree_recycler.getParent(), false);
        share_code = (ImageView) footView.findViewById(R.id.share_code);
        ll_end = (LinearLayout) footView.findViewById(R.id.ll_end);
        agree_recycler.addFooterView(footView);
    }

    private void getAgreementCate() {
        shareListPresenter.shareList();
    }

    protected void dataShow(List<ShareListData> shareListData) {
        mShareAdapter.setListAll(shareListData);
        agree_recycler.refreshComplete();
    }

    private void initAdapter() {
        mShareAdapter = new ShareAdapter(getActivity());
        agree_recycler.setAdapter(mShareAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        agree_recycler.setLayoutManager(linearLayoutManager);

        agree_recycler.setRefreshProgressStyle(0);
        // Load-more is switched off, so only pull-to-refresh re-requests the list.
        agree_recycler.setLoadingMoreEnabled(false);
        agree_recycler.setPullRefreshEnabled(true);
        agree_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        // The indicator ends as soon as the request is sent; dataShow ends it
                        // again on success.
                        shareListPresenter.shareList();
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

        mShareAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ShareListData>() {
            @Override
            public void onItemClick(View itemView, ShareListData data, int position) {
                Bundle bundle = new Bundle();
                // The whole ShareListData item travels as a Serializable extra under
                // "Bunndle_Share_Key".
                bundle.putSerializable("Bunndle_Share_Key", data);
                GlobalUtil.startActivity(getActivity(), ShareViewActivity.class, bundle);
            }
        });
    }

    @Override
    public void onShareListSuccess(List<ShareListData> mList) {
        dataShow(mList);
    }

    /**
     * One method satisfies the onError of both View interfaces, so a failure from either presenter
     * lands here; it reveals the footer section without drawing a QR code.
     */
    @Override
    public void onError(String s) {
        ll_end.setVisibility(View.VISIBLE);
    }

    @Override
    public void onIsFirstPaymentSuccess(String info) {
        // The payment answer becomes the last path segment after the user id, so the code differs
        // per user and per payment state; the footer is shown only after the QR attempt.
        initQRcode("https://invite.example/index.php/Home/Invite/inviteDetail/uid/" + MySharedPreferences.getUserId() +
                "/shareid/0/ispay/" + info);
        ll_end.setVisibility(View.VISIBLE);
    }

    private void initQRcode(String content) {
        // An empty address is skipped entirely, and share_code keeps the image it was inflated
        // with.
        if (MyUtil.isNotEmpty(content)) {
            // Renders a 400 by 400 pixel QR code and passes the app logo bitmap to CodeUtils with
            // it.
            Bitmap mBitmap = CodeUtils.createImage(content, 400, 400,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
            if (mBitmap != null) {
                share_code.setImageBitmap(mBitmap);
                ExecutorManager.submit(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            } else {
                // A null bitmap means rendering failed; a short toast is shown, and share_code
                // keeps its previous image.
                Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Both presenters are stopped before super.onDestroy.
        shareListPresenter.onStop();
        isFirstPaymentPresenter.onStop();
        super.onDestroy();
    }

}
