/*
 * Connects MainActivity's view fields to the views in a layout and wires seven clickable views to
 * the activity's single clickMethod handler. The constructor looks up each id under the given
 * root, casts it to the field's declared type and assigns it straight into the activity, so those
 * fields are usable as soon as construction returns. Views that only carry a click handler are
 * kept in private fields here so that unbind can later detach their listeners. unbind reverses all
 * of this once: it nulls every activity view field it set, removes each stored listener and drops
 * its own references.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.ui.widget.BottomBar;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private MainActivity target;

  private View tabRbGroupFbView;

  private View helpCxjzView;

  private View mainAddressView;

  private View tabRbGroupSmView;

  private View tabRbGroupLjView;

  private View tabRbGroupJlView;

  private View tabRbGroupSzView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception whose message includes the quoted description if the id is
    // missing or the view has a different type. A layout change that drops one of these ids
    // therefore breaks binding when the screen is created, not later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.ll_view_bg1 = Utils.findRequiredViewAsType(source, R.id.ll_view_bg1, "field 'll_view_bg1'", LinearLayout.class);
    target.ll_view_bg2 = Utils.findRequiredViewAsType(source, R.id.ll_view_bg2, "field 'll_view_bg2'", LinearLayout.class);
    target.bt_map1 = Utils.findRequiredViewAsType(source, R.id.bt_map1, "field 'bt_map1'", RadioButton.class);
    target.bt_map2 = Utils.findRequiredViewAsType(source, R.id.bt_map2, "field 'bt_map2'", RadioButton.class);
    target.bg_below_b = Utils.findRequiredViewAsType(source, R.id.bg_below_b, "field 'bg_below_b'", LinearLayout.class);
    target.bg_below_z = Utils.findRequiredViewAsType(source, R.id.bg_below_z, "field 'bg_below_z'", LinearLayout.class);
    // This view is both assigned to a field and given a click handler. It is first looked up as a
    // plain View, then cast for the field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tab_rb_group_fb, "field 'tab_rb_group_fb' and method 'clickMethod'");
    target.tab_rb_group_fb = Utils.castView(view, R.id.tab_rb_group_fb, "field 'tab_rb_group_fb'", RadioButton.class);
    tabRbGroupFbView = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs. The clicked view
    // is passed on, so the one clickMethod receives which of the seven sources was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.help_cxjz, "field 'help_cxjz' and method 'clickMethod'");
    target.help_cxjz = Utils.castView(view, R.id.help_cxjz, "field 'help_cxjz'", TextView.class);
    helpCxjzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_address, "field 'main_address' and method 'clickMethod'");
    target.main_address = Utils.castView(view, R.id.main_address, "field 'main_address'", TextView.class);
    mainAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tvRange, "field 'tvRange'", TextView.class);
    target.fragment_bottom_bar_notice = Utils.findRequiredViewAsType(source, R.id.fragment_bottom_bar_notice, "field 'fragment_bottom_bar_notice'", BottomBar.class);
    target.fragment_bottom_bar_order = Utils.findRequiredViewAsType(source, R.id.fragment_bottom_bar_order, "field 'fragment_bottom_bar_order'", BottomBar.class);
    target.fragment_bottom_bar_friend = Utils.findRequiredViewAsType(source, R.id.fragment_bottom_bar_friend, "field 'fragment_bottom_bar_friend'", BottomBar.class);
    // The remaining four tabs have no activity field; they are looked up only to attach the
    // handler, and the reference kept here is the only one held.
    view = Utils.findRequiredView(source, R.id.tab_rb_group_sm, "method 'clickMethod'");
    tabRbGroupSmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_rb_group_lj, "method 'clickMethod'");
    tabRbGroupLjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_rb_group_jl, "method 'clickMethod'");
    tabRbGroupJlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_rb_group_sz, "method 'clickMethod'");
    tabRbGroupSzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Because target is cleared right after this check, a second call to unbind throws here
    // instead of touching the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.radioGroup = null;
    target.ll_view_bg1 = null;
    target.ll_view_bg2 = null;
    target.bt_map1 = null;
    target.bt_map2 = null;
    target.bg_below_b = null;
    target.bg_below_z = null;
    target.tab_rb_group_fb = null;
    target.mMainView = null;
    target.help_cxjz = null;
    target.main_address = null;
    target.tvRange = null;
    target.fragment_bottom_bar_notice = null;
    target.fragment_bottom_bar_order = null;
    target.fragment_bottom_bar_friend = null;

    // Listeners are removed through the stored views, not the activity fields, which were nulled
    // above and would not cover the four handler-only tabs anyway.
    tabRbGroupFbView.setOnClickListener(null);
    tabRbGroupFbView = null;
    helpCxjzView.setOnClickListener(null);
    helpCxjzView = null;
    mainAddressView.setOnClickListener(null);
    mainAddressView = null;
    tabRbGroupSmView.setOnClickListener(null);
    tabRbGroupSmView = null;
    tabRbGroupLjView.setOnClickListener(null);
    tabRbGroupLjView = null;
    tabRbGroupJlView.setOnClickListener(null);
    tabRbGroupJlView = null;
    tabRbGroupSzView.setOnClickListener(null);
    tabRbGroupSzView = null;
  }
}
