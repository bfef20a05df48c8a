/*
 * Shows the people who applied to take one order, identified by the order ID passed in the intent,
 * and lets the user accept one of them. ApplyListPresenter fetches the list in initEventAndData,
 * on every resume, on pull-to-refresh and when a GeTui push event arrives over EventBus. Its
 * success and error callbacks switch between the list and the empty-state text. Accepting an
 * applicant goes from the adapter's button callback to ReceivingPresenter, whose result opens
 * either a transfer page or a payment page depending on the returned status. Both presenters are
 * stopped, and the EventBus subscription is removed, in onDestroy.
 */
package com.velteza.helpmehelpyou.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.ApplyPeopleItem;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.EventBusJsonTools;
import com.velteza.helpmehelpyou.bean.event.EventCallBack;
import com.velteza.helpmehelpyou.bean.event.GeTuiEvent;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.bean.Receiving;
import com.velteza.helpmehelpyou.service.contract.ApplyListContract;
import com.velteza.helpmehelpyou.service.contract.ReceivingContract;
import com.velteza.helpmehelpyou.service.presenter.ApplyListPresenter;
import com.velteza.helpmehelpyou.service.presenter.ReceivingPresenter;
import com.velteza.helpmehelpyou.ui.adapter.ApplyPeopleAdapter;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*****
 *  1.申请列表
 *  获取接单人列表
 * */
public class ApplyHelpListActivity extends BaseMvpActivity implements EventCallBack , ReceivingContract.View ,ApplyListContract.View{
    public static final String TAG = "com.velteza.helpmehelpyou.ui.activity.order.ApplyHelpListActivity";

    private ReceivingPresenter receivingPresenter;//接单请求
    private ApplyListPresenter applyListPresenter;//接单列表请求


