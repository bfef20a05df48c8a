/*
 * Puts PaySetActivity's title view into its share_title field and attaches a debouncing click
 * listener to rl_xgmm, rl_zfxe and share_rl_back. All three listeners forward to the single
 * onClick method, which tells them apart by id. The views are held here only so unbind can remove
 * their listeners. unbind nulls target first and throws on a second call.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class PaySetActivity_ViewBinding implements Unbinder {

    private PaySetActivity target;
    /**
     * These fields are the only references to the three clickable views, since the activity has no
     * fields for them.
     */
    private View view2131297215;
    private View view2131297217;
    private View view2131297293;

    public PaySetActivity_ViewBinding(PaySetActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PaySetActivity_ViewBinding(final PaySetActivity target, View source) {
        this.target = target;

        View view;
        target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_xgmm, "method 'onClick'");
        view2131297215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zfxe, "method 'onClick'");
        view2131297217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'onClick'");
        view2131297293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaySetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.share_title = null;

        // Removing the listeners drops each anonymous listener's captured reference to the
        // activity.
        view2131297215.setOnClickListener(null);
        view2131297215 = null;
        view2131297217.setOnClickListener(null);
        view2131297217 = null;
        view2131297293.setOnClickListener(null);
        view2131297293 = null;
    }
}
