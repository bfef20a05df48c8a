/*
 * Shows one received trade application, loads it from the server and lets the user confirm it
 * (which opens payment) or cancel it. The order id arrives as the intent extra "Bunndle_Tran_Id".
 * TranDetalPresenter fetches the order, and onTranDetalSuccess hands it to orderShowView. That
 * method picks one of two layouts, depending on whether the current user is the applicant or the
 * publisher. An address chosen on another screen comes back as a MessageEvent, is loaded through
 * AddressInfoPresenter, and sets addressID and serviceDist, which verifyOrder sends. Five
 * presenters are created and attached in initEventAndData and stopped in onDestroy, and the
 * EventBus registration spans onCreate to onDestroy.
 */
package com.velteza.helpmehelpyou.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.velteza.helpmehelpyou.bean.OrderInfo;
import com.velteza.helpmehelpyou.bean.OrderReceData;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.bean.event.EvenBear;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.EventBusJsonTools;
import com.velteza.helpmehelpyou.bean.event.EventCallBack;
import com.velteza.helpmehelpyou.bean.event.GeTuiEvent;
import com.velteza.helpmehelpyou.bean.event.MessageEvent;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.project.Common;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.contract.AddressInfoContract;
import com.velteza.helpmehelpyou.service.contract.CanAndDelTradeContract;
import com.velteza.helpmehelpyou.service.contract.MarkedReadContract;
import com.velteza.helpmehelpyou.service.contract.TranDetalContract;
import com.velteza.helpmehelpyou.service.contract.VerifyOrderContract;
import com.velteza.helpmehelpyou.service.presenter.AddressInfoPresenter;
import com.velteza.helpmehelpyou.service.presenter.CanAndDelTradePresenter;
import com.velteza.helpmehelpyou.service.presenter.MarkedReadPresenter;
import com.velteza.helpmehelpyou.service.presenter.TranDetalPresenter;
import com.velteza.helpmehelpyou.service.presenter.VerifyOrderPresenter;
import com.velteza.helpmehelpyou.ui.activity.OrderAddressShowActivity;
import com.velteza.helpmehelpyou.ui.activity.UserInfoActivity;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.JsonUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.google.gson.reflect.TypeToken;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the view side of five presenter contracts plus EventCallBack, so every server result
 * and push message lands in one of the callbacks below.
 */
public class TranReceividSuccessShowActivity extends BaseMvpActivity implements TranDetalContract.View, AddressInfoContract.View, MarkedReadContract.View, CanAndDelTradeContract.View, VerifyOrderContract.View, EventCallBack {

    public static final String TAG = "com.velteza.helpmehelpyou.ui.activity.order.TranReceividSuccessShowActivity";

