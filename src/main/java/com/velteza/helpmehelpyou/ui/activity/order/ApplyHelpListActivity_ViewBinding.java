/*
 * Connects ApplyHelpListActivity's three view fields and its back-button handler to views in its
 * layout, and undoes those links on unbind. The one-argument constructor searches from the
 * window's decor view. Each lookup fails if a required view is missing or has the wrong type. The
 * back view's clicks reach target.black through a debouncing listener, and the view is kept in
 * shareRlBackView so unbind can detach that listener.
 */
package com.velteza.helpmehelpyou.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class ApplyHelpListActivity_ViewBinding implements Unbinder {
  private ApplyHelpListActivity target;

  private View shareRlBackView;

  public ApplyHelpListActivity_ViewBinding(ApplyHelpListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyHelpListActivity_ViewBinding(final ApplyHelpListActivity target, View source) {
    this.target = target;

    View view;
    target.apply_recycler = Utils.findRequiredViewAsType(source, R.id.apply_recycler, "field 'apply_recycler'", XRecyclerView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.apply_no_text = Utils.findRequiredViewAsType(source, R.id.apply_no_text, "field 'apply_no_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'black'");
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.black(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyHelpListActivity target = this.target;
    // Unbinding is allowed only once, because target is set to null the first time and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apply_recycler = null;
    target.share_title = null;
    target.apply_no_text = null;

    // Clearing the listener removes the anonymous listener's hold on the activity through its
    // captured target.
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
  }
}
