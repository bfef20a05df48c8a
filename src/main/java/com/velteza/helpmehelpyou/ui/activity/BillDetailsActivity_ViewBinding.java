/*
 * Connects BillDetailsActivity to its layout through ButterKnife. The constructor looks up seven
 * TextViews by id into the activity's fields and fixes them to the TextView type. It also hooks
 * three row views to finishActivity through debouncing click listeners. unbind reverses all of
 * this and may only run once per binding.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class BillDetailsActivity_ViewBinding implements Unbinder {
  private BillDetailsActivity target;

  /**
   * Click targets are kept here so unbind can detach their listeners.
   */
  private View shareRlBackView;
  private View billRlView2View;
  private View billRlView1View;

  public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BillDetailsActivity_ViewBinding(final BillDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing from the
    // layout or is not a TextView.
    target.pay_state = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'pay_state'", TextView.class);
    target.bill_view1 = Utils.findRequiredViewAsType(source, R.id.bill_view1, "field 'bill_view1'", TextView.class);
    target.bill_view2 = Utils.findRequiredViewAsType(source, R.id.bill_view2, "field 'bill_view2'", TextView.class);
    target.bill_view3 = Utils.findRequiredViewAsType(source, R.id.bill_view3, "field 'bill_view3'", TextView.class);
    target.bill_view4 = Utils.findRequiredViewAsType(source, R.id.bill_view4, "field 'bill_view4'", TextView.class);
    target.bill_content = Utils.findRequiredViewAsType(source, R.id.bill_content, "field 'bill_content'", TextView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'finishActivity'");
    shareRlBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not, for example,
    // open the payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_rl_view2, "method 'finishActivity'");
    billRlView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_rl_view1, "method 'finishActivity'");
    billRlView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_state = null;
    target.bill_view1 = null;
    target.bill_view2 = null;
    target.bill_view3 = null;
    target.bill_view4 = null;
    target.bill_content = null;
    target.share_title = null;

    // Removing listeners drops their references to the activity, letting it be collected.
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
    billRlView2View.setOnClickListener(null);
    billRlView2View = null;
    billRlView1View.setOnClickListener(null);
    billRlView1View = null;
  }
}
