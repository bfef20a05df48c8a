/*
 * Connects the withdrawal screen's views to WithdrawalsActivity: the constructor finds each
 * required view by id, assigns it to the matching field and routes clicks on four views to
 * submitButton through debouncing listeners. The four clicked views are kept in fields so unbind
 * can detach their listeners, after which it clears every activity field it set; a second unbind
 * throws.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
  private WithdrawalsActivity target;

  private View view7f09040c;

  private View view7f090455;

  private View view7f09040d;

  private View view7f090323;

  /**
   * Binds against the activity's decor view, so the content layout must already be set when this
   * runs.
   */
  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalsActivity_ViewBinding(final WithdrawalsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view that is looked up; each one is copied into its own field
    // before the next lookup overwrites it.
    View view;
    target.withdrawals_zfb_username = Utils.findRequiredViewAsType(source, R.id.withdrawals_zfb_username, "field 'withdrawals_zfb_username'", EditText.class);
    target.withdrawals_zfb_money = Utils.findRequiredViewAsType(source, R.id.withdrawals_zfb_money, "field 'withdrawals_zfb_money'", EditText.class);
    // share_right is both a bound field and a click target, so it is found once and then cast,
    // while the other three click targets are kept only for their listeners.
    view = Utils.findRequiredView(source, R.id.share_right, "field 'share_right' and method 'submitButton'");
    target.share_right = Utils.castView(view, R.id.share_right, "field 'share_right'", TextView.class);
    view7f09040c = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot start the submit
    // chain twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButton(p0);
      }
    });
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.withdrawals_money = Utils.findRequiredViewAsType(source, R.id.withdrawals_money, "field 'withdrawals_money'", TextView.class);
    target.withdrawals_num = Utils.findRequiredViewAsType(source, R.id.withdrawals_num, "field 'withdrawals_num'", TextView.class);
    target.withdrawals_quota = Utils.findRequiredViewAsType(source, R.id.withdrawals_quota, "field 'withdrawals_quota'", TextView.class);
    target.withdrawals_zfb_user = Utils.findRequiredViewAsType(source, R.id.withdrawals_zfb_user, "field 'withdrawals_zfb_user'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'submitButton'");
    view7f090455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'submitButton'");
    view7f09040d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onlin, "method 'submitButton'");
    view7f090323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButton(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalsActivity target = this.target;
    // Nulling target first makes a second unbind fail with this exception instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawals_zfb_username = null;
    target.withdrawals_zfb_money = null;
    target.share_right = null;
    target.share_title = null;
    target.withdrawals_money = null;
    target.withdrawals_num = null;
    target.withdrawals_quota = null;
    target.withdrawals_zfb_user = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    view7f09040c.setOnClickListener(null);
    view7f09040c = null;
    view7f090455.setOnClickListener(null);
    view7f090455 = null;
    view7f09040d.setOnClickListener(null);
    view7f09040d = null;
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
  }
}
