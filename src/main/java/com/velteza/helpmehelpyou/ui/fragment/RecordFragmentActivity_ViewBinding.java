/*
 * Binds RecordFragmentActivity's pager, two tab buttons, cursor image and title from the window's
 * decor view, and sends back-button clicks to the activity's finish(View). A missing or wrongly
 * typed view throws during construction. unbind nulls those fields and removes the back-button
 * listener, and a second unbind throws because the target was already cleared.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class RecordFragmentActivity_ViewBinding implements Unbinder {
  private RecordFragmentActivity target;

  /**
   * Held only so unbind can remove its click listener, because the activity has no field for this
   * view.
   */
  private View shareRlBackView;

  public RecordFragmentActivity_ViewBinding(RecordFragmentActivity target) {
    // The decor view is the lookup root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RecordFragmentActivity_ViewBinding(final RecordFragmentActivity target, View source) {
    this.target = target;

    View view;
    target.myviewpager = Utils.findRequiredViewAsType(source, R.id.record_viewpager, "field 'myviewpager'", ViewPager.class);
    target.btn_first = Utils.findRequiredViewAsType(source, R.id.btn_first, "field 'btn_first'", TextView.class);
    target.btn_second = Utils.findRequiredViewAsType(source, R.id.btn_second, "field 'btn_second'", TextView.class);
    target.cursor = Utils.findRequiredViewAsType(source, R.id.cursor_btn, "field 'cursor'", ImageView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'finish'");
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myviewpager = null;
    target.btn_first = null;
    target.btn_second = null;
    target.cursor = null;
    target.share_title = null;

    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
  }
}
