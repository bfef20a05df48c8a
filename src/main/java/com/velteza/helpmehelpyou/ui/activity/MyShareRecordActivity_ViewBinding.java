/*
 * Binds MyShareRecordActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view and writes it into the activity's field. It routes the
 * five clickable views through debounced listeners to initOnclick, which tells them apart by view
 * id. unbind reverses this: it clears the fields and listeners and can run only once per binding.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class MyShareRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and also uses it to detect a second unbind.
   */
  private MyShareRecordActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View shareRlBackView;

  private View shareButView;

  private View sharePayView;

  private View llOnclick1View;

  private View llOnclick2View;

  public MyShareRecordActivity_ViewBinding(MyShareRecordActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MyShareRecordActivity_ViewBinding(final MyShareRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so the layout and the fields must stay in step.
    target.share_money = Utils.findRequiredViewAsType(source, R.id.share_money, "field 'share_money'", TextView.class);
    target.share_people = Utils.findRequiredViewAsType(source, R.id.share_people, "field 'share_people'", TextView.class);
    target.share_yi_people = Utils.findRequiredViewAsType(source, R.id.share_yi_people, "field 'share_yi_people'", TextView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'initOnclick'");
    shareRlBackView = view;
    // The debounced listener drops a click that comes too quickly after an earlier one, then
    // forwards the view to initOnclick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_but, "method 'initOnclick'");
    shareButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pay, "method 'initOnclick'");
    sharePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_onclick1, "method 'initOnclick'");
    llOnclick1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_onclick2, "method 'initOnclick'");
    llOnclick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyShareRecordActivity target = this.target;
    // A second unbind fails here instead of silently clearing state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_money = null;
    target.share_people = null;
    target.share_yi_people = null;
    target.share_title = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
    shareButView.setOnClickListener(null);
    shareButView = null;
    sharePayView.setOnClickListener(null);
    sharePayView = null;
    llOnclick1View.setOnClickListener(null);
    llOnclick1View = null;
    llOnclick2View.setOnClickListener(null);
    llOnclick2View = null;
  }
}
