/*
 * Connects NoticeWebShowActivity to its layout. The constructor looks up the web view and title by
 * id, writes them into the activity's fields, and routes back-button clicks to clickMethod through
 * a debouncing listener. unbind undoes all of this and may run only once.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class NoticeWebShowActivity_ViewBinding implements Unbinder {
  private NoticeWebShowActivity target;

  private View shareRlBackView;

  public NoticeWebShowActivity_ViewBinding(NoticeWebShowActivity target) {
    // Uses the window's decor view as the root for the id lookups, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeWebShowActivity_ViewBinding(final NoticeWebShowActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'clickMethod'");
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMethod(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeWebShowActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.share_title = null;

    // The back view is kept in a field only so its listener can be removed here.
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
  }
}
