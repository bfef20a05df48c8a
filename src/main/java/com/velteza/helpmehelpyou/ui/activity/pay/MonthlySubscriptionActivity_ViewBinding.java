/*
 * Connects a MonthlySubscriptionActivity to the views of its layout. The constructor looks up five
 * views by id and stores them in the activity's fields. It then attaches debounced click listeners
 * that send btn_pay clicks to pay and share_rl_back clicks to black. unbind reverses this by
 * clearing those fields and detaching both listeners, and it works only once per binding.
 */
package com.velteza.helpmehelpyou.ui.activity.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class MonthlySubscriptionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the binding was already
   * released.
   */
  private MonthlySubscriptionActivity target;

  private View view2131756268;

  private View view2131755439;

  public MonthlySubscriptionActivity_ViewBinding(MonthlySubscriptionActivity target) {
    // Searches the activity's whole window decor view, so the activity's content view must already
    // be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MonthlySubscriptionActivity_ViewBinding(final MonthlySubscriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException, naming the quoted field, if the id is
    // absent or the view is not of the given class, so a mismatched layout fails here instead of
    // leaving a null field.
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.monthlyText = Utils.findRequiredViewAsType(source, R.id.monthly, "field 'monthlyText'", TextView.class);
    target.zc_time = Utils.findRequiredViewAsType(source, R.id.zc_time, "field 'zc_time'", TextView.class);
    target.mSingleListView = Utils.findRequiredViewAsType(source, R.id.lv_singleChoice, "field 'mSingleListView'", ListView.class);
    target.sub_ll_pay = Utils.findRequiredViewAsType(source, R.id.sub_ll_pay, "field 'sub_ll_pay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'pay'");
    view2131756268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'black'");
    view2131755439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.black(v);
      }
    });
  }

  @Override
  public void unbind() {
    MonthlySubscriptionActivity target = this.target;
    // Reading target first turns a second unbind call into an exception instead of a null
    // dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_title = null;
    target.monthlyText = null;
    target.zc_time = null;
    target.mSingleListView = null;
    target.sub_ll_pay = null;

    // Removing the listeners drops the anonymous classes' references to target, so these views no
    // longer keep the activity reachable.
    view2131756268.setOnClickListener(null);
    view2131756268 = null;
    view2131755439.setOnClickListener(null);
    view2131755439 = null;
  }
}
