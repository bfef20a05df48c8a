/*
 * Wires WithdrawalsDetailsActivity's annotated fields and back-button handler to views in its
 * layout, and undoes that wiring in unbind. The constructor looks up each required view by id and
 * assigns it to the matching field. It then attaches a debouncing click listener to the back
 * button that calls finshActivity. unbind may run only once; it clears every field and detaches
 * the listener, so the views no longer point at the activity.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class WithdrawalsDetailsActivity_ViewBinding implements Unbinder {
  private WithdrawalsDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View view7f09040d;

  public WithdrawalsDetailsActivity_ViewBinding(WithdrawalsDetailsActivity target) {
    // With no source view given, lookups search the whole window from its decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalsDetailsActivity_ViewBinding(final WithdrawalsDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.withdrawals_username = Utils.findRequiredViewAsType(source, R.id.withdrawals_username, "field 'withdrawals_username'", TextView.class);
    target.withdrawals_bill = Utils.findRequiredViewAsType(source, R.id.withdrawals_bill, "field 'withdrawals_bill'", TextView.class);
    target.withdrawals_num = Utils.findRequiredViewAsType(source, R.id.withdrawals_num, "field 'withdrawals_num'", TextView.class);
    target.withdrawals_state = Utils.findRequiredViewAsType(source, R.id.withdrawals_state, "field 'withdrawals_state'", TextView.class);
    target.withdrawals_result = Utils.findRequiredViewAsType(source, R.id.withdrawals_result, "field 'withdrawals_result'", TextView.class);
    target.withdrawals_time = Utils.findRequiredViewAsType(source, R.id.withdrawals_time, "field 'withdrawals_time'", TextView.class);
    target.withdrawals_Submit_name = Utils.findRequiredViewAsType(source, R.id.withdrawals_Submit_name, "field 'withdrawals_Submit_name'", TextView.class);
    target.withdrawals_Submit_time = Utils.findRequiredViewAsType(source, R.id.withdrawals_Submit_time, "field 'withdrawals_Submit_time'", TextView.class);
    target.withdrawals_type = Utils.findRequiredViewAsType(source, R.id.withdrawals_type, "field 'withdrawals_type'", TextView.class);
    target.withdrawals_money = Utils.findRequiredViewAsType(source, R.id.withdrawals_money, "field 'withdrawals_money'", TextView.class);
    target.withdrawals_msg = Utils.findRequiredViewAsType(source, R.id.withdrawals_msg, "field 'withdrawals_msg'", TextView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'finshActivity'");
    view7f09040d = view;
    // The debouncing listener ignores further taps that arrive before the first one has been
    // handled, so finish is not triggered repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finshActivity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalsDetailsActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawals_username = null;
    target.withdrawals_bill = null;
    target.withdrawals_num = null;
    target.withdrawals_state = null;
    target.withdrawals_result = null;
    target.withdrawals_time = null;
    target.withdrawals_Submit_name = null;
    target.withdrawals_Submit_time = null;
    target.withdrawals_type = null;
    target.withdrawals_money = null;
    target.withdrawals_msg = null;
    target.share_title = null;

    // The listener is removed before the reference is dropped, so the back button keeps no path to
    // the activity.
    view7f09040d.setOnClickListener(null);
    view7f09040d = null;
  }
}
