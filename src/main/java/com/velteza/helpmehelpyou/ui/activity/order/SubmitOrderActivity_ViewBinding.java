/*
 * Connects SubmitOrderActivity's annotated view fields and its click handler to the views under a
 * root view. The constructor looks up each required view by id and casts it into the matching
 * field. Five clickable views get debouncing listeners that all forward to methodOnClick, and
 * those views are kept so unbind can detach the listeners. unbind clears every field and listener
 * and works only once.
 */
package com.velteza.helpmehelpyou.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SubmitOrderActivity target;

  /**
   * These references exist only so unbind can remove the click listeners.
   */
  private View subRlButView;
  private View applyOrderView;
  private View ivReduceView;
  private View ivAddView;
  private View shareRlBackView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type; the quoted text is used only in that message.
    target.help_photo = Utils.findRequiredViewAsType(source, R.id.help_photo, "field 'help_photo'", ImageView.class);
    target.help_name = Utils.findRequiredViewAsType(source, R.id.help_name, "field 'help_name'", TextView.class);
    target.help_my_praise = Utils.findRequiredViewAsType(source, R.id.help_my_praise, "field 'help_my_praise'", TextView.class);
    target.help_content = Utils.findRequiredViewAsType(source, R.id.help_content, "field 'help_content'", TextView.class);
    target.submit_num = Utils.findRequiredViewAsType(source, R.id.submit_num, "field 'submit_num'", TextView.class);
    target.help_reward = Utils.findRequiredViewAsType(source, R.id.help_reward, "field 'help_reward'", TextView.class);
    target.help_publishtime = Utils.findRequiredViewAsType(source, R.id.help_publishtime, "field 'help_publishtime'", TextView.class);
    target.help_range = Utils.findRequiredViewAsType(source, R.id.help_range, "field 'help_range'", TextView.class);
    target.submit_Total = Utils.findRequiredViewAsType(source, R.id.submit_Total, "field 'submit_Total'", TextView.class);
    target.submit_dist = Utils.findRequiredViewAsType(source, R.id.submit_dist, "field 'submit_dist'", TextView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.address_pic = Utils.findRequiredViewAsType(source, R.id.address_pic, "field 'address_pic'", ImageView.class);
    target.address_detailed = Utils.findRequiredViewAsType(source, R.id.address_detailed, "field 'address_detailed'", TextView.class);
    target.address_detailed1 = Utils.findRequiredViewAsType(source, R.id.address_detailed1, "field 'address_detailed1'", TextView.class);
    target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
    target.address_tel = Utils.findRequiredViewAsType(source, R.id.address_tel, "field 'address_tel'", TextView.class);
    target.sub_address_notv = Utils.findRequiredViewAsType(source, R.id.sub_address_notv, "field 'sub_address_notv'", TextView.class);
    target.sub_address_yes = Utils.findRequiredViewAsType(source, R.id.sub_address_yes, "field 'sub_address_yes'", LinearLayout.class);
    target.sub_address_no = Utils.findRequiredViewAsType(source, R.id.sub_address_no, "field 'sub_address_no'", LinearLayout.class);
    // sub_rl_but and apply_order are both fields and click targets, so the view is found once,
    // cast into the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.sub_rl_but, "field 'sub_rl_but' and method 'methodOnClick'");
    target.sub_rl_but = Utils.castView(view, R.id.sub_rl_but, "field 'sub_rl_but'", RelativeLayout.class);
    subRlButView = view;
    // DebouncingOnClickListener drops a click that comes before the previous click's re-enable has
    // run on the main thread, so a quick double tap calls methodOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.methodOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_order, "field 'apply_order' and method 'methodOnClick'");
    target.apply_order = Utils.castView(view, R.id.apply_order, "field 'apply_order'", Button.class);
    applyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.methodOnClick(clicked);
      }
    });
    // ivReduce, ivAdd and share_rl_back are click targets only, with no field, so no cast is done.
    view = Utils.findRequiredView(source, R.id.ivReduce, "method 'methodOnClick'");
    ivReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.methodOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd, "method 'methodOnClick'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.methodOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'methodOnClick'");
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.methodOnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // A second unbind call throws instead of touching already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help_photo = null;
    target.help_name = null;
    target.help_my_praise = null;
    target.help_content = null;
    target.submit_num = null;
    target.help_reward = null;
    target.help_publishtime = null;
    target.help_range = null;
    target.submit_Total = null;
    target.submit_dist = null;
    target.share_title = null;
    target.address_pic = null;
    target.address_detailed = null;
    target.address_detailed1 = null;
    target.address_name = null;
    target.address_tel = null;
    target.sub_address_notv = null;
    target.sub_address_yes = null;
    target.sub_address_no = null;
    target.sub_rl_but = null;
    target.apply_order = null;

    // Removing listeners drops the anonymous classes' references to the activity.
    subRlButView.setOnClickListener(null);
    subRlButView = null;
    applyOrderView.setOnClickListener(null);
    applyOrderView = null;
    ivReduceView.setOnClickListener(null);
    ivReduceView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
  }
}
