/*
 * Looks up WebShareShowActivity's web view, title, share button, back area and main layout, and
 * stores them in its fields. It sends clicks on the share button and the back area to clickMethod,
 * which tells them apart by view id. unbind clears the fields and detaches both listeners, and it
 * may be called only once.
 */
package com.velteza.helpmehelpyou.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class WebShareShowActivity_ViewBinding implements Unbinder {
  private WebShareShowActivity target;

  /**
   * The two clickable views are also held here, so unbind can remove their listeners after the
   * activity fields are cleared.
   */
  private View shareViewBtnView;

  private View shareRlBackView;

  @UiThread
  public WebShareShowActivity_ViewBinding(WebShareShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebShareShowActivity_ViewBinding(final WebShareShowActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    // One lookup feeds both the typed field and the click listener, and the description string
    // names both uses in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.share_view_btn, "field 'share_view_btn' and method 'clickMethod'");
    target.share_view_btn = Utils.castView(view, R.id.share_view_btn, "field 'share_view_btn'", Button.class);
    shareViewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl_back, "field 'share_rl_back' and method 'clickMethod'");
    target.share_rl_back = Utils.castView(view, R.id.share_rl_back, "field 'share_rl_back'", RelativeLayout.class);
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    // mMainView is the anchor the activity uses to place its share popup.
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebShareShowActivity target = this.target;
    // target is nulled before anything else, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.share_title = null;
    target.share_view_btn = null;
    target.share_rl_back = null;
    target.mMainView = null;

    shareViewBtnView.setOnClickListener(null);
    shareViewBtnView = null;
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
  }
}
