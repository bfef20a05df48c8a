/*
 * Binds SysChartActivity's message list, input box, title and send button to their layout views,
 * and routes clicks on the back area to methOnclck; unbind reverses each of these assignments. A
 * binding is made once per activity instance, and unbind may run only once because it throws when
 * the target is already cleared.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class SysChartActivity_ViewBinding implements Unbinder {
  private SysChartActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back view after the target's fields
   * are cleared.
   */
  private View view7f09040d;

  @UiThread
  public SysChartActivity_ViewBinding(SysChartActivity target) {
    // With no explicit root, the window's decor view is searched, so every bound id must exist in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysChartActivity_ViewBinding(final SysChartActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.id_listview_msgs, "field 'mListView'", ListView.class);
    target.mEtMsg = Utils.findRequiredViewAsType(source, R.id.id_input_msg, "field 'mEtMsg'", EditText.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.mBtnSendMsg = Utils.findRequiredViewAsType(source, R.id.id_send_msg, "field 'mBtnSendMsg'", Button.class);
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'methOnclck'");
    view7f09040d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methOnclck(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mEtMsg = null;
    target.share_title = null;
    target.mBtnSendMsg = null;

    view7f09040d.setOnClickListener(null);
    view7f09040d = null;
  }
}
