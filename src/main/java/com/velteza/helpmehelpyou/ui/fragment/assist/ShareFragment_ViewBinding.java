/*
 * Binds ShareFragment's agree_recycler field to the XRecyclerView with that id under the given
 * root view, and nulls it on unbind. ll_end and share_code are not set here, because ShareFragment
 * finds them in its footer view. A second unbind throws IllegalStateException.
 */
package com.velteza.helpmehelpyou.ui.fragment.assist;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  @UiThread
  public ShareFragment_ViewBinding(ShareFragment target, View source) {
    this.target = target;

    target.agree_recycler = Utils.findRequiredViewAsType(source, R.id.agree_recycler, "field 'agree_recycler'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agree_recycler = null;
  }
}
