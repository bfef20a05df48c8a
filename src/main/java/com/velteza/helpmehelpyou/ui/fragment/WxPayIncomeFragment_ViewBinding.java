/*
 * Looks up WxPayIncomeFragment's status text and pinned-header list by id when constructed, and
 * clears both fields in unbind. No listeners are attached, so unbind only nulls fields.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.ui.widget.expandable.PinnedHeaderExpandableListView;

public class WxPayIncomeFragment_ViewBinding implements Unbinder {
  private WxPayIncomeFragment target;

  public WxPayIncomeFragment_ViewBinding(WxPayIncomeFragment target, View source) {
    this.target = target;

    target.text_show = Utils.findRequiredViewAsType(source, R.id.text_show, "field 'text_show'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandablelist, "field 'expandableListView'", PinnedHeaderExpandableListView.class);
  }

  @Override
  public void unbind() {
    WxPayIncomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw at the check above.
    this.target = null;

    target.text_show = null;
    target.expandableListView = null;
  }
}
