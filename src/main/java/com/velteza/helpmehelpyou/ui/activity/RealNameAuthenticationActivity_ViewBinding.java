/*
 * Binds the two input fields and the submit button of RealNameAuthenticationActivity from its
 * layout. It also wires the back view to share_rl_back through a debouncing click listener. The
 * constructor must run before the activity touches those fields. unbind nulls them, detaches the
 * listener, and throws if called a second time.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
  private RealNameAuthenticationActivity target;

  private View shareRlBackView;

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target,
      View source) {
    this.target = target;

    target.idCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'idCard'", EditText.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    // The submit button is only bound here; its click handler is set by the activity itself in
    // onCreate.
    target.login_commit_btn = Utils.findRequiredViewAsType(source, R.id.login_commit_btn, "field 'login_commit_btn'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'share_rl_back'");
    shareRlBackView = view;
    // Repeated taps within the debounce window call share_rl_back, and therefore finish, only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share_rl_back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthenticationActivity target = this.target;
    // A null target means unbind has already run, so the fields and listener are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idCard = null;
    target.userName = null;
    target.login_commit_btn = null;

    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
  }
}
