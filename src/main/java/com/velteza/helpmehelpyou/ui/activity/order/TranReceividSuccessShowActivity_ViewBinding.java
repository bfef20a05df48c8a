/*
 * Connects a TranReceividSuccessShowActivity to the widgets of its layout through ButterKnife. The
 * constructor looks up each required view by id, casts it to the widget type the activity's field
 * expects, and stores it in that field. It also gives seven views a debounced click listener that
 * forwards to the activity's methodOnClick, and keeps those seven views in its own fields. unbind
 * later uses them to detach the listeners after clearing the activity's fields. A binding may be
 * released only once, and the activity's content view must already be set when the binding is
 * built.
 */
package com.velteza.helpmehelpyou.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class TranReceividSuccessShowActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, so a null value here marks the binding
     * as already released.
     */
    private TranReceividSuccessShowActivity target;

    /**
     * These hold the seven clickable views only so that unbind can remove their listeners. Four of
     * them (share_rl_back, tran_show_order, ll_userinfo, tran_ww) get no activity field, so these
     * are their only references here.
     */
    private View subRlButView;
    private View shareOrderImgShowView;
    private View shareOrderButShowView;
    private View shareRlBackView;
    private View tranShowOrderView;
    private View llUserinfoView;
    private View tranWwView;

    /**
     * Uses the window's decor view as the search root, so each id is looked up across the whole
     * window. setContentView must already have run, or the first required lookup throws.
     */
    public TranReceividSuccessShowActivity_ViewBinding(TranReceividSuccessShowActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public TranReceividSuccessShowActivity_ViewBinding(TranReceividSuccessShowActivity target, View source) {
        this.target = target;

        // A scratch holder reused for every view that needs both a listener and, for some, a
        // field, so one lookup serves the cast, the listener and the saved reference.
        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is absent
        // from the layout or the view is not of the given class. A layout mismatch therefore fails
        // at bind time instead of leaving a null field.
        target.address_pic = Utils.findRequiredViewAsType(source, R.id.address_pic, "field 'address_pic'", ImageView.class);
        target.address_detailed = Utils.findRequiredViewAsType(source, R.id.address_detailed, "field 'address_detailed'", TextView.class);
        target.address_detailed1 = Utils.findRequiredViewAsType(source, R.id.address_detailed1, "field 'address_detailed1'", TextView.class);
        target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
        target.address_tel = Utils.findRequiredViewAsType(source, R.id.address_tel, "field 'address_tel'", TextView.class);
        // The field name and the id differ here: submit_money receives the view with id
        // help_reward. Likewise sub_content below receives the view with id help_content.
        target.submit_money = Utils.findRequiredViewAsType(source, R.id.help_reward, "field 'submit_money'", TextView.class);
        target.submit_num = Utils.findRequiredViewAsType(source, R.id.submit_num, "field 'submit_num'", TextView.class);
        target.submit_Total = Utils.findRequiredViewAsType(source, R.id.submit_Total, "field 'submit_Total'", TextView.class);
        target.sub_content = Utils.findRequiredViewAsType(source, R.id.help_content, "field 'sub_content'", TextView.class);
        target.sub_address_yes = Utils.findRequiredViewAsType(source, R.id.sub_address_yes, "field 'sub_address_yes'", LinearLayout.class);
        target.sub_address_notv = Utils.findRequiredViewAsType(source, R.id.sub_address_notv, "field 'sub_address_notv'", TextView.class);
        target.sub_address_no = Utils.findRequiredViewAsType(source, R.id.sub_address_no, "field 'sub_address_no'", LinearLayout.class);
        target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
        // Uses an untyped lookup followed by castView, rather than one typed call, because the
        // untyped view is also needed for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.sub_rl_but, "field 'sub_rl_but' and method 'methodOnClick'");
        target.sub_rl_but = Utils.castView(view, R.id.sub_rl_but, "field 'sub_rl_but'", RelativeLayout.class);
        subRlButView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // released on the main thread, so a fast double tap reaches methodOnClick once. The
        // clicked view is passed on, which lets methodOnClick tell the seven sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Calls through the captured constructor parameter, not this.target, so nulling
                // the field in unbind does not by itself stop clicks; removing the listener does.
                target.methodOnClick(clickedView);
            }
        });
        target.share_order_state_show = Utils.findRequiredViewAsType(source, R.id.share_order_state_show, "field 'share_order_state_show'", TextView.class);
        target.share_order_text2_show = Utils.findRequiredViewAsType(source, R.id.share_order_text2_show, "field 'share_order_text2_show'", TextView.class);
        view = Utils.findRequiredView(source, R.id.share_order_img_show, "field 'share_order_img_show' and method 'methodOnClick'");
        // Although named like an image, this view is cast to TextView; the layout element must
        // match or binding throws.
        target.share_order_img_show = Utils.castView(view, R.id.share_order_img_show, "field 'share_order_img_show'", TextView.class);
        shareOrderImgShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.methodOnClick(clickedView);
            }
        });
        target.share_order_text1_show = Utils.findRequiredViewAsType(source, R.id.share_order_text1_show, "field 'share_order_text1_show'", TextView.class);
        view = Utils.findRequiredView(source, R.id.share_order_but_show, "field 'share_order_but_show' and method 'methodOnClick'");
        target.share_order_but_show = Utils.castView(view, R.id.share_order_but_show, "field 'share_order_but_show'", Button.class);
        shareOrderButShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.methodOnClick(clickedView);
            }
        });

        target.help_name = Utils.findRequiredViewAsType(source, R.id.help_name, "field 'help_name'", TextView.class);
        target.help_my_praise = Utils.findRequiredViewAsType(source, R.id.help_my_praise, "field 'help_my_praise'", TextView.class);
        target.help_range = Utils.findRequiredViewAsType(source, R.id.help_range, "field 'help_range'", TextView.class);
        target.help_publishtime = Utils.findRequiredViewAsType(source, R.id.help_publishtime, "field 'help_publishtime'", TextView.class);
        target.tran_user_name1 = Utils.findRequiredViewAsType(source, R.id.tran_user_name1, "field 'tran_user_name1'", TextView.class);

        target.tran_user_pic = Utils.findRequiredViewAsType(source, R.id.tran_user_pic, "field 'tran_user_pic'", ImageView.class);
        target.help_photo = Utils.findRequiredViewAsType(source, R.id.help_photo, "field 'help_photo'", ImageView.class);

        target.tram_received_time = Utils.findRequiredViewAsType(source, R.id.tram_received_time, "field 'tram_received_time'", TextView.class);
        target.tram_received_gs = Utils.findRequiredViewAsType(source, R.id.tram_received_gs, "field 'tram_received_gs'", TextView.class);
        target.tram_received_fl = Utils.findRequiredViewAsType(source, R.id.tram_received_fl, "field 'tram_received_fl'", TextView.class);
        target.tram_received_jl = Utils.findRequiredViewAsType(source, R.id.tram_received_jl, "field 'tram_received_jl'", TextView.class);
        target.tram_received_num = Utils.findRequiredViewAsType(source, R.id.tram_received_num, "field 'tram_received_num'", TextView.class);
        // Bound for its click only: no activity field receives this view, so the activity sees it
        // just as the argument to methodOnClick.
        view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'methodOnClick'");
        shareRlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.methodOnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tran_show_order, "method 'methodOnClick'");
        tranShowOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.methodOnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_userinfo, "method 'methodOnClick'");
        llUserinfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.methodOnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tran_ww, "method 'methodOnClick'");
        tranWwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.methodOnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field to a local before clearing it, so the rest of the method can still
        // reach the activity after the binding is marked released.
        TranReceividSuccessShowActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the field was already nulled by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops the activity from holding the view tree through
        // them; activity code that reads these fields after unbind gets null.
        target.address_pic = null;
        target.address_detailed = null;
        target.address_detailed1 = null;
        target.address_name = null;
        target.address_tel = null;
        target.submit_money = null;
        target.submit_num = null;
        target.submit_Total = null;
        target.sub_content = null;
        target.sub_address_yes = null;
        target.sub_address_notv = null;
        target.sub_address_no = null;
        target.share_title = null;
        target.sub_rl_but = null;
        target.share_order_state_show = null;
        target.share_order_text2_show = null;
        target.share_order_img_show = null;
        target.share_order_text1_show = null;
        target.share_order_but_show = null;

        target.help_name = null;
        target.help_my_praise = null;
        target.help_range = null;
        target.help_publishtime = null;
        target.tran_user_name1 = null;
        target.tran_user_pic = null;
        target.help_photo = null;

        target.tram_received_time = null;
        target.tram_received_gs = null;
        target.tram_received_fl = null;
        target.tram_received_jl = null;
        target.tram_received_num = null;
        // Removing each listener drops the anonymous class that captured the activity, so a later
        // click can no longer call methodOnClick. Each saved view reference is then cleared.
        subRlButView.setOnClickListener(null);
        subRlButView = null;
        shareOrderImgShowView.setOnClickListener(null);
        shareOrderImgShowView = null;
        shareOrderButShowView.setOnClickListener(null);
        shareOrderButShowView = null;
        shareRlBackView.setOnClickListener(null);
        shareRlBackView = null;
        tranShowOrderView.setOnClickListener(null);
        tranShowOrderView = null;
        llUserinfoView.setOnClickListener(null);
        llUserinfoView = null;
        tranWwView.setOnClickListener(null);
        tranWwView = null;
    }
}
