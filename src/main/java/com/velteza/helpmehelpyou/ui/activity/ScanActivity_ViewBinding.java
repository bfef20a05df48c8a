/*
 * Binds the QR image, title, hint text and the two mode buttons of ScanActivity. It also wires
 * four clickable views: the neighbour, payment and scan views forward to onClickMethod, which
 * switches on view id, and the back view forwards to finishActivity. Each clickable view is kept
 * in its own field so unbind can detach its listener. unbind nulls every bound field and listener
 * and throws if called a second time.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View scanFriendView;

  private View scanPayView;

  private View shareRlBackView;

  private View scanScanView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    target.scan_qr_code = Utils.findRequiredViewAsType(source, R.id.scan_qr_code, "field 'scan_qr_code'", ImageView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.scan_textshow = Utils.findRequiredViewAsType(source, R.id.scan_textshow, "field 'scan_textshow'", TextView.class);
    View view;
    // scan_friend is both a field and a click source, so it is looked up once and then cast to
    // Button; the lookup text names both uses in any error.
    view = Utils.findRequiredView(source, R.id.scan_friend, "field 'scan_friend' and method 'onClickMethod'");
    target.scan_friend = Utils.castView(view, R.id.scan_friend, "field 'scan_friend'", Button.class);
    scanFriendView = view;
    // The debouncing listener ignores a second tap before the first is released, so one quick
    // double tap redraws the QR code only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_pay, "field 'scan_pay' and method 'onClickMethod'");
    target.scan_pay = Utils.castView(view, R.id.scan_pay, "field 'scan_pay'", Button.class);
    scanPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'finishActivity'");
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity(p0);
      }
    });
    // scan_scan has no field in the activity; only this binding keeps the view, so that unbind can
    // clear it.
    view = Utils.findRequiredView(source, R.id.scan_scan, "method 'onClickMethod'");
    scanScanView = view;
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
    ScanActivity target = this.target;
    // A null target means unbind already ran, and repeating it would dereference views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scan_qr_code = null;
    target.share_title = null;
    target.scan_textshow = null;
    target.scan_friend = null;
    target.scan_pay = null;

    // Listeners are cleared in the same order they were set; each anonymous listener holds a
    // reference to the activity until removed.
    scanFriendView.setOnClickListener(null);
    scanFriendView = null;
    scanPayView.setOnClickListener(null);
    scanPayView = null;
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
    scanScanView.setOnClickListener(null);
    scanScanView = null;
  }
}
