/*
 * Fills NoticeFragment's list and empty-state text fields from the fragment's inflated view, and
 * clears them again on unbind.
 */
package com.velteza.helpmehelpyou.ui.fragment.assist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.zhouyou.recyclerview.XRecyclerView;

/**
 * Binds the list and the empty-state text of NoticeFragment.
 */
public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  @UiThread
  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view is of another type.
    target.notice_recycler = Utils.findRequiredViewAsType(source, R.id.notice_recycler, "field 'notice_recycler'", XRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeFragment target = this.target;
    // The cleared target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notice_recycler = null;
    target.noData = null;
  }
}
