/*
 * Shows a web page in a WebView with a loading dialog over it. initEventAndData configures the
 * WebView, loads the page and sets the title. The WebChromeClient's progress callback mirrors load
 * progress into the window progress and dismisses the dialog at 100. onDestroy dismisses the
 * dialog too, in case loading never completed, and the back view simply finishes the activity.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

/**
 * 发布须知页面
 */

public class ReleaseNotesWebActivty extends BaseMvpActivity {
    @BindView(R.id.web_release)
    WebView web_release;
    @BindView(R.id.share_title)
    TextView share_title;
    private MyDialog mDialog;

    @OnClick(R.id.share_rl_back)
    public void finsh(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_note;
    }

    /**
     * 初始化页面 数据
     */
    @Override
    protected void initEventAndData() {
        initWebView();
        // Runs after initWebView, so the title is set while the page is already loading.
        share_title.setText(R.string.apply_sm); //设置标题
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // mDialog is null when initWebView never ran; dismissing here keeps the dialog from
        // outliving the activity's window.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    //初始化WebView
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The dialog is shown before loading and is dismissed when progress reaches 100. A
        // page that never finishes leaves it open until the activity is destroyed.
        mDialog = MyDialog.showDialog(this);
        mDialog.show();
        // JavaScript is enabled for the loaded page; the matching lint warning is suppressed on
        // the method.
        web_release.getSettings().setJavaScriptEnabled(true);
        web_release.getSettings().setSupportZoom(true);
        // A wide viewport together with overview mode scales the page so that its full width fits
        // the screen.
        web_release.getSettings().setUseWideViewPort(true);
        web_release.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_release.getSettings().setLoadWithOverviewMode(true);
        web_release.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Installed before loadUrl so that it also handles the first load.
        web_release.setWebViewClient(new WebReleViewClient());
        web_release.getSettings().setSupportZoom(true);
        //设置WebViewChromeClient
        web_release.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebChromeClient reports 0 to 100 while Activity.setProgress takes 0 to 10000, so
                // a progress of 45 becomes 4500.
                setProgress(newProgress * 100);
                if (newProgress == 100 && mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        //加载的Url
        web_release.loadUrl("https://www.helper.example//index.php/Admin/Article/articlePreview.html");

    }
}
