/*
 * Binds MessageSetActivity's title and two toggle fields to views in the layout and routes clicks
 * on share_rl_back to finishActivity. unbind clears those fields and the click listener, and it
 * may be called only once.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class MessageSetActivity_ViewBinding implements Unbinder {
  private MessageSetActivity target;

  private View shareRlBackView;

  /**
   * Searches the whole window, starting from its decor view, for the ids.
   */
  public MessageSetActivity_ViewBinding(MessageSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageSetActivity_ViewBinding(final MessageSetActivity target, View source) {
    this.target = target;

    View view;
    target.infor_notice_tog = Utils.findRequiredViewAsType(source, R.id.infor_notice_tog, "field 'infor_notice_tog'", ToggleButton.class);
    target.order_notice_tog = Utils.findRequiredViewAsType(source, R.id.order_notice_tog, "field 'order_notice_tog'", ToggleButton.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    // share_rl_back has no field in the activity, so the View is kept here only to remove its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'finishActivity'");
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageSetActivity target = this.target;
    // target is nulled straight after this check, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infor_notice_tog = null;
    target.order_notice_tog = null;
    target.share_title = null;

    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
  }
}
