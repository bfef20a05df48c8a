/*
 * Wires the views and clicks that AddFriendsDialogActivity declares with @BindView and @OnClick.
 * It looks up the photo and name views by id and sends clicks on the submit button and the close
 * icon to onClickMethod. The two clickable views are kept in fields so that unbind can detach
 * their listeners. unbind clears everything and can succeed only once.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class AddFriendsDialogActivity_ViewBinding implements Unbinder {
  private AddFriendsDialogActivity target;

  private View view2131296511;

  private View view2131296818;

  public AddFriendsDialogActivity_ViewBinding(AddFriendsDialogActivity target) {
    // The one-argument form searches the activity's window decor view, so it must be called after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendsDialogActivity_ViewBinding(final AddFriendsDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type; the quoted string
    // names the field in that error.
    target.user_photo = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'user_photo'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'onClickMethod'");
    view2131296511 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_cha, "method 'onClickMethod'");
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendsDialogActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_photo = null;
    target.user_name = null;

    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
  }
}
