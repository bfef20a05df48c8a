/*
 * Connects ApplyTranShowActivity's annotated fields and click method to the views under a layout
 * root. The constructor looks up each required view by id, assigns it to the matching activity
 * field and routes five clickable views to initOnClick through debouncing listeners. unbind
 * reverses all of this: it clears the fields, detaches the listeners and drops the target, so it
 * can succeed only once per instance.
 */
package com.velteza.helpmehelpyou.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class ApplyTranShowActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone, and a second unbind
   * throws.
   */
  private ApplyTranShowActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners later.
   */
  private View llUserinfo;

  private View shareRlBack;

  private View shareOrderImgShow;

  private View tranShowOrder;

  private View tranWw;

  public ApplyTranShowActivity_ViewBinding(ApplyTranShowActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyTranShowActivity_ViewBinding(final ApplyTranShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is missing from the layout or the
    // view has a different class. The field name in the message identifies which binding failed.
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.help_content = Utils.findRequiredViewAsType(source, R.id.help_content, "field 'help_content'", TextView.class);
    target.order_show_time = Utils.findRequiredViewAsType(source, R.id.order_show_time, "field 'order_show_time'", TextView.class);
    target.order_fl = Utils.findRequiredViewAsType(source, R.id.order_fl, "field 'order_fl'", TextView.class);
    target.order_show_wz = Utils.findRequiredViewAsType(source, R.id.order_show_wz, "field 'order_show_wz'", TextView.class);
    target.help_reward = Utils.findRequiredViewAsType(source, R.id.help_reward, "field 'help_reward'", TextView.class);
    target.order_show_num = Utils.findRequiredViewAsType(source, R.id.order_show_num, "field 'order_show_num'", TextView.class);
    target.order_help = Utils.findRequiredViewAsType(source, R.id.order_help, "field 'order_help'", TextView.class);
    target.submit_Total = Utils.findRequiredViewAsType(source, R.id.submit_Total, "field 'submit_Total'", TextView.class);
    target.submit_num = Utils.findRequiredViewAsType(source, R.id.submit_num, "field 'submit_num'", TextView.class);
    target.address_pic = Utils.findRequiredViewAsType(source, R.id.address_pic, "field 'address_pic'", ImageView.class);
    target.address_detailed = Utils.findRequiredViewAsType(source, R.id.address_detailed, "field 'address_detailed'", TextView.class);
    target.address_detailed1 = Utils.findRequiredViewAsType(source, R.id.address_detailed1, "field 'address_detailed1'", TextView.class);
    target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
    target.address_tel = Utils.findRequiredViewAsType(source, R.id.address_tel, "field 'address_tel'", TextView.class);
    target.sub_address_no = Utils.findRequiredViewAsType(source, R.id.sub_address_no, "field 'sub_address_no'", TextView.class);
    target.in_address = Utils.findRequiredViewAsType(source, R.id.in_address, "field 'in_address'", LinearLayout.class);
    target.share_order_state_show = Utils.findRequiredViewAsType(source, R.id.share_order_state_show, "field 'share_order_state_show'", TextView.class);
    target.share_order_text2_show = Utils.findRequiredViewAsType(source, R.id.share_order_text2_show, "field 'share_order_text2_show'", TextView.class);
    target.share_order_but_show = Utils.findRequiredViewAsType(source, R.id.share_order_but_show, "field 'share_order_but_show'", Button.class);
    target.help_name = Utils.findRequiredViewAsType(source, R.id.help_name, "field 'help_name'", TextView.class);
    target.tran_user_name1 = Utils.findRequiredViewAsType(source, R.id.tran_user_name1, "field 'tran_user_name1'", TextView.class);
    target.help_my_praise = Utils.findRequiredViewAsType(source, R.id.help_my_praise, "field 'help_my_praise'", TextView.class);
    target.help_publishtime = Utils.findRequiredViewAsType(source, R.id.help_publishtime, "field 'help_publishtime'", TextView.class);
    target.help_range = Utils.findRequiredViewAsType(source, R.id.help_range, "field 'help_range'", TextView.class);
    target.tran_user_pic = Utils.findRequiredViewAsType(source, R.id.tran_user_pic, "field 'tran_user_pic'", ImageView.class);
    target.help_photo = Utils.findRequiredViewAsType(source, R.id.help_photo, "field 'help_photo'", ImageView.class);
    // Clickable views are only looked up as plain Views, because just a listener is attached. All
    // five share initOnClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.ll_userinfo, "method 'initOnClick'");
    llUserinfo = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled on the main thread, so a quick double tap reaches initOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'initOnClick'");
    shareRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_order_img_show, "method 'initOnClick'");
    shareOrderImgShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tran_show_order, "method 'initOnClick'");
    tranShowOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tran_ww, "method 'initOnClick'");
    tranWw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyTranShowActivity target = this.target;
    // Fails fast on a second call instead of touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this instance holds no reference to the activity even while
    // the rest runs.
    this.target = null;

    target.share_title = null;
    target.help_content = null;
    target.order_show_time = null;
    target.order_fl = null;
    target.order_show_wz = null;
    target.help_reward = null;
    target.order_show_num = null;
    target.order_help = null;
    target.submit_Total = null;
    target.submit_num = null;
    target.address_pic = null;
    target.address_detailed = null;
    target.address_detailed1 = null;
    target.address_name = null;
    target.address_tel = null;
    target.sub_address_no = null;
    target.in_address = null;
    target.share_order_state_show = null;
    target.share_order_text2_show = null;
    target.share_order_but_show = null;
    target.help_name = null;
    target.tran_user_name1 = null;
    target.help_my_praise = null;
    target.help_publishtime = null;
    target.help_range = null;
    target.tran_user_pic = null;
    target.help_photo = null;

    // The listeners capture target, so removing them lets the views stop holding the activity.
    llUserinfo.setOnClickListener(null);
    llUserinfo = null;
    shareRlBack.setOnClickListener(null);
    shareRlBack = null;
    shareOrderImgShow.setOnClickListener(null);
    shareOrderImgShow = null;
    tranShowOrder.setOnClickListener(null);
    tranShowOrder = null;
    tranWw.setOnClickListener(null);
    tranWw = null;
  }
}
