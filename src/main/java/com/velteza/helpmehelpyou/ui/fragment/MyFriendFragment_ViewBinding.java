/*
 * Binds MyFriendFragment's expandable list, bottom bar and search view from a root view, and sends
 * search clicks to the fragment's neighbor_search method. Each lookup throws during construction
 * if the view is missing or has the wrong type. unbind clears the fragment's view fields and
 * removes the click listener, and it throws on a second call.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.ui.widget.BottomBar;

public class MyFriendFragment_ViewBinding implements Unbinder {
  private MyFriendFragment target;

  /**
   * Kept only so unbind can remove its click listener, because the fragment has no field for this
   * view.
   */
  private View neighborSearchView;

  public MyFriendFragment_ViewBinding(final MyFriendFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ExpandableListView.class);
    target.neighbor_numBar = Utils.findRequiredViewAsType(source, R.id.neighbor_numBar, "field 'neighbor_numBar'", BottomBar.class);
    view = Utils.findRequiredView(source, R.id.neighbor_search, "method 'neighbor_search'");
    neighborSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.neighbor_search(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.neighbor_numBar = null;

    neighborSearchView.setOnClickListener(null);
    neighborSearchView = null;
  }
}
