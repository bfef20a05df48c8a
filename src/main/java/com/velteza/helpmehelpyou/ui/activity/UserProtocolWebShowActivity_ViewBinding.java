/*
 * Looks up a UserProtocolWebShowActivity's web view and title text in a view tree, stores them in
 * the activity's fields, and sends clicks on the back area to the activity's clickMethod; unbind
 * undoes all of it. Binding happens in the constructor, so the layout must already be set, and
 * unbind works only once.
 */
package com.velteza.helpmehelpyou.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class UserProtocolWebShowActivity_ViewBinding implements Unbinder {
  private UserProtocolWebShowActivity target;

  private View shareRlBackView;

  @UiThread
  public UserProtocolWebShowActivity_ViewBinding(UserProtocolWebShowActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProtocolWebShowActivity_ViewBinding(final UserProtocolWebShowActivity target,
      View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'clickMethod'");
    // The back area has no activity field, so it is kept here only so that unbind can remove its
    // listener.
    shareRlBackView = view;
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
    UserProtocolWebShowActivity target = this.target;
    // Because target is cleared first, a second unbind call throws here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.share_title = null;

    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
  }
}
