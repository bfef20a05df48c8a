/*
 * Lets the user choose the app's current location from two address lists loaded from the server,
 * collect the current location, delete collected addresses, or relocate through GPS and reverse
 * geocoding. initEventAndData creates and attaches three presenters, then requests both lists. The
 * presenters answer through the View callbacks below, which fill mListView (the type 1 collected
 * list) and mListView_wddz (the type 0 list) through their adapters. Choosing an address copies
 * its fields into MySharedPreferences under the SP_LOCATION_ keys, posts Even_APP_Lication on the
 * EventBus and closes the screen. Deleting or collecting an address reloads the lists, and both
 * lists are resized after every change.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.UnifiedEvent;
import com.velteza.helpmehelpyou.service.contract.AddCollectAddressContract;
import com.velteza.helpmehelpyou.service.contract.AddressInfoListContract;
import com.velteza.helpmehelpyou.service.contract.DeleteAddressContract;
import com.velteza.helpmehelpyou.service.presenter.AddCollectAddressPresenter;
import com.velteza.helpmehelpyou.service.presenter.AddressInfoListPresenter;
import com.velteza.helpmehelpyou.service.presenter.DelAddressPresenter;
import com.velteza.helpmehelpyou.ui.adapter.AddressShowCollectionManagementAdapter;
import com.velteza.helpmehelpyou.ui.adapter.AddressShowManagementAdapter;
import com.velteza.helpmehelpyou.ui.widget.ListUtils;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.LocationManager;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

public class AddressShowMainActivity extends BaseMvpActivity implements AddressInfoListContract.View, DeleteAddressContract.View, AddCollectAddressContract.View {

    public static final String TAG = AddressShowMainActivity.class.getName();
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.mListView_wddz)
    ListView mListView_wddz;
    @BindView(R.id.address_show)
    TextView address_show;
    @BindView(R.id.address_show2)
    TextView address_show2;

    @BindView(R.id.address_xx)
    TextView address_xx;

    /**
     * Street text read from MySharedPreferences. postAddCollectionAddress re-reads it before
     * sending, and showAddressPoiName overwrites it with the reverse-geocoded address.
     */
    private String addressData = null;
    private AddressShowManagementAdapter mAddressShowManagementAdapter = null;
    private AddressShowCollectionManagementAdapter mAddCollManAdapter = null;
    /**
     * Only one delete dialog is tracked. Each long press replaces it, and the button listeners
     * dismiss whichever dialog this field holds when they are pressed.
     */
    private MaterialDialog mMaterialDialog;
    /**
     * Footer of mListView that holds the ivDown expand/collapse toggle. It is inflated in initView
     * and attached once, in dataShow.
     */
    private View footView;
    private ImageView ivDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    AddressInfoListPresenter addressInfoListPresenter;
    DelAddressPresenter delAddressPresenter;
    AddCollectAddressPresenter addCollectAddressPresenter;

    @Override
    protected void initEventAndData() {
        addressData = MySharedPreferences.getStreet();
        // Each presenter is attached to this activity so that its responses arrive through the
        // View callbacks implemented below.
        addressInfoListPresenter = new AddressInfoListPresenter(this);
        addressInfoListPresenter.attachView(this);
        addressInfoListPresenter.initData();

        delAddressPresenter = new DelAddressPresenter(this);
        delAddressPresenter.attachView(this);
        delAddressPresenter.initData();

        addCollectAddressPresenter = new AddCollectAddressPresenter(this);
        addCollectAddressPresenter.attachView(this);
        addCollectAddressPresenter.initData();
        // initView must run before the requests, because dataShow is reached from a list callback
        // and uses the footView and ivDown that initView inflates.
        initView();
        getNetDataSZ();
        getNetDataSH();
        // Runs after initView, so this location string replaces the stored POI name that initView
        // has just put in the label.
        address_show.setText(R.string.help_main_location);
    }

    private void initView() {
        address_show.setText(MySharedPreferences.getPoiName());
        address_show2.setText(MySharedPreferences.getStreet());
        address_xx.setText("重新定位");
        footView = getLayoutInflater().inflate(R.layout.view_foot, null);
        ivDown = (ImageView) footView.findViewById(R.id.iv_down);

        // A long press on a collected address asks for confirmation. The position is captured as
        // final, so the delete button looks up the row only when pressed, through the same adapter
        // that fills mListView.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                mMaterialDialog = new MaterialDialog(AddressShowMainActivity.this).setMessage("你确定删除吗？").setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddressInfo addressInfo = mAddCollManAdapter.getItemDataAddress(position);
                        postDeleteAddress(addressInfo.getId());
                        mMaterialDialog.dismiss();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMaterialDialog.dismiss();
                    }
                });

                mMaterialDialog.show();
                // Returning true consumes the long press, so the item click does not also fire and
                // does not switch the location and close the screen.
                return true;
            }
        });
        // Same confirmation flow for the second list; the row is resolved through
        // mAddressShowManagementAdapter.
        mListView_wddz.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                mMaterialDialog = new MaterialDialog(AddressShowMainActivity.this).setMessage("你确定删除吗？").setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddressInfo address = mAddressShowManagementAdapter.getItemDataAddress(position);
                        postDeleteAddress(address.getId());
                        mMaterialDialog.dismiss();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMaterialDialog.dismiss();
                    }
                });
                mMaterialDialog.show();
                return true;
            }
        });
    }

    /**
     * One handler serves five views. Back closes the screen. Tapping the location label posts
     * Even_APP_Lication and closes without changing the stored location. address_tv opens
     * LocationMainActivity with request code 1. address_xx shows a progress label and starts a new
     * location fix.
     */
    @OnClick({R.id.share_rl_back, R.id.address_show, R.id.address_collection, R.id.address_tv, R.id.address_xx})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.address_show:
                EventBus.getDefault().post(new UnifiedEvent(EvenCode.Even_APP_Lication));
                finish();
                break;
            case R.id.address_collection:
                // Caps collected addresses at five: with 5 already listed, the toast shows and
                // nothing is sent. If the collected list has not loaded yet, the adapter is null
                // and the request is sent without the check.
                if (mAddCollManAdapter != null && mAddCollManAdapter.getAddressSize() >= 5) {
                    ToastUtils.showShort("最多收藏五个地址！");
                } else {
                    postAddCollectionAddress();
                }
                break;
            case R.id.address_tv:
                GlobalUtil.startActivityForResult(this, LocationMainActivity.class, 1);
                break;
            case R.id.address_xx:
                address_show.setText("定位中...");
                startLocation();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 triggers a single location fix through LocationManager; any other
        // result is ignored here.
        if (requestCode == 100){
            LocationManager.getInstance().startSingleLocation(this);
        }
    }

    /**
     * 获取收藏的位置
     */
    private void getNetDataSZ() {
        // Requests the type 1 list. The result arrives in onAddressInfoListSuccess and fills
        // mListView.
        addressInfoListPresenter.addressInfoList(MySharedPreferences.getUserId(), 1);
    }

    private void getNetDataSH() {
        // Requests the type 0 list through addressInfoListSz. The result arrives in
        // onAddressInfoListSzSuccess and fills mListView_wddz.
        addressInfoListPresenter.addressInfoListSz(MySharedPreferences.getUserId(), 0);
    }

    /**
     * Stays false until the first dataShow call and is passed to the collected adapter's addItems.
     * The first load therefore gets false, and every reload gets true.
     */
    private Boolean isB = false;

    /**
     * The footer toggle is registered again on every load, so its expand size always uses the
     * newest list.
     */
    private void initEvent(final List<AddressInfo> mAddressList) {
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A count of exactly 2 is treated as collapsed. For example, with 4 addresses a
                // tap calls addItemNum(4) and shows the up arrow; at any other count it calls
                // addItemNum(2) and shows the down arrow. Heights are then recomputed because the
                // number of rows changed.
                if (mAddCollManAdapter.getCount() == 2) {
                    mAddCollManAdapter.addItemNum(mAddressList.size());
                    ivDown.setImageDrawable(getResources().getDrawable(R.mipmap.icon_up));
                    mAddCollManAdapter.notifyDataSetChanged();
                } else {
                    mAddCollManAdapter.addItemNum(2);
                    ivDown.setImageDrawable(getResources().getDrawable(R.mipmap.icon_down));
                    mAddCollManAdapter.notifyDataSetChanged();
                }
                setDynamicHeight();
                mAddCollManAdapter.notifyDataSetChanged();
            }
        });
    }

    private void dataShow(List<AddressInfo> mAddressList) {
        initEvent(mAddressList);

        // The adapter, footer and click listener are set up once, on the first result; later
        // results only go through addItems.
        if (mAddCollManAdapter == null) {
            mAddCollManAdapter = new AddressShowCollectionManagementAdapter(this, mAddressList);
            mListView.setAdapter(mAddCollManAdapter);
            // The footer is added as non-selectable, so tapping it produces no item click; only
            // ivDown's own listener reacts.
            mListView.addFooterView(footView, null, false);
            ivDown.setImageDrawable(getResources().getDrawable(R.mipmap.icon_down));
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    AddressInfo address = mAddCollManAdapter.getItemDataAddress(position);
                    MySharedPreferences.put("SP_LOCATION_Lon", address.getLongitude());
                    MySharedPreferences.put("SP_LOCATION_Lat", address.getLatitude());
                    MySharedPreferences.put("SP_LOCATION_PoiName", address.getPoi());
                    MySharedPreferences.put("SP_LOCATION_Address", address.getAddress());
                    MySharedPreferences.put("SP_LOCATION_Province", address.getProvince());
                    MySharedPreferences.put("SP_LOCATION_City", address.getCity());
                    EventBus.getDefault().post(new UnifiedEvent(EvenCode.Even_APP_Lication));
                    finish();
                }
            });
            mListView.setAdapter(mAddCollManAdapter);
        }

        // Every result, including the first, is passed to addItems. isB becomes true afterwards,
        // so only the first call passes false.
        mAddCollManAdapter.addItems(mAddressList, isB);
        isB = true;
        setDynamicHeight();
        mAddCollManAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void postAddCollectionAddress() {
        // Re-reads the street before sending, so the collected entry matches the location stored
        // now, not the value read when the screen was created.
        addressData = MySharedPreferences.getStreet();
        addCollectAddressPresenter.addCollectAddress(MySharedPreferences.getUserId(), addressData,
                MySharedPreferences.getPoiName(), MySharedPreferences.getLon(),
                MySharedPreferences.getLat(), MySharedPreferences.getProvince(),
                MySharedPreferences.getCity());
    }

    private void dataShowWddz(List<AddressInfo> mAddressList) {
        // Same one-time setup as dataShow, but without a footer or expand toggle. addItems always
        // receives true here.
        if (mAddressShowManagementAdapter == null) {
            mAddressShowManagementAdapter = new AddressShowManagementAdapter(this, mAddressList);
            mListView_wddz.setAdapter(mAddressShowManagementAdapter);
            mListView_wddz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    AddressInfo address = mAddressShowManagementAdapter.getItemDataAddress(position);
                    MySharedPreferences.put("SP_LOCATION_Lon", address.getLongitude());
                    MySharedPreferences.put("SP_LOCATION_Lat", address.getLatitude());
                    MySharedPreferences.put("SP_LOCATION_PoiName", address.getPoi());
                    MySharedPreferences.put("SP_LOCATION_Address", address.getAddress());
                    MySharedPreferences.put("SP_LOCATION_Province", address.getProvince());
                    MySharedPreferences.put("SP_LOCATION_City", address.getCity());
                    EventBus.getDefault().post(new UnifiedEvent(EvenCode.Even_APP_Lication));
                    finish();
                }
            });
            mListView_wddz.setAdapter(mAddressShowManagementAdapter);
        }
        mAddressShowManagementAdapter.addItems(mAddressList, true);
        setDynamicHeight();
        mAddressShowManagementAdapter.notifyDataSetChanged();
    }

    /**
     * Recomputes the heights of both lists through ListUtils. It is called after every data load
     * and every expand or collapse.
     */
    private void setDynamicHeight() {
        ListUtils.setDynamicHeight(mListView_wddz);
        ListUtils.setDynamicHeight(mListView);
    }

    private void postDeleteAddress(String id) {
        // Deletion sends the row's id together with the current user id. On success,
        // onDelAddressSuccess reloads both lists.
        delAddressPresenter.delAddress(MySharedPreferences.getUserId(), id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both labels are refreshed from the stored preferences each time the screen resumes.
        address_show.setText(MySharedPreferences.getPoiName());
        address_show2.setText(MySharedPreferences.getStreet());
    }

    /**
     * 经纬度获取地点名称
     */
    private void showAddressPoiName(final String lat, final String lon) {

        // Reverse geocoding runs as a task on ExecutorManager because getFromLocation is a
        // synchronous network call.
        ExecutorManager.submit(new Runnable() {
            @Override
            public void run() {

                GeocodeSearch geocodeSearch = null;
                try {
                    geocodeSearch = new GeocodeSearch(getBaseContext());
                } catch (AMapException e) {
                    LogUtils.d(e.getMessage());
                }
                // If GeocodeSearch cannot be created, the task stops quietly. The labels and the
                // stored location stay unchanged, and the screen stays open.
                if (geocodeSearch == null) {
                    return;
                }
                //逆向解析
                LatLonPoint latLonPoint = new LatLonPoint(ParseUtils.parseDouble(lat), ParseUtils.parseDouble(lon));
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 2000, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                query.setPoiType("");
                RegeocodeAddress regeocodeAddress = null;
                try {
                    regeocodeAddress = geocodeSearch.getFromLocation(query);
                } catch (AMapException e) {
                    e.printStackTrace();
                }

                // A failed query also ends the task without closing the screen.
                if (regeocodeAddress == null) {
                    return;
                }


                StringBuffer sb = new StringBuffer();
                String city = regeocodeAddress.getCity();

                String district = regeocodeAddress.getDistrict();
                String township = regeocodeAddress.getTownship();
                // The address text is city, then district, then township, plus the first road name
                // when any road is returned. For example, city A, district B, township C and road
                // D give "ABCD", with no separators.
                sb.append(city).append(district).append(township);
                List<RegeocodeRoad> roads = regeocodeAddress.getRoads();
                if (roads.size() > 0) {
                    sb.append(roads.get(0).getName());
                }
                addressData = sb.toString();

                // Stored under the same key that a list click writes, so both a relocation and a
                // picked address end up in SP_LOCATION_Address.
                MySharedPreferences.put("SP_LOCATION_Address", addressData);

                try {
                    List<PoiItem> poiItems = regeocodeAddress.getPois();
                    // The POI name and both labels change only when at least one POI is returned.
                    // Otherwise the old stored POI name stays, although the address has already
                    // been updated.
                    if (poiItems.size() > 0) {
                        PoiItem poiItem = regeocodeAddress.getPois().get(0);
                        String name = poiItem.getTitle();
                        MySharedPreferences.put("SP_LOCATION_PoiName", name);
                        address_show.setText(name);
                        address_show2.setText(addressData);

                    }

                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }


                // Reached after any successful geocode, with or without a POI, so the screen
                // closes once the new address is stored.
                finish();
            }
        });

    }

    /**
     * The callback is installed before the permission check, so any fix, failure or denial that
     * follows checkLocationPermissions is reported to this screen.
     */
    private void startLocation() {
        LocationManager.getInstance().setLocationResultCallback(new LocationManager.LocationResultCallback() {
            @Override
            public void onPermissionsDenied() {
                address_show.setText("定位失败，未授予定位权限");
            }

            @Override
            public void onLocationSuccess(AMapLocation location) {
                double lon = location.getLongitude();
                double lat = location.getLatitude();
                // Coordinates are turned into strings by concatenation, with latitude first to
                // match the parameter order of showAddressPoiName.
                showAddressPoiName(lat + "", lon + "");
            }

            @Override
            public void onLocationFailure(String message) {
                address_show.setText("定位失败");
            }
        });
        LocationManager.getInstance().checkLocationPermissions(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases LocationManager and stops all three presenters when the screen is destroyed.
        LocationManager.getInstance().onDestroy();
        addressInfoListPresenter.onStop();
        delAddressPresenter.onStop();
        addCollectAddressPresenter.onStop();
    }

    @Override
    public void onAddressInfoListSuccess(List<AddressInfo> addressList) {
        mListView_wddz.setVisibility(View.VISIBLE);
        dataShow(addressList);
    }

    @Override
    public void onAddressInfoListSzSuccess(List<AddressInfo> addressList) {
        mListView.setVisibility(View.VISIBLE);
        dataShowWddz(addressList);
    }

    @Override
    public void onAddressInfoListError(String errMsg) {
        mListView.setVisibility(View.GONE);
    }

    @Override
    public void onAddressInfoListSzError(String errMsg) {
        mListView_wddz.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDelAddressSuccess() {
        // A deleted row may come from either list, so both lists are reloaded.
        getNetDataSZ();
        getNetDataSH();
    }

    @Override
    public void onDelAddressError(String errMsg) {

    }

    @Override
    public void onAddCollectAddressSuccess() {
        mListView.setVisibility(View.VISIBLE);
        getNetDataSZ();
        ToastUtils.showShort("收藏成功");
    }

    @Override
    public void onCollectError(String msg) {
        mListView.setVisibility(View.GONE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to LocationManager, which handles the request started in
        // startLocation.
        LocationManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected int getLayoutId() {
        // Layout for this screen. Every @BindView id and clicked id above must exist in it, or the
        // binding lookup fails.
        return R.layout.activity_address_main;
    }
}
