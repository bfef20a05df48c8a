/*
 * Shows two notification toggles. Their checked state is read from MySharedPreferences on creation
 * and written back under "MESSAGE_NOTIFICATION" or "ORDER_NOTIFICATION" each time a toggle
 * changes; the back control closes the screen.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

public class MessageSetActivity extends BaseMvpActivity {

    @BindView(R.id.share_title)
    TextView share_title;

    @BindView(R.id.infor_notice_tog)
    ToggleButton infor_notice_tog;

    @BindView(R.id.order_notice_tog)
    ToggleButton order_notice_tog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences the @BindView fields, so it can only run once they have been
        // bound.
        initView();
    }

    private void initView() {
        share_title.setText("消息接收");
        // The stored values are applied before any listener is attached, so setting the initial
        // state here writes nothing back to preferences.
        infor_notice_tog.setChecked(MySharedPreferences.getMessageNotification());
        order_notice_tog.setChecked(MySharedPreferences.getOrderNotification());

        // Each change is saved at once; there is no separate save or cancel step.
        infor_notice_tog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    MySharedPreferences.put("MESSAGE_NOTIFICATION",true);
                }else {
                    MySharedPreferences.put("MESSAGE_NOTIFICATION",false);
                }
            }
        });
        order_notice_tog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    MySharedPreferences.put("ORDER_NOTIFICATION",true);
                }else {
                    MySharedPreferences.put("ORDER_NOTIFICATION",false);
                }
            }
        });
    }

    /**
     * Bound to share_rl_back; ignores the clicked view and just closes the activity.
     */
    @OnClick(R.id.share_rl_back)
    public void finishActivity(View view){
        finish();
    }

    @Override
    protected void initEventAndData() {

    }
}
