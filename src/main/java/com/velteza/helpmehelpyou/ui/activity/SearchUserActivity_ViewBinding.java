/*
 * Uses ButterKnife to fill SearchUserActivity's list and search box from a root view and to
 * connect its back and search clicks, and reverses this in unbind.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class SearchUserActivity_ViewBinding implements Unbinder {
  private SearchUserActivity target;

  private View returnIvView;

  private View findUserView;

  public SearchUserActivity_ViewBinding(SearchUserActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SearchUserActivity_ViewBinding(final SearchUserActivity target, View source) {
    this.target = target;

    View view;
    // Throws when a view is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // return_iv calls finishActivity and find_user calls queryUser, both through debouncing
    // listeners that filter out rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'finishActivity'");
    returnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_user, "method 'queryUser'");
    findUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryUser(p0);
      }
    });
  }

  /**
   * A second call throws. The fields and click listeners are cleared so that nothing keeps a
   * reference to the activity.
   */
  @Override
  public void unbind() {
    SearchUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.et_search = null;

    returnIvView.setOnClickListener(null);
    returnIvView = null;
    findUserView.setOnClickListener(null);
    findUserView = null;
  }
}
