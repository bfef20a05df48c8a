/*
 * Binds the recycler list and the release prompt from the fragment's layout into HelpYouFragment's
 * fields, and sends clicks on the five quick-release buttons to methodClick. Each button is kept
 * in a field so unbind can remove its listener and drop the reference, and so the fragment's views
 * can be released.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class HelpYouFragment_ViewBinding implements Unbinder {
  private HelpYouFragment target;

  /**
   * Keeps the button that has a listener attached so unbind can detach it.
   */
  private View view7f09022b;

  private View view7f090229;

  private View view7f090227;

  private View view7f090228;

  private View view7f09022a;

  @UiThread
  public HelpYouFragment_ViewBinding(final HelpYouFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not of the requested type, so a layout change
    // shows up when the view is bound.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.release_bottom = Utils.findRequiredViewAsType(source, R.id.release_bottom, "field 'release_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.helpyou_wsgx, "method 'methodClick'");
    view7f09022b = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpyou_jmzs, "method 'methodClick'");
    view7f090229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpyou_bnyh, "method 'methodClick'");
    view7f090227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpyou_bnzf, "method 'methodClick'");
    view7f090228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpyou_tccw, "method 'methodClick'");
    view7f09022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpYouFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.release_bottom = null;

    // Removing each listener drops the anonymous class's reference back to the fragment.
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
    view7f090229.setOnClickListener(null);
    view7f090229 = null;
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
    view7f090228.setOnClickListener(null);
    view7f090228 = null;
    view7f09022a.setOnClickListener(null);
    view7f09022a = null;
  }
}
