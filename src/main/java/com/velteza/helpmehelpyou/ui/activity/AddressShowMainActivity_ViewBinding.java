/*
 * Connects AddressShowMainActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id and assigns the list and text fields. For the five
 * clickable views it installs a DebouncingOnClickListener that forwards to clickMethod, and it
 * keeps each of those views in its own field. unbind reverses this exactly once: it nulls the
 * target's fields, removes the listeners and clears the stored views, and a second call throws
 * IllegalStateException.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class AddressShowMainActivity_ViewBinding implements Unbinder {
  private AddressShowMainActivity target;

  private View view7f090083;

  private View view7f090087;

  private View view7f09040d;

  private View view7f090077;

  private View view7f090086;

  public AddressShowMainActivity_ViewBinding(AddressShowMainActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddressShowMainActivity_ViewBinding(final AddressShowMainActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.mListView_wddz = Utils.findRequiredViewAsType(source, R.id.mListView_wddz, "field 'mListView_wddz'", ListView.class);
    // address_show is both a bound field and a click source, so it is found once, cast to
    // TextView, and then given the listener.
    view = Utils.findRequiredView(source, R.id.address_show, "field 'address_show' and method 'clickMethod'");
    target.address_show = Utils.castView(view, R.id.address_show, "field 'address_show'", TextView.class);
    view7f090083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    target.address_show2 = Utils.findRequiredViewAsType(source, R.id.address_show2, "field 'address_show2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_xx, "field 'address_xx' and method 'clickMethod'");
    target.address_xx = Utils.castView(view, R.id.address_xx, "field 'address_xx'", TextView.class);
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'clickMethod'");
    view7f09040d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_collection, "method 'clickMethod'");
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_tv, "method 'clickMethod'");
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressShowMainActivity target = this.target;
    // Clearing target first makes any repeated unbind fail at this check instead of touching views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mListView_wddz = null;
    target.address_show = null;
    target.address_show2 = null;
    target.address_xx = null;

    // Listeners are removed through the stored views because the target's fields are already
    // cleared, and three of the clickable views have no field on the target.
    view7f090083.setOnClickListener(null);
    view7f090083 = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f09040d.setOnClickListener(null);
    view7f09040d = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
  }
}
