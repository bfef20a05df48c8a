/*
 * Binds WelcomeGuideActivity's background and foreground BGABanner fields to their views in the
 * layout and clears them on unbind, which can run only once per instance.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.velteza.helpmehelpyou.R;

public class WelcomeGuideActivity_ViewBinding implements Unbinder {
  private WelcomeGuideActivity target;

  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target) {
    // Given only the activity, the window's decor view is searched for both banner ids.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target, View source) {
    this.target = target;

    // Each lookup throws immediately if the banner id is absent or the view isn't a BGABanner.
    target.mBackgroundBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'mBackgroundBanner'", BGABanner.class);
    target.mForegroundBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_foreground, "field 'mForegroundBanner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    WelcomeGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundBanner = null;
    target.mForegroundBanner = null;
  }
}
