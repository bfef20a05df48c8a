/*
 * Connects a PublishActivity to its layout. The constructor looks up nine views by id and stores
 * them in the activity's fields. It then attaches debouncing click listeners to three more views,
 * all of which forward to the activity's clickMethod, which tells them apart by the view passed
 * in. Those three views are kept in private fields only so that unbind can detach their listeners.
 * Construction must happen on the UI thread after the layout is set, and unbind may run once; a
 * second call throws.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  private View publishReleaseView;

  private View shareRlBackView;

  private View publishLocationLlView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // The one-argument form uses the window's decor view as the root, so every id must be found
    // somewhere in the activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the quoted text
    // names the field in that error.
    target.publish_location = Utils.findRequiredViewAsType(source, R.id.publish_location, "field 'publish_location'", TextView.class);
    target.publish_address = Utils.findRequiredViewAsType(source, R.id.publish_address, "field 'publish_address'", TextView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.publish_reward = Utils.findRequiredViewAsType(source, R.id.publish_reward, "field 'publish_reward'", EditText.class);
    target.publish_description = Utils.findRequiredViewAsType(source, R.id.publish_description, "field 'publish_description'", EditText.class);
    target.publish_range = Utils.findRequiredViewAsType(source, R.id.publish_range, "field 'publish_range'", TextView.class);
    target.publish_recyclerView = Utils.findRequiredViewAsType(source, R.id.publish_recyclerView, "field 'publish_recyclerView'", RecyclerView.class);
    target.publish_mGridView = Utils.findRequiredViewAsType(source, R.id.publish_mGridView, "field 'publish_mGridView'", GridView.class);
    target.mainImageNew = Utils.findRequiredViewAsType(source, R.id.main_image_new, "field 'mainImageNew'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.publish_release, "method 'clickMethod'");
    publishReleaseView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click is
    // released, so a quick double tap on the release view calls clickMethod only once.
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
    PublishActivity target = this.target;
    // Clearing this.target before nulling the fields makes any later unbind fail fast instead of
    // running again against the same activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publish_location = null;
    target.publish_address = null;
    target.share_title = null;
    target.publish_reward = null;
    target.publish_description = null;
    target.publish_range = null;
    target.publish_recyclerView = null;
    target.publish_mGridView = null;
    target.mainImageNew = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds on to it.
    publishReleaseView.setOnClickListener(null);
    publishReleaseView = null;
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
    publishLocationLlView.setOnClickListener(null);
    publishLocationLlView = null;
  }
}
