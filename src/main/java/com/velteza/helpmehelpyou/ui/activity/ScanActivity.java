/*
 * Shows the logged-in user's QR code and scans other users' codes. The shown code is JSON holding
 * a message type and the stored user id: type 1 when adding a neighbour, type 2 as a payment code.
 * Two buttons switch between these types and swap their backgrounds. The scan button checks the
 * camera permission and then starts CaptureActivity. onActivityResult hands the decoded text to
 * EventBusJsonTools, and eventData, the EventCallBack method, opens the add-friend screen for type
 * 1 or the pay screen for type 2 with the scanned data. Setup closes the screen when no login or
 * user id is found.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.event.EventBusJsonTools;
import com.velteza.helpmehelpyou.bean.event.EventCallBack;
import com.velteza.helpmehelpyou.ui.activity.pay.PayFriendActivity;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.PermissionUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫码界面
 */

public class ScanActivity extends BaseMvpActivity implements EventCallBack {
    /**
     * Holds the user id from shared preferences; it becomes the "data" value in every generated QR
     * code.
     */
    private String token = null; //当前登陆用户
    /**
     * Ties the CaptureActivity launch in goToCapture to its result in onActivityResult.
     */
    private static int REQUEST_CODE = 1;
    @BindView(R.id.scan_qr_code)
    ImageView scan_qr_code;
    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.scan_textshow)
    TextView scan_textshow;  //初始化 文字内容
    @BindView(R.id.scan_friend)
    Button scan_friend;
    @BindView(R.id.scan_pay)
    Button scan_pay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan1;
    }

    @OnClick(R.id.share_rl_back)
    public void finishActivity(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化页面 数据
     */
    @Override
    protected void initEventAndData() {
        //获取Token
        token = MySharedPreferences.getUserId();
        // Login state is checked before the id, so a logged-out user gets the login message even
        // when an id is still stored.
        if (!MySharedPreferences.getLoginState()) {
            ToastUtils.showShort("未登陆，请登陆！");
            finish();
            return;
        }
        if (MyUtil.isNotEmpty(token)) {
            initView();
        } else {
            ToastUtils.showShort("获取信息失败，请重新登陆！");
            finish();
        }
    }

    //初始化View
    private void initView() {
        share_title.setText(R.string.scan_scan);
        //初始化二维码
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msg", 1);
        jsonObject.put("data", this.token);
        initQRCode(jsonObject.toJSONString());
        scan_friend.setBackground(getResources().getDrawable(R.drawable.shape_but_up_bg1));
        scan_textshow.setText(R.string.scan_add_neighbor);
    }

    private void initQRCode(String data) {
        // Encodes the string into a 400 by 400 pixel code with the app logo drawn in; if creation
        // returns null, the previous image stays.
        Bitmap bitmap = CodeUtils.createImage(data, 400, 400,
                BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        if (bitmap != null) {
            scan_qr_code.setImageBitmap(bitmap);
        }
    }

    @OnClick({R.id.scan_friend, R.id.scan_scan, R.id.scan_pay})
    public void onClickMethod(View view) {
        // Each mode button redraws the code, marks itself with shape_but_up_bg1 and resets the
        // other button to the selector background, so only the chosen mode is highlighted.
        switch (view.getId()) {
            case R.id.scan_friend:  //加邻居
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("msg", 1);
                jsonObject.put("data", this.token);
                initQRCode(jsonObject.toJSONString());
                scan_textshow.setText(R.string.scan_add_neighbor);
                scan_friend.setBackground(getResources().getDrawable(R.drawable.shape_but_up_bg1));
                scan_pay.setBackground(getResources().getDrawable(R.drawable.button_bg_selector1));
                break;
            case R.id.scan_pay: //付款码
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("msg", 2);
                jsonObject1.put("data", this.token);
                initQRCode(jsonObject1.toJSONString());
                scan_textshow.setText(R.string.scan_payment_code); //付款码
                scan_friend.setBackground(getResources().getDrawable(R.drawable.button_bg_selector1));
                scan_pay.setBackground(getResources().getDrawable(R.drawable.shape_but_up_bg1));
                break;
            case R.id.scan_scan://扫一扫

                //去扫码
                checkPermissions();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the superclass; a cancelled scan with no intent or no
        // extras is ignored.
        if (requestCode == REQUEST_CODE) {
            if (data == null)
                return;
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries the decoded text in result_string and 2 means decoding failed;
            // any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                // Passes this activity as the callback, so the decoded text is meant to reach
                // eventData.
                new EventBusJsonTools().setEventData(this, result);
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(ScanActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    //根据回调二维码信息中的信息 判断操作
    @Override
    public void eventData(int msg, String data) {
        // The message types match those encoded in initView and onClickMethod, and unknown types
        // do nothing; both target screens get the scanned data under the same bundle key.
        switch (msg) {
            case 1: //加邻居，需要进入填写信息界面
                Bundle bundle = new Bundle();
                bundle.putString("Bunndle_User_phone", data);
                GlobalUtil.startActivity(this, AddFriendsDialogActivity.class, bundle);
                break;
            case 2: //进入支付界面
                Bundle bundle1 = new Bundle();
                bundle1.putString("Bunndle_User_phone", data);
                GlobalUtil.startActivity(this, PayFriendActivity.class, bundle1);
                break;
        }
    }

    public void checkPermissions() {

        // goToCapture runs only from the granted callback, so the capture screen is never started
        // without permission.
        PermissionUtil.checkQRcodePermission(this, new PermissionUtil.CheckPermission() {
            @Override
            public void onPermissionGranted() {
                goToCapture();
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showShort("权限被拒绝无法完成扫码");
            }
        });
    }

    private void goToCapture() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE);

    }
}
