/*
 * Connects an OrderPayActivity to its layout. The constructor resolves nine views by id into the
 * activity's fields: the single-choice list, the title, the order time and payment texts, the user
 * photo and name, and the user_rz, user_qm and user_pj text views. Three clickable views, btn_pay,
 * share_rl_back and tv_RechargeProtocol, all forward to the one handler orderPay and pass it the
 * clicked view. unbind clears the fields and the three listeners, and it throws if it is run
 * twice.
 */
package com.velteza.helpmehelpyou.ui.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private OrderPayActivity target;

  private View view2131756268;

  private View view2131755518;

  private View view2131755426;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes this lookup throw IllegalStateException,
    // with the quoted field name in the message.
    target.mSingleListView = Utils.findRequiredViewAsType(source, R.id.lv_singleChoice, "field 'mSingleListView'", ListView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.orderpay_time = Utils.findRequiredViewAsType(source, R.id.orderpay_time, "field 'orderpay_time'", TextView.class);
    target.user_photo = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'user_photo'", ImageView.class);
    target.user_username = Utils.findRequiredViewAsType(source, R.id.user_username, "field 'user_username'", TextView.class);
    target.user_rz = Utils.findRequiredViewAsType(source, R.id.user_rz, "field 'user_rz'", TextView.class);
    target.user_qm = Utils.findRequiredViewAsType(source, R.id.user_qm, "field 'user_qm'", TextView.class);
    target.user_pj = Utils.findRequiredViewAsType(source, R.id.user_pj, "field 'user_pj'", TextView.class);
    target.orderpay_payment = Utils.findRequiredViewAsType(source, R.id.orderpay_payment, "field 'orderpay_payment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'orderPay'");
    view2131756268 = view;
    // The debouncing listener drops a rapid second tap, so one quick double press does not call
    // orderPay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderPay(v);
      }
    });
    // The back area is routed to orderPay as well, not to a separate back handler, so orderPay
    // receives clicks from three views.
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'orderPay'");
    view2131755518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderPay(v);
      }
    });
    // The same orderPay handler again; the view argument v is what distinguishes this protocol
    // click from the pay and back clicks.
    view = Utils.findRequiredView(source, R.id.tv_RechargeProtocol, "method 'orderPay'");
    view2131755426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderPay(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // Throws on a second call because this.target is nulled just below on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSingleListView = null;
    target.share_title = null;
    target.orderpay_time = null;
    target.user_photo = null;
    target.user_username = null;
    target.user_rz = null;
    target.user_qm = null;
    target.user_pj = null;
    target.orderpay_payment = null;

    // Each listener is detached before its reference is dropped, so none of the three views keeps
    // the activity reachable through its listener.
    view2131756268.setOnClickListener(null);
    view2131756268 = null;
    view2131755518.setOnClickListener(null);
    view2131755518 = null;
    view2131755426.setOnClickListener(null);
    view2131755426 = null;
  }
}
