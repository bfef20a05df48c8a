/*
 * Binds Again2PublishActivity's views. The constructor fills the eight annotated fields from the
 * given root and routes clicks on the release button, the back button and the location row to
 * clickMethod, which switches on the clicked view's id. The three clicked views are kept in fields
 * only so unbind can detach their listeners. unbind clears everything once, and a second call
 * throws.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class Again2PublishActivity_ViewBinding implements Unbinder {
  private Again2PublishActivity target;

  private View publishReleaseView;

  private View shareRlBackView;

  private View publishLocationLlView;

  @UiThread
  public Again2PublishActivity_ViewBinding(Again2PublishActivity target) {
    // The decor view is the lookup root, so every id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Again2PublishActivity_ViewBinding(final Again2PublishActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.publish_location = Utils.findRequiredViewAsType(source, R.id.publish_location, "field 'publish_location'", TextView.class);
    target.publish_address = Utils.findRequiredViewAsType(source, R.id.publish_address, "field 'publish_address'", TextView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.publish_reward = Utils.findRequiredViewAsType(source, R.id.publish_reward, "field 'publish_reward'", EditText.class);
    target.publish_description = Utils.findRequiredViewAsType(source, R.id.publish_description, "field 'publish_description'", EditText.class);
    target.publish_range = Utils.findRequiredViewAsType(source, R.id.publish_range, "field 'publish_range'", TextView.class);
    target.publish_recyclerView = Utils.findRequiredViewAsType(source, R.id.publish_recyclerView, "field 'publish_recyclerView'", RecyclerView.class);
    target.publish_mGridView = Utils.findRequiredViewAsType(source, R.id.publish_mGridView, "field 'publish_mGridView'", GridView.class);
    // The views bound for clicks are also looked up as required, so a layout missing any of them
    // fails here instead of at click time.
    view = Utils.findRequiredView(source, R.id.publish_release, "method 'clickMethod'");
    publishReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'clickMethod'");
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_location_ll, "method 'clickMethod'");
    publishLocationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Again2PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated call hits the exception above.
    this.target = null;

    target.publish_location = null;
    target.publish_address = null;
    target.share_title = null;
    target.publish_reward = null;
    target.publish_description = null;
    target.publish_range = null;
    target.publish_recyclerView = null;
    target.publish_mGridView = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    publishReleaseView.setOnClickListener(null);
    publishReleaseView = null;
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
    publishLocationLlView.setOnClickListener(null);
    publishLocationLlView = null;
  }
}
