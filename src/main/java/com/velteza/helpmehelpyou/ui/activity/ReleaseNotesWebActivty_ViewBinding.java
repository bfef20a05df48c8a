/*
 * Binds the WebView and the title TextView of ReleaseNotesWebActivty and routes clicks on the back
 * view to finsh through a debouncing listener. unbind clears both fields and the listener, and it
 * throws if called again.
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

public class ReleaseNotesWebActivty_ViewBinding implements Unbinder {
  private ReleaseNotesWebActivty target;

  private View shareRlBackView;

  @UiThread
  public ReleaseNotesWebActivty_ViewBinding(ReleaseNotesWebActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseNotesWebActivty_ViewBinding(final ReleaseNotesWebActivty target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found is not a WebView.
    target.web_release = Utils.findRequiredViewAsType(source, R.id.web_release, "field 'web_release'", WebView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'finsh'");
    shareRlBackView = view;
    // The debounce means a fast double tap on back calls finsh only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finsh(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseNotesWebActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_release = null;
    target.share_title = null;

    // Detaching the listener removes the back view's reference to the activity through the
    // anonymous class.
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
  }
}
