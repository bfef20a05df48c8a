/*
 * Connects ReleaseSuccessShowActivity's annotated fields and click handler to views in a layout,
 * and undoes that on unbind. The constructor looks up each id with ButterKnife's Utils, which
 * throws if a required view is missing or of the wrong type, assigns it to the activity field, and
 * routes clicks from four views to initOnClick through debouncing listeners. Those four views are
 * kept so unbind can clear their listeners; unbind also nulls every bound field and may run only
 * once.
 */
package com.velteza.helpmehelpyou.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

/**
 * Holds the activity and the four clickable views between construction and unbind.
 */
public class ReleaseSuccessShowActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private ReleaseSuccessShowActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View shareOrderImgShowView;

  private View shareOrderButShowView;

  private View shareRlBackView;

  private View releaseOrderView;

  /**
   * Binds against the window's decor view, so every id is searched in the activity's whole view
   * tree, which must already have its layout set.
   */
  public ReleaseSuccessShowActivity_ViewBinding(ReleaseSuccessShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseSuccessShowActivity_ViewBinding(final ReleaseSuccessShowActivity target,
      View source) {
    this.target = target;

    View view;
    // The description strings name the field so a missing or mistyped view reports which binding
    // failed.
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.order_show_content = Utils.findRequiredViewAsType(source, R.id.order_show_content, "field 'order_show_content'", TextView.class);
    target.order_show_time = Utils.findRequiredViewAsType(source, R.id.order_show_time, "field 'order_show_time'", TextView.class);
    target.order_show_leibie = Utils.findRequiredViewAsType(source, R.id.order_show_leibie, "field 'order_show_leibie'", TextView.class);
    target.order_fl = Utils.findRequiredViewAsType(source, R.id.order_fl, "field 'order_fl'", TextView.class);
    target.order_show_wz = Utils.findRequiredViewAsType(source, R.id.order_show_wz, "field 'order_show_wz'", TextView.class);
    target.order_show_money = Utils.findRequiredViewAsType(source, R.id.order_show_money, "field 'order_show_money'", TextView.class);
    target.order_show_num = Utils.findRequiredViewAsType(source, R.id.order_show_num, "field 'order_show_num'", TextView.class);
    target.share_order_state_show = Utils.findRequiredViewAsType(source, R.id.share_order_state_show, "field 'share_order_state_show'", TextView.class);
    target.order_help = Utils.findRequiredViewAsType(source, R.id.order_help, "field 'order_help'", TextView.class);
    // share_order_img_show and share_order_but_show are both a field and a click source, so each
    // is looked up once, cast to TextView and given a listener.
    view = Utils.findRequiredView(source, R.id.share_order_img_show, "field 'share_order_img_show' and method 'initOnClick'");
    target.share_order_img_show = Utils.castView(view, R.id.share_order_img_show, "field 'share_order_img_show'", TextView.class);
    shareOrderImgShowView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches initOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_order_but_show, "field 'share_order_but_show' and method 'initOnClick'");
    target.share_order_but_show = Utils.castView(view, R.id.share_order_but_show, "field 'share_order_but_show'", TextView.class);
    shareOrderButShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initOnClick(clicked);
      }
    });
    target.share_order_text1_show = Utils.findRequiredViewAsType(source, R.id.share_order_text1_show, "field 'share_order_text1_show'", TextView.class);
    target.share_order_text2_show = Utils.findRequiredViewAsType(source, R.id.share_order_text2_show, "field 'share_order_text2_show'", TextView.class);
    target.help_content = Utils.findRequiredViewAsType(source, R.id.help_content, "field 'help_content'", TextView.class);
    target.help_name = Utils.findRequiredViewAsType(source, R.id.help_name, "field 'help_name'", TextView.class);
    target.help_publishtime = Utils.findRequiredViewAsType(source, R.id.help_publishtime, "field 'help_publishtime'", TextView.class);
    target.help_reward = Utils.findRequiredViewAsType(source, R.id.help_reward, "field 'help_reward'", TextView.class);
    target.help_range = Utils.findRequiredViewAsType(source, R.id.help_range, "field 'help_range'", TextView.class);
    target.help_my_praise = Utils.findRequiredViewAsType(source, R.id.help_my_praise, "field 'help_my_praise'", TextView.class);
    target.help_photo = Utils.findRequiredViewAsType(source, R.id.help_photo, "field 'help_photo'", ImageView.class);
    // share_rl_back and release_order have no field in the activity, only a click binding.
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'initOnClick'");
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_order, "method 'initOnClick'");
    releaseOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initOnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseSuccessShowActivity target = this.target;
    // A second unbind throws IllegalStateException rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity finds null.
    target.share_title = null;
    target.order_show_content = null;
    target.order_show_time = null;
    target.order_show_leibie = null;
    target.order_fl = null;
    target.order_show_wz = null;
    target.order_show_money = null;
    target.order_show_num = null;
    target.share_order_state_show = null;
    target.order_help = null;
    target.share_order_img_show = null;
    target.share_order_but_show = null;
    target.share_order_text1_show = null;
    target.share_order_text2_show = null;
    target.help_content = null;
    target.help_name = null;
    target.help_publishtime = null;
    target.help_reward = null;
    target.help_range = null;
    target.help_my_praise = null;
    target.help_photo = null;

    // Listeners are cleared before the references are dropped, so a leftover view no longer calls
    // initOnClick on this activity.
    shareOrderImgShowView.setOnClickListener(null);
    shareOrderImgShowView = null;
    shareOrderButShowView.setOnClickListener(null);
    shareOrderButShowView = null;
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
    releaseOrderView.setOnClickListener(null);
    releaseOrderView = null;
  }
}
