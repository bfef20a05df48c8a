/*
 * Finds the login screen's phone field, code field, code button and consent checkbox in the given
 * root and assigns them to LoginActivity's fields. It also sends clicks on the code button, the
 * login button and the protocol link to buttonClick, which then tells them apart by view id.
 * Lookups use ButterKnife's required-view helpers, so a missing id or a wrong type fails during
 * construction. References to the three clickable views are kept so that unbind can remove their
 * listeners, and unbind may run only once.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginRequestCodeView;

  private View loginCommitView;

  private View rechargeProtocolView;

  /**
   * Searches from the window's decor view, so the content view must be set before this is created.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.login_input_tel_et, "field 'mEtPhone'", EditText.class);
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.login_input_code_et, "field 'mEtPhoneCode'", EditText.class);
    // The code button is both a field and a click target; it is looked up once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.login_request_code_btn, "field 'mTvGetPhoneCode' and method 'buttonClick'");
    target.mTvGetPhoneCode = Utils.castView(view, R.id.login_request_code_btn, "field 'mTvGetPhoneCode'", Button.class);
    loginRequestCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClick(clicked);
      }
    });
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    // The login button and the protocol link have no activity fields; only their listeners and the
    // references needed to remove them are kept.
    view = Utils.findRequiredView(source, R.id.login_commit_btn, "method 'buttonClick'");
    loginCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_RechargeProtocol, "method 'buttonClick'");
    rechargeProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClick(clicked);
      }
    });
  }

  /**
   * A second call throws because target was already nulled. Otherwise it clears the four fields
   * and detaches all three listeners.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPhoneCode = null;
    target.mTvGetPhoneCode = null;
    target.cb_agree = null;

    loginRequestCodeView.setOnClickListener(null);
    loginRequestCodeView = null;
    loginCommitView.setOnClickListener(null);
    loginCommitView = null;
    rechargeProtocolView.setOnClickListener(null);
    rechargeProtocolView = null;
  }
}
