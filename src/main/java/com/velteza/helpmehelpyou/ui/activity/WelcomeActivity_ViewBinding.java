/*
 * Connects WelcomeActivity's view fields and its loginActivity click handler to the views of a
 * layout, and detaches them again on unbind. The constructor looks up every field by its id and
 * wires the tv_login and welecome_skip views to loginActivity. unbind reverses both, leaving the
 * activity's bound fields null. An instance can be unbound only once.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null marks the bindings as already
   * released.
   */
  private WelcomeActivity target;

  /**
   * The click views are kept only so unbind can remove their listeners.
   */
  private View tvLoginView;

  private View welecomeSkipView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Given only the activity, the window's decor view becomes the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at once if an id is missing from source or the view isn't the
    // declared class, so a layout mismatch shows up here rather than later as a null field.
    target.text2_show1 = Utils.findRequiredViewAsType(source, R.id.text2_show1, "field 'text2_show1'", TextView.class);
    target.text2_show2 = Utils.findRequiredViewAsType(source, R.id.text2_show2, "field 'text2_show2'", TextView.class);
    target.text2_show3 = Utils.findRequiredViewAsType(source, R.id.text2_show3, "field 'text2_show3'", TextView.class);
    target.text2_show4 = Utils.findRequiredViewAsType(source, R.id.text2_show4, "field 'text2_show4'", TextView.class);
    target.text1_show1 = Utils.findRequiredViewAsType(source, R.id.text1_show1, "field 'text1_show1'", TextView.class);
    target.text1_show2 = Utils.findRequiredViewAsType(source, R.id.text1_show2, "field 'text1_show2'", TextView.class);
    target.text1_show3 = Utils.findRequiredViewAsType(source, R.id.text1_show3, "field 'text1_show3'", TextView.class);
    target.text1_show4 = Utils.findRequiredViewAsType(source, R.id.text1_show4, "field 'text1_show4'", TextView.class);
    target.text3_show1 = Utils.findRequiredViewAsType(source, R.id.text3_show1, "field 'text3_show1'", TextView.class);
    target.text3_show2 = Utils.findRequiredViewAsType(source, R.id.text3_show2, "field 'text3_show2'", TextView.class);
    target.text3_show3 = Utils.findRequiredViewAsType(source, R.id.text3_show3, "field 'text3_show3'", TextView.class);
    target.text3_show4 = Utils.findRequiredViewAsType(source, R.id.text3_show4, "field 'text3_show4'", TextView.class);
    target.text3_show11 = Utils.findRequiredViewAsType(source, R.id.text3_show11, "field 'text3_show11'", TextView.class);
    target.text3_show31 = Utils.findRequiredViewAsType(source, R.id.text3_show31, "field 'text3_show31'", TextView.class);
    target.text2_show_no1 = Utils.findRequiredViewAsType(source, R.id.text2_show_no1, "field 'text2_show_no1'", TextView.class);
    target.text2_show_no12 = Utils.findRequiredViewAsType(source, R.id.text2_show_no12, "field 'text2_show_no12'", TextView.class);
    target.text1_show_no1 = Utils.findRequiredViewAsType(source, R.id.text1_show_no1, "field 'text1_show_no1'", TextView.class);
    target.text1_show_no11 = Utils.findRequiredViewAsType(source, R.id.text1_show_no11, "field 'text1_show_no11'", TextView.class);
    target.rl_show_1 = Utils.findRequiredViewAsType(source, R.id.rl_show_1, "field 'rl_show_1'", RelativeLayout.class);
    target.rl_show_2 = Utils.findRequiredViewAsType(source, R.id.rl_show_2, "field 'rl_show_2'", RelativeLayout.class);
    // Looked up as a LinearLayout to match the type of the rl_show_3 field.
    target.rl_show_3 = Utils.findRequiredViewAsType(source, R.id.rl_show_3, "field 'rl_show_3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'loginActivity'");
    tvLoginView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap doesn't start MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginActivity(clicked);
      }
    });
    // Skip calls the same loginActivity as login, so both leave the intro the same way.
    view = Utils.findRequiredView(source, R.id.welecome_skip, "method 'loginActivity'");
    welecomeSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginActivity(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text2_show1 = null;
    target.text2_show2 = null;
    target.text2_show3 = null;
    target.text2_show4 = null;
    target.text1_show1 = null;
    target.text1_show2 = null;
    target.text1_show3 = null;
    target.text1_show4 = null;
    target.text3_show1 = null;
    target.text3_show2 = null;
    target.text3_show3 = null;
    target.text3_show4 = null;
    target.text3_show11 = null;
    target.text3_show31 = null;
    target.text2_show_no1 = null;
    target.text2_show_no12 = null;
    target.text1_show_no1 = null;
    target.text1_show_no11 = null;
    target.rl_show_1 = null;
    target.rl_show_2 = null;
    target.rl_show_3 = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    welecomeSkipView.setOnClickListener(null);
    welecomeSkipView = null;
  }
}
