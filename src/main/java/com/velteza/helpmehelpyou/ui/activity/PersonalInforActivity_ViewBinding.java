/*
 * Connects PersonalInforActivity's annotated fields to views found by ID under a root view, and
 * routes clicks from ten views to clickInitView through debouncing listeners. The constructor does
 * every lookup at once and fails if a required ID is missing. It keeps each clicked view in a
 * field so that unbind can later clear its listener along with every bound field. unbind may run
 * only once, because a second call throws.
 */
package com.velteza.helpmehelpyou.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class PersonalInforActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PersonalInforActivity target;

  /**
   * Each of these fields holds one clicked view only so that unbind can remove its listener.
   */
  private View view2131297165;

  private View view2131297334;

  private View view2131297344;

  private View view2131297346;

  private View view2131297329;

  private View view2131297159;

  private View view2131297341;

  private View view2131297336;

  private View view2131297029;

  private View view2131297096;

  @UiThread
  public PersonalInforActivity_ViewBinding(PersonalInforActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInforActivity_ViewBinding(final PersonalInforActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup casts to the field's declared type, so a missing ID or a view of another type
    // fails here at bind time instead of later.
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.user_tel_tv = Utils.findRequiredViewAsType(source, R.id.user_tel_tv, "field 'user_tel_tv'", TextView.class);
    target.user_autograph_tv = Utils.findRequiredViewAsType(source, R.id.user_autograph_tv, "field 'user_autograph_tv'", TextView.class);
    target.user_Authentication_tv = Utils.findRequiredViewAsType(source, R.id.user_Authentication_tv, "field 'user_Authentication_tv'", TextView.class);
    target.user_sex_tv = Utils.findRequiredViewAsType(source, R.id.user_sex_tv, "field 'user_sex_tv'", TextView.class);
    // sz_qj is both the avatar field and a click target, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.sz_qj, "field 'mImage' and method 'clickInitView'");
    target.mImage = Utils.castView(view, R.id.sz_qj, "field 'mImage'", ImageView.class);
    view2131297165 = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap does not run clickInitView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInitView(p0);
      }
    });
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainView'", LinearLayout.class);
    // The remaining views are click targets only and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.user_name, "method 'clickInitView'");
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInitView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sex, "method 'clickInitView'");
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInitView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tel, "method 'clickInitView'");
    view2131297346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInitView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_autograph, "method 'clickInitView'");
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInitView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_pho, "method 'clickInitView'");
    view2131297336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInitView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_autograph, "method 'clickInitView'");
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInitView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sz_exit, "method 'clickInitView'");
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInitView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_qr_code, "method 'clickInitView'");
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInitView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'clickInitView'");
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInitView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInforActivity target = this.target;
    // Guards against a second unbind, since the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.share_title = null;
    target.user_name_tv = null;
    target.user_tel_tv = null;
    target.user_autograph_tv = null;
    target.user_Authentication_tv = null;
    target.user_sex_tv = null;
    target.mImage = null;
    target.mMainView = null;

    // Listeners are removed before the references are dropped, so a later click on a view that is
    // still attached no longer reaches the activity.
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131297346.setOnClickListener(null);
    view2131297346 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
  }
}
