/*
 * Logs a user in by phone number and SMS code, then signs the same user into the Hyphenate chat
 * client. Tapping the code button checks the number, calls the presenter's sendCode and starts a
 * 60-second countdown that keeps the button disabled. Tapping login checks the consent flag and
 * the inputs, shows a progress dialog and calls the presenter's login. On onUserInfoSuccess the
 * profile is saved to MySharedPreferences, and a chat account named after the phone number is
 * created on a worker thread. Creation, or the existing-user error 203, leads to signIn, whose
 * success finishes the activity. Chat callbacks and worker results are moved to the UI thread with
 * runOnUiThread.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.service.contract.LoginContract;
import com.velteza.helpmehelpyou.service.presenter.LoginPresenter;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.LogUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.hx.SharedPreferencesUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

/**
 * Acts as the view side of LoginContract; LoginPresenter reports results back through
 * onCodeSuccess, onCodeError, onUserInfoSuccess and onError.
 */
public class LoginActivity extends BaseMvpActivity implements LoginContract.View {
    public static final String TAG = "com.velteza.helpmehelpyou.ui.activity.LoginActivity";
    @BindView(R.id.login_input_tel_et)
    EditText mEtPhone;
    @BindView(R.id.login_input_code_et)
    EditText mEtPhoneCode;
    @BindView(R.id.login_request_code_btn)
    Button mTvGetPhoneCode;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    private LoginPresenter loginPresenter;
    private ProgressDialog mDialog;
    /**
     * Starts true, so login is allowed until the checkbox is unchecked; the listener set in
     * onCreate keeps it in step with cb_agree.
     */
    private Boolean isChecked = true;

