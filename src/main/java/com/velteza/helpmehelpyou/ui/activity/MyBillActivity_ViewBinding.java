/*
 * The constructor looks up each view by id in the source view and casts it to the field's type.
 * Both steps throw if the view is absent or of another type. Each clickable view is kept in a view
 * field so that unbind can later remove its listener. unbind clears the target first, then nulls
 * every activity field and detaches every listener. A second unbind throws.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

/**
 * Binds MyBillActivity's fields and sends its eight clicks to OnClick. The date and the four tab
 * labels are both fields and click sources.
 */
public class MyBillActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private MyBillActivity target;

  /**
   * Each of these view fields holds one clicked view only so unbind can reach it again; none is
   * read anywhere else.
   */
  private View view7f0905a2;

  private View view7f0905a5;

  private View view7f0905a7;

  private View view7f0905a9;

  private View view7f0905ab;

  private View view7f090582;

  private View view7f0905a0;

  private View view7f0905a1;

  public MyBillActivity_ViewBinding(MyBillActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found; the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.bill_date, "field 'bill_date' and method 'OnClick'");
    // castView checks that the view is a TextView before storing it in the activity field.
    target.bill_date = Utils.castView(view, R.id.bill_date, "field 'bill_date'", TextView.class);
    view7f0905a2 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All these listeners call the same OnClick with the clicked view, so the activity must
        // tell the sources apart by view id.
        target.OnClick(p0);
      }
    });
    // Views that are not clicked are found and cast in one step and are not kept here.
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bill_qbsk_pay, "field 'bill_qbsk_pay' and method 'OnClick'");
    target.bill_qbsk_pay = Utils.castView(view, R.id.bill_qbsk_pay, "field 'bill_qbsk_pay'", TextView.class);
    view7f0905a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_qbfk_pay, "field 'bill_qbfk_pay' and method 'OnClick'");
    target.bill_qbfk_pay = Utils.castView(view, R.id.bill_qbfk_pay, "field 'bill_qbfk_pay'", TextView.class);
    view7f0905a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_wx_pay, "field 'bill_wx_pay' and method 'OnClick'");
    target.bill_wx_pay = Utils.castView(view, R.id.bill_wx_pay, "field 'bill_wx_pay'", TextView.class);
    view7f0905a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_alpay_pay, "field 'bill_alpay_pay' and method 'OnClick'");
    target.bill_alpay_pay = Utils.castView(view, R.id.bill_alpay_pay, "field 'bill_alpay_pay'", TextView.class);
    view7f0905ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.show_red1 = Utils.findRequiredViewAsType(source, R.id.show_red1, "field 'show_red1'", TextView.class);
    target.show_red2 = Utils.findRequiredViewAsType(source, R.id.show_red2, "field 'show_red2'", TextView.class);
    target.show_red3 = Utils.findRequiredViewAsType(source, R.id.show_red3, "field 'show_red3'", TextView.class);
    target.show_red4 = Utils.findRequiredViewAsType(source, R.id.show_red4, "field 'show_red4'", TextView.class);
    target.bill_jr = Utils.findRequiredViewAsType(source, R.id.bill_jr, "field 'bill_jr'", TextView.class);
    target.bill_total = Utils.findRequiredViewAsType(source, R.id.bill_total, "field 'bill_total'", TextView.class);
    // The pager is cast as androidx ViewPager, so the layout's view must be that class or a
    // subclass.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    target.bill_syjy = Utils.findRequiredViewAsType(source, R.id.bill_syjy, "field 'bill_syjy'", TextView.class);
    // share_rl_back, bill_zr and bill_tx have no activity field; only the view is kept, for
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'OnClick'");
    view7f090582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_zr, "method 'OnClick'");
    view7f0905a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_tx, "method 'OnClick'");
    view7f0905a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBillActivity target = this.target;
    // A second call finds target null and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as released even if a step below fails.
    this.target = null;

    // After this, the activity's bound fields are null, and using them gives a
    // NullPointerException.
    target.bill_date = null;
    target.share_title = null;
    target.bill_qbsk_pay = null;
    target.bill_qbfk_pay = null;
    target.bill_wx_pay = null;
    target.bill_alpay_pay = null;
    target.show_red1 = null;
    target.show_red2 = null;
    target.show_red3 = null;
    target.show_red4 = null;
    target.bill_jr = null;
    target.bill_total = null;
    target.vpMain = null;
    target.bill_syjy = null;

    // Removing each listener ends the link from the view back to the activity; the view field is
    // then nulled.
    view7f0905a2.setOnClickListener(null);
    view7f0905a2 = null;
    view7f0905a5.setOnClickListener(null);
    view7f0905a5 = null;
    view7f0905a7.setOnClickListener(null);
    view7f0905a7 = null;
    view7f0905a9.setOnClickListener(null);
    view7f0905a9 = null;
    view7f0905ab.setOnClickListener(null);
    view7f0905ab = null;
    view7f090582.setOnClickListener(null);
    view7f090582 = null;
    view7f0905a0.setOnClickListener(null);
    view7f0905a0 = null;
    view7f0905a1.setOnClickListener(null);
    view7f0905a1 = null;
  }
}
