/*
 * Wires five clickable views in a BottomMenuActivity layout to the activity. Four radio buttons
 * are looked up, cast and stored in the activity's fields, while the fifth view only gets a
 * listener. Every listener forwards to the same methodOnClick(View), so the activity must tell the
 * tabs apart by the view it receives. unbind clears those fields and detaches the listeners after
 * construction, and a second call throws.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class BottomMenuActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; null marks the bindings as already cleared.
   */
  private BottomMenuActivity target;

  /**
   * Each view with a listener is kept here so unbind can detach it without searching the layout
   * again.
   */
  private View viewRadioButton0;

  private View viewRadioButton1;

  private View viewRadioButton3;

  private View viewRadioButton4;

  private View viewTabRbGroupFb;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public BottomMenuActivity_ViewBinding(BottomMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomMenuActivity_ViewBinding(final BottomMenuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the error message names the
    // field and method in this description string.
    view = Utils.findRequiredView(source, R.id.radio_button0, "field 'mRadioButton0' and method 'methodOnClick'");
    target.mRadioButton0 = Utils.castView(view, R.id.radio_button0, "field 'mRadioButton0'", RadioButton.class);
    viewRadioButton0 = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // quick double tap reaches methodOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button1, "field 'mRadioButton1' and method 'methodOnClick'");
    target.mRadioButton1 = Utils.castView(view, R.id.radio_button1, "field 'mRadioButton1'", RadioButton.class);
    viewRadioButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button3, "field 'mRadioButton3' and method 'methodOnClick'");
    target.mRadioButton3 = Utils.castView(view, R.id.radio_button3, "field 'mRadioButton3'", RadioButton.class);
    viewRadioButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button4, "field 'mRadioButton4' and method 'methodOnClick'");
    target.mRadioButton4 = Utils.castView(view, R.id.radio_button4, "field 'mRadioButton4'", RadioButton.class);
    viewRadioButton4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodOnClick(p0);
      }
    });
    // This view has no field in the activity, so it is found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tab_rb_group_fb, "method 'methodOnClick'");
    viewTabRbGroupFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomMenuActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioButton0 = null;
    target.mRadioButton1 = null;
    target.mRadioButton3 = null;
    target.mRadioButton4 = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes after unbind.
    viewRadioButton0.setOnClickListener(null);
    viewRadioButton0 = null;
    viewRadioButton1.setOnClickListener(null);
    viewRadioButton1 = null;
    viewRadioButton3.setOnClickListener(null);
    viewRadioButton3 = null;
    viewRadioButton4.setOnClickListener(null);
    viewRadioButton4 = null;
    viewTabRbGroupFb.setOnClickListener(null);
    viewTabRbGroupFb = null;
  }
}