    @BindView(R.id.submit_num)
    TextView submit_num;
    @BindView(R.id.sub_address_yes)
    LinearLayout sub_address_yes;
    @BindView(R.id.address_name)
    TextView address_name;
    @BindView(R.id.address_tel)
    TextView address_tel;
    @BindView(R.id.address_detailed)
    TextView address_detailed;
    @BindView(R.id.address_detailed1)
    TextView address_detailed1;
    @BindView(R.id.sub_address_no)
    LinearLayout sub_address_no;
    @BindView(R.id.sub_address_notv)
    TextView sub_address_notv;
    @BindView(R.id.sub_rl_but)
    RelativeLayout sub_rl_but;
    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.tran_user_pic)
    ImageView tran_user_pic;
    @BindView(R.id.tran_user_name1)
    TextView tran_user_name1;
    @BindView(R.id.address_pic)
    ImageView address_pic;
    @BindView(R.id.tram_received_gs)
    TextView tram_received_gs;
    @BindView(R.id.tram_received_jl)
    TextView tram_received_jl;
    @BindView(R.id.tram_received_time)
    TextView tram_received_time;
    @BindView(R.id.tram_received_fl)
    TextView tram_received_fl;
    @BindView(R.id.tram_received_num)
    TextView tram_received_num;
    @BindView(R.id.submit_Total)
    TextView submit_Total;
    @BindView(R.id.share_order_state_show)
    TextView share_order_state_show;
    @BindView(R.id.share_order_img_show)
    TextView share_order_img_show;
    @BindView(R.id.share_order_text1_show)
    TextView share_order_text1_show;
    @BindView(R.id.share_order_text2_show)
    TextView share_order_text2_show;
    @BindView(R.id.share_order_but_show)
    Button share_order_but_show;
    @BindView(R.id.help_photo)
    ImageView help_photo;
    @BindView(R.id.help_name)
    TextView help_name;
    @BindView(R.id.help_my_praise)
    TextView help_my_praise;
    @BindView(R.id.help_range)
    TextView help_range;
    @BindView(R.id.help_publishtime)
    TextView help_publishtime;
    /**
     * The field named submit_money is bound to the help_reward view and shows the reward per unit.
     */
    @BindView(R.id.help_reward)
    TextView submit_money;
    /**
     * The field sub_content is bound to the help_content view and shows the order description.
     */
    @BindView(R.id.help_content)
    TextView sub_content;


    /**
     * Stays null until onTranDetalSuccess stores a result, so each click handler that reads the
     * order checks it first.
     */
    private OrderReceData mOrderReceData = null;
    TranDetalPresenter tranDetalPresenter;
    AddressInfoPresenter addressInfoPresenter;
    MarkedReadPresenter markedReadPresenter;
    CanAndDelTradePresenter canAndDelTradePresenter;
    VerifyOrderPresenter verifyOrderPresenter;

    /**
     * Null until an address is picked. It is set to "-1" when the address event reports no agreed
     * address or when the address lookup fails.
     */
    private String addressID = null;
    /**
     * The trade id read from the intent, replaced by onNewIntent. It is used for loading details,
     * marking read, cancelling, verifying and opening payment.
     */
    private String receivId = null;
    /**
     * Set only by isShowHelp. When true, verifyOrder refuses to send until addressID is non-empty.
     */
    private Boolean isHelp = false;
    /**
     * True when the order has no first image, so the publisher's photo is loaded into help_photo
     * instead.
     */
    private boolean isPic = false;

    private MaterialDialog mMaterialDialog = null;

    /**
     * Sent with the verification. It holds a digit string, a computed distance, or a status text
     * set by the address callbacks.
     */
    private String serviceDist = "";    //服务距离

    @OnClick({R.id.ll_userinfo, R.id.share_rl_back, R.id.share_order_img_show, R.id.sub_rl_but, R.id.tran_show_order
            , R.id.tran_ww, R.id.share_order_but_show})
    public void methodOnClick(View view) {
        // Dispatches all seven bound views. The chat, cancel, confirm and profile cases do nothing
        // until the order (or receivId) is available.
        switch (view.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.tran_show_order:
                if (mOrderReceData != null) {
                    ProjectTools.startOrderDetailsActivity(this, mOrderReceData.getOrderid(), "0");
                }
                break;
            case R.id.tran_ww:
                if (mOrderReceData == null) return;
                // Compares the order's userid, as a string, with the stored user id to decide
                // which side of the trade is the other party.
                final UserInfo pubuserinfo = String.valueOf(mOrderReceData.getUserid()).equals(MySharedPreferences.getUserId())
                        ? mOrderReceData.getPubuserinfo() : mOrderReceData.getUserinfo();
                if (pubuserinfo == null) return;
                String name = MySharedPreferences.getUserName();
                String icon = "https://www.server.example/" + MySharedPreferences.getUserPhotoUrl();
                // The chat peer is the other party: getPubuserinfo() for the applicant, else getUserinfo().
                ProjectTools.startECChatActivity(this, name, icon, pubuserinfo.getPhone(), pubuserinfo.getUsername());
                break;
            case R.id.share_order_img_show:
                // Opens the cancel confirmation only when a trade id is known. The request itself
                // is sent from the dialog's positive button.
                if (MyUtil.isNotEmpty(receivId)) {
                    cancelMsg(receivId);
                }
                break;
            case R.id.share_order_but_show:
                if (mOrderReceData != null) {
                    verifyOrder();
                }
                break;
            case R.id.sub_rl_but:
                // The address choice is not returned here. It is read later from a MessageEvent
                // carrying ConstantConfig.OrderAddressEventBus.
                GlobalUtil.startActivity(this, OrderAddressShowActivity.class);
                break;
            case R.id.ll_userinfo:
                if (mOrderReceData == null) return;
                Bundle bundle = new Bundle();
                // Passes the applicant's id (order userid) under the "USERID" key.
                bundle.putString("USERID", String.valueOf(mOrderReceData.getUserid()));
                GlobalUtil.startActivity(this, UserInfoActivity.class, bundle);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rece_apply_show;
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // 于接收
        EventBus.getDefault().register(this);

        // Made visible unconditionally. Its label is set later by isShowHelp once the order is
        // known.
        share_order_but_show.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEventAndData() {
        // Each presenter is created, attached to this view and initialised before any request is
        // made. onDestroy stops all five, so none may be left unassigned.
        tranDetalPresenter = new TranDetalPresenter(this);
        tranDetalPresenter.attachView(this);
        tranDetalPresenter.initData();

        addressInfoPresenter = new AddressInfoPresenter(this);
        addressInfoPresenter.attachView(this);
        addressInfoPresenter.initData();

        markedReadPresenter = new MarkedReadPresenter(this);
        markedReadPresenter.attachView(this);
        markedReadPresenter.initData();

        canAndDelTradePresenter = new CanAndDelTradePresenter(this);
        canAndDelTradePresenter.attachView(this);
        canAndDelTradePresenter.initData();

        verifyOrderPresenter = new VerifyOrderPresenter(this);
        verifyOrderPresenter.attachView(this);
        verifyOrderPresenter.initData();

        // The same extra key is read again in onNewIntent.
        receivId = getIntent().getStringExtra("Bunndle_Tran_Id");
        if (MyUtil.isNotEmpty(receivId)) {
            getOrder(receivId);
        }

        // Runs outside the emptiness check, so the mark-read request is sent even when receivId is
        // null or empty.
        markedReadPresenter.markedRead(MySharedPreferences.getUserId(), 0, receivId, 1);
    }

    /**
     * 是否全显示
     */
    private void isShowHelp(int userId, int orderType) {

        // Decides from the publisher id and order type. Both branches show the "no address" panel;
        // they differ in title, prompt, whether the address picker is enabled, isHelp, the button
        // label and the role label.
        if (ProjectTools.isOnlyHlep(userId, orderType)) {
            sub_address_yes.setVisibility(View.GONE);
            sub_address_no.setVisibility(View.VISIBLE);
            share_title.setText(R.string.submit_order_submit_helpyou);
            sub_address_notv.setText(R.string.tran_get_address);
            sub_rl_but.setEnabled(false);
            isHelp = false;
            share_order_but_show.setText(R.string.tran_address);
            tram_received_gs.setText(R.string.help_me);
        } else {
            sub_address_yes.setVisibility(View.GONE);
            sub_address_no.setVisibility(View.VISIBLE);
            share_title.setText(R.string.submit_order_submit_helpme);
            sub_address_notv.setText(R.string.tran_selest_address);
            sub_rl_but.setEnabled(true);
            isHelp = true;
            share_order_but_show.setText(R.string.tran_sent_address);
            tram_received_gs.setText(R.string.help_you);
        }
    }

    /**
     * 根据 id 获取 地址
     */
    private void getAddressById(String id) {
        addressInfoPresenter.addressInfo(id);
    }

    /**
     * 获取订单详情
     */
    private void getOrder(String orderId) {
        tranDetalPresenter.tranDetal(MySharedPreferences.getUserId(), orderId);
    }

    /**
     * 订单内容
     *
     * @param order
     */
    @SuppressLint("SetTextI18n")
    protected void orderShowView(OrderReceData order) {
        if (order != null) {
            // Passes the publisher's id, not the applicant's, so the layout depends on who
            // published the order.
            isShowHelp(order.getPubuserid(), order.getType());
            //--------------------显示 申请人 view --------------------
            int num = order.getNum();
            // A quantity of 3 is shown as "x3".
            submit_num.setText("x" + num);
            String time = order.getTime();
            tram_received_time.setText(DateUtil.times(time));
            serviceDist = order.getDist();
            if (MyUtil.isNotEmpty(serviceDist)) {
                // A digit-only distance such as "850" gets the unit and shows "850 m". Any other
                // non-empty text is shown as it is.
                if (TextUtils.isDigitsOnly(serviceDist)) {
                    tram_received_jl.setText(serviceDist + " m");
                } else {
                    tram_received_jl.setText(serviceDist);
                }
            }
            tram_received_num.setText(order.getReceivenum());
            Double reward = order.getReward();
            // The total is quantity times unit reward. For example, 3 times 2.5 gives 7.5.
            // String.valueOf renders a whole Double such as 4.0 as "4.0" before subZeroAndDot
            // formats it.
            Double total = num * reward;
            submit_Total.setText(MyUtil.subZeroAndDot(String.valueOf(total)));
            submit_money.setText(MyUtil.subZeroAndDot(String.valueOf(reward)));
            // Only status 13 changes the second hint line, to a fixed message in red. Other
            // statuses keep the layout text.
            if (order.getStatus() == 13) {
                share_order_text2_show.setText("对方发布撤了");
                share_order_text2_show.setTextColor(getResources().getColor(R.color.red));
            }

            //--------------------显示订单内容 view --------------------
            final OrderInfo orderinfo = order.getOrderinfo();
            if (orderinfo != null) {
                tram_received_fl.setText(Common.showVategoryView(orderinfo.getCategoryid()));
                sub_content.setText(orderinfo.getDescription());
                help_range.setText(orderinfo.getDetailaddress());
                String publishtime = orderinfo.getPublishtime();
                help_publishtime.setText(DateUtil.getStandardDate(publishtime));
                String imageurlone = orderinfo.getImageurlone();
                // With a first image, that image fills help_photo. Without one, isPic makes the
                // publisher block below load the publisher's photo there instead.
                if (MyUtil.isNotEmpty(imageurlone)) {
                    isPic = false;
                    GlideUtil.loadImagePlace("https://www.server.example/" + imageurlone, help_photo);
                } else {
                    isPic = true;
                }
            }
            UserInfo userinfo = order.getUserinfo();
            final UserInfo pubuserinfo = order.getPubuserinfo();
            // --------------------显示 发布人 view --------------------
            if (pubuserinfo != null) {
                help_name.setText(pubuserinfo.getSignature());
                help_my_praise.setText(pubuserinfo.getFavorablerate());
                // Reached only when the order had no first image, so the two loads never both
                // target help_photo.
                if (isPic) {
                    GlideUtil.loadImagePlace("https://www.server.example/" + pubuserinfo.getPhotourl(), help_photo);
                }
            }
            //-------------判断是否是接收者----------------
            String userId = MySharedPreferences.getUserId();
            if (MyUtil.isNotEmpty(userId)) {
                // Parses the stored id as an int and compares it with the applicant id. A match
                // means the current user applied, so the publisher is shown as the counterpart.
                if (Integer.parseInt(userId) == order.getUserid()) {
                    share_order_state_show.setText("已申请，待对方同意");
                    if (pubuserinfo != null) {
                        tran_user_name1.setText(pubuserinfo.getUsername());
                        GlideUtil.loadImagePlace("https://www.server.example/" + pubuserinfo.getPhotourl(), tran_user_pic);
                    }
                } else {
                    // This is the publisher's view. INVISIBLE hides the cancel icon but keeps its
                    // space in the layout, and the applicant's name and photo come from userinfo.
                    share_order_img_show.setVisibility(View.INVISIBLE);
                    share_order_state_show.setText("对方已申请，待同意");
                    share_order_text1_show.setText("关闭发布可停止所有未同意申请");
                    share_order_text2_show.setText("关闭发布在<发布详情>中");
                    tran_user_name1.setText(userinfo.getUsername());
                    GlideUtil.loadImagePlace("https://www.server.example/" + userinfo.getPhotourl(), tran_user_pic);
                }
            }
        } else {
            ToastUtils.showShort("order is null");
        }
    }

    /**
     * 确认订单
     */
    protected void verifyOrder() {
        //=======判断是否 选择地址========
        if (isHelp) {
            // An address is required only in the isHelp layout. Otherwise an empty address id is
            // sent.
            if (!MyUtil.isNotEmpty(addressID)) {
                ToastUtils.showShort("请选择服务地址！");
                return;
            }
            // The third argument is always 1 on both paths; only the address id differs.
            verifyOrderPresenter.verifyOrder(MySharedPreferences.getUserId(),
                    receivId, 1, addressID,serviceDist);
        } else {
            verifyOrderPresenter.verifyOrder(MySharedPreferences.getUserId(),
                    receivId, 1, "",serviceDist);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the trade id and reloads the details, but does not repeat the mark-read request
        // made in initEventAndData.
        receivId = intent.getStringExtra("Bunndle_Tran_Id");
        if (MyUtil.isNotEmpty(receivId)) {
            getOrder(receivId);
        }
    }

    /**
     * 显示地址
     */
    private void showAddressView(AddressInfo addresslist) {
        // Fills the "address chosen" panel. The first detail line joins the POI and the house
        // number with one space.
        address_name.setText(addresslist.getConsignee());
        address_tel.setText(addresslist.getContact());
        address_detailed.setText(addresslist.getPoi() + " " + addresslist.getHousenum());
        address_detailed1.setText(addresslist.getAddress());
        if (MyUtil.isNotEmpty(addresslist.getAddresspic())) {
            GlideUtil.loadRoundImage("https://www.server.example/" + addresslist.getAddresspic(), address_pic);
        } else
            GlideUtil.loadRoundImage("", address_pic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops every presenter, then dismisses any open cancel dialog, then unregisters from
        // EventBus.
        tranDetalPresenter.onStop();
        addressInfoPresenter.onStop();
        markedReadPresenter.onStop();
        canAndDelTradePresenter.onStop();
        verifyOrderPresenter.onStop();
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
            mMaterialDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String msg) {
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (MyUtil.isNotEmpty(event.getMsg())) {
            // Parses the event text into an EvenBear. Its getMsg() gives the code, and getData()
            // gives the payload, which is the address id for the address code.
            EvenBear bear = JsonUtil.json2Bean(event.getMsg(), new TypeToken<EvenBear>() {
            });
            int cod = bear.getMsg();
            if (ConstantConfig.OrderAddressEventBus == cod) {    //地址
                String addressid = bear.getData();
                addressID = addressid;
                // Stores the id first, so verifyOrder has it even if the lookup later fails and
                // resets it to "-1".
                getAddressById(addressID);
            } else if (ConstantConfig.OrderAddressEventBusNo == cod) {    //地址无效 未约定地址
                sub_address_yes.setVisibility(View.GONE);
                sub_address_no.setVisibility(View.VISIBLE);
                sub_address_notv.setText(R.string.adapter_no_address);
                // Uses the "-1" marker and stores the status text as the distance that
                // verification sends.
                addressID = "-1";
                serviceDist = "未约定地址";
                setTextDist(serviceDist);
            } else if (bear.getMsg() == 10) {    //完成Activity
                finish();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(GeTuiEvent pushEvent) {
        // Forwards the raw push text to EventBusJsonTools with this activity as its EventCallBack.
        String message = pushEvent.getMsg();
        EventBusJsonTools jsonTools = new EventBusJsonTools();
        jsonTools.setEventData(this, message);
    }

    @Override
    public void eventData(int eventCode, String eventMsg) {
        // Ignores empty messages, code 0 and Even_CID. Only Even_GeTui_Message reloads the order,
        // and only when a trade id is known.
        if (!MyUtil.isNotEmpty(eventMsg)) {
            return;
        }
        if (eventCode == 0) {
            return;
        }
        if (eventCode == EvenCode.Even_CID) {
            return;
        }
        if (eventCode == EvenCode.Even_GeTui_Message && MyUtil.isNotEmpty(receivId)) {
            getOrder(receivId);
        }
    }

    /**
     * 取消接单
     */
    private void cancelReceiving(String receivId) {
        // The outcome arrives in onCanaelTradeSuccess.
        canAndDelTradePresenter.canaelTrade(receivId);
    }

    /**
     * 取消接单 提示
     */
    private void cancelMsg(final String mReceivId) {
        // Kept in a field so onDestroy can dismiss it if the screen closes while the dialog is
        // open. Each button dismisses it.
        mMaterialDialog = new MaterialDialog(this)
                .setMessage(getResources().getString(R.string.is_true_cancel_order))
                .setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the cancel request before closing the dialog. Closing the screen
                        // waits for the server result.
                        cancelReceiving(mReceivId);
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
    public void onMarkedReadError(String msg) {

    }

    @Override
    public void onMarkedReadSuccess(int code) {

    }

    @Override
    public void onDelTradeSuccess(int status, String msg) {

    }

    @Override
    public void onCanaelTradeSuccess(int status, String msg) {
        // Only ConstantConfig.CON_STATE_YES closes the screen. Any other status leaves it open
        // with a failure toast.
        if (status == ConstantConfig.CON_STATE_YES) {
            ToastUtils.showShort("取消成功！");
            finish();
        } else {
            ToastUtils.showShort("取消失败！");
        }
    }

    @Override
    public void onTranDetalSuccess(OrderReceData mOrderReceData) {
        // Stores even a null result. orderShowView is called only when it is non-null, so its
        // "order is null" toast is not reached from here.
        this.mOrderReceData = mOrderReceData;
        if (mOrderReceData != null) {
            orderShowView(mOrderReceData);
        }
    }

    @Override
    public void onAddressInfoSuccess(AddressInfo addresslist) {
        // A successful lookup switches from the "no address" panel to the filled address panel.
        sub_address_yes.setVisibility(View.VISIBLE);
        sub_address_no.setVisibility(View.GONE);
        showAddressView(addresslist);
        // Uses the order's coordinates, so it is skipped while the order has not loaded. The value
        // is stored without a unit but shown with "m", for example 1234.5 shows
        // "1234.5m".
        if (mOrderReceData != null) {
            serviceDist = String.valueOf(MyUtil.getDistance(mOrderReceData.getApplatiude(), mOrderReceData.getApplongitude(),
                    addresslist.getLatitude(), addresslist.getLongitude()));
            setTextDist(serviceDist + "m");
        }
    }

    @Override
    public void onAddressInfoError(String msg) {
        // A failed lookup clears the chosen address with the "-1" marker and shows the server's
        // message as the prompt.
        addressID = "-1";
        sub_address_yes.setVisibility(View.GONE);
        sub_address_no.setVisibility(View.VISIBLE);
        sub_address_notv.setText(msg);
        serviceDist = "地址异常！";
        setTextDist("地址异常！");
    }

    @Override
    public void onVerifyOrderSuccess() {
        // Opens payment for this trade id with -1 for both remaining arguments, then closes this
        // screen.
        ProjectTools.payActivity(this, receivId, -1, -1);
        finish();
    }

    @Override
    public void onVerifyOrderError(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Writes into the same distance view that orderShowView fills, so an address result overrides
     * the order's distance.
     */
    private void setTextDist(String text) {
        tram_received_jl.setText(text);
    }
}
