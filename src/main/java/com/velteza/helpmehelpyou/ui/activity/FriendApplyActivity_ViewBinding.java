/*
 * Binds FriendApplyActivity's list, title and right-hand text views by id, and routes three clicks
 * through debouncing listeners. The right-hand text calls CaptureActivity, the back area calls
 * finish(View), and the search area calls applySearch. unbind clears the fields and listeners and
 * succeeds only once; a second call throws.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class FriendApplyActivity_ViewBinding implements Unbinder {
  private FriendApplyActivity target;

  private View view7f09040c;

  private View view7f09040d;

  private View view7f0901ca;

  public FriendApplyActivity_ViewBinding(FriendApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendApplyActivity_ViewBinding(final FriendApplyActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    // share_right is both a field and a click target, so its view is looked up once and then cast
    // below.
    view7f09040c = Utils.findRequiredView(source, R.id.share_right, "field 'share_right' and method 'CaptureActivity'");
    // Casting reuses the view already found, and it fails if that view is not a TextView.
    target.share_right = Utils.castView(view7f09040c, R.id.share_right, "field 'share_right'", TextView.class);
    view7f09040c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CaptureActivity(p0);
      }
    });
    view7f09040d = Utils.findRequiredView(source, R.id.share_rl_back, "method 'finish'");
    view7f09040d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view7f0901ca = Utils.findRequiredView(source, R.id.friend_apply_search, "method 'applySearch'");
    view7f0901ca.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applySearch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendApplyActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mListView = null;
    target.share_title = null;
    target.share_right = null;

    // Detaching each listener drops the views' references to the activity through the click
    // handlers.
    view7f09040c.setOnClickListener(null);
    view7f09040c = null;
    view7f09040d.setOnClickListener(null);
    view7f09040d = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
  }
}
