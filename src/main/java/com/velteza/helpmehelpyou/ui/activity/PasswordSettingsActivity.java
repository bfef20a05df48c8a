/*
 * Screen that sets the payment password using a verification code requested for the stored phone
 * number, acting as the view for SetPayPwdContract. initEventAndData creates and attaches
 * SetPayPwdPresenter, loads the phone number and prepares the views. Requesting a code goes
 * through a confirmation dialog and starts a 60-second countdown that keeps the send button
 * disabled. Submitting validates the form, shows a progress dialog and asks the presenter to set
 * the password. Presenter callbacks report results as toasts and, on success, record the fact
 * locally and finish.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.contract.SetPayPwdContract;
import com.velteza.helpmehelpyou.service.presenter.SetPayPwdPresenter;
import com.velteza.helpmehelpyou.ui.widget.CommomDialog;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

public class PasswordSettingsActivity extends BaseMvpActivity implements SetPayPwdContract.View {

    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.password_tel)
    TextView password_tel;
    @BindView(R.id.ed_password)
    EditText ed_password;
    @BindView(R.id.ed_agin_password)
    EditText ed_agin_password;
    @BindView(R.id.ed_yzm)
    EditText mEtPhoneCode;
    @BindView(R.id.isButTure)
    Button isButTure;
    @BindView(R.id.send_yzm)
    Button mTvGetPhoneCode;

    /**
     * Phone number as displayed, masked by initView and shown in the send-code dialog text.
     */
    String mobile = null;


    SetPayPwdPresenter setPayPwdPresenter;
    private ProgressDialog mDialog;

    /**
     * Unmasked phone number read from preferences in initEventAndData; this is the value passed to
     * the presenter.
     */
    private static String mPhone = "";

    @OnClick(R.id.share_rl_back)
    public void finishActivity(View view) {
        finish();
    }

    @OnClick(R.id.isButTure)
    public void isButTure(View view) {
        checkForm();
    }
    @OnClick(R.id.send_yzm)
    public void send_yzm(View view) {
        // Cancelling only closes the dialog. Confirming disables the send button and, if a phone
        // number is stored, requests the code and starts the countdown that later re-enables the
        // button.
        CommomDialog dialog = new CommomDialog(this, R.style.CommomDialog, "要向" + mobile + "发送验证吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mTvGetPhoneCode.setEnabled(false);
                    mTvGetPhoneCode.setBackgroundResource(R.drawable.shape_gray);
                    if (MyUtil.isNotEmpty(mPhone)) {
                        sendCode(mPhone);
                        timer.start();
                    }
                }
                dialog.dismiss();
            }
        }).setTitle("提示").setPositiveButton("确定").setNegativeButton("取消");

        dialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initEventAndData() {
        // The presenter must be attached before initData runs and before any button can call it;
        // onDestroy also expects it to be non-null.
        setPayPwdPresenter = new SetPayPwdPresenter(this);
        setPayPwdPresenter.attachView(this);
        setPayPwdPresenter.initData();
        // Read before initView, which masks a copy of this value for display.
        mPhone = MySharedPreferences.getUserPhone();
        initView();


    }

    protected void initView() {
        // Starts disabled. The watcher below switches enabled state and background together
        // whenever the code field becomes empty or non-empty.
        isButTure.setEnabled(false);
        mEtPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

                if (sequence.length() > 0) {
                    isButTure.setBackgroundResource(R.drawable.button_yz_bg_selector);
                    isButTure.setEnabled(true);
                } else {
                    isButTure.setBackgroundResource(R.drawable.shape_gray);
                    isButTure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mobile = mPhone;
        // Keeps the first three characters and everything from index 7 on, with four stars between
        // them; for example 12345678901 becomes 123****8901. Numbers of eight characters or fewer
        // are shown unmasked.
        if (mobile != null && mobile.length() > 8) {
            String substring = mobile.substring(0, 3);
            mobile = mobile.substring(7, mobile.length());
            mobile = substring + "****" + mobile;
        }
        password_tel.setText(mobile);
        share_title.setText(R.string.PasswordSettingsActivity);
    }

    private void checkForm() {
        // Checks run in order: code, password, repeated password, then equality. The first failure
        // shows a toast, may move focus, and returns without submitting.
        String et_yzm = mEtPhoneCode.getText().toString();
        String etPassWord = ed_password.getText().toString();
        String etAginPassWord = ed_agin_password.getText().toString();

        if (et_yzm.isEmpty()) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        if (etPassWord.isEmpty()) {
            ToastUtils.showShort("密码不能为空!");
            ed_password.requestFocus();
            return;
        }
        if (etAginPassWord.isEmpty()) {
            ToastUtils.showShort("密码不能为空!");
            ed_agin_password.requestFocus();
            return;
        }
        if (!etPassWord.equals(etAginPassWord)) {
            ed_password.requestFocus();
            ToastUtils.showShort("密码不一致!");
            return;
        }
        submitInfo();
    }

    private void submitInfo() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("设置中，请稍后...");
        }
        mDialog.show();
        // Sends the typed password and code with the stored user id. The result arrives later in
        // onSetPayPwdSuccess or onSetPayPwdError.
        String userId = MySharedPreferences.getUserId();
        String pass = ed_password.getText().toString();
        String codeCode = mEtPhoneCode.getText().toString();
        setPayPwdPresenter.setPayPwd(userId, pass, codeCode);
    }

    public void sendCode(String mPhone) {
        setPayPwdPresenter.sendCode(mPhone);
    }

    @Override
    public void onCodeSuccess(String success) {
        ToastUtils.showShort(success);
    }

    @Override
    public void onCodeError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onSetPayPwdSuccess(int code, String alertMsg) {
        dismissDialog();
        // A success callback can still carry a refusal. Only CON_STATE_YES counts as set; any
        // other code shows the returned message and leaves the screen open.
        if (ConstantConfig.CON_STATE_YES == code) {
            ToastUtils.showShort("密码设置成功!");
            //本地记录 下 支付密码 设置成功
            MySharedPreferences.put("SP_PASSWORD", true);
            finish();
        } else {
            ToastUtils.showShort(alertMsg);
        }
    }

    @Override
    public void onSetPayPwdError(String message) {
        dismissDialog();
        ToastUtils.showShort(message);
    }

    private void dismissDialog() {
        // Skips dismissing when the activity is finishing, when no submit has created the dialog
        // yet, or when the dialog is already hidden.
        if (!isFinishing() && (mDialog != null && mDialog.isShowing())) {
            mDialog.dismiss();
        }
    }


    /**
     * Counts down 60 seconds in 1-second ticks, and the label shows whole seconds left; 59500 ms
     * remaining displays as 59. onFinish restores the button's background, enabled state and text.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetPhoneCode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            mTvGetPhoneCode.setBackgroundResource(R.drawable.button_yz_bg_selector);
            mTvGetPhoneCode.setEnabled(true);
            mTvGetPhoneCode.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks from updating the send button after the activity is
        // destroyed.
        setPayPwdPresenter.onStop();
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_settings;
    }
}
