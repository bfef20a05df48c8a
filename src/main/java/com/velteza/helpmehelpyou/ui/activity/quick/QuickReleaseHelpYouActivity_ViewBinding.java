/*
 * Connects QuickReleaseHelpYouActivity to its layout. The constructor looks up eleven views into
 * the activity's fields and puts click listeners on nine views: six are routed to clickMethod and
 * three to urgentImaOnClick. Each clicked view is also kept in a field here, so unbind can clear
 * the activity's fields and then detach every listener. unbind may run once, and a second call
 * throws.
 */
package com.velteza.helpmehelpyou.ui.activity.quick;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

/**
 * Binds QuickReleaseHelpYouActivity's views and click handlers from its layout, and releases them
 * again in unbind. Written by hand in the generated style. The activity's @OnClick names the id
 * 2131297293 (0x7f09040d) as a number: res/values/public.xml pins that value to share_right.
 */
public class QuickReleaseHelpYouActivity_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind, which nulls it so a repeated unbind can
   * be detected.
   */
  private QuickReleaseHelpYouActivity target;

  /**
   * Views that get a click listener are kept here so unbind can detach each listener. The one
   * named after its pinned id value is share_right.
   */
  private View viewAddressShow;

  private View viewUrgentImage1;

  private View viewUrgentImage2;

  private View viewUrgentImage3;

  private View view7f09040d;

  private View viewUrgentSave;

  private View viewShareRlBack;

  private View viewUrgentRelease;

  private View viewLocationLl;

  public QuickReleaseHelpYouActivity_ViewBinding(QuickReleaseHelpYouActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public QuickReleaseHelpYouActivity_ViewBinding(final QuickReleaseHelpYouActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id, or a view of another class, throws while binding,
    // and the description string names the field or method in that error.
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainView'", RelativeLayout.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    // A view with both a field and a click handler is found once, cast to the field's type, stored
    // here and then given its listener.
    view = Utils.findRequiredView(source, R.id.address_show, "field 'address_show' and method 'clickMethod'");
    target.address_show = Utils.castView(view, R.id.address_show, "field 'address_show'", TextView.class);
    viewAddressShow = view;
    // ButterKnife's debouncing listener ignores a tap that follows another too closely, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", TextView.class);
    target.urgent_mesage = Utils.findRequiredViewAsType(source, R.id.urgent_mesage, "field 'urgent_mesage'", TextView.class);
    target.userdescribe = Utils.findRequiredViewAsType(source, R.id.userdescribe, "field 'userdescribe'", EditText.class);
    // The three picture slots share urgentImaOnClick, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.urgent_image1, "field 'urgent_image1' and method 'urgentImaOnClick'");
    target.urgent_image1 = Utils.castView(view, R.id.urgent_image1, "field 'urgent_image1'", ImageView.class);
    viewUrgentImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.urgentImaOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.urgent_image2, "field 'urgent_image2' and method 'urgentImaOnClick'");
    target.urgent_image2 = Utils.castView(view, R.id.urgent_image2, "field 'urgent_image2'", ImageView.class);
    viewUrgentImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.urgentImaOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.urgent_image3, "field 'urgent_image3' and method 'urgentImaOnClick'");
    target.urgent_image3 = Utils.castView(view, R.id.urgent_image3, "field 'urgent_image3'", ImageView.class);
    viewUrgentImage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.urgentImaOnClick(p0);
      }
    });
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tvRange, "field 'tvRange'", TextView.class);
    target.user_cj = Utils.findRequiredViewAsType(source, R.id.user_cj, "field 'user_cj'", EditText.class);
    // share_right, urgent_save, share_rl_back, urgent_release and location_ll have no field in the
    // activity. Only their listener is set, and each view is kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.share_right, "method 'clickMethod'");
    view7f09040d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.urgent_save, "method 'clickMethod'");
    viewUrgentSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'clickMethod'");
    viewShareRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.urgent_release, "method 'clickMethod'");
    viewUrgentRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_ll, "method 'clickMethod'");
    viewLocationLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickReleaseHelpYouActivity target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the eleven fields stops the activity from holding views of a destroyed layout.
    target.mMainView = null;
    target.share_title = null;
    target.address_show = null;
    target.address1 = null;
    target.urgent_mesage = null;
    target.userdescribe = null;
    target.urgent_image1 = null;
    target.urgent_image2 = null;
    target.urgent_image3 = null;
    target.tvRange = null;
    target.user_cj = null;

    // Each stored view loses its listener before its reference is dropped, because those anonymous
    // listeners hold target and would otherwise keep the activity reachable from the views.
    viewAddressShow.setOnClickListener(null);
    viewAddressShow = null;
    viewUrgentImage1.setOnClickListener(null);
    viewUrgentImage1 = null;
    viewUrgentImage2.setOnClickListener(null);
    viewUrgentImage2 = null;
    viewUrgentImage3.setOnClickListener(null);
    viewUrgentImage3 = null;
    view7f09040d.setOnClickListener(null);
    view7f09040d = null;
    viewUrgentSave.setOnClickListener(null);
    viewUrgentSave = null;
    viewShareRlBack.setOnClickListener(null);
    viewShareRlBack = null;
    viewUrgentRelease.setOnClickListener(null);
    viewUrgentRelease = null;
    viewLocationLl.setOnClickListener(null);
    viewLocationLl = null;
  }
}
