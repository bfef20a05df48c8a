/*
 * Connects AliPayIncomeFragment's two view fields to the expandablelist and text_show views inside
 * the source view, and fails with a message naming the field if a view is missing or has the wrong
 * type. unbind nulls both fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.ui.widget.expandable.PinnedHeaderExpandableListView;

public class AliPayIncomeFragment_ViewBinding implements Unbinder {
  private AliPayIncomeFragment target;

  public AliPayIncomeFragment_ViewBinding(AliPayIncomeFragment target, View source) {
    this.target = target;

    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandablelist, "field 'expandableListView'", PinnedHeaderExpandableListView.class);
    target.text_show = Utils.findRequiredViewAsType(source, R.id.text_show, "field 'text_show'", TextView.class);
  }

  @Override
  public void unbind() {
    AliPayIncomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.text_show = null;
  }
}
