/*
 * Connects OrderAddressShowActivity to its layout. It writes ten views into the activity's fields
 * and sets up five click targets. Four of them call clickMethod, and address_no calls noAddress.
 * The five clickable views are kept in fields so that unbind can remove their listeners, clear
 * every bound field, and refuse to run a second time.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class OrderAddressShowActivity_ViewBinding implements Unbinder {
  private OrderAddressShowActivity target;

  /**
   * These five fields hold the clickable views only so their listeners can be cleared in unbind.
   */
  private View shareRightView;

  private View addressLlNoView;

  private View newAddressView;

  private View addressNoView;

  private View shareRlBackView;

  public OrderAddressShowActivity_ViewBinding(OrderAddressShowActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public OrderAddressShowActivity_ViewBinding(final OrderAddressShowActivity target, View source) {
    this.target = target;

    View view;
    target.address_recycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'address_recycler'", XRecyclerView.class);
    // share_right is both a field and a click target. It is looked up once, cast for the field,
    // and given the listener on that same view.
    view = Utils.findRequiredView(source, R.id.share_right, "field 'share_right' and method 'clickMethod'");
    target.share_right = Utils.castView(view, R.id.share_right, "field 'share_right'", TextView.class);
    shareRightView = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset.
    // Without it, a quick double tap could post an event twice or call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMethod(clickedView);
      }
    });
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.address_pic = Utils.findRequiredViewAsType(source, R.id.address_pic, "field 'address_pic'", ImageView.class);
    target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
    target.address_tel = Utils.findRequiredViewAsType(source, R.id.address_tel, "field 'address_tel'", TextView.class);
    target.address_detailed = Utils.findRequiredViewAsType(source, R.id.address_detailed, "field 'address_detailed'", TextView.class);
    target.address_detailed1 = Utils.findRequiredViewAsType(source, R.id.address_detailed1, "field 'address_detailed1'", TextView.class);
    // address_ll_no and new_address are also both fields and click targets, so their visibility
    // can be toggled and their taps reach clickMethod.
    view = Utils.findRequiredView(source, R.id.address_ll_no, "field 'address_ll_no' and method 'clickMethod'");
    target.address_ll_no = Utils.castView(view, R.id.address_ll_no, "field 'address_ll_no'", LinearLayout.class);
    addressLlNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMethod(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_address, "field 'new_address' and method 'clickMethod'");
    target.new_address = Utils.castView(view, R.id.new_address, "field 'new_address'", TextView.class);
    newAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMethod(clickedView);
      }
    });
    // address_no has no field. It is bound only to call noAddress.
    view = Utils.findRequiredView(source, R.id.address_no, "method 'noAddress'");
    addressNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.noAddress(clickedView);
      }
    });
    // share_rl_back has no field either. Its clicks go to clickMethod, which finishes the
    // activity.
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'clickMethod'");
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMethod(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderAddressShowActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the ten view fields so the activity no longer refers to its destroyed views.
    target.address_recycler = null;
    target.share_right = null;
    target.share_title = null;
    target.address_pic = null;
    target.address_name = null;
    target.address_tel = null;
    target.address_detailed = null;
    target.address_detailed1 = null;
    target.address_ll_no = null;
    target.new_address = null;

    // Removes each listener so no click can reach the activity once the bindings are gone.
    shareRightView.setOnClickListener(null);
    shareRightView = null;
    addressLlNoView.setOnClickListener(null);
    addressLlNoView = null;
    newAddressView.setOnClickListener(null);
    newAddressView = null;
    addressNoView.setOnClickListener(null);
    addressNoView = null;
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
  }
}