    @BindView(R.id.apply_recycler)
    XRecyclerView apply_recycler;

    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.apply_no_text)
    TextView apply_no_text;
    private ApplyPeopleAdapter mApplyPeopleAdapter = null;
    /**
     * Read from the "Bunndle_Order_Key" intent extra; when it is empty the activity finishes, and
     * the resume and push-event reloads check it before requesting.
     */
    private String mOrderID = null;//订单ID

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_list;
    }

    @OnClick(R.id.share_rl_back)
    public void black(View view){
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each registration must be matched by the unregister in onDestroy, otherwise the bus
        // keeps delivering to this activity after it is gone.
        EventBus.getDefault().register(this);
        // Sets the title through share_title, so the bound views must already be in place when
        // this runs.
        initView();
    }

    @Override
    protected void initEventAndData() {
        // The adapter is built before any request is sent, because both list callbacks use
        // mApplyPeopleAdapter directly and would fail on null.
        initAdapter();
        mOrderID = getIntent().getStringExtra("Bunndle_Order_Key");
        receivingPresenter = new ReceivingPresenter(this);
        receivingPresenter.attachView(this);
        receivingPresenter.initData();
        applyListPresenter = new ApplyListPresenter(this);
        applyListPresenter.attachView(this);
        applyListPresenter.initData();
        // Without an order ID there is nothing to list, so the screen closes instead of sending a
        // request.
        if(MyUtil.isNotEmpty(mOrderID)){
            applyListPresenter.applyList(MySharedPreferences.getUserId(),mOrderID);
        }else{
            finish();
        }


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on each resume means the list is reloaded after returning from pages such
        // as those opened by orderControl.
        if(MyUtil.isNotEmpty(mOrderID)){
            applyListPresenter.applyList(MySharedPreferences.getUserId(),mOrderID);
        }
    }
    /** 接单按钮点击
     * @param applyid */
    private void initRecriving(String applyid){
        receivingPresenter.receiving(MySharedPreferences.getUserId(),applyid);
    }

    private void initView(){
        share_title.setText(R.string.apply_help_apply_people);
    }
    /**
     * Replaces every item in the adapter with the new list and ends the refresh spinner.
     */
    private void dataShow(List<ApplyPeopleItem> list){
        mApplyPeopleAdapter.setListAll(list);
        apply_recycler.refreshComplete();
    }

    private void initAdapter(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//VERTICAL、HORIZONTAL
        apply_recycler.setLayoutManager(mLayoutManager);
        apply_recycler.setRefreshProgressStyle(0);
        // Only pull-to-refresh is active, so onRefresh is the only listener method that matters
        // here.
        apply_recycler.setLoadingMoreEnabled(false);
        apply_recycler.setPullRefreshEnabled(true);
        apply_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The reload is posted to the main thread after 2000 ms. The spinner is ended
                // right after the request is sent, and dataShow ends it again when the list
                // arrives.
                ExecutorManager.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        applyListPresenter.applyList(MySharedPreferences.getUserId(),mOrderID);
                        apply_recycler.refreshComplete();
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
        // buttonControl is a field initializer, so it is already set before initAdapter runs, and
        // the adapter receives a non-null callback.
        mApplyPeopleAdapter = new ApplyPeopleAdapter(this,buttonControl);
        apply_recycler.setAdapter(mApplyPeopleAdapter);
        mApplyPeopleAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ApplyPeopleItem>() {
            @Override
            public void onItemClick(View view, ApplyPeopleItem applyPeopleItem, int position) {
                // Tapping a row opens the applicant's profile by user ID. Accepting an applicant
                // goes through buttonControl instead.
                String applyID = applyPeopleItem.getId();
                String applyuserID = applyPeopleItem.getUserid();
                ProjectTools.startUserInfoActivity(ApplyHelpListActivity.this,applyuserID);
            }
        });
    }
    private ApplyPeopleAdapter.IButtonControl buttonControl = new ApplyPeopleAdapter.IButtonControl() {
        @Override
        public void getPosition(ApplyPeopleItem apply, int position) {
            // Acts only when the adapter passes 12, and ignores any other value. The accept
            // request sends the application item's ID, not the applicant's user ID.
            if(position == 12){ //接单
                String applyid = apply.getId();
                initRecriving(applyid);
            }
        }
    };
    /***服务器事件通知*/
    @Subscribe
    public void onEventMainThread(GeTuiEvent event) {
        String json = event.getMsg();
        // EventBusJsonTools receives this activity as its EventCallBack together with the JSON,
        // which is how eventData below is reached.
        new EventBusJsonTools().setEventData(this,json);
    }

    @Override
    public void eventData(int eventCode, String data) {
        // Empty data and event code 0 are dropped. Only the GeTui message code triggers a reload.
        if(!MyUtil.isNotEmpty(data)){
            return;
        }
        if(eventCode == 0){
            return;
        }
        if(eventCode == EvenCode.Even_GeTui_Message){ //服务器通知
            if(MyUtil.isNotEmpty(mOrderID)){
                applyListPresenter.applyList(MySharedPreferences.getUserId(),mOrderID);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are stopped before the EventBus subscription is removed.
        receivingPresenter.onStop(); //内存回收
        applyListPresenter.onStop();
        EventBus.getDefault().unregister(this);
    }
    /** 订单控制 */
    private void orderControl(Receiving receiving ){
        if(receiving == null){
            return;
        }
        int status = receiving.getStatus();
        String receivingID = receiving.getId();
        // Status 2 opens the transfer page for the returned receiving ID. Every other status opens
        // the payment page, passing -1 for its two numeric arguments.
        if(status == 2){
            ProjectTools.tranReceividActivity(this,receivingID);//转单页面
        }else {
            ProjectTools.payActivity(this,receivingID,-1,-1);//拼单付款
        }
    }

    @Override
    public void onReceivingError(String err) {

    }

    @Override
    public void onReceivingSuccess(Receiving receiving) {
        orderControl(receiving);
    }

    @Override
    public void onApplyListError(String err) {
        // On error the adapter is emptied and the empty-state text replaces the list, so rows from
        // an earlier load do not stay visible.
        mApplyPeopleAdapter.clear();
        apply_no_text.setVisibility(View.VISIBLE);
        apply_recycler.setVisibility(View.GONE);
    }

    @Override
    public void onApplyListSuccess(List<ApplyPeopleItem> listin) {
        // The visibility switch is the reverse of the error path, so one successful load restores
        // the list after a failed one.
        apply_no_text.setVisibility(View.GONE);
        apply_recycler.setVisibility(View.VISIBLE);
        dataShow(listin);
    }
}
