/*
 * Lists the signed-in user's saved addresses in a pull-to-refresh list and lets the user add, edit
 * or delete them. The BaseMvpActivity override initEventAndData creates the presenters and loads
 * the list through getNetData. The list reloads on pull-down, on onRestart and after a successful
 * delete. Tapping a row opens EditAddressActivity with that AddressInfo, and a long press asks for
 * confirmation in a MaterialDialog before sending the delete. The right-hand title text opens
 * NewAddressActivity, and back closes the screen.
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
import com.velteza.helpmehelpyou.service.contract.DeleteAddressContract;
import com.velteza.helpmehelpyou.service.presenter.AddressInfoListPresenter;
import com.velteza.helpmehelpyou.service.presenter.DelAddressPresenter;
import com.velteza.helpmehelpyou.ui.adapter.AddressManagementAdapter;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class AddressManagementActivity extends BaseMvpActivity implements AddressInfoListContract.View, DeleteAddressContract.View{

    AddressInfoListPresenter addressInfoListPresenter;
    DelAddressPresenter delAddressPresenter;

    @BindView(R.id.share_right)
    TextView share_right;

    @BindView(R.id.share_title)
    TextView share_title;

    @BindView(R.id.address_recycler)
    XRecyclerView address_recycler;

    /**
     * Holds the rows on display; setListAll replaces them as a whole on each successful load.
     */
    private AddressManagementAdapter mAddressManagementAdapter;
    /**
     * Keeps the most recent confirmation dialog so that onDestroy can dismiss it.
     */
    private MaterialDialog mMaterialDialog = null;

    @Override
    protected void initEventAndData() {
        // The adapter is set up before the presenters and the first load, so it exists when a
        // reply arrives.
        initAdapter();
        addressInfoListPresenter = new AddressInfoListPresenter(this);
        addressInfoListPresenter.attachView(this);
        addressInfoListPresenter.initData();

        delAddressPresenter = new DelAddressPresenter(this);
        delAddressPresenter.attachView(this);
        delAddressPresenter.initData();
        getNetData();
    }

    private void initView() {
        share_right.setText(R.string.new_add);
        share_title.setText(R.string.address_details);
    }

    @OnClick({R.id.share_right, R.id.share_rl_back})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.share_right:
                // Request code 1; onActivityResult only calls super, so the refresh after adding
                // comes from onRestart.
                GlobalUtil.startActivityForResult(AddressManagementActivity.this, NewAddressActivity.class, 1);
                break;
            case R.id.share_rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void getNetData() {
        // Sends the signed-in user's id and 0; the reply arrives in onAddressInfoListSuccess or
        // onAddressInfoListError.
        addressInfoListPresenter.addressInfoList(MySharedPreferences.getUserId(),0);
    }

    private void dataShow(List<AddressInfo> mAddressInfo) {
        mAddressManagementAdapter.setListAll(mAddressInfo);
        // refreshComplete stops the pull-down spinner once the new rows are in place.
        address_recycler.refreshComplete();
    }

    private void postDeleteAddress(String id) {
        delAddressPresenter.delAddress(MySharedPreferences.getUserId(),id);
    }

    @Override
    public void onAddressInfoListSuccess(List<AddressInfo> response) {
        dataShow(response);
    }

    @Override
    public void onAddressInfoListSzSuccess(List<AddressInfo> mAddressInfo) {

    }

    @Override
    public void onAddressInfoListSzError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onAddressInfoListError(String message) {
        // A failed load clears the list instead of keeping the old rows, so the user sees an empty
        // list.
        mAddressManagementAdapter.clear();
        address_recycler.refreshComplete();
        ToastUtils.showShort(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title texts are set once here, while a restart only reloads the data.
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back to this screen, for example after the add or edit
        // screen closes, so that changes show up.
        getNetData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        addressInfoListPresenter.onStop();
        delAddressPresenter.onStop();
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
            mMaterialDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * listView加载数据
     */
    private void initAdapter() {

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(AddressManagementActivity.this);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        address_recycler.setLayoutManager(mLinearLayoutManager);
        // Only pull-to-refresh is enabled; load-more is off, so onLoadMore below has nothing to
        // do.
        address_recycler.setRefreshProgressStyle(0);//设置进度条的样式
        address_recycler.setLoadingMoreEnabled(false);//设置是否加载更多属性
        address_recycler.setPullRefreshEnabled(true);//设置是否下拉刷新

        address_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After 2000 ms this starts a reload and ends the spinner at once; the rows change
                // later, when the reply reaches dataShow.
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        getNetData();
                        address_recycler.refreshComplete();
                    }
                },2000);
            }

            @Override
            public void onLoadMore() {
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                    }
                },2000);
            }
        });
        mAddressManagementAdapter = new AddressManagementAdapter(this);
        address_recycler.setAdapter(mAddressManagementAdapter);

        mAddressManagementAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<AddressInfo>() {
            @Override
            public void onItemClick(View view, AddressInfo item, int position) {
                Bundle mBundle = new Bundle();
                // The edit screen receives the tapped address as a Serializable under this key.
                mBundle.putSerializable("Bunndle_ADDRESS_INFO", item);
                GlobalUtil.startActivity(AddressManagementActivity.this,EditAddressActivity.class, mBundle);
            }
        });
        mAddressManagementAdapter.setOnItemLongClickListener(new BaseRecyclerViewAdapter.OnItemLongClickListener<AddressInfo>() {
            @Override
            public void onItemLongClick(View view, final AddressInfo item, int position) {
                // Each long press builds a new dialog and replaces the field; item is final, so
                // the delete acts on the row that was long-pressed.
                mMaterialDialog = new MaterialDialog(AddressManagementActivity.this)
                        .setMessage("\u60a8\u786e\u5b9a\u5220\u9664\u5417\uff1f")
                        .setPositiveButton("\u5220\u9664", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletes by the address id, and a successful delete leads to a
                                // reload through onDelAddressSuccess.
                                postDeleteAddress(item.getId());
                                mMaterialDialog.dismiss();
                            }
                        }).setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        });
                mMaterialDialog.show();
            }
        });
    }

    @Override
    public void onDelAddressSuccess() {
        // The full list is fetched again instead of the row being removed locally, so the display
        // matches the server.
        getNetData();
    }

    @Override
    public void onDelAddressError(String message) {
        ToastUtils.showShort(message);
    }
}
