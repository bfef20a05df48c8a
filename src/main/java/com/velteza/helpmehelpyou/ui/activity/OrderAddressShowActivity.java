/*
 * Lists the user's saved addresses so one can be picked for an order, and can also take a single
 * location fix to create a temporary address. Every way of picking an address stores its id under
 * address_id, posts a MessageEvent whose JSON holds a msg tag and the id, and then finishes. The
 * list presenter reloads the addresses on start, on restart, on pull-to-refresh and after
 * onNewAddressSuccess. The new-address presenter turns a location fix into a temporary address
 * through addTemporary. The location client is created lazily and released in onDestroy.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.velteza.helpmehelpyou.bean.event.MessageEvent;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.contract.AddressInfoListContract;
import com.velteza.helpmehelpyou.service.contract.NewAddressContract;
import com.velteza.helpmehelpyou.service.presenter.AddressInfoListPresenter;
import com.velteza.helpmehelpyou.service.presenter.NewAddressPresenter;
import com.velteza.helpmehelpyou.ui.adapter.AddressManagementAdapter;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.LogUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderAddressShowActivity extends BaseMvpActivity implements AddressInfoListContract.View, NewAddressContract.View {

    public static final int REQUEST_CODE = 1;

    @BindView(R.id.share_right)
    TextView share_right;
    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.address_recycler)
    XRecyclerView address_recycler;

    /**
     * Each list result replaces its contents through dataShow.
     */
    private AddressManagementAdapter mAddressManagementAdapter = null;

    @BindView(R.id.address_pic)
    ImageView address_pic;
    @BindView(R.id.address_name)
    TextView address_name;
    @BindView(R.id.address_tel)
    TextView address_tel;
    @BindView(R.id.address_detailed)
    TextView address_detailed;
    @BindView(R.id.address_detailed1)
    TextView address_detailed1;
    @BindView(R.id.address_ll_no)
    LinearLayout address_ll_no;
    @BindView(R.id.new_address)
    TextView new_address;

    AddressInfoListPresenter addressInfoListPresenter;
    NewAddressPresenter newAddressPresenter;
    /**
     * Set only by showAddressView, after a temporary address has been created. Until then the
     * address_ll_no click shows a failure toast.
     */
    private AddressInfo mAddressInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_management;
    }

    @Override
    protected void initEventAndData() {
        // Each presenter gets its view attached before initData. Both presenters are ready before
        // getNetData sends the first list request.
        addressInfoListPresenter = new AddressInfoListPresenter(this);
        addressInfoListPresenter.attachView(this);
        addressInfoListPresenter.initData();
        newAddressPresenter = new NewAddressPresenter(this);
        newAddressPresenter.attachView(this);
        newAddressPresenter.initData();
        getNetData();
        initView();
    }

    private void initView() {
        initAdapter();
        share_right.setText(R.string.new_add);
        share_title.setText(R.string.my_address);
    }

    @OnClick({R.id.share_rl_back, R.id.share_right, R.id.new_address, R.id.address_ll_no})
    public void clickMethod(View v) {
        switch (v.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.share_right:
                // When the user comes back from NewAddressActivity, onRestart reloads the list, so
                // the new entry appears.
                GlobalUtil.startActivity(OrderAddressShowActivity.this, NewAddressActivity.class);
                break;
            case R.id.new_address:
                // Starts one location fix. The result reaches locationSingleListener, which
                // requests a temporary address.
                startSingleLocation();
                break;
            case R.id.address_ll_no:
                if (mAddressInfo != null) {
                    MySharedPreferences.put("address_id", mAddressInfo.getId());
                    JSONObject json = new JSONObject();
                    json.put("msg", ConstantConfig.OrderAddressEventBus);
                    json.put("data", mAddressInfo.getId());
                    // The payload is a JSON string with msg set to OrderAddressEventBus and data
                    // set to the address id.
                    EventBus.getDefault().post(new MessageEvent(json.toJSONString()));
                    finish();
                } else {
                    ToastUtils.showShort("获取失败！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getNetData() {
        // Requests the address list for the stored user id. Results arrive in
        // onAddressInfoListSuccess.
        addressInfoListPresenter.addressInfoList(MySharedPreferences.getUserId(), 0);
    }


    /**
     * 展示数据
     *
     * @param mList
     */
    protected void dataShow(List<AddressInfo> mList) {
        // Replaces the whole list rather than appending to it, and ends any running
        // pull-to-refresh animation.
        mAddressManagementAdapter.setListAll(mList);
        address_recycler.refreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity returns to the foreground, for example after
        // NewAddressActivity closes.
        getNetData();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        address_recycler.setLayoutManager(manager);
        address_recycler.setRefreshProgressStyle(0);
        address_recycler.setLoadingMoreEnabled(false);
        address_recycler.setPullRefreshEnabled(true);
        address_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits 2000 ms on the main thread, sends the request, and stops the refresh
                // indicator right away. The data itself shows up later through dataShow.
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        getNetData();
                        address_recycler.refreshComplete();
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

        mAddressManagementAdapter = new AddressManagementAdapter(this);
        address_recycler.setAdapter(mAddressManagementAdapter);
        // Tapping a row has the same effect as picking the temporary address: the id is stored,
        // the event is posted and the activity finishes.
        mAddressManagementAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<AddressInfo>() {

            @Override
            public void onItemClick(View view, AddressInfo item, int pos) {
                String id = item.getId();
                MySharedPreferences.put("address_id", id);
                JSONObject json = new JSONObject();
                json.put("msg", ConstantConfig.OrderAddressEventBus);
                json.put("data", id);
                EventBus.getDefault().post(new MessageEvent(json.toJSONString()));
                finish();
            }
        });
    }

    @Override
    public void onAddressInfoListSuccess(List<AddressInfo> addressInfos) {
        dataShow(addressInfos);
    }

    @Override
    public void onAddressInfoListError(String msg) {

    }

    @Override
    public void onAddressInfoListSzSuccess(List<AddressInfo> addressInfos) {

    }

    @Override
    public void onAddressInfoListSzError(String msg) {

    }

    /**
     * A saved address changes the server list, so the list is fetched again.
     */
    @Override
    public void onNewAddressSuccess() {
        getNetData();
    }

    /**
     * Shows the temporary-address row and hides the create button. showAddressView then selects
     * that address and finishes.
     */
    @Override
    public void onAddTemporarySuccess(AddressInfo addressInfo) {
        address_ll_no.setVisibility(View.VISIBLE);
        new_address.setVisibility(View.GONE);
        showAddressView(addressInfo);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Shows the create button again so the user can retry the location.
     */
    @Override
    public void onAddTemporaryError(String msg) {
        address_ll_no.setVisibility(View.GONE);
        new_address.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both presenters, then stops, destroys and clears the location client if one was
        // created.
        addressInfoListPresenter.onStop();
        newAddressPresenter.onStop();
        if (null != locationClientSingle) {
            locationClientSingle.stopLocation();
            locationClientSingle.onDestroy();
            locationClientSingle = null;
        }
    }

    /**
     * Created on the first new_address tap and reused for later taps until onDestroy.
     */
    private AMapLocationClient locationClientSingle = null;
    AMapLocationListener locationSingleListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null fix only shows a toast, so no temporary address is requested.
            if (null == aMapLocation) {
                ToastUtils.showShort("定位失败");
            } else {
                double Lon = aMapLocation.getLongitude();
                double Lat = aMapLocation.getLatitude();
                String PoiName = aMapLocation.getPoiName();
                String Address = aMapLocation.getAddress();
                // Coordinates are stored as text through string concatenation, so a longitude of
                // 116.4 becomes "116.4".
                MySharedPreferences.put("SP_LOCATION_Lon", Lon+"");
                MySharedPreferences.put("SP_LOCATION_Lat", Lat+"");
                MySharedPreferences.put("SP_LOCATION_PoiName", PoiName);
                MySharedPreferences.put("SP_LOCATION_Address", Address);
                // The preferences above are written before this call, whose arguments are all read
                // through MySharedPreferences getters. The last three arguments are the fixed
                // label 临时位置, the user's sex as text, and an empty string.
                newAddressPresenter.addTemporary(MySharedPreferences.getUserId(), MySharedPreferences.getUserName(),
                        MySharedPreferences.getUserPhone(), MySharedPreferences.getStreet(), MySharedPreferences.getLon(),MySharedPreferences.getLat(),
                        MySharedPreferences.getPoiName(), "临时位置",MySharedPreferences.getUserSex()+"","");
            }
        }
    };
    private void startSingleLocation() {
        if (null == locationClientSingle) {
            try {
                // The privacy flags are set before the client is built. If construction throws,
                // the error is only logged, and the null check below ends the method.
                AMapLocationClient.updatePrivacyShow(this,true,true);
                AMapLocationClient.updatePrivacyAgree(this,true);
                locationClientSingle = new AMapLocationClient(this.getApplicationContext());
            } catch (Exception e) {
                LogUtil.d("bjhelper", e.getMessage());
            }
        }
        if (null == locationClientSingle) {
            return;
        }
        // Every call sets fresh options: a single fix, with address details, and no cached
        // location.
        AMapLocationClientOption localAMapLocationClientOption = new AMapLocationClientOption();
        // 单次定位，返回地址信息，不使用缓存
        localAMapLocationClientOption.setOnceLocation(true);
        localAMapLocationClientOption.setNeedAddress(true);
        localAMapLocationClientOption.setLocationCacheEnable(false);
        locationClientSingle.setLocationOption(localAMapLocationClientOption);
        locationClientSingle.setLocationListener(locationSingleListener);
        locationClientSingle.startLocation();
    }



    /**
     * Posts OrderAddressEventBusNo with data 0 and finishes. Unlike the other picks, it leaves
     * address_id unchanged.
     */
    @OnClick({R.id.address_no})
    public void noAddress(View v) {
        JSONObject json = new JSONObject();
        json.put("msg", ConstantConfig.OrderAddressEventBusNo);
        json.put("data", 0);
        EventBus.getDefault().post(new MessageEvent(json.toJSONString()));
        finish();

    }
    /**
     * 需要展示的地址信息
     * @param addressInfo
     */
    private void showAddressView(AddressInfo addressInfo) {
        // Kept in the field so that the address_ll_no click can select the same address.
        mAddressInfo = addressInfo;
        address_name.setText(mAddressInfo.getConsignee());
        address_tel.setText(mAddressInfo.getContact());
        address_detailed.setText(mAddressInfo.getPoi()+" "+mAddressInfo.getHousenum());
        address_detailed1.setText(mAddressInfo.getAddress());
        // An empty picture path becomes an empty string. Otherwise the site root is put in front
        // of it, so "img/a.png" becomes the full URL under the host.
        String addresspic = MyUtil.isNotEmpty(mAddressInfo.getAddresspic())?"https://www.app-host.example/"+mAddressInfo.getAddresspic():"";
        GlideUtil.loadRoundImage(addresspic,address_pic);
        // Selects the new temporary address the same way a row tap does, then closes the screen.
        MySharedPreferences.put("address_id", mAddressInfo.getId());
        JSONObject json = new JSONObject();
        json.put("msg", ConstantConfig.OrderAddressEventBus);
        json.put("data", mAddressInfo.getId());
        EventBus.getDefault().post(new MessageEvent(json.toJSONString()));
        finish();
    }
}
