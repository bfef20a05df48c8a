/*
 * Connects EvaluateActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id under the given root, casts it and stores it in
 * the activity's package-visible field. It then wires the submit button and the back area to
 * submitData through debouncing listeners. unbind reverses all of this and can succeed only once.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings are already released.
   */
  private EvaluateActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view7f09019c;

  private View view7f09040d;

  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // The one-argument form searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup fail with an exception that names
    // the field in the quoted description.
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroupID, "field 'radioGroup'", RadioGroup.class);
    target.haoRadioButton = Utils.findRequiredViewAsType(source, R.id.haoGroupID, "field 'haoRadioButton'", RadioButton.class);
    target.huaiRadioButton = Utils.findRequiredViewAsType(source, R.id.huaiGroupID, "field 'huaiRadioButton'", RadioButton.class);
    target.user_photo = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'user_photo'", ImageView.class);
    target.user_username = Utils.findRequiredViewAsType(source, R.id.user_username, "field 'user_username'", TextView.class);
    target.user_qm = Utils.findRequiredViewAsType(source, R.id.user_qm, "field 'user_qm'", TextView.class);
    target.user_rz = Utils.findRequiredViewAsType(source, R.id.user_rz, "field 'user_rz'", TextView.class);
    target.user_pj = Utils.findRequiredViewAsType(source, R.id.user_pj, "field 'user_pj'", TextView.class);
    target.evaluate_EditText = Utils.findRequiredViewAsType(source, R.id.evaluate_EditText, "field 'evaluate_EditText'", EditText.class);
    view7f09019c = Utils.findRequiredView(source, R.id.evaluate_Submit, "method 'submitData'");
    // The debouncing listener drops rapid repeated clicks, which keeps a double tap from
    // submitting twice.
    view7f09019c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitData(p0);
      }
    });
    view7f09040d = Utils.findRequiredView(source, R.id.share_rl_back, "method 'submitData'");
    view7f09040d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitData(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and checking for null makes a second unbind throw instead of clearing
    // again.
    EvaluateActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.share_title = null;
    target.radioGroup = null;
    target.haoRadioButton = null;
    target.huaiRadioButton = null;
    target.user_photo = null;
    target.user_username = null;
    target.user_qm = null;
    target.user_rz = null;
    target.user_pj = null;
    target.evaluate_EditText = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous click
    // handlers.
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
    view7f09040d.setOnClickListener(null);
    view7f09040d = null;
  }
}
