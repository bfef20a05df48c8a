/*
 * Shows a server page in a WebView: the URL extra picks a base path, the NOTUCEID extra is
 * appended to it, and a loading dialog covers the screen until progress reaches 100.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

/**
 *
 * 快讯公告通知
 */
public class WebShowActivity extends BaseMvpActivity {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.share_title)
    TextView share_title;

    @BindView(R.id.share_rl_back)
    RelativeLayout share_rl_back;

    /**
     * Created in initWebView; dismissed when loading reaches 100 and again in onDestroy if it
     * exists.
     */
    private MyDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initEventAndData() {
        String id = getIntent().getStringExtra("NOTUCEID");
        // Defaults to 0 when absent. Values other than 1, 2 and 3 leave urls empty, so only the id
        // is loaded; value 2 sets no title. For example, URL 1 with id 42 loads the notice path
        // ending in /id/42.
        int mNoticeURl = getIntent().getIntExtra("URL", 0);//1是快讯 3是通知
        String urls = "";
        if(mNoticeURl == 1){
            share_title.setText("快讯");
            urls = "https://www.service.example/index.php/home/notice/getNoticeDetail/id/";
        }else if(mNoticeURl == 2){
            urls =  "https://www.service.example/index.php/Home/Notice/getAgreement/agreementcartid/";
        }else if(mNoticeURl == 3){
            share_title.setText("通知");
            urls = "https://www.service.example/index.php/Admin/Newsletter/getNewsletterDetail/id/";
        }
        initWebView(id, urls);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webshow;
    }

    @Override
    protected void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Dismissing the dialog first keeps it from outliving the activity's window.
        super.onDestroy();
    }

    private void initWebView(String id, String urls){
        // Shown before loading starts; the progress callback below hides it.
        mDialog = MyDialog.showDialog(this);
        mDialog.show();

        // JavaScript, zoom, wide viewport and overview mode are all set before loadUrl, so the
        // first page uses them.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true); //支持缩放
        mWebView.getSettings().setUseWideViewPort(true); //设定支持viewport
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);  //自适应屏幕
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new webViewClient());
        mWebView.getSettings().setSupportZoom(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Activity progress runs from 0 to 10000, so page progress from 0 to 100 is scaled
                // by 100; for example, 37 becomes 3700.
                setProgress(newProgress * 100);
                if (newProgress == 100) {
                    //加载完毕进度条消失
                    if(mDialog != null){
                        mDialog.dismiss();
                    }
                }
            }
        });
        Log.i("webshow", urls + id);
        mWebView.loadUrl(urls + id);
    }

    @OnClick({R.id.share_rl_back})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.share_rl_back:
                WebShowActivity.this.finish();
                break;
        }
    }

    /**
     * Every navigation is loaded in this same WebView and reported as handled.
     */
    class webViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);// 用当前浏览器
            return true;
        }
    }
}
