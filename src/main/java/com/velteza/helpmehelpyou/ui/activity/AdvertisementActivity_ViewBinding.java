/*
 * Binds the advertisement screen's views into an AdvertisementActivity. The constructor looks up
 * the title and content TextViews and wires the back button to the activity's onClickMethod.
 * unbind must then be called once to drop those references and the listener.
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

public class AdvertisementActivity_ViewBinding implements Unbinder {
  private AdvertisementActivity target;

  private View shareRlBackView;

  @UiThread
  public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
    this.target = target;

    View view;
    target.adv_title = Utils.findRequiredViewAsType(source, R.id.adv_title, "field 'adv_title'", TextView.class);
    target.adv_content = Utils.findRequiredViewAsType(source, R.id.adv_content, "field 'adv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'onClickMethod'");
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adv_title = null;
    target.adv_content = null;

    // The back view is kept in a field only so its listener can be detached here.
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
  }
}
