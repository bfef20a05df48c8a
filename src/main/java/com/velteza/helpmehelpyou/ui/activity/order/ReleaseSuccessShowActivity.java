/*
 * Shows the details of one order the user published and lets them withdraw, delete or republish
 * it. The order id, a list position and a help flag come from the launching Intent; the id is sent
 * to OrderPresenter, whose onOrderSuccess callback stores the order in mOrderInfo and fills the
 * labels and status panel. Withdraw and delete go through CompletePresenter after a confirmation
 * dialog, and on success an EventBus GeTuiEvent carrying the list position is posted before the
 * screen finishes. Republishing opens PublishActivity for a result and, when it returns with code
 * 100, re-queries the order and posts an edit event.
 */
package com.velteza.helpmehelpyou.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.OrderInfo;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.GeTuiEvent;
import com.velteza.helpmehelpyou.project.Common;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.contract.CompleteContract;
import com.velteza.helpmehelpyou.service.contract.MarkedReadContract;
import com.velteza.helpmehelpyou.service.contract.OrderContract;
import com.velteza.helpmehelpyou.service.presenter.CompletePresenter;
import com.velteza.helpmehelpyou.service.presenter.MarkedReadPresenter;
import com.velteza.helpmehelpyou.service.presenter.OrderPresenter;
import com.velteza.helpmehelpyou.ui.activity.PublishActivity;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

