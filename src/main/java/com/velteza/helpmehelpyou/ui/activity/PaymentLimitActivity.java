/*
 * Lets the user change the password-free payment limit. The stored limit is shown in yuan. The
 * confirm button becomes usable only while the password field holds exactly six characters. A tap
 * with a non-empty amount sends the user id and password to the verification presenter. The
 * presenter answers through onErifyPasswordSuccess: a success code parses the amount, saves it
 * under SP_PAY_Quota and refreshes the display, while the wrong-password and no-password codes
 * open dialogs that lead to password settings. The presenter is created and attached in
 * initEventAndData and stopped in onDestroy.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.NotificationPageHelper;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.contract.ErifyPasswordContract;
import com.velteza.helpmehelpyou.service.presenter.EriftyPasswordPresenter;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import me.drakeet.materialdialog.MaterialDialog;

public class PaymentLimitActivity extends BaseMvpActivity implements ErifyPasswordContract.View {
    @BindView(R.id.pay_ed)
    TextView pay_ed;
    @BindView(R.id.pay_password)
    EditText pay_password;
    @BindView(R.id.pay_ed_ed)
    EditText pay_ed_ed;
    @BindView(R.id.isButTure)
    Button isButTure;
    @BindView(R.id.share_title)
    TextView share_title;
    /**
     * Holds the dialog last opened by onErifyPasswordSuccess so its button listeners can dismiss
     * it; each new result replaces it.
     */
    private MaterialDialog mMaterialDialog = null;
    /**
     * Created in initEventAndData, so it is null until that call; onDestroy calls onStop on it.
     */
    EriftyPasswordPresenter eriftyPasswordPresenter;

    @OnClick(R.id.isButTure)
    public void buttonOnClick(View v) {
        // Only checks that the trimmed amount is non-empty; whether it is a whole number is
        // checked later, after the password is accepted. An empty amount shows an enter-amount
        // toast and sends nothing.
        if (MyUtil.isNotEmpty(pay_ed_ed.getText().toString().trim())) {
            erifyPassword();
        } else {
            ToastUtils.showShort("请输入金额!");
        }
    }

    @OnClick(R.id.share_rl_back)
    public void finishActivity(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_limit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initEventAndData() {
        eriftyPasswordPresenter = new EriftyPasswordPresenter(this);
        eriftyPasswordPresenter.attachView(this);
        eriftyPasswordPresenter.initData();
        // Shows the stored limit with the yuan suffix, e.g. a stored 500 displays as 500元.
        pay_ed.setText(MySharedPreferences.getPayQuota() + "元");
        initView();
    }

    protected void initView() {
        share_title.setText("免密限额");
        // Starts disabled; the password watcher below is the only code here that enables it.
        isButTure.setEnabled(false);
        pay_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the button only at exactly six characters, e.g. five or seven both grey
                // it out again, and clearing the field after a success disables it too.
                if (s.length() == 6) {
                    isButTure.setBackgroundResource(R.drawable.button_yz_bg_selector);
                    isButTure.setEnabled(true);
                } else {
                    isButTure.setBackgroundResource(R.drawable.shape_gray);
                    isButTure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 验证支付密码
     */
    protected void erifyPassword() {
        // The password is sent untrimmed, unlike the amount; the result comes back in
        // onErifyPasswordSuccess.
        eriftyPasswordPresenter
                .erifyPassword(MySharedPreferences.getUserId(), pay_password.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eriftyPasswordPresenter.onStop();
    }

    @Override
    public void onErifyPasswordSuccess(int code, String message) {
        if (ConstantConfig.CON_STATE_YES == code) {
            int quota;
            try {
                // Parsing happens only after the password is accepted, so text such as 12.5 or a
                // number beyond int range gets the same enter-amount toast and nothing is saved.
                quota = Integer.parseInt(pay_ed_ed.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请输入金额!");
                return;
            }
            ToastUtils.showShort("设置成功!");
            // Writes the new limit, then reads it back through getPayQuota so the label shows what
            // was stored. Clearing the password field afterwards also disables the button through
            // the watcher.
            MySharedPreferences.put("SP_PAY_Quota", quota);
            pay_ed.setText(MySharedPreferences.getPayQuota() + "元");
            pay_ed_ed.setText("");
            pay_password.setText("");
        } else if (ConstantConfig.CON_PAW_ERROR == code) {
            // Wrong password: the retry button clears both fields, and the forgot-password button
            // opens the password settings screen.
            mMaterialDialog = new MaterialDialog(this).setMessage("密码错误!")
                    .setPositiveButton("重新输入", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pay_ed_ed.setText("");
                            pay_password.setText("");
                            mMaterialDialog.dismiss();
                        }
                    }).setNegativeButton("忘记密码", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NotificationPageHelper.open(PaymentLimitActivity.this);
                            GlobalUtil.startActivity(PaymentLimitActivity.this, PasswordSettingsActivity.class);
                            mMaterialDialog.dismiss();
                        }
                    });
            mMaterialDialog.show();
        } else if (ConstantConfig.CON_PAW_NOT_SET == code) {
            // No payment password set yet: the user can go to the password settings screen or just
            // close the dialog.
            mMaterialDialog = new MaterialDialog(this)
                    .setMessage("未设置支付密码，前去设置吗？")
                    .setPositiveButton("前去", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NotificationPageHelper.open(PaymentLimitActivity.this);
                            GlobalUtil.startActivity(PaymentLimitActivity.this, PasswordSettingsActivity.class);
                            mMaterialDialog.dismiss();
                        }
                    }).setNegativeButton("等等", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    });
            mMaterialDialog.show();
        } else {
            // Any other code only shows the server message as a toast.
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void onErifyPasswordtError(String error) {

    }
}
