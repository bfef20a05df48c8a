/*
 * Connects TranHelpYouFragment to the views under a root view. The constructor looks up a
 * recycler, five clickable TextViews, a no-data TextView and five BottomBar views by id, and
 * stores each in a field of the fragment. Clicks on the five TextViews all go to
 * target.onClickMethod through debounced listeners. Those five views are also kept here so that
 * unbind can remove their listeners. The root view must already hold every id, because the
 * required-view lookups throw when an id is missing or has the wrong type, and unbind may run only
 * once.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.ui.widget.BottomBar;
import com.zhouyou.recyclerview.XRecyclerView;

/**
 * Holds the fragment until unbind; after that a null target marks the binding as spent.
 */
public class TranHelpYouFragment_ViewBinding implements Unbinder {
  private TranHelpYouFragment target;

  /**
   * Keeps the tran_yfb view so unbind can detach its listener even after the fragment's own field
   * has been cleared; the other four view fields serve the same purpose for their TextViews.
   */
  private View view7f0904d0;

  private View view7f0904c5;

  private View view7f0904c2;

  private View view7f0904c4;

  private View view7f0904c6;

  public TranHelpYouFragment_ViewBinding(final TranHelpYouFragment target, View source) {
    this.target = target;

    View view;
    target.tran_recycler = Utils.findRequiredViewAsType(source, R.id.tran_recycler, "field 'tran_recycler'", XRecyclerView.class);
    // The description names both the field and the method, so a failed lookup reports both places
    // that need this id.
    view = Utils.findRequiredView(source, R.id.tran_yfb, "field 'tran_yfb' and method 'onClickMethod'");
    target.tran_yfb = Utils.castView(view, R.id.tran_yfb, "field 'tran_yfb'", TextView.class);
    view7f0904d0 = view;
    // The debouncing listener filters out rapid repeated clicks. All five listeners call the same
    // onClickMethod, which must tell the buttons apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tran_dty, "field 'tran_dty' and method 'onClickMethod'");
    target.tran_dty = Utils.castView(view, R.id.tran_dty, "field 'tran_dty'", TextView.class);
    view7f0904c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tran_dfk, "field 'tran_dfk' and method 'onClickMethod'");
    target.tran_dfk = Utils.castView(view, R.id.tran_dfk, "field 'tran_dfk'", TextView.class);
    view7f0904c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tran_dpj, "field 'tran_dpj' and method 'onClickMethod'");
    target.tran_dpj = Utils.castView(view, R.id.tran_dpj, "field 'tran_dpj'", TextView.class);
    view7f0904c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tran_qx, "field 'tran_qx' and method 'onClickMethod'");
    target.tran_qx = Utils.castView(view, R.id.tran_qx, "field 'tran_qx'", TextView.class);
    view7f0904c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    // These views get no listeners, so only the fragment holds them and nothing extra is kept for
    // unbind.
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.fyb_num = Utils.findRequiredViewAsType(source, R.id.fyb_num, "field 'fyb_num'", BottomBar.class);
    target.qx_num = Utils.findRequiredViewAsType(source, R.id.qx_num, "field 'qx_num'", BottomBar.class);
    target.dty_num = Utils.findRequiredViewAsType(source, R.id.dty_num, "field 'dty_num'", BottomBar.class);
    target.dfk_num = Utils.findRequiredViewAsType(source, R.id.dfk_num, "field 'dfk_num'", BottomBar.class);
    target.dpj_num = Utils.findRequiredViewAsType(source, R.id.dpj_num, "field 'dpj_num'", BottomBar.class);
  }

  @Override
  public void unbind() {
    TranHelpYouFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are released, so the guard above holds even if a
    // later step throws.
    this.target = null;

    target.tran_recycler = null;
    target.tran_yfb = null;
    target.tran_dty = null;
    target.tran_dfk = null;
    target.tran_dpj = null;
    target.tran_qx = null;
    target.noData = null;
    target.fyb_num = null;
    target.qx_num = null;
    target.dty_num = null;
    target.dfk_num = null;
    target.dpj_num = null;

    // Listeners are removed through the saved views because the matching fragment fields were
    // nulled just above.
    view7f0904d0.setOnClickListener(null);
    view7f0904d0 = null;
    view7f0904c5.setOnClickListener(null);
    view7f0904c5 = null;
    view7f0904c2.setOnClickListener(null);
    view7f0904c2 = null;
    view7f0904c4.setOnClickListener(null);
    view7f0904c4 = null;
    view7f0904c6.setOnClickListener(null);
    view7f0904c6 = null;
  }
}
