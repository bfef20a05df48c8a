/*
 * Binds UserInfoActivity's profile views and wires five clickable views to its single
 * btnSendMessage handler, through debouncing listeners that drop rapid repeated clicks. Views that
 * are both fields and click targets, user_photo and share_right, are looked up once, cast and
 * stored on the activity, then given a listener. Click-only views are kept only in this class, for
 * unbind. unbind clears every field, detaches every listener and throws if called a second time.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * These five fields keep the clickable views so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View view7f090544;

  private View view7f0900f9;

  private View view7f09053b;

  private View view7f09040d;

  private View view7f09040c;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the decor view, so every bound id must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming both the field and the method in its
    // message; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'user_photo' and method 'btnSendMessage'");
    target.user_photo = Utils.castView(view, R.id.user_photo, "field 'user_photo'", ImageView.class);
    view7f090544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSendMessage(p0);
      }
    });
    target.user_username = Utils.findRequiredViewAsType(source, R.id.user_username, "field 'user_username'", TextView.class);
    target.user_qm = Utils.findRequiredViewAsType(source, R.id.user_qm, "field 'user_qm'", TextView.class);
    target.user_rz = Utils.findRequiredViewAsType(source, R.id.user_rz, "field 'user_rz'", TextView.class);
    target.user_pj = Utils.findRequiredViewAsType(source, R.id.user_pj, "field 'user_pj'", TextView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.buttom_ll = Utils.findRequiredViewAsType(source, R.id.buttom_ll, "field 'buttom_ll'", LinearLayout.class);
    // Same find, cast and store sequence as user_photo, here requiring a TextView.
    view = Utils.findRequiredView(source, R.id.share_right, "field 'share_right' and method 'btnSendMessage'");
    target.share_right = Utils.castView(view, R.id.share_right, "field 'share_right'", TextView.class);
    view7f09040c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSendMessage(p0);
      }
    });
    // Click-only binding: the view is stored here but not on the activity.
    view = Utils.findRequiredView(source, R.id.but_send_message, "method 'btnSendMessage'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSendMessage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'btnSendMessage'");
    view7f09040d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSendMessage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_addneighbors, "method 'btnSendMessage'");
    view7f09053b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSendMessage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // The target is nulled first, so a second call fails at once instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_photo = null;
    target.user_username = null;
    target.user_qm = null;
    target.user_rz = null;
    target.user_pj = null;
    target.share_title = null;
    target.mRecyclerView = null;
    target.buttom_ll = null;
    target.share_right = null;

    // Removing the listeners stops a late click from reaching btnSendMessage on an unbound
    // activity.
    view7f090544.setOnClickListener(null);
    view7f090544 = null;
    view7f09040c.setOnClickListener(null);
    view7f09040c = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f09040d.setOnClickListener(null);
    view7f09040d = null;
    view7f09053b.setOnClickListener(null);
    view7f09053b = null;
  }
}
