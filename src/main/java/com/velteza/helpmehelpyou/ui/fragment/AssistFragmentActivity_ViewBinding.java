/*
 * Connects an AssistFragmentActivity's views to its fields and click handlers, and undoes that
 * connection. The constructor looks up each required view under a root view, casts and stores it
 * in the target's fields, keeps every clickable view in a field of its own, and gives each one a
 * debouncing listener that forwards to the target's methodOnClick or finish. unbind is meant to
 * run once after construction: it clears the target's fields, detaches every listener and drops
 * its own references, and a second call throws IllegalStateException.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.ui.widget.BottomBar;

public class AssistFragmentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private AssistFragmentActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners later.
   */
  private View view7f0a0240;

  private View view7f0a0241;

  private View view7f0a0242;

  private View view7f0a0243;

  private View view7f0a0244;

  private View view7f0a07a5;

  public AssistFragmentActivity_ViewBinding(AssistFragmentActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public AssistFragmentActivity_ViewBinding(final AssistFragmentActivity target, View source) {
    this.target = target;

    View view;
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    // A missing view fails here, and the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.help_kx, "field 'help_kx' and method 'methodOnClick'");
    target.help_kx = Utils.castView(view, R.id.help_kx, "field 'help_kx'", TextView.class);
    view7f0a0243 = view;
    // The debouncing listener swallows a repeat tap that arrives before it re-enables itself, so a
    // quick double tap calls methodOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five help views share methodOnClick, which receives the tapped view and must tell
        // the views apart from it.
        target.methodOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_fx, "field 'help_fx' and method 'methodOnClick'");
    target.help_fx = Utils.castView(view, R.id.help_fx, "field 'help_fx'", TextView.class);
    view7f0a0241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_sysm, "field 'help_sysm' and method 'methodOnClick'");
    target.help_sysm = Utils.castView(view, R.id.help_sysm, "field 'help_sysm'", TextView.class);
    view7f0a0242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_tz, "field 'help_tz' and method 'methodOnClick'");
    target.help_tz = Utils.castView(view, R.id.help_tz, "field 'help_tz'", TextView.class);
    view7f0a0244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_xtdh, "field 'help_xtdh' and method 'methodOnClick'");
    target.help_xtdh = Utils.castView(view, R.id.help_xtdh, "field 'help_xtdh'", TextView.class);
    view7f0a0240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodOnClick(p0);
      }
    });
    target.fragment_chart_notice = Utils.findRequiredViewAsType(source, R.id.fragment_chart_notice, "field 'fragment_chart_notice'", BottomBar.class);
    target.fragment_notice_notice = Utils.findRequiredViewAsType(source, R.id.fragment_notice_notice, "field 'fragment_notice_notice'", BottomBar.class);
    // share_rl_back has no field on the target; only its listener reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'finish'");
    view7f0a07a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssistFragmentActivity target = this.target;
    // Guards against a second unbind, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_title = null;
    target.help_kx = null;
    target.help_fx = null;
    target.help_sysm = null;
    target.help_tz = null;
    target.help_xtdh = null;
    target.fragment_chart_notice = null;
    target.fragment_notice_notice = null;

    // Removing listeners stops the views from keeping the anonymous listeners, and through them
    // the target activity, reachable.
    view7f0a0243.setOnClickListener(null);
    view7f0a0243 = null;
    view7f0a0241.setOnClickListener(null);
    view7f0a0241 = null;
    view7f0a0242.setOnClickListener(null);
    view7f0a0242 = null;
    view7f0a0244.setOnClickListener(null);
    view7f0a0244 = null;
    view7f0a0240.setOnClickListener(null);
    view7f0a0240 = null;
    view7f0a07a5.setOnClickListener(null);
    view7f0a07a5 = null;
  }
}
