/*
 * Connects a PayFriendActivity to its layout. The constructor resolves the user's photo and name,
 * the edit_amount input, the single-choice list and the title into the activity's fields. It then
 * hooks both commit_btn and share_rl_back to the same debounced handler, onPay. unbind nulls those
 * fields, detaches both listeners, and refuses a second call.
 */
package com.velteza.helpmehelpyou.ui.activity.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class PayFriendActivity_ViewBinding implements Unbinder {
  private PayFriendActivity target;

  private View view2131756291;

  private View view2131755439;

  public PayFriendActivity_ViewBinding(PayFriendActivity target) {
    // Looks views up under the activity's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayFriendActivity_ViewBinding(final PayFriendActivity target, View source) {
    this.target = target;

    View view;
    target.user_photo = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'user_photo'", ImageView.class);
    target.user_username = Utils.findRequiredViewAsType(source, R.id.user_username, "field 'user_username'", TextView.class);
    // edit_amount must be an EditText; any other view type under that id makes this lookup throw
    // IllegalStateException.
    target.edit_amount = Utils.findRequiredViewAsType(source, R.id.edit_amount, "field 'edit_amount'", EditText.class);
    target.mSingleListView = Utils.findRequiredViewAsType(source, R.id.lv_singleChoice, "field 'mSingleListView'", ListView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onPay'");
    view2131756291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPay(v);
      }
    });
    // The back area also calls onPay, so onPay receives both clicks, and the view argument is the
    // only thing that separates them.
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'onPay'");
    view2131755439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPay(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayFriendActivity target = this.target;
    // Guards against a second unbind; the first call sets this.target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_photo = null;
    target.user_username = null;
    target.edit_amount = null;
    target.mSingleListView = null;
    target.share_title = null;

    // Clearing the listeners releases their captured references to target along with the view
    // references.
    view2131756291.setOnClickListener(null);
    view2131756291 = null;
    view2131755439.setOnClickListener(null);
    view2131755439 = null;
  }
}
