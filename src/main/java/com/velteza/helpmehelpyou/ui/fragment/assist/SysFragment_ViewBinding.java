/*
 * Binds SysFragment's message list, input box and send button from the inflated view, and clears
 * those fields again on unbind.
 */
package com.velteza.helpmehelpyou.ui.fragment.assist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class SysFragment_ViewBinding implements Unbinder {
  private SysFragment target;

  public SysFragment_ViewBinding(SysFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.id_listview_msgs, "field 'mListView'", ListView.class);
    target.mEtMsg = Utils.findRequiredViewAsType(source, R.id.id_input_msg, "field 'mEtMsg'", EditText.class);
    target.mBtnSendMsg = Utils.findRequiredViewAsType(source, R.id.id_send_msg, "field 'mBtnSendMsg'", Button.class);
  }

  @Override
  public void unbind() {
    SysFragment target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mEtMsg = null;
    target.mBtnSendMsg = null;
  }
}
