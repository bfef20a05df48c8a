/*
 * Binds NeighborFragmentActivity's pager, title, right-side text, count bar and back button from
 * the window's decor view. It sends right-text clicks to scanningActivity and back-button clicks
 * to finishActivity. A missing or wrongly typed view throws during construction. unbind clears the
 * activity's fields and removes both click listeners, and it throws if called a second time.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.ui.widget.BottomBar;

public class NeighborFragmentActivity_ViewBinding implements Unbinder {
  private NeighborFragmentActivity target;

  private View shareRightView;

  private View shareRlBackView;

  public NeighborFragmentActivity_ViewBinding(NeighborFragmentActivity target) {
    // Uses the activity's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NeighborFragmentActivity_ViewBinding(final NeighborFragmentActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.packpage_vPager, "field 'viewPager'", ViewPager.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    // share_right is both a field and a click target, so a single lookup feeds both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.share_right, "field 'share_right' and method 'scanningActivity'");
    target.share_right = Utils.castView(view, R.id.share_right, "field 'share_right'", TextView.class);
    shareRightView = view;
    // DebouncingOnClickListener ignores repeated clicks until the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanningActivity(p0);
      }
    });
    target.neighbor_char_num = Utils.findRequiredViewAsType(source, R.id.neighbor_char_num, "field 'neighbor_char_num'", BottomBar.class);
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
    NeighborFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.share_title = null;
    target.share_right = null;
    target.neighbor_char_num = null;

    shareRightView.setOnClickListener(null);
    shareRightView = null;
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
  }
}
