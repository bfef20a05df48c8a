/*
 * Uses ButterKnife to fill SearchActivity's view fields from a root view and to send three views'
 * clicks to onChlikMeth, and undoes all of it in unbind.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.zhouyou.recyclerview.XRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View tvClearView;

  private View searchSearchView;

  private View shareRlBackView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFlowLayout'", FlowLayout.class);
    // The clear, search and back views all call onChlikMeth, which tells them apart by view id.
    // The debouncing listener filters out rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onChlikMeth'");
    // Each clickable view is kept so unbind can remove its listener.
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChlikMeth(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_search, "method 'onChlikMeth'");
    searchSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChlikMeth(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'onChlikMeth'");
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChlikMeth(p0);
      }
    });
  }

  /**
   * A second call throws. Clearing the fields and listeners stops the views and the binding from
   * keeping the activity reachable.
   */
  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_tip = null;
    target.mRecyclerView = null;
    target.share_title = null;
    target.mFlowLayout = null;

    tvClearView.setOnClickListener(null);
    tvClearView = null;
    searchSearchView.setOnClickListener(null);
    searchSearchView = null;
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
  }
}
