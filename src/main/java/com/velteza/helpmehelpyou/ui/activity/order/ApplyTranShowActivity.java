/*
 * Shows one accepted-order transaction. On start it reads a receipt number and two flags from the
 * launching Intent, may mark the message read, and asks TranDetalPresenter for the detail.
 * onTranDetalSuccess stores the returned OrderReceData, and showView fills the title, status,
 * price, order, counterpart-user and address sections from it. Status 2 allows cancelling and 13
 * allows deleting, each through a confirmation dialog and CanAndDelTradePresenter; any other
 * status opens the payment screen and closes this one. Push events that arrive over EventBus
 * reload the detail, and a successful cancel or delete posts a GeTuiEvent before finishing.
 */
package com.velteza.helpmehelpyou.ui.activity.order;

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
import com.velteza.helpmehelpyou.service.contract.MarkedReadContract;
import com.velteza.helpmehelpyou.service.contract.TranDetalContract;
import com.velteza.helpmehelpyou.service.presenter.CanAndDelTradePresenter;
import com.velteza.helpmehelpyou.service.presenter.MarkedReadPresenter;
import com.velteza.helpmehelpyou.service.presenter.TranDetalPresenter;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.velteza.helpmehelpyou.utils.UserUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for three presenters, and as the EventCallBack that EventBusJsonTools is given
 * in onEventMainThread.
 */
