/*
 * Binds the complaint text field and the two labels of ComplaintDialogActivity, and routes the
 * confirm and close buttons to buttonTure and quit. The activity calls ButterKnife.bind itself,
 * which creates this binding against the decor view. unbind clears the fields and listeners, and
 * throws if it runs a second time.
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

public class ComplaintDialogActivity_ViewBinding implements Unbinder {
  private ComplaintDialogActivity target;

  private View viewDialogLogoutButton;

  private View viewIcCha;

  @UiThread
  public ComplaintDialogActivity_ViewBinding(ComplaintDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintDialogActivity_ViewBinding(final ComplaintDialogActivity target, View source) {
    this.target = target;

    View view;
    // The typed lookup throws if an id is absent or its view is not a TextView, so the layout must
    // hold all three.
    target.dialog_username_EditText_id = Utils.findRequiredViewAsType(source, R.id.dialog_username_EditText_id, "field 'dialog_username_EditText_id'", TextView.class);
    target.jf_name = Utils.findRequiredViewAsType(source, R.id.jf_name, "field 'jf_name'", TextView.class);
    target.jf_ordernum = Utils.findRequiredViewAsType(source, R.id.jf_ordernum, "field 'jf_ordernum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_logout_button_id, "method 'buttonTure'");
    viewDialogLogoutButton = view;
    // Debouncing stops a double tap from sending the complaint twice before the main thread has
    // run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonTure(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_cha, "method 'quit'");
    viewIcCha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_username_EditText_id = null;
    target.jf_name = null;
    target.jf_ordernum = null;

    // Detaching both listeners drops their references to the activity.
    viewDialogLogoutButton.setOnClickListener(null);
    viewDialogLogoutButton = null;
    viewIcCha.setOnClickListener(null);
    viewIcCha = null;
  }
}
