/*
 * Collects an ID card number and a name, checks that both are filled in, and sends them with the
 * stored user id to CheckIdCardPresenter. The presenter is created and attached in
 * initEventAndData and stopped in onDestroy. It reports back through onCheckIdCardSuccess, which
 * records the result in shared preferences and closes the screen, or through onError, which only
 * shows the message.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.service.contract.CheckIdCardContract;
import com.velteza.helpmehelpyou.service.presenter.CheckIdCardPresenter;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

/**
 * 认证界面
 */
public class RealNameAuthenticationActivity extends BaseMvpActivity
        implements CheckIdCardContract.View {
    @BindView(R.id.idCard)
    EditText idCard;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.login_commit_btn)
    Button login_commit_btn;
    CheckIdCardPresenter checkIdCardPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @OnClick(R.id.share_rl_back)
    public void share_rl_back(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // login_commit_btn is used right after super.onCreate, so the base class must have bound
        // the views by then.
        login_commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检查并提交身份证
                getModifyUserInfo();
            }
        });
    }

    /**
     * 初始化页面 数据
     */
    @Override
    protected void initEventAndData() {
        checkIdCardPresenter = new CheckIdCardPresenter(this);
        checkIdCardPresenter.attachView(this);
        checkIdCardPresenter.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the presenter made in initEventAndData, so that method must have run before the
        // activity is destroyed.
        checkIdCardPresenter.onStop();
    }

    //提交身份证和姓名
    private void getModifyUserInfo() {
        // Both values are trimmed first, so input made only of spaces counts as missing; if either
        // fails the check, a single toast is shown and nothing is sent.
        if (!MyUtil.isNotEmpty(idCard.getText().toString().trim())
                || !MyUtil.isNotEmpty(userName.getText().toString().trim())) {
            ToastUtils.showShort("请输入身份证或姓名！");
            return;
        }
        checkIdCardPresenter.checkIdCard(MySharedPreferences.getUserId(),
                idCard.getText().toString().trim(), userName.getText().toString().trim());
    }

    @Override
    public void onCheckIdCardSuccess() {
        // Stores "1" under "user_idcard" so that other code can read that verification succeeded;
        // the screen closes right after the toast.
        MySharedPreferences.put("user_idcard", "1");
        ToastUtils.showShort("认证成功！");
        finish();
    }

    @Override
    public void onError(String err) {
        ToastUtils.showShort(err);
    }
}
