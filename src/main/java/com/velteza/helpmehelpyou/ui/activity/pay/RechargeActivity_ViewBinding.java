/*
 * Connects a RechargeActivity to its layout. Only the title text view is stored in a field. Four
 * clickable views get debounced listeners that call the activity's black, alpay, weixin and
 * payOnClick methods, each receiving the clicked view. unbind nulls the title field, removes all
 * four listeners, and throws if the binding was already cleared.
 */
package com.velteza.helpmehelpyou.ui.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view2131755439;

  private View view2131756270;

  private View view2131756271;

  private View view2131756268;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The decor view of the activity's window is the search root, so the layout must be inflated
    // into the activity before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    // Lookups run in this order and each throws on a missing id, so the first absent view is the
    // one reported in the exception.
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'black'");
    view2131755439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.black(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_weixin, "method 'alpay'");
    view2131756270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.alpay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_alipay, "method 'weixin'");
    view2131756271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weixin(v);
      }
    });
    // btn_pay has its own handler, payOnClick, separate from the two views above it.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'payOnClick'");
    view2131756268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws here, because the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_title = null;

    // Every listener set in the constructor is removed here, so no view keeps a reference to the
    // activity after unbind.
    view2131755439.setOnClickListener(null);
    view2131755439 = null;
    view2131756270.setOnClickListener(null);
    view2131756270 = null;
    view2131756271.setOnClickListener(null);
    view2131756271 = null;
    view2131756268.setOnClickListener(null);
    view2131756268 = null;
  }
}
