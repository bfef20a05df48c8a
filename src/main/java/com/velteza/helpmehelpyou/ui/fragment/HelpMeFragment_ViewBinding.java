/*
 * Connects a HelpMeFragment's list view and release view to its fields, and routes five
 * quick-release buttons to its methodClick through debouncing listeners. The only constructor
 * takes the root view to search, and each lookup fails at once if a required view is missing.
 * unbind clears the two fields and every listener once; a second call throws
 * IllegalStateException.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class HelpMeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private HelpMeFragment target;

  /**
   * The button views are not fields of the fragment; they are kept here only so unbind can detach
   * their listeners.
   */
  private View view7f0a0242;

  private View view7f0a0245;

  private View view7f0a0246;

  private View view7f0a0243;

  private View view7f0a0244;

  public HelpMeFragment_ViewBinding(final HelpMeFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.release_bottom = Utils.findRequiredViewAsType(source, R.id.release_bottom, "field 'release_bottom'", RelativeLayout.class);
    // No cast is needed because only the click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.helpme_lszs, "method 'methodClick'");
    view7f0a0242 = view;
    // Every one of the five buttons forwards to the same methodClick, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpme_xhbq, "method 'methodClick'");
    view7f0a0245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpme_wpsq, "method 'methodClick'");
    view7f0a0246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpme_ydjz, "method 'methodClick'");
    view7f0a0243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpme_zzbl, "method 'methodClick'");
    view7f0a0244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpMeFragment target = this.target;
    // Stops a second unbind, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.release_bottom = null;

    // Detaching the listeners drops the views' references to listeners that hold the fragment.
    view7f0a0242.setOnClickListener(null);
    view7f0a0242 = null;
    view7f0a0245.setOnClickListener(null);
    view7f0a0245 = null;
    view7f0a0246.setOnClickListener(null);
    view7f0a0246 = null;
    view7f0a0243.setOnClickListener(null);
    view7f0a0243 = null;
    view7f0a0244.setOnClickListener(null);
    view7f0a0244 = null;
  }
}
