/*
 * Finds the location screen's list, segmented group, search box, map, city label and title views
 * in the given root and assigns them to the activity's fields, then routes clicks on the city
 * label to selectCity and clicks on the back area to finishActivity. Each lookup uses
 * ButterKnife's required-view helpers, so a missing id or a wrong view type fails during
 * construction rather than later. The two click targets are kept in fields so that unbind can
 * detach their listeners. unbind clears everything and may run only once.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.ui.widget.SegmentedGroup;

public class LocationMainActivity_ViewBinding implements Unbinder {
  private LocationMainActivity target;

  private View tvCityView;

  private View shareRlBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public LocationMainActivity_ViewBinding(LocationMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationMainActivity_ViewBinding(final LocationMainActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.mSegmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmented_group, "field 'mSegmentedGroup'", SegmentedGroup.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'searchText'", AutoCompleteTextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // The same view is both stored in tv_city and given a click listener, which is why it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'selectCity'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectCity(clicked);
      }
    });
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    // The back area is only a click target and has no activity field, so only the listener and
    // this reference are kept.
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'finishActivity'");
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finishActivity(clicked);
      }
    });
  }

  /**
   * Throws if called a second time, because target is nulled first. It then clears every bound
   * field and removes both listeners, so the views no longer hold references to the activity.
   */
  @Override
  public void unbind() {
    LocationMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mSegmentedGroup = null;
    target.searchText = null;
    target.mapView = null;
    target.tv_city = null;
    target.share_title = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
  }
}
