/*
 * Sends the app's invite link for the current user id to a WeChat friend or to Moments through
 * ShareUtil. initEventAndData binds the title, text and QR image views and routes the back, friend
 * and Moments buttons to one click handler. The views and the two share steps are protected, so a
 * subclass can fill the text and QR code and send its own link through the same buttons.
 */
package com.velteza.helpmehelpyou.ui.activity.accessory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.ShareUtil;

/**
 * 分享（从“我的分享”打开）：把应用的邀请链接分享给微信好友或朋友圈。
 */
public class ShareActivity extends BaseMvpActivity implements View.OnClickListener {

    protected TextView share_title;
    protected TextView share_text;
    /**
     * The QR code of the shared link; hidden until a screen has one to show.
     */
    protected ImageView share_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initEventAndData() {
        share_title = (TextView) findViewById(R.id.share_title);
        share_text = (TextView) findViewById(R.id.share_text);
        share_code = (ImageView) findViewById(R.id.share_code);
        findViewById(R.id.share_rl_back).setOnClickListener(this);
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_wechatmoments).setOnClickListener(this);
        share_title.setText("分享");
    }

    @Override
    public void onClick(View view) {
        // Ids other than the three wired above fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.share_wechat:
                shareToWXFriend();
                break;
            case R.id.share_wechatmoments:
                shareToWXTimeline();
                break;
            default:
                break;
        }
    }

    /**
     * Overridable: ShareViewActivity replaces both share steps to send its own link.
     */
    protected void shareToWXFriend() {
        ShareUtil.getInstance(this).shareAppToWXFriend(MySharedPreferences.getUserId());
    }

    protected void shareToWXTimeline() {
        ShareUtil.getInstance(this).shareAppToWXTimeline(MySharedPreferences.getUserId());
    }
}
