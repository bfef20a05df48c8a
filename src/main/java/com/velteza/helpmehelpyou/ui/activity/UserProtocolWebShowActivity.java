/*
 * Shows the user agreement page in a WebView behind a loading dialog. initEventAndData sets the
 * title and calls initWebView, which shows the dialog, configures the WebView and loads the
 * agreement page. The progress callback closes the dialog when loading reaches 100, and onDestroy
 * closes it if the screen goes away first.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

public class UserProtocolWebShowActivity extends BaseMvpActivity {
    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.webview)
    WebView mWebView;
    private MyDialog mDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity is torn down, in case the page never reached
        // 100.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webshow;
    }

    @Override
    protected void initEventAndData() {
        share_title.setText("用户协议");
        initWebView();
    }

    @OnClick({R.id.share_rl_back})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
        }
    }

    //初始化
    private void initWebView() {
        mDialog = MyDialog.showDialog(this); //加载进度条
        mDialog.show();
        // JavaScript is enabled; a wide viewport with overview mode fits the page to the screen
        // width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new webViewClient());
        mWebView.getSettings().setSupportZoom(true);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Activity progress runs from 0 to 10000, so the WebView's 0 to 100 is scaled by
                // 100; for example, 45 becomes 4500.
                setProgress(newProgress * 100);
                if (newProgress == 100) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }

            }
        });

        mWebView.loadUrl("http://www.app-server.example/index.php/Home/User/userProtocol");
    }

    //继续访问重定向
    class webViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps redirects and link taps
            // inside this WebView instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
