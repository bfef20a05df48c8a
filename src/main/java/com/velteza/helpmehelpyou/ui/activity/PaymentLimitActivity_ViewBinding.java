/*
 * Wires PaymentLimitActivity to its layout. The constructor looks up each view in the given root,
 * which is the window's decor view by default, and stores it in the activity's fields. It also
 * attaches click listeners that forward to buttonOnClick and finishActivity. unbind reverses this
 * by nulling the fields and removing both listeners.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class PaymentLimitActivity_ViewBinding implements Unbinder {
  private PaymentLimitActivity target;

  private View isButTureClickView;

  private View shareRlBackView;

  public PaymentLimitActivity_ViewBinding(PaymentLimitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentLimitActivity_ViewBinding(final PaymentLimitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.pay_ed = Utils.findRequiredViewAsType(source, R.id.pay_ed, "field 'pay_ed'", TextView.class);
    target.pay_password = Utils.findRequiredViewAsType(source, R.id.pay_password, "field 'pay_password'", EditText.class);
    target.pay_ed_ed = Utils.findRequiredViewAsType(source, R.id.pay_ed_ed, "field 'pay_ed_ed'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.isButTure, "field 'isButTure' and method 'buttonOnClick'");
    target.isButTure = Utils.castView(view, R.id.isButTure, "field 'isButTure'", Button.class);
    isButTureClickView = view;
    // Butterknife's debouncing listener ignores rapid repeat taps, so a quick double tap calls
    // buttonOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'finishActivity'");
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentLimitActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_ed = null;
    target.pay_password = null;
    target.pay_ed_ed = null;
    target.isButTure = null;
    target.share_title = null;

    // Both listeners are removed so the views no longer refer back to the activity through them.
    isButTureClickView.setOnClickListener(null);
    isButTureClickView = null;
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
  }
}
