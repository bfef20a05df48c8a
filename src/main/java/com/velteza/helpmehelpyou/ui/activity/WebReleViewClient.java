/*
 * Keeps every link navigation inside the same WebView by loading it there and returning true.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebReleViewClient extends WebViewClient {


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
