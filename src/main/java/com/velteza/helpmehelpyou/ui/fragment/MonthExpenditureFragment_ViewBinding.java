/*
 * Finds the two views MonthExpenditureFragment marks with @BindView by their ids in the given root
 * view and stores them in the fragment's fields. unbind clears both fields and the stored
 * fragment.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.ui.widget.expandable.PinnedHeaderExpandableListView;

public class MonthExpenditureFragment_ViewBinding implements Unbinder {
  private MonthExpenditureFragment target;

  public MonthExpenditureFragment_ViewBinding(MonthExpenditureFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id and checks its type; the quoted field name is used
    // to describe the failure if the view is missing or of another type.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandablelist, "field 'expandableListView'", PinnedHeaderExpandableListView.class);
    target.text_show = Utils.findRequiredViewAsType(source, R.id.text_show, "field 'text_show'", TextView.class);
  }

  @Override
  public void unbind() {
    MonthExpenditureFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.text_show = null;
  }
}
