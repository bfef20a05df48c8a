/*
 * Shows an agreement page from the server in an embedded WebView, with a title passed in the
 * launching intent. initEventAndData reads the id and name extras, sets the title, then calls
 * initWebView. initWebView shows a loading dialog, configures the WebView and loads a URL ending
 * with the id. The Chrome client dismisses the dialog once progress reaches 100, and onDestroy
 * dismisses it as well if the activity closes first.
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

public class NoticeWebShowActivity extends BaseMvpActivity {

    /**
     * Created once, by the first initWebView call. Both the progress callback and onDestroy read
     * it, which is why each of them checks for null.
     */
    private MyDialog mDialog;
    @BindView(R.id.share_title)
    TextView share_title;

    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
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
        // If the extra is absent, id is null, and string concatenation then appends the text null
        // to the URL.
        String id = getIntent().getStringExtra("agreementcartid");
        String agreementcartname = getIntent().getStringExtra("agreementcartname");
        share_title.setText(agreementcartname);
        initWebView(id);
    }

    @OnClick(R.id.share_rl_back)
    public void clickMethod(View v) {
        switch (v.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initWebView(String agreementcartid) {
        // The dialog is created only once per activity and is shown before any loading starts, so
        // it covers the whole page load.
        if (mDialog == null) {
            mDialog = MyDialog.showDialog(this);
            mDialog.show();
        }
        mDialog.show();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebView.setWebViewClient(new webViewClient());//重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        mWebView.getSettings().setSupportZoom(true);// 设置出现缩放工具
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Page progress runs from 0 to 100, while the window progress bar runs from 0 to
                // 10000. The value is scaled to match, so 50 becomes 5000.
                NoticeWebShowActivity.this.setProgress(newProgress * 100);
                // The dialog closes only at exactly 100. A page that never finishes leaves it open
                // until onDestroy.
                if (newProgress == 100) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
            }
        });
        mWebView.loadUrl("https://www.app-host.example/index.php/Home/Notice/getAgreement/agreementcartid/" + agreementcartid);
    }

    /**
     * Loading the URL into the same view and returning true keeps every followed link inside this
     * WebView.
     */
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
