/*
 * Shows the user's saved addresses in a pull-to-refresh list and hands the tapped one back to the
 * calling screen. initEventAndData creates and attaches both presenters, then calls getNetData and
 * initView. The list presenter answers through onAddressInfoListSuccess, which fills the adapter
 * through dataShow. A returning user or a successful new-address callback requests the list again.
 * Tapping a row puts the address fields into an Intent, sets it as the result and finishes, and
 * onDestroy stops both presenters.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.velteza.helpmehelpyou.service.contract.AddressInfoListContract;
import com.velteza.helpmehelpyou.service.contract.NewAddressContract;
import com.velteza.helpmehelpyou.service.presenter.AddressInfoListPresenter;
import com.velteza.helpmehelpyou.service.presenter.NewAddressPresenter;
import com.velteza.helpmehelpyou.ui.adapter.AddressCollAdapter;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.List;

/**
 *收藏地址标识
 */

public class CollectionAddressShowActivity extends BaseMvpActivity implements AddressInfoListContract.View,NewAddressContract.View{

    private AddressInfoListPresenter addressInfoListPresenter;
    private NewAddressPresenter newAddressPresenter;
    /**
     * Passed to setResult as the result code when an address is picked, so the caller's
     * onActivityResult sees 1 as resultCode.
     */
    public static final int REQUEST_CODE=1;

    /**
     * Created in initAdapter, and dataShow writes into it, so it must exist before the first list
     * reply is handled.
     */
    private AddressCollAdapter mAddressCollAdapter=null;

    @BindView(R.id.address_recycler)
    XRecyclerView address_recycler;

    @BindView(R.id.share_right)
    TextView share_right;
    @BindView(R.id.share_title)
    TextView share_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_c;
    }

    @Override
    protected void initEventAndData() {

        // Each presenter is attached before any request so its callbacks have a view to report to.
        addressInfoListPresenter=new AddressInfoListPresenter(this);
        addressInfoListPresenter.attachView(this);
        addressInfoListPresenter.initData();

        newAddressPresenter=new NewAddressPresenter(this);
        newAddressPresenter.attachView(this);
        newAddressPresenter.initData();

        // The request is sent before initView builds the adapter, so dataShow depends on the reply
        // being delivered after this method returns.
        getNetData();
        initView();


    }

    private void initView() {


        initAdapter();
        share_title.setText("收藏地址");
    }

    //响应点击事件
    @OnClick({R.id.share_rl_back})
    public void clickMethod(View view){
        int id = view.getId();
        if (id==R.id.share_rl_back){
            finish();
        }
    }


    private void getNetData() {
        // Asks for the current user's list, using the id stored in MySharedPreferences and 1 as
        // the second argument; a successful reply arrives in onAddressInfoListSuccess.
        addressInfoListPresenter.addressInfoList(MySharedPreferences.getUserId(),1);

    }

    protected void dataShow(List<AddressInfo> addressInfoList) {

        // Runs for every successful list reply, including refreshes, and also ends any
        // pull-to-refresh animation that is still showing.
        mAddressCollAdapter.setListAll(addressInfoList);
        address_recycler.refreshComplete();//关闭加载动画
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back from another screen, so addresses changed there appear
        // in the list.
        getNetData();
    }

    private void initAdapter() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        address_recycler.setLayoutManager(mLinearLayoutManager);
        address_recycler.setRefreshProgressStyle(0);

        // Only pull-to-refresh is enabled, and load-more is turned off, so the list shows one page
        // from getNetData.
        address_recycler.setLoadingMoreEnabled(false);
        address_recycler.setPullRefreshEnabled(true);

        address_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull reloads after a 2000 ms delay on the main thread, and the spinner is
                // stopped at that moment rather than when the reply arrives.
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        getNetData();
                        address_recycler.refreshComplete();//关闭加载动画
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

        mAddressCollAdapter = new AddressCollAdapter(this);
        address_recycler.setAdapter(mAddressCollAdapter);

        mAddressCollAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<AddressInfo>() {
            @Override
            public void onItemClick(View view, AddressInfo addressInfo, int position) {
                Intent intent=new Intent();

                // The caller must read these exact keys: "PoiName", "Lon", "Lat", "address",
                // "city" and "province".
                intent.putExtra("PoiName",addressInfo.getPoi());
                intent.putExtra("Lon",addressInfo.getLongitude());
                intent.putExtra("Lat",addressInfo.getLatitude());
                intent.putExtra("address",addressInfo.getAddress());
                intent.putExtra("city",addressInfo.getCity());
                intent.putExtra("province",addressInfo.getProvince());
                setResult(REQUEST_CODE,intent);
                finish();


            }
        });

    }

    @Override
    public void onError(String code) {
          // The presenter's error text is shown directly as a short toast.
          ToastUtils.showShort(code);
    }

    @Override
    public void onAddressInfoListSuccess(List<AddressInfo> addressInfoList) {
        dataShow(addressInfoList);

    }

    @Override
    public void onAddressInfoListError(String code) {

    }

    @Override
    public void onAddressInfoListSzSuccess(List<AddressInfo> addressInfoList) {
    }

    @Override
    public void onAddressInfoListSzError(String code) {

    }



    @Override
    public void onAddTemporarySuccess(AddressInfo addressInfo) {

    }

    @Override
    public void onAddTemporaryError(String code) {

    }

    @Override
    public void onNewAddressSuccess() {
        // After a new address is saved through the new-address presenter, the list is fetched
        // again so it includes the new address.
        getNetData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are stopped here, matching the attachView calls made in
        // initEventAndData.
        addressInfoListPresenter.onStop();
        newAddressPresenter.onStop();

    }
}