public class ReleaseSuccessShowActivity extends BaseMvpActivity implements MarkedReadContract.View, OrderContract.View, CompleteContract.View {
    /**
     * Used both as the request code for PublishActivity and as the result code onActivityResult
     * expects back; both must equal 100 for a refresh.
     */
    public static int REQUEST_RESULT = 100;
    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.order_show_content)
    TextView order_show_content;
    @BindView(R.id.order_show_time)
    TextView order_show_time;
    @BindView(R.id.order_show_leibie)
    TextView order_show_leibie;
    @BindView(R.id.order_fl)
    TextView order_fl;
    @BindView(R.id.order_show_wz)
    TextView order_show_wz;
    @BindView(R.id.order_show_money)
    TextView order_show_money;
    @BindView(R.id.order_show_num)
    TextView order_show_num;
    @BindView(R.id.share_order_state_show)
    TextView share_order_state_show;
    @BindView(R.id.order_help)
    TextView order_help;
    @BindView(R.id.share_order_img_show)
    TextView share_order_img_show;
    @BindView(R.id.share_order_but_show)
    TextView share_order_but_show;
    @BindView(R.id.share_order_text1_show)
    TextView share_order_text1_show;
    @BindView(R.id.share_order_text2_show)
    TextView share_order_text2_show;

    @BindView(R.id.help_content)
    TextView help_content;
    @BindView(R.id.help_name)
    TextView help_name;
    @BindView(R.id.help_publishtime)
    TextView help_publishtime;
    @BindView(R.id.help_reward)
    TextView help_reward;
    @BindView(R.id.help_range)
    TextView help_range;
    @BindView(R.id.help_my_praise)
    TextView help_my_praise;
    @BindView(R.id.help_photo)
    ImageView help_photo;
    /**
     * Null until onOrderSuccess runs; the click handlers check it, and onCompleteSuccess and the
     * status-2 branch of initStateMsg are only reached after it has been set.
     */
    private OrderInfo mOrderInfo = null;
    /**
     * Holds the most recent confirmation dialog so its button listeners can dismiss it; each click
     * on share_order_img_show replaces it.
     */
    private MaterialDialog mMaterialDialog = null;
    private MarkedReadPresenter markedReadPresenter;
    private OrderPresenter orderPresenter;
    private CompletePresenter completePresenter;
    /**
     * Order id from the PUB_ORD_ORDER_ID extra; used for the detail query, the complete calls and
     * opening the detail screen.
     */
    private String OrderID = null;
    /**
     * List position from the caller, passed back unchanged as the data of every posted GeTuiEvent;
     * -1 when the extra is absent.
     */
    private int index_p = -1;
    /**
     * Which list the order came from: 0 and 1 select the delete event code in dele, 1 selects the
     * HelpYou edit code in onActivityResult; -1 when the extra is absent.
     */
    private int help = -1;

    @Override
    protected void initEventAndData() {
        // Each presenter is created, attached to this activity as its view and initialised before
        // any request is made; onDestroy stops all three.
        markedReadPresenter = new MarkedReadPresenter(this);
        markedReadPresenter.attachView(this);
        markedReadPresenter.initData();

        orderPresenter = new OrderPresenter(this);
        orderPresenter.attachView(this);
        orderPresenter.initData();

        completePresenter = new CompletePresenter(this);
        completePresenter.attachView(this);
        completePresenter.initData();

        OrderID = getIntent().getStringExtra("PUB_ORD_ORDER_ID");
        index_p = getIntent().getIntExtra("PUB_ORD_ORDER_ID_P", -1);

        help = getIntent().getIntExtra("Bunndle_Order_Help", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData uses OrderID, which only initEventAndData sets; if it is still null or empty no
        // query is sent and the screen keeps its layout defaults.
        initView();
        getData();
    }

    private void initView() {

        // Only status 2 in initStateMsg makes it visible again.
        share_order_but_show.setVisibility(View.INVISIBLE);//默认再次发布按钮隐藏
    }

    private void getData() {

        share_title.setText(R.string.posting_details);

        // Without an id no request goes out, so onOrderSuccess never fires and mOrderInfo stays
        // null, which turns the republish and withdraw/delete clicks into no-ops.
        if (MyUtil.isNotEmpty(OrderID)) {
            queryOrderDetail(OrderID);
        }
    }

    /**
     * Fills both the order panel and the help card from the loaded order; the reward goes through
     * subZeroAndDot, once with a ￥ prefix and once without. The image slot takes the first order
     * image when imageurlone is non-empty, otherwise the publisher's photo, each joined onto the
     * same host prefix.
     */
    private void showView(OrderInfo orderInfo) {
        order_fl.setText(Common.showVategoryView(orderInfo.getCategoryid()));
        int type = orderInfo.getType();//0 我帮人,1 人帮我

        int status = orderInfo.getStatus();

        // Status and type are applied before the text fields; for status 2 this also sends a
        // mark-read request.
        initStateMsg(status, type);

        order_show_content.setText(orderInfo.getDescription());
        order_show_time.setText(DateUtil.times(orderInfo.getPublishtime()));
        order_show_leibie.setText(Common.showVategoryView(orderInfo.getCategoryid()));
        order_show_wz.setText(orderInfo.getDetailaddress());
        order_show_money.setText("￥" + MyUtil.subZeroAndDot(orderInfo.getReward()));
        order_show_num.setText(orderInfo.getOrdernum());
        //初始化 help
        UserInfo userinfo = orderInfo.getUserinfo();
        help_content.setText(orderInfo.getDescription());
        help_name.setText(userinfo.getSignature());
        help_publishtime.setText(DateUtil.getStandardDate(orderInfo.getPublishtime()));
        help_reward.setText(MyUtil.subZeroAndDot(orderInfo.getReward()));
        help_range.setText(orderInfo.getDetailaddress());
        help_my_praise.setText(userinfo.getFavorablerate());
        //只读取第一张图片，没有则显示用户头像
        if (MyUtil.isNotEmpty(orderInfo.getImageurlone()))
            GlideUtil.loadImagePlace("https://www.orders.example/" + orderInfo.getImageurlone(), help_photo);
        else
            GlideUtil.loadUserPicImage("https://www.orders.example/" + userinfo.getPhotourl(), help_photo);
    }

    /**
     * 获取订单初始化信息
     *
     * @param status
     * @param type   0 我帮人 1  人帮我
     */
    private void initStateMsg(int status, int type) {

        // A type other than 0 or 1 leaves the tag label as it was.
        if (type == 0) {
            //我帮人
            order_help.setText(getString(R.string.help_me));//订单标签（我帮人  人帮我）
        } else if (type == 1) {
            //人帮我
            order_help.setText(getString(R.string.help_you));//订单标签（我帮人  人帮我）
        }

        // Status values other than 1, 2 and 3 change none of the state views.
        switch (status) {
            case 1://已发布
                share_order_img_show.setVisibility(View.VISIBLE);
                share_order_but_show.setVisibility(View.INVISIBLE);//再次发布按钮

                // Both types share the state text and the second line; only the first line
                // differs.
                if (type == 0) {
                    //我帮人显示
                    share_order_state_show.setText(getString(R.string.order_Release_Apply));
                    share_order_text1_show.setText(getString(R.string.order_HelpYou_Show_Msg));
                    share_order_text2_show.setText(getString(R.string.order_HelpYou_Apply_Msg));

                } else if (type == 1) {
                    share_order_state_show.setText(getString(R.string.order_Release_Apply));
                    share_order_text1_show.setText(getString(R.string.order_HelpMe_Show_Msg));
                    share_order_text2_show.setText(getString(R.string.order_HelpYou_Apply_Msg));
                }
                break;
            case 2://已撤销或已关闭

                // Marks the order read for the current user each time a closed order is shown,
                // including after a refresh from onActivityResult; the result callbacks do
                // nothing.
                markedReadPresenter.markedRead(MySharedPreferences.getUserId(), 0, String.valueOf(mOrderInfo.getId()), 1);

                share_order_state_show.setText(R.string.release_closed);
                share_order_img_show.setVisibility(View.VISIBLE);
                share_order_but_show.setVisibility(View.VISIBLE);

                share_order_but_show.setText(R.string.order_Re_release);//重新发布
                share_order_text1_show.setText(R.string.release_withdrawal);
                share_order_text2_show.setText(R.string.not_agree_message);
                break;

            case 3://已删除
                share_order_state_show.setText(R.string.order_Deleted);
                share_order_img_show.setVisibility(View.INVISIBLE);
                // The republish button is greyed and disabled, but its visibility is not changed
                // here, so it stays hidden from initView.
                share_order_but_show.setBackgroundResource(R.drawable.shape_gray);//由于订单已经删除，该按钮清除使用
                share_order_but_show.setEnabled(false);
                break;
        }
    }

    private void queryOrderDetail(String orderId) {
        orderPresenter.order(orderId);
    }

    private void completeOrder(int operating) {
        // operating 2 is sent from the dialog for a status-1 order and 3 from the dialog for a
        // status-2 order; the reply arrives in onCompleteSuccess.
        completePresenter.complete(MySharedPreferences.getUserId(), OrderID, operating);
    }

    @OnClick({R.id.share_rl_back, R.id.share_order_but_show, R.id.share_order_img_show, R.id.release_order})
    public void initOnClick(View view) {
        switch (view.getId()) {
            case R.id.share_rl_back:
                finish();
                break;

            case R.id.share_order_but_show:
                //重新发布
                if (mOrderInfo == null) {
                    return;
                }
                // The loaded order and mode 2 are bundled for PublishActivity; the outcome comes
                // back through onActivityResult with REQUEST_RESULT.
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("Bunndle_Balance_Tran_Key", mOrderInfo);
                mBundle.putInt("Bunndle_Balance_Tran_Key_ID", 2);
                GlobalUtil.startActivityForResult(this, PublishActivity.class, REQUEST_RESULT, mBundle);
                break;

            case R.id.share_order_img_show:
                //撤销或删除
                if (mOrderInfo != null) {
                    // The dialog offered depends on the stored status: 1 asks to confirm
                    // withdrawal and sends operating 2, 2 asks to confirm deletion and sends
                    // operating 3; for any other status, such as a deleted order, the click does
                    // nothing.
                    int status_1 = mOrderInfo.getStatus();
                    if (status_1 == 1) {//已发布
                        mMaterialDialog = new MaterialDialog(this)
                                .setMessage(getResources().getString(R.string.order_fb_open))
                                .setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        completeOrder(2);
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
                    if (status_1 == 2) {//已关闭
                        mMaterialDialog = new MaterialDialog(this)
                                .setMessage(getResources().getString(R.string.is_true_del))
                                .setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        completeOrder(3);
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
                }
                break;

            // Opens the order detail screen for the same id with "0" as the third argument, even
            // before the order has loaded.
            case R.id.release_order:
                //打开详情

                ProjectTools.startOrderDetailsActivity(this, OrderID, "0");
                break;
        }
    }

    /**
     * Tells the list that launched this screen to drop the entry at index_p by posting a
     * GeTuiEvent whose JSON body has msg and data keys; for example help 0 and index_p 3 post msg
     * Even_Del_HelpMe_Order with data 3, help 1 uses Even_Del_HelpHou_Order, and any other value,
     * such as the -1 default, posts nothing.
     */
    private void dele() {
        if (help == 0) {
            JSONObject jsonObject = new JSONObject();
            // 通知列表 0我帮人  1 人帮我
            jsonObject.put("msg", EvenCode.Even_Del_HelpMe_Order);
            jsonObject.put("data", index_p);
            EventBus.getDefault().post(new GeTuiEvent(jsonObject.toJSONString()));
        } else if (help == 1) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msg", EvenCode.Even_Del_HelpHou_Order);
            jsonObject.put("data", index_p);
            EventBus.getDefault().post(new GeTuiEvent(jsonObject.toJSONString()));
        }
    }

    @Override
    public void onOrderSuccess(OrderInfo orderInfo) {
        // Stored before showView so the status-2 branch of initStateMsg can read the order id.
        mOrderInfo = orderInfo;
        //开始显示
        showView(orderInfo);
    }

    /**
     * Errors from the three presenters are not shown; the screen stays as it was.
     */
    @Override
    public void onOrderError(int errorCode, String msg) {

    }

    @Override
    public void onMarkedReadSuccess(int status) {

    }

    @Override
    public void onMarkedReadError(String msg) {

    }

    @Override
    public void onCompleteSuccess() {
        // Posts the removal event first, then picks the toast from the status held before the
        // request: 1 means the withdrawal just done, 2 the deletion, since mOrderInfo is not
        // refreshed in between.
        dele();
        int status = mOrderInfo.getStatus();
        if (status == 1) {
            ToastUtils.showShort("撤销成功!");
        } else if (status == 2) {
            ToastUtils.showShort("删除成功!");
        }
        finish();
    }

    @Override
    public void onCompleteError(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled publish, leaves the screen and the lists
        // untouched.
        if (requestCode == REQUEST_RESULT && resultCode == REQUEST_RESULT) {
            // Re-querying runs the whole display path again through onOrderSuccess.
            queryOrderDetail(OrderID);

            JSONObject jsonObject = new JSONObject();
            // help 1 posts the HelpYou edit code, any other value the HelpMe one.
            jsonObject.put("msg", help == 1 ? EvenCode.Even_Edit_HelpYou_Order : EvenCode.Even_Edit_HelpMe_Order);
            jsonObject.put("data", index_p);
            EventBus.getDefault().post(new GeTuiEvent(jsonObject.toJSONString()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the three presenters created in initEventAndData.
        markedReadPresenter.onStop();
        orderPresenter.onStop();
        completePresenter.onStop();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound in ReleaseSuccessShowActivity_ViewBinding.
        return R.layout.activity_release_succ_show;
    }
}
