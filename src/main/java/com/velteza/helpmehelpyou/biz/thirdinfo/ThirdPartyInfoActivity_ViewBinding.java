/*
 * Connects the activity's annotated fields to views from its layout and clears them on unbind. The
 * one-argument constructor looks views up under the window's decor view. The two-argument
 * constructor searches a given root. Each lookup is required, so a missing id or a wrong view type
 * fails during binding.
 */
package com.velteza.helpmehelpyou.biz.thirdinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class ThirdPartyInfoActivity_ViewBinding implements Unbinder {
  private ThirdPartyInfoActivity target;

  public ThirdPartyInfoActivity_ViewBinding(ThirdPartyInfoActivity target) {
    // Requires the activity's content to be set first so the decor view holds the layout.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdPartyInfoActivity_ViewBinding(ThirdPartyInfoActivity target, View source) {
    this.target = target;

    // Checks both the id and the XRecyclerView type; the error message names the field.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xRecyclerView'", XRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredView(source, R.id.share_rl_back, "field 'btnBack'");
  }

  @Override
  public void unbind() {
    ThirdPartyInfoActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.tvTitle = null;
    target.btnBack = null;
  }
}
