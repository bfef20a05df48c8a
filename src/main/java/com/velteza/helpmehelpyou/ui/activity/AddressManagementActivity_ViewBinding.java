/*
 * Binds the address list, the title text and the right-hand text of AddressManagementActivity, and
 * sends clicks on share_right and share_rl_back to clickMethod. share_right is both a field and a
 * click target, so it is found once with findRequiredView and then cast. unbind nulls the fields
 * and removes both listeners. It throws if called a second time.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class AddressManagementActivity_ViewBinding implements Unbinder {
  private AddressManagementActivity target;

  private View view2131297292;

  private View view2131297293;

  public AddressManagementActivity_ViewBinding(AddressManagementActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddressManagementActivity_ViewBinding(final AddressManagementActivity target, View source) {
    this.target = target;

    View view;
    target.address_recycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'address_recycler'", XRecyclerView.class);
    // The description names both uses of the view, so an error for a missing id mentions the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.share_right, "field 'share_right' and method 'clickMethod'");
    // castView checks that the view already found is a TextView, without a second lookup.
    target.share_right = Utils.castView(view, R.id.share_right, "field 'share_right'", TextView.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    // share_rl_back has no field on the activity, so view2131297293 is the only reference kept for
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'clickMethod'");
    view2131297293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_recycler = null;
    target.share_right = null;
    target.share_title = null;

    // Listeners are removed through the stored views because the activity holds no field for
    // share_rl_back.
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
  }
}
