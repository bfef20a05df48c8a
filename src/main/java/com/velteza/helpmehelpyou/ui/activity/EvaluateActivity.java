/*
 * Lets the current user rate the other party of an order as good or bad and submit a text comment.
 * Setup reads the order id from the launching intent, attaches two presenters, and asks for the
 * order details. When the details arrive, showView picks whose profile to display and stores it in
 * mUserInfo. The radio group keeps evaluate at "1" or "0". Submitting sends both ids, the grade
 * and the text; success shows a toast and closes the page. Submitting does nothing until the
 * details have loaded and a party was picked.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.OrderReceData;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.service.contract.AddEvaluateContract;
import com.velteza.helpmehelpyou.service.contract.TranDetalContract;
import com.velteza.helpmehelpyou.service.presenter.AddEvaluatePresenter;
import com.velteza.helpmehelpyou.service.presenter.TranDetalPresenter;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.UserUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;

public class EvaluateActivity extends BaseMvpActivity implements AddEvaluateContract.View, TranDetalContract.View {
    @BindView(R.id.share_title)
    TextView share_title;

    @BindView(R.id.radioGroupID)
    RadioGroup radioGroup;

    @BindView(R.id.haoGroupID)
    RadioButton haoRadioButton;
    @BindView(R.id.huaiGroupID)
    RadioButton huaiRadioButton;
    @BindView(R.id.user_photo)
    ImageView user_photo;
    @BindView(R.id.user_username)
    TextView user_username;
    @BindView(R.id.user_qm)
    TextView user_qm;
    @BindView(R.id.user_rz)
    TextView user_rz;
    @BindView(R.id.user_pj)
    TextView user_pj;

    @BindView(R.id.evaluate_EditText)
    EditText evaluate_EditText;

    // 评价等级，默认能为1，好评,"0",坏评
    private String evaluate = "1";

    /**
     * Read from the "receivid" intent extra and used twice: to load the order details and as the
     * evaluated order in the submission.
     */
    private String receivid;    //  订单ID

    AddEvaluatePresenter addEvaluatePresenter;
    TranDetalPresenter tranDetalPresenter;
    /**
     * The other party's profile, set only by showView; while it is null, posEvaluate sends
     * nothing.
     */
    UserInfo mUserInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initEventAndData() {
        receivid = getIntent().getStringExtra("receivid");

        // Presenters are attached and initialised before initView, because initView at once issues
        // the detail request through tranDetalPresenter.
        addEvaluatePresenter = new AddEvaluatePresenter(this);
        addEvaluatePresenter.attachView(this);
        addEvaluatePresenter.initData();
        tranDetalPresenter = new TranDetalPresenter(this);
        tranDetalPresenter.attachView(this);
        tranDetalPresenter.initData();
        initView();
    }


    private void initView() {
        share_title.setText(R.string.user_eva);
        getBillDetail(receivid);// 获取订单详情
        radioGroup.setOnCheckedChangeListener(new RadioGroupListener());
    }

    /**
     * Maps the checked button to the grade: the good button gives "1", the bad one "0"; any other
     * id leaves the current value.
     */
    class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == haoRadioButton.getId()) {
                evaluate = "1";
            } else if (checkedId == huaiRadioButton.getId()) {
                evaluate = "0";
            }
        }
    }

    @Override
    public void onAddEvaluateSuccess() {
        ToastUtils.showShort("已评价！");
        finish();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onTranDetalSuccess(OrderReceData orderReceData) {
        showView(orderReceData);
    }

    /**
     * Both the submit button and the back area are routed here and told apart by view id.
     */
    @OnClick({R.id.evaluate_Submit, R.id.share_rl_back})
    public void submitData(View view) {
        switch (view.getId()) {
            case R.id.evaluate_Submit:
                String evaluate_content = evaluate_EditText.getText().toString().trim();
                // The text is trimmed first, so blank or whitespace-only input falls to the fixed
                // default message and the request always carries content.
                if (MyUtil.isNotEmpty(evaluate_content)) {
                    posEvaluate(evaluate_content);
                } else {
                    posEvaluate("客户已经评价！");
                }
                break;
            case R.id.share_rl_back:
                finish();
                break;
        }
    }

    /**
     * Arguments go in this order: current user id from preferences, order id, evaluated user's id,
     * grade, content; without a loaded profile the click is silently ignored.
     */
    private void posEvaluate(String evaluate_content) {

        //  评价等级，默认能为1，好评,"0",坏评
        //  评价编号,评价的订单编号
        //  评价编号,评价的用户编号
        //  评价内容
        if (mUserInfo == null) {
            return;
        }
        addEvaluatePresenter.addEvaluate(MySharedPreferences.getUserId(), receivid,
                mUserInfo.getId(), evaluate, evaluate_content);
    }

    /**
     * 物理返回键时设置结果并关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_CANCELED with the launching intent as result data, closes the
        // page and returns true to consume the event; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle = new Bundle();
            setResult(RESULT_CANCELED, getIntent().putExtras(bundle));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void viewShow(UserInfo bean) {
        // The photo path is the fixed server base with the stored photourl appended.
        String path = "https://www.appserver.example/" + bean.getPhotourl();
        GlideUtil.loadImage(path, user_photo);
        user_username.setText(bean.getUsername().toString());
        user_qm.setText(bean.getSignature().toString());
        // The satisfaction line joins the string resource with the favourable rate, e.g. the label
        // followed by "98".
        user_pj.setText(getString(R.string.submit_satisfaction) + bean.getFavorablerate());
        // The certified label depends only on whether the ID card field is non-empty.
        if (MyUtil.isNotEmpty(bean.getIdcard())) {
            user_rz.setText(getString(R.string.app_certified));
        } else {
            user_rz.setText(getString(R.string.app_uncertified));
        }
    }

    //  获取任务详情
    private void getBillDetail(String receivid) {
        tranDetalPresenter.tranDetal(MySharedPreferences.getUserId(), receivid);
    }

    private void showView(OrderReceData orderReceData) {
        if (orderReceData == null) {
            return;
        }
        //   如果是任务发起人则显示应标人信息
        if (UserUtils.getUserId() == orderReceData.getUserid()) {
            mUserInfo = orderReceData.getPubuserinfo();
            //   如果是应标人则显示发布任务信息
        } else if (UserUtils.getUserId() == orderReceData.getPubuserid()) {
            mUserInfo = orderReceData.getUserinfo();
        } else {
            return;
        }
        viewShow(mUserInfo);
    }
}