    /**
     * Runs for 60000 ms and ticks every 1000 ms; for example, 42500 ms remaining shows as 42
     * because of integer division.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        /**
         * 每隔countDownInterval秒
         */
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                mTvGetPhoneCode.setText(millisUntilFinished / 1000 + "秒后可重发");

            } catch (Exception e) {
            }

        }

        /**
         * 倒计时结束后调用
         */
        @Override
        public void onFinish() {
            try {
                // Undoes the disabling and grey background applied when the code was requested, so
                // the button only becomes usable again here.
                mTvGetPhoneCode.setBackgroundResource(R.drawable.button_yz_bg_selector);
                mTvGetPhoneCode.setEnabled(true);
                mTvGetPhoneCode.setText("获取验证码");
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cb_agree has to be bound by the time super.onCreate returns, otherwise this call would
        // fail on a null field.
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LoginActivity.this.isChecked = isChecked;
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // The presenter is created, attached and initialised in that order before any click can
        // call sendCode or login on it.
        loginPresenter = new LoginPresenter(this);
        loginPresenter.attachView(this);
        loginPresenter.initData();
        mEtPhoneCode.setFocusable(true);
        mEtPhoneCode.setFocusableInTouchMode(true);
    }

    /**
     * 获取验证码
     */
    public void sendCode() {
        // The result arrives later through onCodeSuccess or onCodeError; nothing is returned here.
        String tel = mEtPhone.getText().toString().trim();
        loginPresenter.sendCode(tel);

    }

    @OnClick({R.id.login_commit_btn, R.id.login_request_code_btn, R.id.tv_RechargeProtocol})
    public void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.login_request_code_btn:
                // The button stays disabled for the full countdown whether onCodeSuccess or
                // onCodeError arrives, and it is re-enabled only in the timer's onFinish.
                if (validatePhone()) {
                    mTvGetPhoneCode.setEnabled(false);
                    mTvGetPhoneCode.setBackgroundResource(R.drawable.shape_gray);
                    sendCode();
                    timer.start();
                    mEtPhoneCode.requestFocus();
                }
                break;
            case R.id.login_commit_btn:
                //提交登录
                if (isChecked) {
                    submitInfo();
                } else {
                    ToastUtils.showShort("请先阅读并同意《服务协议》");
                }
                break;
            case R.id.tv_RechargeProtocol:
                GlobalUtil.showUserProtocol(this);
                break;
        }
    }

    /**
     * Empty fields stop here with a toast. Otherwise the presenter's login answers through
     * onUserInfoSuccess, which continues into the chat sign-up, or through onError, which hides
     * the dialog.
     */
    private void submitInfo() {
        String mPhone = mEtPhone.getText().toString().trim();
        String mPhoneCode = mEtPhoneCode.getText().toString().trim();
        // 验证手机
        if (!MyUtil.isNotEmpty(mPhone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        // 验证验证码
        if (!MyUtil.isNotEmpty(mPhoneCode)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        // The dialog is created on first use and then reused, so dismissDialog has to cope with it
        // still being null.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("登录中，请稍后...");
        }
        mDialog.show();
        loginPresenter.login(mPhone, mPhoneCode);
    }

    /**
     * 验证手机号码
     *
     * @return true 验证通过
     */
    private boolean validatePhone() {
        String phone = mEtPhone.getText().toString().trim();
        return judgePhoneNums(phone);
    }

    /**
     * Both checks must pass; for example, 13000000000 is accepted, while 12000000000 has the right
     * length but fails the second-digit rule.
     */
    private boolean judgePhoneNums(String phoneNums) {
        if (isMatchLength(phoneNums, 11) && isMobileNO(phoneNums)) {
            return true;
        }
        Toast.makeText(this, "手机号码输入有误！", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 判断一个字符串的位数
     */
    public static boolean isMatchLength(String str, int length) {
        // Expects a non-null string; an empty string gives false before the length is compared.
        if (str.isEmpty()) {
            return false;
        } else {
            return str.length() == length ? true : false;
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        // 第一位必定为1，第二位为3至9，其余9位为0-9
        String telRegex = "[1][3-9]\\d{9}";
        // matches() tests the whole string, so a valid number with extra characters around it is
        // rejected.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    /**
     * 注册后登录
     */
    private void signUp(final String username) {
        ExecutorManager.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().createAccount(username, "IM_PASSWORD_PLACEHOLDER");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            signIn(username);
                        }
                    });
                } catch (final HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();

                            int errorCode = e.getErrorCode();
                            String message = e.getMessage();
                            // Error 203 is treated like success and goes on to signIn, so a
                            // returning user still gets logged in. Any code not listed closes the
                            // activity.
                            switch (errorCode) {
                                // 网络异常 2
                                case 2:
                                    Toast.makeText(LoginActivity.this, "网络错误 code: " + errorCode + ", message:" + message, Toast.LENGTH_LONG).show();
                                    break;
                                // 用户已存在 203
                                case 203:
                                    //已存在，登录
                                    signIn(username);

                                    break;
                                // 参数不合法 205
                                case 205:
                                    Toast.makeText(LoginActivity.this, "参数不合法，一般情况是username 使用了uuid导致，不能使用uuid注册 code: " + errorCode + ", message:" + message, Toast.LENGTH_LONG).show();
                                    break;
                                // 注册失败 208
                                case 208:
                                    Toast.makeText(LoginActivity.this, "账户注册失败 code: " + errorCode + ", message:" + message, Toast.LENGTH_LONG).show();
                                    break;
                                // 未知 Server 异常 303
                                case 303:
                                    Toast.makeText(LoginActivity.this, "服务器未知错误 code: " + errorCode + ", message:" + message, Toast.LENGTH_LONG).show();

                                    break;
                                default:
                                    finish();
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    LogUtil.d(e.getMessage());
                } finally {
                    dismissDialog();
                }


            }
        });


    }

    /**
     * Stores the chat username and password before the login result is known. login is
     * asynchronous, and its callbacks are moved to the UI thread before the dialog or the activity
     * is touched.
     */
    private void signIn(final String username) {
        SharedPreferencesUtils.setParam(this, "userName", username);
        SharedPreferencesUtils.setParam(this, "passWord", "IM_PASSWORD_PLACEHOLDER");
        EMClient.getInstance().login(username, "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("EMClient 登录成功");
                        dismissDialog();
                        // Conversations are loaded before the activity closes, so they are already
                        // in memory for the next screen.
                        EMClient.getInstance().chatManager().loadAllConversations();
                        finish();
                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        LogUtil.d("EMClient 登录失败 Error code:" + code + ", message:" + message);
                        // Each listed code shows a toast and leaves the screen open for another
                        // try; any other code closes the activity.
                        switch (code) {
                            // 网络异常 2
                            case 2:
                                Toast.makeText(LoginActivity.this, "网络错误 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 无效的用户名 101
                            case 101:
                                Toast.makeText(LoginActivity.this, "无效的用户名 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 无效的密码 102
                            case 102:

                                Toast.makeText(LoginActivity.this, "无效的密码 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 用户认证失败，用户名或密码错误 202
                            case 202:
                                Toast.makeText(LoginActivity.this, "用户认证失败，用户名或密码错误 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 用户不存在 204
                            case 204:
                                Toast.makeText(LoginActivity.this, "用户不存在 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 无法访问到服务器 300
                            case 300:
                                Toast.makeText(LoginActivity.this, "无法访问到服务器 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 等待服务器响应超时 301
                            case 301:
                                Toast.makeText(LoginActivity.this, "等待服务器响应超时 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 服务器繁忙 302
                            case 302:
                                Toast.makeText(LoginActivity.this, "服务器繁忙 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();
                                break;
                            // 未知 Server 异常 303
                            case 303:
                                Toast.makeText(LoginActivity.this, "未知的服务器异常 code: " + code + ", message:" + message, Toast.LENGTH_LONG).show();

                                break;
                            default:
                                finish();
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Skips dismissing while the activity is finishing. The null check covers the case where
     * submitInfo never created the dialog.
     */
    private void dismissDialog() {
        if (isFinishing()) {
            return;
        }

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The presenter's message is ignored here and a fixed toast is shown, unlike onCodeError,
     * which shows the message it is given.
     */
    @Override
    public void onCodeSuccess(String msg) {
        ToastUtils.showShort("验证码发送成功");

    }

    @Override
    public void onCodeError(String msg) {
        ToastUtils.showShort(msg);

    }

    /**
     * Saves the returned profile and token under fixed keys, then uses the phone as the chat
     * username; the progress dialog is still showing at this point.
     */
    @Override
    public void onUserInfoSuccess(UserInfo info) {
        MySharedPreferences.put("user_login", true);
        MySharedPreferences.put("user_id", info.getId());
        MySharedPreferences.put("user_name", info.getUsername());
        MySharedPreferences.put("user_code", info.getCode());
        MySharedPreferences.put("user_phone", info.getPhone());
        MySharedPreferences.put("user_photourl", info.getPhotourl());
        MySharedPreferences.put("user_sex", info.getSex());
        MySharedPreferences.put("user_signature", info.getSignature());
        MySharedPreferences.put("user_idcard", info.getIdcard());
        MySharedPreferences.put("user_favorablerate", info.getFavorablerate());

        MySharedPreferences.put("user_token", info.getToken());
        signUp(info.getPhone());
    }

    /**
     * The login request failed, so no chat sign-up happens and the dialog is hidden.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so that onTick and onFinish don't run against the button once
        // the activity is destroyed.
        loginPresenter.onStop();
        timer.cancel();

        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
