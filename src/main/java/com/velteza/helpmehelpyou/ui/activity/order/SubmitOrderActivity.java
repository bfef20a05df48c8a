/*
 * Shows one order passed in through the launching intent and lets the user apply to take it,
 * choosing a quantity and, for type-1 orders, a delivery address. initEventAndData reads the order
 * and a range string from the intent, then creates and attaches the address and receipt
 * presenters, whose callbacks land in the on…Success/Error methods below. Address choice happens
 * in another screen and returns as an EventBus message, which triggers an address lookup whose
 * result sets the shown distance. The apply button sends a receipt request built from the current
 * fields. It registers on EventBus in onCreate and unregisters in onDestroy.
 */
package com.velteza.helpmehelpyou.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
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
import com.velteza.helpmehelpyou.bean.ApplyReceivenum;
import com.velteza.helpmehelpyou.bean.OrderInfo;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.bean.event.EvenBear;
import com.velteza.helpmehelpyou.bean.event.MessageEvent;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.contract.AddressInfoContract;
import com.velteza.helpmehelpyou.service.contract.ReceiptContract;
import com.velteza.helpmehelpyou.service.presenter.AddressInfoPresenter;
import com.velteza.helpmehelpyou.service.presenter.ReceiptPresenter;
import com.velteza.helpmehelpyou.ui.activity.OrderAddressShowActivity;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.JsonUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubmitOrderActivity extends BaseMvpActivity implements AddressInfoContract.View, ReceiptContract.View {
    //帮我
    private final static int ORDER_HELP_ME = 1;
    @BindView(R.id.help_photo)
    ImageView help_photo;
    @BindView(R.id.help_name)
    TextView help_name;
    @BindView(R.id.help_my_praise)
    TextView help_my_praise;

    @BindView(R.id.help_content)
    TextView help_content;
    @BindView(R.id.submit_num)
    TextView submit_num;
    @BindView(R.id.help_reward)
    TextView help_reward;
    @BindView(R.id.help_publishtime)
    TextView help_publishtime;
    @BindView(R.id.help_range)
    TextView help_range;
    @BindView(R.id.submit_Total)
    TextView submit_Total;
    @BindView(R.id.submit_dist)
    TextView submit_dist;

    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.address_pic)
    ImageView address_pic;
    @BindView(R.id.address_detailed)
    TextView address_detailed;
    @BindView(R.id.address_detailed1)
    TextView address_detailed1;
    @BindView(R.id.address_name)
    TextView address_name;
    @BindView(R.id.address_tel)
    TextView address_tel;
    @BindView(R.id.sub_address_notv)
    TextView sub_address_notv;
    @BindView(R.id.sub_address_yes)
    LinearLayout sub_address_yes;
    @BindView(R.id.sub_address_no)
    LinearLayout sub_address_no;
    @BindView(R.id.sub_rl_but)
    RelativeLayout sub_rl_but;
    @BindView(R.id.apply_order)
    Button apply_order;

    private OrderInfo mOrderInfo = null;
    /**
     * Empty until chosen; set to "-1" for other order types or when the picker reports no address,
     * and sent as-is with the receipt request.
     */
    private String addressID = "";
    /**
     * Distance text sent with the receipt: it starts from the intent extra and is later replaced
     * by a computed metre value or a status message.
     */
    private String pay_range = "0";
    /**
     * Quantity, kept within 1..200 by the ± click handling.
     */
    private int pay_num = 1;
    /**
     * Per-unit reward parsed from the order; the shown total is this times pay_num.
     */
    private Double pay_Total_num = 0.0;

    //-1帮别人 1帮我
    private int mType = -1;
    private Double total = 0.0;

    AddressInfoPresenter addressInfoPresenter;
    ReceiptPresenter receiptPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // initView runs only if mOrderInfo is already set when super.onCreate returns; if the
        // intent had no order, the activity has finished instead.
        if (mOrderInfo != null) {
            initView();
        }
    }


    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        mOrderInfo = (OrderInfo) intent.getSerializableExtra("Bunndle_Order_Key");
        pay_range = intent.getStringExtra("Bunndle_Order_Key_Range");

        // Returns before the presenters exist, which is why onDestroy null-checks them.
        if (mOrderInfo == null) {
            finish();
            return;
        }

        mType = mOrderInfo.getType();

        addressInfoPresenter = new AddressInfoPresenter(this);
        // Attaching this activity as the view lets the presenter deliver its results to the
        // callback methods below.
        addressInfoPresenter.attachView(this);
        addressInfoPresenter.initData();

        receiptPresenter = new ReceiptPresenter(this);
        receiptPresenter.attachView(this);
        receiptPresenter.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    /**
     * Both address panels start in the "no address" state; for non-type-1 orders the picker is
     * hidden and addressID is preset to "-1", so applying needs no selection.
     */
    private void initView() {

        sub_address_yes.setVisibility(View.GONE);
        sub_address_no.setVisibility(View.VISIBLE);

        if (mType == ORDER_HELP_ME) {
            sub_rl_but.setVisibility(View.VISIBLE);
            share_title.setText(R.string.submit_order_submit_helpme);
        } else {
            sub_rl_but.setVisibility(View.GONE);
            addressID = "-1";
            share_title.setText(R.string.submit_order_submit_helpyou);
        }
        apply_order.setText(R.string.submit_order_apply);

        help_content.setText(mOrderInfo.getDescription());
        //发布时间
        help_publishtime.setText(DateUtil.getStandardDate(mOrderInfo.getPublishtime()));
        //set range
        help_range.setText(mOrderInfo.getDetailaddress());
        //距离
        setDist(pay_range + "m");
        //奖励
        help_reward.setText(MyUtil.subZeroAndDot(mOrderInfo.getReward()));
        //设置数据
        showUserInfo(mOrderInfo.getUserinfo());

        //设置最终价格
        pay_Total_num = ParseUtils.parseDouble(mOrderInfo.getReward());
        // pay_num starts at 1, so the first total equals one unit's reward.
        submit_Total.setText(MyUtil.subZeroAndDot(String.valueOf(pay_Total_num)));
    }

    private void showUserInfo(UserInfo u) {
        help_my_praise.setText(u.getFavorablerate());
        help_name.setText(u.getSignature());
        // The photo URL is the fixed image host prefix plus the user's photourl.
        GlideUtil.loadImagePlace("https://img.example/" + u.getPhotourl(), help_photo);
    }

    /**
     * All five bound clickable views route here, dispatched by id. For example, reward 12.5 with
     * quantity going from 2 to 3 gives total 12.5 × 3 = 37.5, formatted through the MyUtil
     * helpers.
     */
    @OnClick({R.id.share_rl_back, R.id.sub_rl_but, R.id.ivReduce, R.id.ivAdd, R.id.apply_order})
    public void methodOnClick(View view) {
        switch (view.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
            //add
            case R.id.ivAdd:
                // Checked before incrementing, so pay_num never passes 200.
                if (pay_num == 200) {
                    ToastUtils.showShort("最多200");
                    return;
                }
                pay_num += 1;
                submit_num.setText(pay_num + "");
                total = pay_Total_num * pay_num;
                submit_Total.setText(MyUtil.subZeroAndDot(String.valueOf(MyUtil.doubleToString(total))));
                break;
            //reduce
            case R.id.ivReduce:
                // Quantity never drops below 1.
                if (pay_num == 1)
                    return;
                pay_num -= 1;
                submit_num.setText(pay_num + "");
                total = pay_Total_num * pay_num;
                submit_Total.setText(MyUtil.subZeroAndDot(String.valueOf(MyUtil.doubleToString(total))));
                break;
            //选择地址
            case R.id.sub_rl_but:
                GlobalUtil.startActivity(this, OrderAddressShowActivity.class);
                break;
            case R.id.apply_order:
                // Type-1 orders need a non-empty addressID before the request is sent; other types
                // always send.
                if (mType == ORDER_HELP_ME) {
                    if (MyUtil.isNotEmpty(addressID)) {
                        postValidateLogon();
                    } else {
                        ToastUtils.showShort(getString(R.string.submit_unselected_address));
                    }
                } else {
                    postValidateLogon();
                }
                break;

        }
    }


    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (MyUtil.isNotEmpty(event.getMsg())) {
            EvenBear bear = JsonUtil.json2Bean(event.getMsg(), new TypeToken<EvenBear>() {
            });
            if (bear.getMsg() == ConstantConfig.OrderAddressEventBus) {
                addressID = bear.getData();
                getAddressById(addressID);
            } else if (bear.getMsg() == ConstantConfig.OrderAddressEventBusNo) {
                sub_address_yes.setVisibility(View.GONE);
                sub_address_no.setVisibility(View.VISIBLE);
                addressID = "-1";
                sub_address_notv.setText(R.string.adapter_no_address);
                pay_range = "未约定地址";
                setDist(pay_range);
            } else if (bear.getMsg() == 10) {
                //关闭当前页面
                finish();
            }
        }
    }

    /**
     * Asynchronous: the result arrives in onAddressInfoSuccess or onAddressInfoError.
     */
    private void getAddressById(String addressID) {
        addressInfoPresenter.addressInfo(addressID);
    }


    /**
     * The address picture is loaded from the image host when addresspic is non-empty; otherwise an
     * empty URL is passed to the loader.
     */
    private void showAddressView(AddressInfo d) {
        address_name.setText(d.getConsignee());
        address_tel.setText(d.getContact());
        address_detailed.setText(d.getPoi() + " " + d.getHousenum());
        address_detailed1.setText(d.getAddress());
        if (MyUtil.isNotEmpty(d.getAddresspic())) {
            GlideUtil.loadRoundImage("https://img.example/" + d.getAddresspic(), address_pic);
        } else {
            GlideUtil.loadRoundImage("", address_pic);
        }

    }

    /**
     * Sends the stored user id, order id, addressID, pay_range, pay_num and stored coordinates;
     * the outcome arrives in onReceiptSuccess or onReceiptError.
     */
    private void postValidateLogon() {
        receiptPresenter.receipt(MySharedPreferences.getUserId(), mOrderInfo.getId(), addressID, pay_range, pay_num, MySharedPreferences.getLon(), MySharedPreferences.getLat());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenters may be null when initEventAndData finished early for a missing order.
        if (addressInfoPresenter != null) {
            addressInfoPresenter.onStop();
        }
        if (receiptPresenter != null) {
            receiptPresenter.onStop();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAddressInfoSuccess(AddressInfo d) {
        sub_address_yes.setVisibility(View.VISIBLE);
        sub_address_no.setVisibility(View.GONE);
        showAddressView(d);
        //计算距离
        pay_range = String.valueOf(MyUtil.getDistance(mOrderInfo.getLatitude(), mOrderInfo.getLongitude(), d.getLatitude(), d.getLongitude()));
        setDist(pay_range + "m");

    }

    @Override
    public void onAddressInfoError(String msg) {
        sub_address_yes.setVisibility(View.GONE);
        sub_address_no.setVisibility(View.VISIBLE);
        pay_range = "地址异常！";
        setDist(pay_range);
    }


    @Override
    public void onReceiptSuccess(ApplyReceivenum d) {
        // Opens the follow-up screen for the returned receive id, passing -1 for both remaining
        // arguments, then closes this page.
        ProjectTools.applyOrderShowView(this, d.getReceivid(), -1, -1);
        finish();
    }

    @Override
    public void onReceiptError(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Single place that writes the distance label, used for both metre values and status texts.
     */
    private void setDist(String d) {
        submit_dist.setText(d);
    }
}