public class ApplyTranShowActivity extends BaseMvpActivity implements EventCallBack, MarkedReadContract.View,
                                                                      TranDetalContract.View, CanAndDelTradeContract.View {
    public static final String TAG = "com.velteza.helpmehelpyou.ui.activity.order.ApplyTranShowActivity";

    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.help_name)
    TextView help_name;
    @BindView(R.id.help_photo)
    ImageView help_photo;
    @BindView(R.id.help_my_praise)
    TextView help_my_praise;
    @BindView(R.id.help_content)
    TextView help_content;
    @BindView(R.id.tran_user_name1)
    TextView tran_user_name1;
    @BindView(R.id.tran_user_pic)
    ImageView tran_user_pic;
    @BindView(R.id.help_publishtime)
    TextView help_publishtime;
    @BindView(R.id.help_range)
    TextView help_range;
    @BindView(R.id.order_help)
    TextView order_help;
    @BindView(R.id.order_fl)
    TextView order_fl;
    @BindView(R.id.order_show_time)
    TextView order_show_time;
    @BindView(R.id.order_show_wz)
    TextView order_show_wz;
    @BindView(R.id.order_show_num)
    TextView order_show_num;
    @BindView(R.id.help_reward)
    TextView help_reward;
    @BindView(R.id.submit_num)
    TextView submit_num;
    @BindView(R.id.submit_Total)
    TextView submit_Total;
    @BindView(R.id.in_address)
    LinearLayout in_address;
    @BindView(R.id.sub_address_no)
    TextView sub_address_no;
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

    @BindView(R.id.share_order_state_show)
    TextView share_order_state_show;
    @BindView(R.id.share_order_text2_show)
    TextView share_order_text2_show;
    @BindView(R.id.share_order_but_show)
    Button share_order_but_show;

    /**
     * Set by showOrderInfoView to true when the order has no image, so that showUserInfo puts the
     * counterpart's photo into help_photo instead. showView calls showOrderInfoView before
     * showUserInfo, so the flag always matches the current detail when it is read.
     */
    private boolean isPic = false;

    /**
     * Latest detail from the presenter; it is null until the first successful response, which is
     * why every click handler that uses it checks for null first.
     */
    private OrderReceData mTranBillData = null;

    /**
     * Receipt number from the Intent. It is the key for loading the detail, cancelling, deleting
     * and opening the payment screen.
     */
    private String receivid = null;
    /**
     * Id of the user currently shown in the user section. It stays null when the current user is
     * neither the publisher nor the taker, and then tapping ll_userinfo does nothing.
     */
    private String mUserID = null;
    /**
     * List position sent back in the removal event that dele posts; it is -1 when the extra is
     * absent.
     */
    private int index_p = -1;
    /**
     * It is -1 when the extra is absent. Any value above -1 triggers markedRead; 0 and 1 choose
     * which removal event dele posts.
     */
    private int help = -1;

    //取消/删除订单
    CanAndDelTradePresenter canAndDelTradePresenter;
    //详情
    TranDetalPresenter tranDetalPresenter;
    //已读
    MarkedReadPresenter markedReadPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so push events reach this screen for its
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_ok;
    }


    @Override
    protected void initEventAndData() {
        // Each presenter is attached before any request is made, because markedRead and
        // getBillDetail below already use them.
        markedReadPresenter = new MarkedReadPresenter(this);
        markedReadPresenter.attachView(this);
        markedReadPresenter.initData();

        tranDetalPresenter = new TranDetalPresenter(this);
        tranDetalPresenter.attachView(this);
        tranDetalPresenter.initData();

        canAndDelTradePresenter = new CanAndDelTradePresenter(this);
        canAndDelTradePresenter.attachView(this);
        canAndDelTradePresenter.initData();

        receivid = getIntent().getStringExtra("Bunndle_Apply_Receivenum");
        index_p = getIntent().getIntExtra("PUB_ORD_ORDER_ID_P", -1);
        help = getIntent().getIntExtra("Bunndle_Order_Help", -1);
        // Marks the message read only when the launcher passed Bunndle_Order_Help; otherwise the
        // default of -1 skips the call.
        if (help > -1) {
            markedReadPresenter.markedRead(MySharedPreferences.getUserId(), 1, receivid, 1);
        }
        // The action button is hidden whatever the status turns out to be.
        share_order_but_show.setVisibility(View.INVISIBLE);
        // Without a receipt number no request is sent and the views keep their layout defaults.
        if (MyUtil.isNotEmpty(receivid)) {
            getBillDetail(receivid);
        }

    }


    @OnClick({R.id.ll_userinfo, R.id.share_rl_back, R.id.share_order_img_show, R.id.tran_show_order, R.id.tran_ww})
    public void initOnClick(View v) {
        // Each case that reads mTranBillData does nothing, or returns, until a detail has loaded.
        switch (v.getId()) {
            case R.id.ll_userinfo://点击个人信息
                if (MyUtil.isNotEmpty(mUserID)) {
                    ProjectTools.startUserInfoActivity(ApplyTranShowActivity.this, mUserID);
                }
                break;
            case R.id.share_order_img_show://3点右侧
                if (mTranBillData != null) {
                    int status = mTranBillData.getStatus();//订单状态
                    // Only status 2 can be cancelled and only status 13 can be deleted; every
                    // other status just shows a toast.
                    if (status == 2) {
                        cancelMsg();
                    } else if (status == 13) {
                        delMsg();
                    } else {
                        ToastUtils.showShort(getString(R.string.order_no_msg));
                    }
                }
                break;
            case R.id.share_rl_back://后退
                finish();
                break;
            case R.id.tran_show_order://帮你/帮我查看具体
                if (mTranBillData != null) {
                    ProjectTools.startOrderDetailsActivity(this, String.valueOf(mTranBillData.getOrderid()), "0");
                }

                break;
            case R.id.tran_ww://WW
                if (mTranBillData == null) {
                    return;
                }
                UserInfo fugUserInfo = mTranBillData.getPubuserinfo();
                // If the current user's id equals the publisher's id, the chat partner becomes the
                // taker; otherwise it stays the publisher. A publisher id that does not parse
                // becomes 0 through ParseUtils.
                if (UserUtils.getUserId() == ParseUtils.parseInt(fugUserInfo.getId(), 0)) {//我是发布者，与接单者聊天
                    fugUserInfo = mTranBillData.getUserinfo();
                }
                // Own photo URL, built by prefixing the stored photo path, is passed to the chat
                // screen along with the partner's phone and username.
                String UrlShow = "https://photos.example/" + MySharedPreferences.getUserPhotoUrl() + "";
                ProjectTools.startECChatActivity(this, MySharedPreferences.getUserName(), UrlShow, fugUserInfo.getPhone(), fugUserInfo.getUsername());
                break;
        }
    }


    private void showView(OrderReceData mTranBillData) {
        if (mTranBillData == null) {
            return;
        }
        int pubuserid_int = mTranBillData.getPubuserid();
        int type = mTranBillData.getType();//类型 0 仅帮助 1帮助并跑腿
        // The title picks one of two strings from ProjectTools.isOnlyHlep, given the publisher id
        // and the order type.
        if (ProjectTools.isOnlyHlep(pubuserid_int, type)) {
            share_title.setText(R.string.submit_order_submit_helpyou);
        } else {
            share_title.setText(R.string.submit_order_submit_helpme);
        }


        int status = mTranBillData.getStatus();//订单状态
        // initStatus may start the payment screen and call finish, but finish does not return, so
        // the rest of showView still fills the views of the finishing activity.
        initStatus(status, type);//初始化全部状态

        showTranView(mTranBillData);
        int userId = UserUtils.getUserId();
        UserInfo pubuserinfo = mTranBillData.getPubuserinfo();
        int pubuserid = ParseUtils.parseInt(pubuserinfo.getId(), 0);//发布者id
        UserInfo userinfo = mTranBillData.getUserinfo();
        int userid = ParseUtils.parseInt(userinfo.getId(), 0);//接单者id
        OrderInfo orderinfo = mTranBillData.getOrderinfo();
        if (orderinfo != null) {
            showOrderInfoView(orderinfo);
        }
        // Shows the other party: if the current user id is 7 and the taker id is 7, the publisher
        // is shown. If the id matches neither, the user section is left as it was and
        // mTranBillData still drives the rest.
        if (userId == userid) {//我是接单者，显示发布者
            showUserInfo(pubuserinfo);
        } else if (userId == pubuserid) {//我是发布者，显示接单者
            showUserInfo(userinfo);
        }
        //type=1帮助并跑腿  有地址信息
        if (type == 1) {
            in_address.setVisibility(View.VISIBLE);
            sub_address_no.setVisibility(View.GONE);
            AddressInfo addressinfo = mTranBillData.getAddressinfo();
            if (addressinfo != null) {
                showAddressView(addressinfo);
            } else {
                in_address.setVisibility(View.GONE);
                sub_address_no.setVisibility(View.VISIBLE);
                sub_address_no.setText(getString(R.string.adapter_no_address));
            }


        } else {
            sub_address_no.setText(getString(R.string.stay_address));
            in_address.setVisibility(View.GONE);
            sub_address_no.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only statuses 2 and 13 keep this screen open.
     */
    private void initStatus(int status, int type) {
        switch (status) {
            case 2:
                share_order_state_show.setText(getString(R.string.apply_ok_apply));

                break;
            case 13: //对方已撤销
                share_order_state_show.setText("对方已撤销");
                share_order_text2_show.setText("对方发布信息已撤销");
                break;
            default:
                // Any other status, for example 0, opens the payment screen for the same receipt
                // number and closes this one.
                ProjectTools.payActivity(ApplyTranShowActivity.this, receivid, -1, -1);
                ApplyTranShowActivity.this.finish();
                break;
        }
    }


    private void showAddressView(AddressInfo addressinfo) {
        address_name.setText(addressinfo.getConsignee());//联系人姓名
        address_tel.setText(addressinfo.getContact());//联系人电话
        // The POI and the house number are joined with a single space.
        address_detailed.setText(addressinfo.getPoi() + " " + addressinfo.getHousenum());//地址详细
        address_detailed1.setText(addressinfo.getAddress());//详细地址
        String addresspic = addressinfo.getAddresspic();
        if (MyUtil.isNotEmpty(addresspic)) {
            GlideUtil.loadRoundImage("https://photos.example/" + addresspic + "", address_pic);
        } else {
            // With no picture path an empty URL is passed, so GlideUtil gets no photo address for
            // this view.
            GlideUtil.loadRoundImage("", address_pic);
        }
    }


    private void showTranView(OrderReceData mTranBillData) {
        order_show_num.setText(mTranBillData.getReceivenum());


        submit_num.setText("x" + mTranBillData.getNum());
        help_reward.setText(MyUtil.subZeroAndDot(String.valueOf(mTranBillData.getReward())));
        // The total is quantity times unit reward, then formatted through doubleToString and
        // subZeroAndDot: for example 3 × 2.5 gives 7.5 before formatting.
        Double s = mTranBillData.getNum() * mTranBillData.getReward();

        submit_Total.setText(MyUtil.subZeroAndDot(MyUtil.doubleToString(s)));
        order_show_time.setText(DateUtil.times(mTranBillData.getTime()));
        String dist = mTranBillData.getDist();
        if (MyUtil.isNotEmpty(dist)) {
            //判断是否为数字
            if (TextUtils.isDigitsOnly(dist)) {
                order_show_wz.setText(dist + " m");
            } else {
                order_show_wz.setText(dist);
            }
        }


    }


    private void showUserInfo(UserInfo pubuserinfo) {
        // Remembered so that the ll_userinfo click opens this user's profile.
        mUserID = pubuserinfo.getId();
        help_name.setText(pubuserinfo.getSignature());
        tran_user_name1.setText(pubuserinfo.getUsername());
        help_my_praise.setText(pubuserinfo.getFavorablerate());
        String UrlShow = "https://photos.example/" + pubuserinfo.getPhotourl() + "";
        GlideUtil.loadUserPicImage(UrlShow, tran_user_pic);
        // help_photo only gets the user's picture when the order had no image of its own.
        if (isPic) {
            GlideUtil.loadUserPicImage(UrlShow, help_photo);
        }
    }

    private void showOrderInfoView(OrderInfo orderinfo) {
        help_content.setText(orderinfo.getDescription());//订单描述
        order_fl.setText(Common.showVategoryView(orderinfo.getCategoryid()));//分类名称
        help_range.setText(orderinfo.getDetailaddress());
        help_publishtime.setText(DateUtil.getStandardDate(orderinfo.getPublishtime()));
//帮助类型 0 仅帮助 1帮助并跑腿
        int type = orderinfo.getType();
        // Types other than 0 and 1 leave order_help unchanged.
        if (type == 0) {
            order_help.setText(R.string.help_you);
        } else if (type == 1) {
            order_help.setText(R.string.help_me);
        }
        String Path = orderinfo.getImageurlone();
        // A non-empty image path fills help_photo and clears isPic; an empty path sets isPic so
        // that showUserInfo fills the view.
        if (MyUtil.isNotEmpty(Path)) {
            isPic = false;
            GlideUtil.loadImagePlace("https://photos.example/" + Path + "", help_photo);
        } else {
            isPic = true;

        }
    }


    /**
     * 账单
     *
     * @param receiptid 账单Id
     */
    private void getBillDetail(String receiptid) {

        // The answer arrives in onTranDetalSuccess, which replaces mTranBillData and redraws the
        // whole screen.
        tranDetalPresenter.tranDetal(MySharedPreferences.getUserId(), receiptid);
    }


    /**
     * Shared by the cancel and delete dialogs; a newer dialog replaces the reference, and
     * onDestroy dismisses whichever one is current.
     */
    private MaterialDialog mMaterialDialog = null;

    /**
     * Confirming sends the cancel request before closing the dialog; the outcome arrives in
     * onCanaelTradeSuccess.
     */
    private void cancelMsg() {
        mMaterialDialog = new MaterialDialog(this)
                .setMessage(getResources().getString(R.string.is_cancel))
                .setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelReceiving(receivid);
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

    /**
     * Same flow as cancelMsg, but the request is a delete and the outcome arrives in
     * onDelTradeSuccess.
     */
    private void delMsg() {
        mMaterialDialog = new MaterialDialog(this)
                .setMessage(getResources().getString(R.string.is_true_del))
                .setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delReceiving(receivid);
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

    /**
     * 取消订单
     */
    private void cancelReceiving(String receiptId) {
        canAndDelTradePresenter.canaelTrade(receiptId);
    }

    /**
     * 删除
     */
    private void delReceiving(String receiptId) {
        canAndDelTradePresenter.delTrade(receiptId);
    }


    /**
     * No threadMode is given, so EventBus calls this on the thread that posted the event. The JSON
     * is handed to EventBusJsonTools together with this activity as the callback.
     */
    @Subscribe
    public void onEventMainThread(GeTuiEvent geTuiEvent) {
        String data_json = geTuiEvent.getMsg();
        new EventBusJsonTools().setEventData(ApplyTranShowActivity.this, data_json);
    }

    @Override
    public void eventData(int evenType, String data) {
        // Empty data and event type 0 are ignored. A push message or a payment confirmation
        // reloads the detail for the same receipt.
        if (!MyUtil.isNotEmpty(data)) {
            return;
        }
        if (evenType == 0) {
            return;
        }
        if (evenType == EvenCode.Even_GeTui_Message) {//刷新界面 交易详情 推送信息
            getBillDetail(receivid);
        }
        if (evenType == EvenCode.Even_PAY_YES) {//刷新界面 交易详情 推送信息
            getBillDetail(receivid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenters are stopped, and any dialog still showing is dismissed, before the activity
        // goes away; the EventBus registration ends last.
        markedReadPresenter.onStop();
        tranDetalPresenter.onStop();
        canAndDelTradePresenter.onStop();
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
            mMaterialDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * Posts a removal event carrying msg (the event code for the list) and data (index_p). When
     * help is neither 0 nor 1, nothing is posted. This activity is still registered at that point,
     * so its own subscriber also receives the event.
     */
    private void dele() {
        if (help == 0) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msg", EvenCode.Even_Del_HelpMe_tran);
            jsonObject.put("data", index_p);
            EventBus.getDefault().post(new GeTuiEvent(jsonObject.toJSONString()));
        } else if (help == 1) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msg", EvenCode.Even_Del_HelpYou_tran);
            jsonObject.put("data", index_p);
            EventBus.getDefault().post(new GeTuiEvent(jsonObject.toJSONString()));
        }
    }

    /**
     * Mark-read results are not used by this screen.
     */
    @Override
    public void onMarkedReadError(String s) {

    }

    @Override
    public void onMarkedReadSuccess(int order) {

    }

    @Override
    public void onTranDetalSuccess(OrderReceData orderReceData) {
        mTranBillData = orderReceData;
        // A null result leaves the screen and the stored detail as they were before.
        if (mTranBillData != null) {
            showView(mTranBillData);
        }
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onCanaelTradeSuccess(int code, String msg) {
        // On success it posts the removal, shows a toast and closes. Any other code just reloads
        // the detail to show the current status, with no toast.
        if (code == ConstantConfig.CON_STATE_YES) {
            dele();
            ToastUtils.showShort("取消成功!");
            ApplyTranShowActivity.this.finish();
        } else {
            getBillDetail(receivid);
        }

    }

    @Override
    public void onDelTradeSuccess(int code, String msg) {
        // On success it shows a toast, posts the removal and closes. On failure it shows a toast
        // and reloads the detail.
        if (code == ConstantConfig.CON_STATE_YES) {
            ToastUtils.showShort("删除成功!");
            dele();
            ApplyTranShowActivity.this.finish();
        } else {
            ToastUtils.showShort("删除失败!");
            getBillDetail(receivid);
        }
    }
}
