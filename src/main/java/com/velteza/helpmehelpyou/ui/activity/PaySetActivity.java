/*
 * Payment settings menu that sets its title and sends each tap through one click handler, which
 * switches on the view id. Back finishes the screen, one row opens PasswordSettingsActivity and
 * the other opens PaymentLimitActivity.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.utils.GlobalUtil;

public class PaySetActivity extends BaseMvpActivity {

    @BindView(R.id.share_title)
    TextView share_title;

    @OnClick({R.id.share_rl_back, R.id.rl_xgmm, R.id.rl_zfxe})
    public void onClick(View view) {
        // Only the three ids bound in PaySetActivity_ViewBinding reach this handler; any other id
        // would match no case and do nothing.
        switch (view.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.rl_xgmm:
                //修改密码
                GlobalUtil.startActivity(this, PasswordSettingsActivity.class);
                break;
            case R.id.rl_zfxe:
                //支付限额
                GlobalUtil.startActivity(this, PaymentLimitActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        share_title.setText("支付设置");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_set;
    }
}
