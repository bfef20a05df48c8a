/*
 * Binds the address list, the two header text views and the back button of
 * CollectionAddressShowActivity into its fields, and routes back-button clicks to clickMethod.
 * unbind clears the fields and detaches the listener after construction, and calling it a second
 * time throws.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class CollectionAddressShowActivity_ViewBinding implements Unbinder {
  private CollectionAddressShowActivity target;

  private View viewShareRlBack;

  @UiThread
  public CollectionAddressShowActivity_ViewBinding(CollectionAddressShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionAddressShowActivity_ViewBinding(final CollectionAddressShowActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // the layout must provide all three views.
    target.address_recycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'address_recycler'", XRecyclerView.class);
    target.share_right = Utils.findRequiredViewAsType(source, R.id.share_right, "field 'share_right'", TextView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    // The back button has no field, and viewShareRlBack keeps it only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'clickMethod'");
    viewShareRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAddressShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_recycler = null;
    target.share_right = null;
    target.share_title = null;

    viewShareRlBack.setOnClickListener(null);
    viewShareRlBack = null;
  }
}
