/*
 * Binds the quick-release activity's view fields and click handlers to its layout, and undoes that
 * binding when asked. The constructor finds each required view in the source view and casts it
 * into the matching field of the target activity. For each clickable view it also keeps a private
 * reference, so unbind can detach the listener later. Every click goes through a
 * DebouncingOnClickListener into either clickMethod or urgentImaOnClick on the target, which
 * receives the tapped view so it can tell which one fired. unbind can succeed only once: it nulls
 * the activity's fields and listeners so the views stop referring to the activity.
 */
package com.velteza.helpmehelpyou.ui.activity.quick;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class QuickReleasehelpMeActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings. unbind sets this to null, and that null is how it
   * detects that bindings were already cleared.
   */
  private QuickReleasehelpMeActivity target;

  /**
   * Each view field below holds a view that was given a click listener, kept only so unbind can
   * clear that listener and drop the reference.
   */
  private View view7f090083;

  private View view7f090532;

  private View view7f090533;

  private View view7f090534;

  private View view7f09040d;

  private View view7f090537;

  private View view7f09040c;

  private View view7f090536;

  private View view7f0902dd;

  /**
   * Binds against the activity's window decor view, so every lookup searches the whole window
   * hierarchy.
   */
  public QuickReleasehelpMeActivity_ViewBinding(QuickReleasehelpMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has the wrong type, and the quoted field
   * or method text appears in the message. So every id used here must exist under the source view.
   */
  public QuickReleasehelpMeActivity_ViewBinding(final QuickReleasehelpMeActivity target,
      View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup, its cast into a field and its
    // listener registration.
    View view;
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.userdescribe = Utils.findRequiredViewAsType(source, R.id.userdescribe, "field 'userdescribe'", EditText.class);
    target.urgent_mesage = Utils.findRequiredViewAsType(source, R.id.urgent_mesage, "field 'urgent_mesage'", TextView.class);
    target.user_cj = Utils.findRequiredViewAsType(source, R.id.user_cj, "field 'user_cj'", TextView.class);
    // address_show is both a bound field and a click source, so it is first looked up untyped,
    // then cast, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.address_show, "field 'address_show' and method 'clickMethod'");
    target.address_show = Utils.castView(view, R.id.address_show, "field 'address_show'", TextView.class);
    view7f090083 = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap does
    // not reach clickMethod twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", TextView.class);
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainView'", RelativeLayout.class);
    // All three urgent images share urgentImaOnClick, so that handler must tell them apart from
    // the view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.urgent_image1, "field 'urgent_image1' and method 'urgentImaOnClick'");
    target.urgent_image1 = Utils.castView(view, R.id.urgent_image1, "field 'urgent_image1'", ImageView.class);
    view7f090532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.urgentImaOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.urgent_image2, "field 'urgent_image2' and method 'urgentImaOnClick'");
    target.urgent_image2 = Utils.castView(view, R.id.urgent_image2, "field 'urgent_image2'", ImageView.class);
    view7f090533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.urgentImaOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.urgent_image3, "field 'urgent_image3' and method 'urgentImaOnClick'");
    target.urgent_image3 = Utils.castView(view, R.id.urgent_image3, "field 'urgent_image3'", ImageView.class);
    view7f090534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.urgentImaOnClick(p0);
      }
    });
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tvRange, "field 'tvRange'", TextView.class);
    // From here on, views are bound only for clicks, not to activity fields, and all of them
    // funnel into clickMethod alongside address_show.
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'clickMethod'");
    view7f09040d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.urgent_save, "method 'clickMethod'");
    view7f090537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_right, "method 'clickMethod'");
    view7f09040c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.urgent_release, "method 'clickMethod'");
    view7f090536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_ll, "method 'clickMethod'");
    view7f0902dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is null after the first call.
   */
  @Override
  public void unbind() {
    // A local copy is taken so the field can be cleared first while the rest of the method still
    // reaches the activity.
    QuickReleasehelpMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be released even if the activity
    // object outlives it.
    target.share_title = null;
    target.scrollView = null;
    target.userdescribe = null;
    target.urgent_mesage = null;
    target.user_cj = null;
    target.address_show = null;
    target.address1 = null;
    target.mMainView = null;
    target.urgent_image1 = null;
    target.urgent_image2 = null;
    target.urgent_image3 = null;
    target.tvRange = null;

    // Detaching each listener breaks the link from the view back to the activity that the
    // anonymous listeners hold. The field is then nulled so this object no longer holds the view
    // either.
    view7f090083.setOnClickListener(null);
    view7f090083 = null;
    view7f090532.setOnClickListener(null);
    view7f090532 = null;
    view7f090533.setOnClickListener(null);
    view7f090533 = null;
    view7f090534.setOnClickListener(null);
    view7f090534 = null;
    view7f09040d.setOnClickListener(null);
    view7f09040d = null;
    view7f090537.setOnClickListener(null);
    view7f090537 = null;
    view7f09040c.setOnClickListener(null);
    view7f09040c = null;
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
  }
}
