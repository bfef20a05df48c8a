/*
 * Binds WebShowActivity's WebView, title and back area, storing the back area as a field too, and
 * routes its clicks to clickMethod through a debouncing listener. unbind nulls all three fields,
 * detaches the listener and throws if it runs twice.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class WebShowActivity_ViewBinding implements Unbinder {
  private WebShowActivity target;

  /**
   * Kept so that the back view's listener can be removed in unbind.
   */
  private View view7f09040d;

  @UiThread
  public WebShowActivity_ViewBinding(WebShowActivity target) {
    // Without a given root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebShowActivity_ViewBinding(final WebShowActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    // Throws at bind time if the id is missing; castView then requires a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.share_rl_back, "field 'share_rl_back' and method 'clickMethod'");
    target.share_rl_back = Utils.castView(view, R.id.share_rl_back, "field 'share_rl_back'", RelativeLayout.class);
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
    WebShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.share_title = null;
    target.share_rl_back = null;

    view7f09040d.setOnClickListener(null);
    view7f09040d = null;
  }
}
