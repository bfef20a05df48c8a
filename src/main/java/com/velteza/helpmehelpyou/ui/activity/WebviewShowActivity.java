package com.velteza.helpmehelpyou.ui.activity;

/**
 * 协议页（用户协议、隐私政策）：标题和网址由打开者放在 "Bunndle_WEB_TITLE"、"Bunndle_WEB_URL"
 * 中（GlobalUtil.showUserProtocol / showPrivacyPolicy）。网页设置、加载框和返回键沿用
 * UserProtocolWebShowActivity，只换标题和网址。
 */
public class WebviewShowActivity extends UserProtocolWebShowActivity {

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The page set up above is replaced by the one the caller named.
        share_title.setText(getIntent().getStringExtra("Bunndle_WEB_TITLE"));
        mWebView.loadUrl(getIntent().getStringExtra("Bunndle_WEB_URL"));
    }
}
