/*
 * Shows the detail screen for one transaction and drives the actions the current user can take on
 * it. initEventAndData reads the transaction id, list position and side flag from the Intent and
 * asks the detail presenter for the record; onTranDetalSuccess stores it in mOrderReceData and
 * redraws the title, amounts, address, user and status views. showState turns the status number,
 * the publisher check and the destatus or pustatus flag into labels, and it also sets the isPay
 * and JumpSign fields that the click handler reads later. Successful cancel, delete or payment
 * posts a GeTuiEvent with an event code and index_p, and push events arriving over EventBus reload
 * the record.
 */
package com.velteza.helpmehelpyou.ui.activity.order;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.model.LatLng;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.velteza.helpmehelpyou.bean.OrderInfo;
import com.velteza.helpmehelpyou.bean.OrderReceData;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.EventBusJsonTools;
import com.velteza.helpmehelpyou.bean.event.EventCallBack;
import com.velteza.helpmehelpyou.bean.event.GeTuiEvent;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.project.Common;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.contract.CanAndDelTradeContract;
import com.velteza.helpmehelpyou.service.contract.IsComplaintContract;
import com.velteza.helpmehelpyou.service.contract.MarkedReadContract;
import com.velteza.helpmehelpyou.service.contract.NoticePaymentContract;
import com.velteza.helpmehelpyou.service.contract.TranDetalContract;
import com.velteza.helpmehelpyou.service.presenter.CanAndDelTradePresenter;
import com.velteza.helpmehelpyou.service.presenter.IsComplaintPresenter;
import com.velteza.helpmehelpyou.service.presenter.MarkedReadPresenter;
import com.velteza.helpmehelpyou.service.presenter.NoticePaymentPresenter;
import com.velteza.helpmehelpyou.service.presenter.TranDetalPresenter;
import com.velteza.helpmehelpyou.ui.activity.ComplaintDialogActivity;
import com.velteza.helpmehelpyou.ui.activity.PublishActivity;
import com.velteza.helpmehelpyou.ui.activity.UserInfoActivity;
import com.velteza.helpmehelpyou.ui.activity.pay.OrderPayActivity;
import com.velteza.helpmehelpyou.ui.widget.ComDialog;
import com.velteza.helpmehelpyou.ui.widget.CommomDialog;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.OpenLocalMapUtil;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.velteza.helpmehelpyou.utils.UserUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TranSuccessPayActivity extends BaseMvpActivity implements EventCallBack, TranDetalContract.View, MarkedReadContract.View, CanAndDelTradeContract.View, IsComplaintContract.View, NoticePaymentContract.View {
    public static final String TAG = TranSuccessPayActivity.class.getName();
    /**
     * Transaction id from the launching Intent; initData finishes the screen when it is empty, and
     * every presenter request is keyed by it.
     */
    private String mReceivId = null;
    /**
     * Row position passed back as the data field of the GeTuiEvent posted by dele and cancle; -1
     * when the Intent carries none.
     */
    private int index_p = -1;//订单序号
    /**
     * Side flag from the Intent: any value above -1 also marks the record read, and only 0 or 1
     * make dele and cancle post an event.
     */
    private int help = -1;
    private OrderReceData mOrderReceData = null;
    private String addressid = null;
    private String addressPic = null;
    private MaterialDialog mMaterialDialog = null;
    /**
     * Set only by showState for status 4; true makes the bottom button send a payment notice
     * instead of opening the payment screen.
     */
    private Boolean isPay = false;
    /**
     * Set by showState for status 9 only: 1 opens evaluation, 2 republishes the order, 3 reopens
     * order details; -1 makes the button do nothing.
     */
    private int JumpSign=-1;
    /**
     * True when the order has no first image, so showUserView fills help_photo with the
     * publisher's avatar instead.
     */
    private boolean isPic=false;
    /**
     * Quantity times unit reward from the last detail load; it is the amount handed to the payment
     * screen.
     */
    private Double mTotal=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onEventMainThread to receive GeTuiEvent posts; it is undone
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEventAndData() {
        // The presenters must be created and attached before initData, which immediately calls
        // tranDetalPresenter and markedReadPresenter.
        tranDetalPresenter = new TranDetalPresenter(this);
        tranDetalPresenter.attachView(this);
        tranDetalPresenter.initData();
        markedReadPresenter = new MarkedReadPresenter(this);
        markedReadPresenter.attachView(this);
        markedReadPresenter.initData();
        canAndDelTradePresenter = new CanAndDelTradePresenter(this);
        canAndDelTradePresenter.attachView(this);
        canAndDelTradePresenter.initData();
        complaintPresenter = new IsComplaintPresenter(this);
        complaintPresenter.attachView(this);
        complaintPresenter.initData();
        nticePaymentPresenter = new NoticePaymentPresenter(this);
        nticePaymentPresenter.attachView(this);
        nticePaymentPresenter.initData();
        // Intent extras are read after presenter setup but before initData, which depends on
        // mReceivId and help.
        mReceivId = getIntent().getStringExtra("Bunndle_Order_Key");
        index_p = getIntent().getIntExtra("PUB_ORD_ORDER_ID_P", -1);
        help = getIntent().getIntExtra("Bunndle_Order_Help", -1);
        initData();
        share_right.setText(R.string.tran_success_ts);
    }

    /**
     * 初始化数据
     **/
    private void initData() {
        // Also run from onRestart, eventData and onNoticePaymentSuccess, so each return to the
        // screen or push event reloads the record; the view refresh happens later in
        // onTranDetalSuccess.
        if (MyUtil.isNotEmpty(mReceivId)) {
            tranDetalPresenter.tranDetal(MySharedPreferences.getUserId(), mReceivId);
            // The default of -1 for the side extra skips the mark-read request.
            if(help>-1){
                markedReadPresenter.markedRead(MySharedPreferences.getUserId(),1,mReceivId,1);
            }
        } else {
            // With no transaction id there is nothing to load, so the screen closes instead of
            // showing empty views.
            finish();
        }
    }

    @OnClick({R.id.address_pic, R.id.address_operation,
            R.id.ll_userinfo,
            R.id.share_order_img_show,R.id.share_rl_back,R.id.share_right,R.id.tran_ww,R.id.tran_show_order,
            R.id.share_order_but_show})
    public void onClickComplaint(View v) {
        // Most branches return early while mOrderReceData is null, since the detail response may
        // not have arrived yet.
        switch (v.getId()) {
            case R.id.address_pic:
                if (MyUtil.isNotEmpty(addressPic)){
                    Common.showImage(TranSuccessPayActivity.this,addressPic,0);
                }
                break;
            case R.id.address_operation:
                comDialog();
                break;
            case R.id.ll_userinfo:
                if (mOrderReceData == null){
                    return;
                }
                String userId = MySharedPreferences.getUserId();
                if (MyUtil.isNotEmpty(userId)){
                    // The stored user id is parsed and compared with the publisher id, so the
                    // profile opened is always the other party's: the order's userid when the
                    // current user published, otherwise the publisher.
                    if (Integer.parseInt(userId) == mOrderReceData.getPubuserid()){
                        Bundle bun=new Bundle();
                        bun.putString("USERID",String.valueOf(mOrderReceData.getUserid()));
                        GlobalUtil.startActivity(this, UserInfoActivity.class, bun);
                    }else {
                        Bundle bun=new Bundle();
                        bun.putString("USERID",String.valueOf(mOrderReceData.getPubuserid()));
                        GlobalUtil.startActivity(this, UserInfoActivity.class, bun);
                    }
                }
                break;
            case R.id.share_order_img_show:
                if (mOrderReceData == null) {
                    return;
                }
                if (MyUtil.isNotEmpty(mReceivId)) {
                    // Chooses the confirmation text and action: status 2 cancels (action 0);
                    // status 4 deletes (action 1) if the current side's flag is 1, otherwise
                    // cancels with service or payment wording; statuses 5, 6, 7, 9 and 13 delete.
                    // Example: status 4, isHelp true and destatus 1 gives the delete prompt and
                    // delReceiving.
                    int status = mOrderReceData.getStatus();
                    String mes = "";
                    int action=0;//0=取消，1=删除
                    if (status == 2) {
                        mes = "您确认取消吗？";
                        action=0;
                    } else if (status == 4) {
                        // isHelp on the publisher id selects destatus, otherwise pustatus, the
                        // same rule showTran uses for its pay2 argument.
                        Boolean pay = false;
                        if (ProjectTools.isHelp(mOrderReceData.getPubuserid())) {
                            pay = mOrderReceData.getDestatus() == 1 ? true : false;
                        } else {
                            pay = mOrderReceData.getPustatus() == 1 ? true : false;
                        }
                        if (pay) {
                            //可以删除
                            mes = "您确定要删除吗？";
                            action=1;
                        } else {
                            // In this branch action stays 0, so confirming still calls the cancel
                            // request; only the wording differs.
                            if (ProjectTools.isOnlyHlep(mOrderReceData.getPubuserid(),mOrderReceData.getType())) {
                                mes = "您确定取消服务吗？";
                            } else {
                                mes = "您确定取消付款吗？";
                            }
                        }
                    } else if (status == 5 ||status == 6 ||status == 7 ||status == 9 ||status == 13) {
                        mes = "您确定删除吗？";
                        action=1;
                    }

                    // Any other status leaves mes empty, so no dialog is shown and nothing is
                    // sent.
                    if (MyUtil.isNotEmpty(mes)) {
                        canaelTrade(mReceivId,mes,action);
                    }
                }
                break;
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.share_right:
                whetherComplainRe(mReceivId);
                break;
            case R.id.tran_ww:
                if (mOrderReceData==null){
                    return;
                }
                // The chat partner is the order's userinfo when the current user is the publisher,
                // otherwise pubuserinfo; the stored photo path is prefixed with the server address
                // before it is passed on.
                String userId1 = MySharedPreferences.getUserId();
                if (MyUtil.isNotEmpty(userId1)) {
                    int parseInt = Integer.parseInt(userId1);
                    if (mOrderReceData.getPubuserid() == parseInt) {
                        UserInfo user = mOrderReceData.getUserinfo();
                        ProjectTools.startECChatActivity(this,MySharedPreferences.getUserName(),"https://www.server.example/"+MySharedPreferences.getUserPhotoUrl(),user.getPhone(),user.getUsername());
                    } else {
                        //自己是服务需求者
                        UserInfo pubuser = mOrderReceData.getPubuserinfo();
                        ProjectTools.startECChatActivity(this,MySharedPreferences.getUserName(),"https://www.server.example/"+MySharedPreferences.getUserPhotoUrl(),pubuser.getPhone(),pubuser.getUsername());
                    }
                }
                break;
                case R.id.tran_show_order:
                   if (mOrderReceData==null){
                       return;
                   }
                    // Opens the order behind this transaction, keyed by orderid rather than the
                    // transaction id.
                    ProjectTools.startOrderDetailsActivity(this,mOrderReceData.getOrderid(),"0");
                    break;
            case R.id.share_order_but_show:
                if (mOrderReceData!=null){
                    int status = mOrderReceData.getStatus();
                    // Status 4 branches on isPay from showState; statuses 7 and 8 open evaluation;
                    // status 9 follows JumpSign; any other status makes the button do nothing.
                    if (status == 4) {
                        //支付
                        if (isPay){
                            nticePaymentPresenter.noticePayment(MySharedPreferences.getUserId(),mReceivId);
                        }else {
                            createMoneyBill();
                        }
                    }else if (status==7||status==8){
                        //未评价
                        ProjectTools.evaluateActivityShowView(this,mOrderReceData.getId());
                    }else if (status==9){
                        // JumpSign was set by the last showState call for status 9, so the action
                        // matches the label currently on the button.
                        if (JumpSign==1){
                            //跳转评价
                            ProjectTools.evaluateActivityShowView(this,mOrderReceData.getId());
                        }else if (JumpSign==2){
                            //重新发布
                            OrderInfo orderinfo = mOrderReceData.getOrderinfo();
                            if (orderinfo!=null) {
                                Bundle bun=new Bundle();
                                // The order info is passed as a Serializable together with a flag
                                // of 1 to PublishActivity.
                                bun.putSerializable("Bunndle_Balance_Tran_Key",orderinfo);
                                bun.putInt("Bunndle_Balance_Tran_Key_ID",1);
                                GlobalUtil.startActivity(this, PublishActivity.class, bun);
                            }
                        }else if (JumpSign==3){
                            //重新预约
                            if (mOrderReceData!=null) {
                                ProjectTools.startOrderDetailsActivity(this, mOrderReceData.getOrderid(), "0");
                            }
                        }
                    }
                }
                break;
        }
    }

    /**确认取消或删除*/
    private void canaelTrade(final String receivId, final String mes, final int action) {
        // Overloads the one-argument canaelTrade; this version only asks for confirmation, and the
        // chosen action picks the cancel or delete request.
        mMaterialDialog = new MaterialDialog(this)
                .setMessage(mes)
                .setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // action 0 cancels and action 1 deletes; the result arrives in
                        // onCanaelTradeSuccess or onDelTradeSuccess.
                        if (action==0) {
                            canaelTrade(receivId);
                        }else if (action==1){
                            delReceiving(receivId);
                        }
                        // The dialog is kept in a field so both listeners and onDestroy can
                        // dismiss it.
                        mMaterialDialog.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return from payment, evaluation or other screens, so the status shown
        // reflects any change made there.
        initData();
    }

    /**
     * Draws the whole screen from one record; the order of calls matters, because the order-info
     * block sets isPic before showUserView reads it.
     */
    private void showView(OrderReceData mOrderReceData) {
        if (mOrderReceData == null) {
            return;
        }
        // isOnlyHlep decides which of the two titles is shown, using the publisher id and order
        // type.
        if (ProjectTools.isOnlyHlep(mOrderReceData.getPubuserid(),mOrderReceData.getType())) {
            //互帮
            share_title.setText(R.string.submit_order_submit_helpyou);
        } else {
            share_title.setText(R.string.submit_order_submit_helpme);
        }
        showTransactionView(mOrderReceData);
        showTran(mOrderReceData);
        // With no address the placeholder view shows instead; with one, showAddressView fills the
        // fields and the navigation action is revealed.
        AddressInfo addressinfo = mOrderReceData.getAddressinfo();
        if (addressinfo != null) {
            showAddressView(addressinfo);
            sub_address_yes.setVisibility(View.VISIBLE);
            address_dh.setVisibility(View.VISIBLE);
            sub_address_no.setVisibility(View.GONE);
        } else {
            sub_address_yes.setVisibility(View.GONE);
            sub_address_no.setVisibility(View.VISIBLE);
        }
        OrderInfo orderinfo = mOrderReceData.getOrderinfo();
        if (orderinfo != null) {
            help_content.setText(orderinfo.getDescription());
            // The order's end time is shown in the publish-time field.
            help_publishtime.setText(DateUtil.getStandardDate(orderinfo.getEndtime()));
            help_range.setText(orderinfo.getDetailaddress());
            String imageurlone = orderinfo.getImageurlone();
            // With an order image, help_photo shows it and isPic is false; without one, isPic lets
            // showUserView fall back to the publisher's avatar.
            if (MyUtil.isNotEmpty(imageurlone)) {
                isPic=false;
                GlideUtil.loadImagePlace("https://www.server.example/" + imageurlone, help_photo);
            }else {
                isPic=true;
            }
        }
        showUserView(mOrderReceData);
    }

    /*订单*/
    private void showTran(OrderReceData mOrderReceData) {
        // num * reward is stored in mTotal; for example num 3 and reward 2.5 give 7.5, which fills
        // submit_Total and is later the payment amount.
        int num = mOrderReceData.getNum();
        Double reward = mOrderReceData.getReward();
        mTotal = num * reward;
        submit_num.setText("x " + mOrderReceData.getNum());
        help_reward.setText(MyUtil.subZeroAndDot(String.valueOf(reward)));
        submit_Total.setText(MyUtil.subZeroAndDot(MyUtil.doubleToString(mTotal)));
        String dist = mOrderReceData.getDist();
        if (MyUtil.isNotEmpty(dist)) {
            // A distance made only of digits gets a metre suffix, so "120" becomes "120 m"; any
            // other text, such as one with a decimal point, is shown unchanged.
            if (TextUtils.isDigitsOnly(dist)) {
                tran_submit_distance.setText(mOrderReceData.getDist()+" m");
            } else {
                tran_submit_distance.setText(mOrderReceData.getDist());
            }
        }
        tran_dh.setText(mOrderReceData.getReceivenum());
        String time = mOrderReceData.getTime();
        if (MyUtil.isNotEmpty(time)) {
            tran_submit_time.setText(DateUtil.times(time));
        }

        // The local isPay shadows the field and leaves it unchanged; it holds isHelp for the
        // publisher id and selects destatus or pustatus as pay2, while the isOnlyHlep result is
        // passed as the first flag.
        int status = mOrderReceData.getStatus();
        int type = mOrderReceData.getType();
        int isnotice = mOrderReceData.getIsnotice();
        Boolean pay = false;
        Boolean isPay = ProjectTools.isHelp(mOrderReceData.getPubuserid());
        if (isPay) {
            pay = mOrderReceData.getDestatus() == 1 ? true : false;
        } else {
            pay = mOrderReceData.getPustatus() == 1 ? true : false;
        }
        showState(status, ProjectTools.isOnlyHlep(mOrderReceData.getPubuserid(),type), isPay,isnotice, pay);
    }

    /**
     * Parameter order as called from showTran: pay is the isOnlyHlep result, help is the isHelp
     * result, pay2 is the current side's destatus or pustatus flag equal to 1.
     */
    private void showState(int status, Boolean pay, Boolean help,int isnotice, Boolean pay2) {
        // The cancel/delete text and the complaint action are hidden first, and only the statuses
        // that need them show them again.
        share_order_img_show.setVisibility(View.INVISIBLE);
        share_right.setVisibility(View.GONE);
        switch (status) {
            case 3://已废弃
                share_order_state_show.setText(getString(R.string.order_cancel));
                share_order_but_show.setVisibility(View.INVISIBLE);
                break;
            case 4://待付款
                share_order_img_show.setVisibility(View.VISIBLE);
                if (pay) {
                    // This writes the field, because no local isPay is in scope here; the button
                    // click reads it later.
                    isPay=pay;
                    share_order_but_show.setText(R.string.tran_pay);
                    //判断是否被通知
                    if(isnotice==1){
                        share_order_but_show.setVisibility(View.GONE);
                    }
                    if(isnotice==0){
                        share_order_but_show.setVisibility(View.VISIBLE);
                    }
                    // When the current side's flag is 1 the helper texts are hidden, matching the
                    // delete prompt the cancel/delete text gives in this case.
                    if (pay2) {
                        share_order_state_show.setText(R.string.tran_cancle_pay);
                        share_order_state_show.setVisibility(View.VISIBLE);
                        share_order_text1_show. setVisibility(View.GONE);
                        share_order_text2_show. setVisibility(View.GONE);
                    } else {
                        share_order_state_show.setText(getString(R.string.order_yes_helpyou_service));
                        share_order_state_show.setVisibility(View.VISIBLE);
                    }
                    share_order_text1_show.setText(getString(R.string.order_Provide_Services));
                    share_order_text2_show.setText(getString(R.string.order_Demand_Payment));
                } else {
                    isPay=false;
                    share_order_but_show.setText(R.string.orderPay_pay);
                    share_order_but_show.setVisibility(View.VISIBLE);
                    if (pay2) {
                        share_order_state_show.setText(R.string.tran_cancle_service);
                        // A cancelled service leaves nothing to pay, so the payment button is
                        // hidden even though it was just made visible.
                        share_order_but_show.setVisibility(View.GONE);
                        share_order_text1_show. setVisibility(View.GONE);
                        share_order_text2_show. setVisibility(View.GONE);
                    }else {
                        share_order_but_show.setVisibility(View.VISIBLE);
                        share_order_state_show.setText(getString(R.string.order_yes_helpme_service));
                    }
                    share_order_text1_show.setText(getString(R.string.order_Dui_Provide_Services));
                    share_order_text2_show.setText(getString(R.string.order_PleaseConfirmPayment));
                }
                break;
            case 5://待取消
                // Picks one of four labels from the two flags; case 6 uses the same four labels in
                // a different arrangement.
                if (pay) {
                    if (help) {
                        share_order_state_show.setText(R.string.abandoning_demand);
                    } else {
                        share_order_state_show.setText(R.string.tran_yi_cancle_service);
                    }

                } else {
                    if (help) {
                        share_order_state_show.setText(R.string.tran_cancle_service);
                    } else {
                        share_order_state_show.setText(R.string.tran_yi_cancle_pay);
                    }
                }
                share_order_but_show.setVisibility(View.INVISIBLE);
                share_order_img_show.setVisibility(View.VISIBLE);
                break;
            case 6://已取消
                if (pay) {
                    if (help) {
                        share_order_state_show.setText(R.string.tran_yi_cancle_service);
                    } else {
                        share_order_state_show.setText(R.string.abandoning_demand);
                    }

                } else {
                    if (help) {
                        share_order_state_show.setText(R.string.tran_yi_cancle_pay);
                    } else {
                        share_order_state_show.setText(R.string.tran_cancle_service);
                    }
                }
                share_order_but_show.setVisibility(View.INVISIBLE);
                share_order_img_show.setVisibility(View.VISIBLE);
                break;
            case 7://待评价
                share_right.setVisibility(View.VISIBLE);
                share_order_text2_show.setText(getString(R.string.order_gives_high_praise));
                if (pay) {
                    share_order_state_show.setText(getString(R.string.order_Received_Assessable));
                } else {
                    share_order_state_show.setText(getString(R.string.order_Payment_Assessable));
                }
                share_order_but_show.setVisibility(View.VISIBLE);
                share_order_but_show.setText(R.string.tran_ImmediateEvaluation);
                // Whether the current user has already evaluated is read from assess on the helper
                // side and from valuation otherwise; 1 greys out and disables the button.
                if (help){//自己是服务方
                    if (1 == mOrderReceData.getAssess()){//已评价
                        share_order_but_show.setBackgroundResource(R.drawable.shape_gray);
                        share_order_but_show.setEnabled(false);
                        share_order_state_show.setText(getString(R.string.order_Assessable_End));
                    }else {
                        share_order_but_show.setBackgroundResource(R.drawable.button_bg_selector);
                        share_order_but_show.setEnabled(true);
                    }
                }else {
                    if (1 == mOrderReceData.getValuation()){//已评价
                        share_order_but_show.setBackgroundResource(R.drawable.shape_gray);
                        share_order_but_show.setEnabled(false);
                        share_order_state_show.setText(getString(R.string.order_Assessable_End));
                    }else {
                        share_order_but_show.setBackgroundResource(R.drawable.button_bg_selector);
                        share_order_but_show.setEnabled(true);
                    }
                }
                share_order_img_show.setVisibility(View.VISIBLE);
                break;
            case 8://已评价
                share_right.setVisibility(View.VISIBLE);
                share_order_text2_show.setText(getString(R.string.order_gives_high_praise));
                if (pay) {
                    share_order_state_show.setText(getString(R.string.order_Received_Assessable));
                } else {
                    share_order_state_show.setText(getString(R.string.order_Payment_Assessable));
                }
                // Unlike status 7, the button's visibility is not set here, so it keeps whatever
                // state it was last given.
                share_order_but_show.setText(R.string.tran_ImmediateEvaluation);
                if (help){//自己是服务方
                    if (1 == mOrderReceData.getAssess()){//已评价
                        share_order_but_show.setBackgroundResource(R.drawable.shape_gray);
                        share_order_but_show.setEnabled(false);
                        share_order_state_show.setText(getString(R.string.order_Assessable_End));
                    }else {
                        share_order_but_show.setBackgroundResource(R.drawable.button_bg_selector);
                        share_order_but_show.setEnabled(true);
                    }
                }else {
                    if (1 == mOrderReceData.getValuation()){//已评价
                        share_order_but_show.setBackgroundResource(R.drawable.shape_gray);
                        share_order_but_show.setEnabled(false);
                        share_order_state_show.setText(getString(R.string.order_Assessable_End));
                    }else {
                        share_order_but_show.setBackgroundResource(R.drawable.button_bg_selector);
                        share_order_but_show.setEnabled(true);
                    }
                }
                break;
            case 9://已归档
                // The button label and JumpSign depend on the same assess or valuation check as
                // status 7, so the click handler knows which of the three actions to take.
                share_right.setVisibility(View.VISIBLE);
                share_order_img_show.setVisibility(View.VISIBLE);
                share_order_text1_show.setText("");
                share_order_text2_show.setText("");
                if (pay) {
                    share_order_state_show.setText(getString(R.string.order_Received_Assessable));
                } else {
                    share_order_state_show.setText(getString(R.string.order_Payment_Assessable));
                }
                if (help){//自己是服务方
                    if (1 == mOrderReceData.getAssess()){//已评价
                        share_order_but_show.setText(getString(R.string.order_Re_Release));
                        share_order_state_show.setText(getString(R.string.order_Assessable_End));
                        JumpSign=2;
                    }else {
                        share_order_text2_show.setText(getString(R.string.order_gives_high_praise));
                        share_order_but_show.setText(R.string.tran_ImmediateEvaluation);
                        JumpSign=1;
                    }
                }else {
                    if (1 == mOrderReceData.getValuation()){//已评价
                        share_order_but_show.setText(getString(R.string.order_Re_Apply));
                        share_order_state_show.setText(getString(R.string.order_Assessable_End));
                        JumpSign=3;
                    }else {
                        share_order_text2_show.setText(getString(R.string.order_gives_high_praise));
                        share_order_but_show.setText(R.string.tran_ImmediateEvaluation);
                        JumpSign=1;
                    }
                }
                break;
            case 10://被拒绝
                share_order_state_show.setText(R.string.order_Rejected);
                share_order_text1_show.setText("");
                share_order_text2_show.setText("");
                share_order_but_show.setVisibility(View.INVISIBLE);
                break;
            case 11://被删除
                share_order_state_show.setText(R.string.order_Deleted);
                share_order_text1_show.setText("");
                share_order_text2_show.setText("");
                share_order_but_show.setVisibility(View.INVISIBLE);
                break;
            case 13://已撤销
                share_order_img_show.setVisibility(View.VISIBLE);
                share_order_state_show.setText("对方已撤销");
                share_order_text1_show. setText("");
                share_order_text2_show.setText("");
                share_order_but_show.setVisibility(View.INVISIBLE);
                break;
            // Unlisted statuses change only the two views reset above; every other view keeps its
            // previous content.
            default:
                break;
        }
    }

    /**
     * The user shown is the other party: userinfo when the current user published the order,
     * pubuserinfo otherwise; nothing is drawn when that is null.
     */
    private void showUserView(OrderReceData mOrderReceData) {

        UserInfo user=null;
        if (UserUtils.getUserId()==mOrderReceData.getPubuserid()){
            user = mOrderReceData.getUserinfo();
        }else {
            user = mOrderReceData.getPubuserinfo();
        }
        if (user == null){
            return;
        }
        tran_user_name1.setText(user.getUsername());
        GlideUtil.loadUserPicImage("https://www.server.example/"+user.getPhotourl(), tran_user_pic);
        // Signature, rating and fallback photo always come from the publisher, whichever side the
        // current user is on.
        UserInfo pubuserinfo = mOrderReceData.getPubuserinfo();
        help_name.setText(pubuserinfo.getSignature());
        help_my_praise.setText(pubuserinfo.getFavorablerate());
        if (isPic){
            GlideUtil.loadUserPicImage("https://www.server.example/"+pubuserinfo.getPhotourl(), help_photo);
        }
    }

    private void showAddressView(AddressInfo addressinfo) {
        if (addressinfo==null){
            sub_address_yes.setVisibility(View.GONE);
            sub_address_no.setVisibility(View.VISIBLE);
            return;
        }
        sub_address_no.setVisibility(View.GONE);
        sub_address_yes.setVisibility(View.VISIBLE);
        address_name.setText(addressinfo.getConsignee());
        address_tel.setText(addressinfo.getContact());
        address_detailed.setText(addressinfo.getPoi() + " " + addressinfo.getHousenum());
        address_detailed1.setText(addressinfo.getAddress());
        // addressPic is only overwritten when the record has a picture path, so a later record
        // without one keeps the earlier value; it is also what the address_pic click opens.
        if (MyUtil.isNotEmpty(addressinfo.getAddresspic())) {
            addressPic = "https://www.server.example/" + addressinfo.getAddresspic();
        }
        GlideUtil.loadRoundImage(addressPic, address_pic);
    }

    private void whetherComplainRe(String mReceivId) {
        // The result comes back through onIsComplaintSuccess or onIsComplaintError, both of which
        // go to isComplaint.
        complaintPresenter.isComplaint(mReceivId);
    }

    private void isComplaint(Boolean IsComplaint) {
        // Presenter success opens the complaint form, and any error path shows the "already
        // reported" dialog instead. The form receives the other party's name and id, as
        // showUserView picks them, and mOrderReceData must already be loaded.
        if (IsComplaint) {
            UserInfo other = UserUtils.getUserId() == mOrderReceData.getPubuserid() ? mOrderReceData.getUserinfo() : mOrderReceData.getPubuserinfo();
            Bundle bun=new Bundle();
            bun.putString("receivID",mReceivId);
            bun.putString("receiveNum",mOrderReceData.getReceivenum());
            bun.putString("userName",other.getUsername());
            bun.putString("receivUserID",other.getId());
            bun.putString("code",MySharedPreferences.getUserCode());
            GlobalUtil.startActivity(this, ComplaintDialogActivity.class, bun);
        } else {
            new CommomDialog(this, R.style.CommomDialog, "已举报过，请耐心等待！", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                }
            }).setTitle("提示").setPositiveButton("知道了").hideNegativeButton(true).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Each presenter is stopped and the dialog dropped, so no callback or dialog outlives the
        // screen; EventBus is unregistered last.
        super.onDestroy();
        tranDetalPresenter.onStop();
        markedReadPresenter.onStop();
        canAndDelTradePresenter.onStop();
        complaintPresenter.onStop();
        nticePaymentPresenter.onStop();
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
            mMaterialDialog=null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 创建一个金额详单
     */
    private void createMoneyBill() {
        // mTotal is filled by showTran during the last detail load.
        if (mOrderReceData == null) {
            return;
        }
        if (!MyUtil.isNotEmpty(String.valueOf(mTotal))) {
            return;
        }
        startOrartActivity();
    }

    private void startOrartActivity() {
        if (!MyUtil.isNotEmpty(String.valueOf(mTotal))) {
            return;
        }
        // The payee is the order party who is not the current user: pubuserid when the current
        // user matches userid, otherwise userid.
        int userId = mOrderReceData.getUserid();
        if (!MyUtil.isNotEmpty(MySharedPreferences.getUserId())) {
            return;
        }
        String id = "";
        if (userId == UserUtils.getUserId()) {
            id = String.valueOf(mOrderReceData.getPubuserid());
        } else {
            id = String.valueOf(mOrderReceData.getUserid());
        }
        if (!MyUtil.isNotEmpty(id)) {
            return;
        }
        Bundle bun = new Bundle();
        // The amount uses the same formatting as submit_Total, so the payment screen gets the
        // figure shown here.
        bun.putString("Bunndle_OUT_TRADE_PAY", MyUtil.subZeroAndDot(MyUtil.doubleToString(mTotal)));
        bun.putString("Bunndle_USERID", id);
        bun.putSerializable("Bunndle_TRAN_INFO", mOrderReceData);
        // The result comes back in onActivityResult under tranRequestCode.
        GlobalUtil.startActivityForResult(this, OrderPayActivity.class,tranRequestCode, bun);
    }

    /**返回值*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only a paid return (RESULT_OK) from the payment screen posts the list-removal event.
            // The data Intent is not read.
            case tranRequestCode:
                if (resultCode == RESULT_OK) {
                    dele();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //删除
    private void delReceiving(String receivId) {
        // The result is delivered to onDelTradeSuccess.
        canAndDelTradePresenter.delTrade(receivId);
    }

    //取消
    private void canaelTrade(String receivId) {
        canAndDelTradePresenter.canaelTrade(receivId);
    }

    @Override
    public void eventData(int what, String data) {
        // Events with empty data or code 0 are ignored.
        if (!MyUtil.isNotEmpty(data)) {
            return;
        }
        if (0 == what) {
            return;
        }
        // A push message or a payment event reloads the record, so the status views follow server
        // changes while the screen is open.
        if (EvenCode.Even_GeTui_Message == what) {
            initData();
        }
        if (what == EvenCode.Even_PAY_YES) {
            initData();
        }
    }

    @Subscribe
    public void onEventMainThread(GeTuiEvent event) {
        String msg = event.getMsg();
        new EventBusJsonTools().setEventData(this, msg);
    }

    /*交易信息*/
    private void showTransactionView(OrderReceData mOrderReceData) {
        // Only statuses 7 and 9 show the transaction block; paymethod 0, 1 and 2 each get a fixed
        // payment label, and any other value gets the unpaid label.
        int status = mOrderReceData.getStatus();
        if (status==7||status==9){
            order_transaction_ll.setVisibility(View.VISIBLE);
            out_trade_no.setText(mOrderReceData.getOut_trade_no());
            // The complete time is shown when present, otherwise the end time.
            if (MyUtil.isNotEmpty(mOrderReceData.getCompletetime())) {
                tv_consumetime.setText(DateUtil.times(mOrderReceData.getCompletetime()));
            }else {
                tv_consumetime.setText(DateUtil.times(mOrderReceData.getEndtime()));
            }
            if (mOrderReceData.getPaymethod()==0){
                tv_online.setText("钱包支付");
            }else if (mOrderReceData.getPaymethod()==1){
                tv_online.setText("支付宝支付");
            }else if (mOrderReceData.getPaymethod()==2){
               tv_online.setText("微信支付");
            }else {
                tv_online.setText("未支付");
            }
        }else {
            order_transaction_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 成功后移除删除
     **/
    private void dele() {
        // help 0 and help 1 post different delete codes with index_p as data; any other help value
        // posts nothing.
        if (help == 0) {
            JSONObject mData = new JSONObject();
            mData.put("msg", EvenCode.Even_Del_HelpMe_tran);
            mData.put("data", index_p);
            EventBus.getDefault().post(new GeTuiEvent(mData.toJSONString()));
        } else if (help == 1) {
            JSONObject mData = new JSONObject();
            mData.put("msg", EvenCode.Even_Del_HelpYou_tran);
            mData.put("data", index_p);
            EventBus.getDefault().post(new GeTuiEvent(mData.toJSONString()));
        }
    }

    private void cancle() {
        // Same shape as dele but with the cancel event codes, posted only after a successful
        // cancel.
        if (help == 0) {
            JSONObject mData = new JSONObject();
            mData.put("msg", EvenCode.Even_Cancle_HelpMe_tran);
            mData.put("data", index_p);
            EventBus.getDefault().post(new GeTuiEvent(mData.toJSONString()));
        } else if (help == 1) {
            JSONObject mData = new JSONObject();
            mData.put("msg", EvenCode.Even_Cancle_HelpYou_tran);
            mData.put("data", index_p);
            EventBus.getDefault().post(new GeTuiEvent(mData.toJSONString()));
        }
    }

    @Override
    public void onTranDetalSuccess(OrderReceData data) {
        // The record is stored before drawing, because the click handlers, isComplaint and the
        // payment flow all read mOrderReceData later.
        mOrderReceData = data;
        showView(data);
    }

    @Override
    public void onMarkedReadSuccess(int num) {
        
    } @Override
    public void onMarkedReadError(String error) {
        
    }

    @Override
    public void onCanaelTradeSuccess(int num, String error) {
        // On success the cancel event is posted before finish, while this screen is still
        // registered with EventBus.
        if (num==ConstantConfig.CON_STATE_YES){
            cancle();
            ToastUtils.showShort("取消成功！");
            finish();
        }else {
            ToastUtils.showShort("取消失败！");
        }
        
    }

    @Override
    public void onDelTradeSuccess(int num, String error) {
        // On success the delete event is posted, then the screen closes; any other result only
        // shows a failure toast.
        if (num==ConstantConfig.CON_STATE_YES){
            dele();
            ToastUtils.showShort("删除成功！");
            finish();
        }else {
            ToastUtils.showShort("删除失败！");
        }
    }

    @Override
    public void onError(String success) {
        // The message is shown as a toast without further handling.
        ToastUtils.showShort(success);
    }

    @Override
    public void onIsComplaintSuccess() {
        isComplaint(true);
    }

    @Override
    public void onIsComplaintError(String error) {
        isComplaint(false);
    }

    @Override
    public void onNoticePaymentSuccess() {
        // The button is hidden at once, before the reload returns a record whose isnotice keeps it
        // hidden.
        share_order_but_show.setVisibility(View.GONE);
        ToastUtils.showShort("通知成功！");
        initData();
    }

    @Override
    public void onNoticePaymentError(String error) {
        ToastUtils.showShort(error);
    }

    private void comDialog() {
        // The three options report what as 2 (dial), 3 and 4 (navigation in one of two map apps);
        // the dialog is dismissed after any of them, and nothing happens before the record is
        // loaded.
        new ComDialog(this,  R.style.CommomDialog, "拨打电话", "高德导航", "百度地图", new ComDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, int what) {
                if (mOrderReceData == null) {
                    return;
                }
                if (what ==2) {
                    AddressInfo addressinfo = mOrderReceData.getAddressinfo();
                    String contact = addressinfo.getContact();
                    if (MyUtil.isNotEmpty(contact)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + contact);
                        intent.setData(data);
                        startActivity(intent);
                    }

                }else if(what ==3){
                    AddressInfo addressinfo = mOrderReceData.getAddressinfo();
                    if (addressinfo!=null) {
                        openGaoDeMap(addressinfo.getLatitude(), addressinfo.getLongitude(), "");
                    }
                }else if (what ==4){
                    AddressInfo addressinfo = mOrderReceData.getAddressinfo();
                    if (addressinfo!=null) {
                        // Both the destination and the saved current location go through the same
                        // conversion before the route URI is built; the converted arrays are
                        // latitude first, as openBaiduMap reads them.
                        Double LatG = ParseUtils.parseDouble(addressinfo.getLatitude());
                        Double LngG = ParseUtils.parseDouble(addressinfo.getLongitude());
                        double[] bd09llGD = OpenLocalMapUtil.gaoDeToBaidu(LatG, LngG);
                        Double LatB = ParseUtils.parseDouble(MySharedPreferences.getLat());
                        Double LngB = ParseUtils.parseDouble(MySharedPreferences.getLon());
                        double[] bd09llBD = OpenLocalMapUtil.gaoDeToBaidu(LatB, LngB);
                        openBaiduMap(bd09llGD,bd09llBD);
                    }
                }
                dialog.dismiss();
            }

        }).show();
    }

    /**
     * Returns with a toast when the app is not installed; setting the package makes only that app
     * handle the URI, and any failure is printed rather than shown.
     */
    private void openGaoDeMap(String lat, String lng, String endPoiName) {
        boolean gdMapInstalled = OpenLocalMapUtil.isGdMapInstalled();
        if (!gdMapInstalled) {
            ToastUtils.showShort("未安装高德地图，请前去下载！");
            return;
        }
        try {
            String data = OpenLocalMapUtil.getGdMapUri("帮我帮你", MySharedPreferences.getLat(), MySharedPreferences.getLon(), endPoiName,
                    lat, lng, endPoiName);
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(data));
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openBaiduMap(double[] ends,double[] starts){
        try {
            LatLng end = new LatLng(ends[0], ends[1]);
            LatLng start = new LatLng(starts[0], starts[1]);
            // Origin and destination are formatted latitude then longitude; with no activity able
            // to handle the URI, a toast asks the user to install the app.
            String url = String.format("baidumap://map/direction?origin=%s,%s&destination=%s,%s&mode=driving&src=com.34xian.demo",
                    start.latitude,start.longitude,end.latitude,end.longitude);
            Intent intent=new Intent();
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("请安装百度地图");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tran_suc_pay;
    }

    /**
     * The bottom button's meaning depends on the current status together with isPay and JumpSign,
     * and share_right opens the complaint check.
     */
    @BindView(R.id.share_right)
    TextView share_right;//右上角文字0
    @BindView(R.id.share_title)
    TextView share_title;//title 1
    @BindView(R.id.share_order_img_show)
    TextView share_order_img_show;//取消2
    @BindView(R.id.share_order_state_show)
    TextView share_order_state_show;//状态3
    @BindView(R.id.help_reward)
    TextView help_reward;
    @BindView(R.id.submit_num)
    TextView submit_num;
    @BindView(R.id.submit_Total)
    TextView submit_Total;
    @BindView(R.id.share_order_text1_show)
    TextView share_order_text1_show;//共支付或提供服务 4
    @BindView(R.id.share_order_but_show)
    Button share_order_but_show;//操作5
    @BindView(R.id.share_order_text2_show)
    TextView share_order_text2_show;//元需求或待付款6
    //地址
    @BindView(R.id.sub_address_yes)
    LinearLayout sub_address_yes;
    @BindView(R.id.sub_address_no)
    TextView sub_address_no;
    @BindView(R.id.address_detailed)
    TextView address_detailed;
    @BindView(R.id.address_pic)
    ImageView address_pic;
    @BindView(R.id.address_detailed1)
    TextView address_detailed1;
    @BindView(R.id.address_dh)
    TextView address_dh;
    @BindView(R.id.address_name)
    TextView address_name;
    @BindView(R.id.address_tel)
    TextView address_tel;
    //用户
    @BindView(R.id.tran_user_pic)
    ImageView tran_user_pic;
    @BindView(R.id.tran_user_name1)
    TextView tran_user_name1;
    //订单服务信息
    @BindView(R.id.help_content)
    TextView help_content;
    @BindView(R.id.help_range)
    TextView help_range;
    @BindView(R.id.help_photo)
    ImageView help_photo;
    @BindView(R.id.help_name)
    TextView help_name;
    @BindView(R.id.help_my_praise)
    TextView help_my_praise;
    @BindView(R.id.help_publishtime)
    TextView help_publishtime;
    @BindView(R.id.dial_tel)
    LinearLayout dial_tel;
    //右侧距离与时间需求量
    @BindView(R.id.tran_submit_distance)
    TextView tran_submit_distance;
    @BindView(R.id.tran_submit_time)
    TextView tran_submit_time;
    @BindView(R.id.tran_dh)
    TextView tran_dh;

    @BindView(R.id.order_transaction_ll)
    LinearLayout order_transaction_ll;
    @BindView(R.id.out_trade_no)
    TextView out_trade_no;
    @BindView(R.id.tv_consumetime)
    TextView tv_consumetime;
    @BindView(R.id.tv_online)
    TextView tv_online;
    /**
     * Created in initEventAndData and stopped in onDestroy.
     */
    IsComplaintPresenter complaintPresenter;
    NoticePaymentPresenter nticePaymentPresenter;
    MarkedReadPresenter markedReadPresenter;
    TranDetalPresenter tranDetalPresenter;
    CanAndDelTradePresenter canAndDelTradePresenter;
    /**
     * Request code that onActivityResult matches; it must stay a compile-time constant to be used
     * as a case label.
     */
    public static final int tranRequestCode=1;
}
