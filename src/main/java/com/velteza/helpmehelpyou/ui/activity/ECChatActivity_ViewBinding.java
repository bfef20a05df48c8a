/*
 * Binds the title text view of ECChatActivity and sends back-button clicks to its finishActivity
 * method. unbind clears the field and the listener once, and a second call throws
 * IllegalStateException.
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

public class ECChatActivity_ViewBinding implements Unbinder {
  private ECChatActivity target;

  private View viewShareRlBack;

  @UiThread
  public ECChatActivity_ViewBinding(ECChatActivity target) {
    // Views are looked up under the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ECChatActivity_ViewBinding(final ECChatActivity target, View source) {
    this.target = target;

    View view;
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    // The back button gets no field; viewShareRlBack keeps it only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'finishActivity'");
    viewShareRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ECChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_title = null;

    viewShareRlBack.setOnClickListener(null);
    viewShareRlBack = null;
  }
}
