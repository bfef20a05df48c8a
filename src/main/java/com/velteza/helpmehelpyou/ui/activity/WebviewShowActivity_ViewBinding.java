/*
 * Binds WebviewShowActivity's WebView and title, and forwards back-area clicks to clickMethod
 * through a debouncing listener that ignores rapid repeats. Unlike in WebShowActivity, the back
 * view is not stored as a field on the activity.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class WebviewShowActivity_ViewBinding implements Unbinder {
  private WebviewShowActivity target;

  /**
   * The only reference to the back view, needed so that unbind can detach its listener.
   */
  private View view7f09040d;

  @UiThread
  public WebviewShowActivity_ViewBinding(WebviewShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewShowActivity_ViewBinding(final WebviewShowActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'clickMethod'");
    view7f09040d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewShowActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.share_title = null;

    view7f09040d.setOnClickListener(null);
    view7f09040d = null;
  }
}
