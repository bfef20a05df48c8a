/*
 * Binds the order details screen's views to fields of OrderDetailsIDActivity, routes clicks to its
 * handler methods, and undoes both on unbind. The constructor looks up each view in the source
 * tree and stores it in the activity. Each clickable view gets a debouncing listener that forwards
 * to clickMethod, black or methOnClick. Clickable views are also kept in this object's own fields
 * so unbind can detach their listeners. Construction must come before unbind, and unbind may run
 * only once.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class OrderDetailsIDActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private OrderDetailsIDActivity target;
    /**
     * Each view that gets a click listener is kept here, one field per view. Several of them have
     * no field on the activity, and unbind still needs to reach them to remove the listener.
     */
    private View view2131296417;
    private View view2131297292;
    private View view2131297293;
    private View view2131297457;
    private View view2131297083;
    private View view2131297066;
    private View view2131297080;

    /**
     * Uses the window's decor view as the root to search, so it works only once the activity's
     * content view has been set.
     */
    public OrderDetailsIDActivity_ViewBinding(OrderDetailsIDActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the view is absent from source or is not of the expected class. The
     * quoted text names the field or method in that error message.
     */
    public OrderDetailsIDActivity_ViewBinding(final OrderDetailsIDActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. It is found untyped first so the same reference can be
        // both cast into the activity field and given a listener.
        View view;
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.order_cj = Utils.findRequiredViewAsType(source, R.id.order_cj, "field 'order_cj'", TextView.class);
        target.order_description = Utils.findRequiredViewAsType(source, R.id.order_description, "field 'order_description'", TextView.class);
        target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
        target.main_address = Utils.findRequiredViewAsType(source, R.id.main_address, "field 'main_address'", TextView.class);
        target.mImageView_tx = Utils.findRequiredViewAsType(source, R.id.mImageView_tx, "field 'mImageView_tx'", ImageView.class);
        target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
        target.main_jl = Utils.findRequiredViewAsType(source, R.id.main_jl, "field 'main_jl'", TextView.class);
        target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
        view = Utils.findRequiredView(source, R.id.apply_order, "field 'apply_order' and method 'clickMethod'");
        target.apply_order = Utils.castView(view, R.id.apply_order, "field 'apply_order'", Button.class);
        view2131296417 = view;
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.pay_Total = Utils.findRequiredViewAsType(source, R.id.pay_Total, "field 'pay_Total'", TextView.class);
        target.order_lb = Utils.findRequiredViewAsType(source, R.id.order_lb, "field 'order_lb'", TextView.class);
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", TextView.class);
        target.order_pj = Utils.findRequiredViewAsType(source, R.id.order_pj, "field 'order_pj'", TextView.class);
        target.order_rz = Utils.findRequiredViewAsType(source, R.id.order_rz, "field 'order_rz'", TextView.class);
        target.order_qm = Utils.findRequiredViewAsType(source, R.id.order_qm, "field 'order_qm'", TextView.class);
        target.order_count = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'order_count'", LinearLayout.class);
        target.order_phone_ic = Utils.findRequiredViewAsType(source, R.id.order_phone_ic, "field 'order_phone_ic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.share_right, "field 'share_right' and method 'clickMethod'");
        target.share_right = Utils.castView(view, R.id.share_right, "field 'share_right'", ImageView.class);
        view2131297292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
        // The back view has no activity field. Each click runs black first and then clickMethod,
        // in that order, with the same view.
        view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'black' and method 'clickMethod'");
        view2131297293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.black(p0);
                target.clickMethod(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tltle, "method 'clickMethod'");
        view2131297457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMethod(p0);
            }
        });
        // order_ww, order_jb and order_sz all route to methOnClick, which has only the passed view
        // to tell them apart.
        view = Utils.findRequiredView(source, R.id.order_ww, "method 'methOnClick'");
        view2131297083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.methOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_jb, "method 'methOnClick'");
        view2131297066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.methOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_sz, "method 'methOnClick'");
        view2131297080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.methOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and clears target before anything else, so a second call sees null and throws
        // instead of touching the views again.
        OrderDetailsIDActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released even while the activity
        // object lives on.
        target.username = null;
        target.order_cj = null;
        target.order_description = null;
        target.order_time = null;
        target.main_address = null;
        target.mImageView_tx = null;
        target.share_title = null;
        target.main_jl = null;
        target.noScrollgridview = null;
        target.apply_order = null;
        target.title_name = null;
        target.pay_Total = null;
        target.order_lb = null;
        target.image_view = null;
        target.order_pj = null;
        target.order_rz = null;
        target.order_qm = null;
        target.order_count = null;
        target.order_phone_ic = null;
        target.share_right = null;

        // Removing each listener breaks the link from the view to the activity, which each
        // anonymous listener holds by capturing target.
        view2131296417.setOnClickListener(null);
        view2131296417 = null;
        view2131297292.setOnClickListener(null);
        view2131297292 = null;
        view2131297293.setOnClickListener(null);
        view2131297293 = null;
        view2131297457.setOnClickListener(null);
        view2131297457 = null;
        view2131297083.setOnClickListener(null);
        view2131297083 = null;
        view2131297066.setOnClickListener(null);
        view2131297066 = null;
        view2131297080.setOnClickListener(null);
        view2131297080 = null;
    }
}
