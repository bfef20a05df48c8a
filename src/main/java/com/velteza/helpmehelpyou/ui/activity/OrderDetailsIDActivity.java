/*
 * Shows one order, fetched by the ID in the launching Intent, and lets the viewer apply for it,
 * chat with its poster, report or collect it, or read the application explanation.
 * initEventAndData builds and attaches five presenters, reads the "ORDERID" and "RANGE" extras and
 * requests the order; onOrderSuccess stores it in mOrderInfo and fills the views through showView.
 * Applying is a two-step path: a tap asks IsReceiptPresenter first, and only its success callback
 * with the allow code opens the submit screen. The chat, report, collect and profile handlers do
 * nothing while mOrderInfo is null, and onDestroy dismisses the dialogs and stops every presenter.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.OrderInfo;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.common.Constant;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.project.Common;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.bean.ApplyExplain;
import com.velteza.helpmehelpyou.service.contract.ApplyExplainContract;
import com.velteza.helpmehelpyou.service.contract.CollectContract;
import com.velteza.helpmehelpyou.service.contract.IsReceiptContract;
import com.velteza.helpmehelpyou.service.contract.OrderContract;
import com.velteza.helpmehelpyou.service.contract.ReportContract;
import com.velteza.helpmehelpyou.service.presenter.ApplyExplainPresenter;
import com.velteza.helpmehelpyou.service.presenter.CollectPresenter;
import com.velteza.helpmehelpyou.service.presenter.IsReceiptPresenter;
import com.velteza.helpmehelpyou.service.presenter.OrderPresenter;
import com.velteza.helpmehelpyou.service.presenter.ReportPresenter;
import com.velteza.helpmehelpyou.ui.activity.order.SubmitOrderActivity;
import com.velteza.helpmehelpyou.ui.activity.pay.MonthlySubscriptionActivity;
import com.velteza.helpmehelpyou.ui.adapter.MyGridAdapter;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.ReportDialog;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class OrderDetailsIDActivity extends BaseMvpActivity implements OrderContract.View, IsReceiptContract.View, ReportContract.View, CollectContract.View, ApplyExplainContract.View {

    @BindView(R.id.share_right)
    ImageView share_right;
    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.mImageView_tx)
    ImageView mImageView_tx;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.apply_order)
    Button apply_order;
    @BindView(R.id.order_description)
    TextView order_description;
    @BindView(R.id.order_cj)
    TextView order_cj;
    @BindView(R.id.order_qm)
    TextView order_qm;
    @BindView(R.id.order_pj)
    TextView order_pj;
    @BindView(R.id.order_rz)
    TextView order_rz;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.order_lb)
    TextView order_lb;
    @BindView(R.id.order_phone_ic)
    ImageView order_phone_ic;
    /**
     * Distance label: shows the RANGE extra as soon as the screen starts, and showView replaces it
     * with a computed distance only when that extra is "0".
     */
    @BindView(R.id.main_jl)
    TextView main_jl;
    @BindView(R.id.main_address)
    TextView main_address;
    /**
     * Hidden by showView for every order whose type is not 1.
     */
    @BindView(R.id.order_count)
    LinearLayout order_count;
    @BindView(R.id.image_view)
    TextView image_view;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.pay_Total)
    TextView pay_Total;
    /**
     * Full image URLs for the photo grid. The same list goes to MyGridAdapter and to ImagePreview,
     * so a grid position is also a valid preview index.
     */
    private List<String> mSelectPath = new ArrayList<>();
    private OrderPresenter orderPresenter;
    // 是否可以接单
    private IsReceiptPresenter isReceiptPresenter;
    // 举报
    private ReportPresenter reportPresenter;
    // 收藏
    private CollectPresenter collectPresenter;
    // 申请说明
    private ApplyExplainPresenter applyExplainPresenter;
    /**
     * 订单ID
     */
    private String orderIdStr = null;
    /**
     * Order from the latest onOrderSuccess. It is null until that callback runs, and null again if
     * the callback delivers null.
     */
    private OrderInfo mOrderInfo = null;
    /**
     * Set to true when a null order arrives. From then on clickMethod ignores every tap, and
     * nothing in this class resets it.
     */
    private boolean isBoolean = false;
    /**
     * Starts as "0" and is replaced by the RANGE extra. The value "0" makes showView compute the
     * distance itself, and applyOrder forwards this string to the submit screen.
     */
    private String mRange = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderdetails;
    }

    @OnClick(R.id.share_rl_back)
    public void black(View view) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the help icon into the title-bar button that clickMethod uses for the application
        // explanation.
        GlideUtil.loadImage(R.mipmap.ic_help_sm, share_right);
    }

    @Override
    protected void initEventAndData() {
        // Each presenter is attached to this activity before any request is made, because its
        // results come back through the View callbacks implemented below.
        orderPresenter = new OrderPresenter(this);
        orderPresenter.attachView(this);
        orderPresenter.initData();

        isReceiptPresenter = new IsReceiptPresenter(this);
        isReceiptPresenter.attachView(this);
        isReceiptPresenter.initData();

        reportPresenter = new ReportPresenter(this);
        reportPresenter.attachView(this);
        reportPresenter.initData();

        collectPresenter = new CollectPresenter(this);
        collectPresenter.attachView(this);
        collectPresenter.initData();

        applyExplainPresenter = new ApplyExplainPresenter(this);
        applyExplainPresenter.attachView(this);
        applyExplainPresenter.initData();

        Intent intent = getIntent();
        orderIdStr = intent.getStringExtra("ORDERID");
        mRange = intent.getStringExtra("RANGE");
        // The raw RANGE value is shown straight away. It is overwritten only by the computed
        // distance in showView.
        main_jl.setText(mRange + " m");
        apply_order.setText("申请约单");
        // The result arrives asynchronously in onOrderSuccess or onOrderError. Until then
        // mOrderInfo stays null.
        queryOrderDetail(orderIdStr);
    }


    /**
     * 初始化照片墙
     */
    private void initPic() {
        noScrollgridview.setAdapter(new MyGridAdapter(mSelectPath, this));
        // Any tap on a thumbnail opens the full-screen preview at that thumbnail's position.
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                showImage(position);
            }
        });
    }

    /**
     * 显示图片（多张）
     *
     * @param index 当前需要展示的图片位置
     */

    private void showImage(int index) {
        // Opens the previewer on the tapped image, with the whole list available for paging.
        ImagePreview.getInstance()
                .setContext(this)
                .setIndex(index)
                .setImageList(mSelectPath)
                .start();
    }

    @OnClick({R.id.apply_order, R.id.share_rl_back, R.id.share_right, R.id.tltle})
    public void clickMethod(View v) {
        // After a null order has been received, none of these buttons respond, including this
        // method's back case.
        if (isBoolean) {
            return;
        }
        switch (v.getId()) {
            // 申请约单
            case R.id.apply_order:
                // Does not open the submit screen directly. onIsReceiptSuccess decides, based on
                // the code the server returns.
                whetherReceiving(orderIdStr);
                break;
            // 申请说明
            case R.id.share_right:
                // Fetched again on each tap. The article is shown by onApplyExplainSuccess through
                // viewText.
                applyExplainPresenter.applyExplain();
                break;
            // 返回
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.tltle:
                // Opening the poster's profile needs the user ID from the loaded order, so the tap
                // does nothing before the order arrives.
                if (mOrderInfo == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("USERID", mOrderInfo.getUserid());
                GlobalUtil.startActivity(this, UserInfoActivity.class, bundle);
                break;
        }
    }

    /**
     * 是否可以接收订单
     */
    private void whetherReceiving(String orderID) {
        isReceiptPresenter.isReceipt(orderID);
    }

    /**
     * 申请约单
     */
    private void applyOrder() {
        Bundle bundle = new Bundle();
        // SubmitOrderActivity receives the whole order as a Serializable, plus the range string.
        // It must read the same two keys used here.
        bundle.putSerializable("Bunndle_Order_Key", mOrderInfo);
        bundle.putString("Bunndle_Order_Key_Range", mRange);
        GlobalUtil.startActivity(this, SubmitOrderActivity.class, bundle);
    }

    /**
     * 收藏
     */
    private void addCollect() {
        collectPresenter.collect(orderIdStr);
    }

    /**
     * 举报
     */
    private void addReport(int type) {
        // The reason sent is the text of the report_value array at the dialog's index. For
        // example, reportType 2 sends that array's third entry, along with the poster's user ID
        // and this order's ID.
        reportPresenter.report(mOrderInfo.getUserid(), initDataStr(type), orderIdStr);
    }

/* -----------------------------------------------------View--------------------------------------------------------------*/

    /**
     * 获取订单详情
     */
    private void queryOrderDetail(String orderId) {
        orderPresenter.order(orderId);
    }

    /**
     * 显示界面
     */

    private void showView(OrderInfo orderInfo) {
        // A null order leaves every view unfilled and locks clickMethod through isBoolean.
        if (orderInfo == null) {
            isBoolean = true;
            return;
        }
        if (mRange.equals("0")) {
            // Straight-line distance, in metres, from the order's coordinates to the location
            // saved in preferences. Both are parsed from strings, then rounded, so 1234.6 is shown
            // as "1235 m".
            LatLng latLng1 = new LatLng(ParseUtils.parseDouble(orderInfo.getLatitude()), ParseUtils.parseDouble(orderInfo.getLongitude()));
            LatLng latLng2 = new LatLng(ParseUtils.parseDouble(MySharedPreferences.getLat()), ParseUtils.parseDouble(MySharedPreferences.getLon()));
            float lineDistance = AMapUtils.calculateLineDistance(latLng1, latLng2);
            main_jl.setText(Math.round(lineDistance) + " m");
        }

        UserInfo userInfor = orderInfo.getUserinfo();//订单的雇主资料
        String signature = userInfor.getSignature();//签名

        // An empty signature is shown as the "unsigned" placeholder text.
        if (MyUtil.isNotEmpty(signature)) {
            order_qm.setText(signature);
        } else {
            order_qm.setText("未签名");
        }

        order_pj.setText(getString(R.string.set_fragment_pj) + userInfor.getFavorablerate()); //评价
        username.setText(userInfor.getUsername());//用户名
        int sex = userInfor.getSex();
        // 1 selects the male icon and 0 the female icon. Any other value leaves the icon as it
        // was.
        if (sex == 1) {
            order_phone_ic.setBackground(getResources().getDrawable(R.drawable.ic_man));
        } else if (sex == 0) {
            order_phone_ic.setBackground(getResources().getDrawable(R.drawable.ic_woman));
        }
        order_cj.setText(MyUtil.subZeroAndDot(orderInfo.getReward())); //报酬

        order_time.setText(getString(R.string.order_fby) + DateUtil.getStandardDate(orderInfo.getPublishtime().trim())); //发布时间
        order_description.setText(orderInfo.getDescription());
        main_address.setText(orderInfo.getDetailaddress());//详细地址

        // The total shows the reward string unchanged, while order_cj shows it after
        // MyUtil.subZeroAndDot.
        pay_Total.setText(orderInfo.getReward());

        //头像
        GlideUtil.loadUserPicImage("https://www.orderhelp.example/" + orderInfo.getUserinfo().getPhotourl(), mImageView_tx);
        //初始化图片
        if (MyUtil.isNotEmpty(orderInfo.getImageurlone()))
            mSelectPath.add("https://www.orderhelp.example/" + orderInfo.getImageurlone().toString().trim());
        if (MyUtil.isNotEmpty(orderInfo.getImageurltwo()))
            mSelectPath.add("https://www.orderhelp.example/" + orderInfo.getImageurltwo().toString().trim());
        if (MyUtil.isNotEmpty(orderInfo.getImageurlthree()))
            mSelectPath.add("https://www.orderhelp.example/" + orderInfo.getImageurlthree().toString().trim());
        // With no images, the placeholder text image_view replaces the grid.
        if (mSelectPath.size() > 0) {
            noScrollgridview.setVisibility(View.VISIBLE);
            image_view.setVisibility(View.GONE);
            initPic();
        } else {
            noScrollgridview.setVisibility(View.GONE);
            image_view.setVisibility(View.VISIBLE);
        }
        // Type 1 is labelled as a request. Every other type is labelled as a service and also
        // hides order_count.
        if (orderInfo.getType() == 1) {
            share_title.setText("帮我详情");
            title_name.setText("需求：");
        } else {
            order_count.setVisibility(View.GONE);
            share_title.setText("帮你详情");
            title_name.setText("服务：");
        }

        //是否认证
        if (MyUtil.isNotEmpty(orderInfo.getUserinfo().getIdcard())) {
            order_rz.setText(getString(R.string.app_certified));//是否认证
        } else {
            order_rz.setText(getString(R.string.app_uncertified));//是否认证
        }
        //类别
        int categoryId = orderInfo.getCategoryid();
        order_lb.setText(Common.showVategoryView(categoryId));//类型
    }

    /**
     * 聊天、举报、收藏
     */
    @OnClick({R.id.order_sz, R.id.order_jb, R.id.order_ww})
    public void methOnClick(View view) {
        if (mOrderInfo == null) {
            return;
        }
        // The poster's phone is both the chat target and one input to the isTwoEmpty check that
        // guards all three actions.
        String phone = mOrderInfo.getUserinfo().getPhone();
        switch (view.getId()) {
            //聊天
            case R.id.order_ww:

                String url = "https://www.orderhelp.example/" + MySharedPreferences.getUserPhotoUrl();
                String account = MySharedPreferences.getUserName();
                String name = mOrderInfo.getUserinfo().getUsername();

                //发送聊天时候先看下登录没有
                if (!MySharedPreferences.getLoginState()) {
                    GlobalUtil.isLogin(this);
                    break;
                }
                // Whenever MyUtil.isTwoEmpty returns true for the viewer's saved phone and the
                // poster's phone, a toast of order_chart_err replaces the action.
                if (MyUtil.isTwoEmpty(MySharedPreferences.getUserPhone(), phone)) {
                    ToastUtils.showShort(getString(R.string.order_chart_err));
                    break;
                }
                // Chat opens with the viewer's account and photo URL and the poster's phone and
                // name. An empty poster phone gives an error toast instead.
                if (!TextUtils.isEmpty(phone)) {
                    ProjectTools.startECChatActivity(this, account, url, phone, name);
                } else {
                    Toast.makeText(this, "获取参数失败！", Toast.LENGTH_LONG).show();
                }
                break;
            //举报
            case R.id.order_jb:
                // Unlike chat and collect, reporting does not check the login state first.
                if (MyUtil.isTwoEmpty(MySharedPreferences.getUserPhone(), phone)) {
                    ToastUtils.showShort(getString(R.string.order_chart_err));
                    break;
                }
                ReportDialog reportDialog = new ReportDialog(this, R.style.CommomDialog, "发布信息-举报",
                        new ReportDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean isBut, int reportType) {
                                // isBut is true only for the positive button. The dialog is
                                // dismissed whichever button was pressed.
                                if (isBut) {
                                    addReport(reportType);
                                }
                                dialog.dismiss();
                            }
                        })
                        .setTitle("发布信息-举报")
                        .setPositiveButton("举报")
                        .setNegativeButton("取消");
                reportDialog.show();
                break;
            //收藏
            case R.id.order_sz:
                //收藏前先看下登录没有
                if (!MySharedPreferences.getLoginState()) {
                    GlobalUtil.isLogin(this);
                    break;
                }
                if (MyUtil.isTwoEmpty(MySharedPreferences.getUserPhone(), phone)) {
                    ToastUtils.showShort(getString(R.string.order_chart_err));
                    break;
                }
                // Collecting goes through a confirmation dialog, and only its positive button
                // sends the request.
                cancelCollectDialog();
                break;
        }
    }

    /**
     * Shared by the collect confirmation and the three subscription prompts. Each new dialog
     * replaces the reference, so onDestroy can dismiss only the latest one.
     */
    private MaterialDialog mMaterialDialog;

    private void cancelCollectDialog() {
        mMaterialDialog = new MaterialDialog(this)
                .setMessage("确定要收藏吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addCollect();
                        mMaterialDialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });

        mMaterialDialog.show();
    }

    /**
     * 取举报原因
     */
    private String initDataStr(int type) {
        String[] mStrChoose = getResources().getStringArray(R.array.report_value);
        // type must index into report_value. An index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return mStrChoose[type];
    }


    @Override
    public void onOrderSuccess(OrderInfo orderInfo) {
        // Stored before showView runs, so the click handlers see the same object that was
        // displayed, or null.
        mOrderInfo = orderInfo;
        showView(orderInfo);
    }

    @Override
    public void onOrderError(int code, String msg) {
        // OrderPresenter toasts a server's refusal itself; code 1 is a request that got no answer.
        if (code == 1) {
            ToastUtils.showShort(msg);
        }
    }

    /* -----------------------------------------------------接单--------------------------------------------------------------*/

    /**
     * 是否可以申请抢单
     */

    @Override
    public void onIsReceiptSuccess(int code, String message) {
        //可以接单
        if (code == ConstantConfig.CON_USER_NOT_APPLY) {
            applyOrder();
        } else if (code == ConstantConfig.CON_USER_NOT) {
            GlobalUtil.isLogin(this);
        } else if (code == 200087) {
            // 已到期
            mMaterialDialog = new MaterialDialog(this)
                    .setMessage("服务已到期，前去续费？")
                    .setPositiveButton("续费", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GlobalUtil.startActivity(OrderDetailsIDActivity.this, MonthlySubscriptionActivity.class);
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
        } else if (code == 200086) {
            // 未开通
            mMaterialDialog = new MaterialDialog(this)
                    .setMessage("服务未开通，前去开通？")
                    .setPositiveButton("开通", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GlobalUtil.startActivity(OrderDetailsIDActivity.this, MonthlySubscriptionActivity.class);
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
        } else if (code == 200164) {
            // 免费试用已到期
            mMaterialDialog = new MaterialDialog(this)
                    .setMessage("免费试用已到期，前去开通？")
                    .setPositiveButton("开通", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GlobalUtil.startActivity(OrderDetailsIDActivity.this, MonthlySubscriptionActivity.class);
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
        } else if (code == Constant.CON_STATE_EXPIRED) {
            // Handled the same way as CON_USER_NOT, through GlobalUtil.isLogin.
            GlobalUtil.isLogin(this);
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void onIsReceiptError(String message) {
        ToastUtils.showShort(message);
    }


    /**
     * 举报
     */

    @Override
    public void onReportSuccess(int code, String message) {
        // Only CON_STATE_YES counts as success. Any other code shows the failure toast, whatever
        // message the server sent.
        if (ConstantConfig.CON_STATE_YES == code) {
            ToastUtils.showShort("举报成功!");
        } else {
            ToastUtils.showShort("举报失败!");
        }
    }

    /**
     * A failed report request shows the user nothing.
     */
    @Override
    public void onReportError(String error) {
    }

    @Override
    public void onCollectSuccess(int code, String message) {
        // On a non-success code, the server's own message is shown instead of a fixed text.
        if (ConstantConfig.CON_STATE_YES == code) {
            ToastUtils.showShort("收藏成功！");
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void onCollectError(String error) {
    }


    /* -----------------------------------------------------生命周期--------------------------------------------------------------*/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mMaterialDialog and mTextDialog are both dismissed before being dropped.
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
        }
        mMaterialDialog = null;
        if (mTextDialog != null) {
            mTextDialog.dismiss();
            mTextDialog = null;
        }
        // All five presenters are created in initEventAndData, and each is stopped here.
        orderPresenter.onStop();

        isReceiptPresenter.onStop();

        reportPresenter.onStop();

        collectPresenter.onStop();

        applyExplainPresenter.onStop();
    }

    /**
     * Holds the single-button explanation dialog so that onDestroy can dismiss it.
     */
    MaterialDialog mTextDialog = null;

    private void viewText(String content) {
        // Shows the given text with one button that only closes the dialog.
        mTextDialog = new MaterialDialog(this)
                .setMessage(content)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextDialog.dismiss();
                    }
                });

        mTextDialog.show();
    }

    @Override
    public void onApplyExplainSuccess(ApplyExplain applyExplain) {
        // Only the article text of the explanation is displayed.
        viewText(applyExplain.getArticle());
    }

    @Override
    public void onError(String message) {

    }
}
