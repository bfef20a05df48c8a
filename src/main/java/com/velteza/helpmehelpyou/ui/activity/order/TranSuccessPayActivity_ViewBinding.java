/*
 * Binds a TranSuccessPayActivity to the widgets of its layout through ButterKnife. The constructor
 * looks up every required view by id, casts it to the field's widget type and assigns it to the
 * activity. Nine views get a debounced click listener that forwards to the activity's
 * onClickComplaint, and those nine are kept in this object's fields. unbind nulls the activity's
 * fields, then detaches each listener and forgets those views. The activity's content view must be
 * set before construction, and unbind may run only once.
 */
package com.velteza.helpmehelpyou.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class TranSuccessPayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind treats null as proof it has
     * already run.
     */
    private TranSuccessPayActivity target;

    /**
     * Saved only for unbind. The first four also back activity fields, while tran_ww, ll_userinfo,
     * share_rl_back, address_operation and tran_show_order are bound for clicks alone. Field names
     * here need not match the ids: shareOrderButView holds share_order_but_show.
     */
    private View addressPicView;
    private View shareOrderButView;
    private View shareOrderImgView;
    private View shareRightView;
    private View tranWwView;
    private View llUserinfoView;
    private View shareRlBackView;
    private View addressOperationView;
    private View tranShowOrderView;

    /**
     * Searches from the window's decor view, which covers the whole window, so the content view
     * must already be set or the first required lookup throws IllegalStateException.
     */
    public TranSuccessPayActivity_ViewBinding(TranSuccessPayActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public TranSuccessPayActivity_ViewBinding(TranSuccessPayActivity target, View source) {
        this.target = target;

        // Reused for each view that needs a listener, so the same lookup result is cast into a
        // field, given a listener and saved for unbind.
        View view;
        // A required lookup throws IllegalStateException with the field description when the id is
        // missing or the view has a different class. Every view in this layout must therefore
        // exist for binding to succeed.
        target.share_order_state_show = Utils.findRequiredViewAsType(source, R.id.share_order_state_show, "field 'share_order_state_show'", TextView.class);
        // address_pic is both a field and a click source here, so the untyped view is fetched
        // first and then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.address_pic, "field 'address_pic' and method 'onClickComplaint'");
        target.address_pic = Utils.castView(view, R.id.address_pic, "field 'address_pic'", ImageView.class);
        addressPicView = view;
        // The debounced listener ignores a click that comes before the previous one has been
        // released on the main thread, so a quick double tap runs onClickComplaint once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All nine listeners call the same method with the clicked view, so
                // onClickComplaint has to branch on the view's id to tell the sources apart. The
                // call goes through the captured constructor parameter, not this.target.
                target.onClickComplaint(clickedView);
            }
        });
        target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
        target.address_tel = Utils.findRequiredViewAsType(source, R.id.address_tel, "field 'address_tel'", TextView.class);
        target.address_detailed = Utils.findRequiredViewAsType(source, R.id.address_detailed, "field 'address_detailed'", TextView.class);
        target.address_detailed1 = Utils.findRequiredViewAsType(source, R.id.address_detailed1, "field 'address_detailed1'", TextView.class);
        // In this layout sub_address_no is a TextView, while sub_address_yes beside it is a
        // LinearLayout. The casts must match the layout elements or binding throws.
        target.sub_address_no = Utils.findRequiredViewAsType(source, R.id.sub_address_no, "field 'sub_address_no'", TextView.class);
        target.sub_address_yes = Utils.findRequiredViewAsType(source, R.id.sub_address_yes, "field 'sub_address_yes'", LinearLayout.class);
        // Here the field name equals its id, help_reward, and help_content below is bound the same
        // way.
        target.help_reward = Utils.findRequiredViewAsType(source, R.id.help_reward, "field 'help_reward'", TextView.class);
        target.submit_num = Utils.findRequiredViewAsType(source, R.id.submit_num, "field 'submit_num'", TextView.class);
        target.help_content = Utils.findRequiredViewAsType(source, R.id.help_content, "field 'help_content'", TextView.class);
        target.tran_submit_time = Utils.findRequiredViewAsType(source, R.id.tran_submit_time, "field 'tran_submit_time'", TextView.class);
        target.tran_submit_distance = Utils.findRequiredViewAsType(source, R.id.tran_submit_distance, "field 'tran_submit_distance'", TextView.class);
        target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
        target.submit_Total = Utils.findRequiredViewAsType(source, R.id.submit_Total, "field 'submit_Total'", TextView.class);
        // The saved field shareOrderButView holds the view bound to share_order_but_show, so
        // unbind reaches this button through that name.
        view = Utils.findRequiredView(source, R.id.share_order_but_show, "field 'share_order_but_show' and method 'onClickComplaint'");
        target.share_order_but_show = Utils.castView(view, R.id.share_order_but_show, "field 'share_order_but_show'", Button.class);
        shareOrderButView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickComplaint(clickedView);
            }
        });
        // Named like an image but cast to TextView; a different element type in the layout would
        // make castView throw.
        view = Utils.findRequiredView(source, R.id.share_order_img_show, "field 'share_order_img_show' and method 'onClickComplaint'");
        target.share_order_img_show = Utils.castView(view, R.id.share_order_img_show, "field 'share_order_img_show'", TextView.class);
        shareOrderImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickComplaint(clickedView);
            }
        });
        target.share_order_text1_show = Utils.findRequiredViewAsType(source, R.id.share_order_text1_show, "field 'share_order_text1_show'", TextView.class);
        target.share_order_text2_show = Utils.findRequiredViewAsType(source, R.id.share_order_text2_show, "field 'share_order_text2_show'", TextView.class);
        // These views have no listener, so they are only looked up and assigned; unbind merely
        // nulls their fields.
        target.out_trade_no = Utils.findRequiredViewAsType(source, R.id.out_trade_no, "field 'out_trade_no'", TextView.class);
        target.tv_consumetime = Utils.findRequiredViewAsType(source, R.id.tv_consumetime, "field 'tv_consumetime'", TextView.class);
        target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
        target.order_transaction_ll = Utils.findRequiredViewAsType(source, R.id.order_transaction_ll, "field 'order_transaction_ll'", LinearLayout.class);
        target.help_name = Utils.findRequiredViewAsType(source, R.id.help_name, "field 'help_name'", TextView.class);
        target.tran_dh = Utils.findRequiredViewAsType(source, R.id.tran_dh, "field 'tran_dh'", TextView.class);
        target.tran_user_name1 = Utils.findRequiredViewAsType(source, R.id.tran_user_name1, "field 'tran_user_name1'", TextView.class);
        target.help_my_praise = Utils.findRequiredViewAsType(source, R.id.help_my_praise, "field 'help_my_praise'", TextView.class);
        target.help_publishtime = Utils.findRequiredViewAsType(source, R.id.help_publishtime, "field 'help_publishtime'", TextView.class);
        target.help_range = Utils.findRequiredViewAsType(source, R.id.help_range, "field 'help_range'", TextView.class);
        target.tran_user_pic = Utils.findRequiredViewAsType(source, R.id.tran_user_pic, "field 'tran_user_pic'", ImageView.class);
        target.help_photo = Utils.findRequiredViewAsType(source, R.id.help_photo, "field 'help_photo'", ImageView.class);
        // dial_tel is bound as a plain LinearLayout with no click listener here, so any click
        // handling for it lies outside this binding.
        target.dial_tel = Utils.findRequiredViewAsType(source, R.id.dial_tel, "field 'dial_tel'", LinearLayout.class);
        // share_right is the last view that has both an activity field and a listener. The
        // remaining click sources below get no field.
        view = Utils.findRequiredView(source, R.id.share_right, "field 'share_right' and method 'onClickComplaint'");
        target.share_right = Utils.castView(view, R.id.share_right, "field 'share_right'", TextView.class);
        shareRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickComplaint(clickedView);
            }
        });
        target.address_dh = Utils.findRequiredViewAsType(source, R.id.address_dh, "field 'address_dh'", TextView.class);
        // Bound for its click only; the activity can obtain this view just as the argument passed
        // to onClickComplaint.
        view = Utils.findRequiredView(source, R.id.tran_ww, "method 'onClickComplaint'");
        tranWwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickComplaint(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_userinfo, "method 'onClickComplaint'");
        llUserinfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickComplaint(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'onClickComplaint'");
        shareRlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickComplaint(clickedView);
            }
        });
        // address_operation is clickable but has no activity field, so unbind can reach it only
        // through addressOperationView.
        view = Utils.findRequiredView(source, R.id.address_operation, "method 'onClickComplaint'");
        addressOperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickComplaint(clickedView);
            }
        });
        // The ninth and final click source; every listener registered above forwards to
        // onClickComplaint.
        view = Utils.findRequiredView(source, R.id.tran_show_order, "method 'onClickComplaint'");
        tranShowOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickComplaint(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Keeps a local copy so the activity's fields can still be cleared after this.target is
        // nulled to mark the release.
        TranSuccessPayActivity target = this.target;
        // A second call throws IllegalStateException instead of quietly returning, since the first
        // call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the order they were bound. Activity code that reads them after
        // unbind gets null.
        target.share_order_state_show = null;
        target.address_pic = null;
        target.address_name = null;
        target.address_tel = null;
        target.address_detailed = null;
        target.address_detailed1 = null;
        target.sub_address_no = null;
        target.sub_address_yes = null;
        target.help_reward = null;
        target.submit_num = null;
        target.help_content = null;
        target.tran_submit_time = null;
        target.tran_submit_distance = null;
        target.share_title = null;
        target.submit_Total = null;
        target.share_order_but_show = null;
        target.share_order_img_show = null;
        target.share_order_text1_show = null;
        target.share_order_text2_show = null;
        target.out_trade_no = null;
        target.tv_consumetime = null;
        target.tv_online = null;
        target.order_transaction_ll = null;
        target.help_name = null;
        target.tran_dh = null;
        target.tran_user_name1 = null;
        target.help_my_praise = null;
        target.help_publishtime = null;
        target.help_range = null;
        target.tran_user_pic = null;
        target.help_photo = null;
        target.dial_tel = null;
        target.share_right = null;
        target.address_dh = null;
        // Removing each listener drops the anonymous class holding the activity, so no click can
        // reach onClickComplaint after unbind. Each saved view reference is then cleared.
        addressPicView.setOnClickListener(null);
        addressPicView = null;
        shareOrderButView.setOnClickListener(null);
        shareOrderButView = null;
        shareOrderImgView.setOnClickListener(null);
        shareOrderImgView = null;
        shareRightView.setOnClickListener(null);
        shareRightView = null;
        tranWwView.setOnClickListener(null);
        tranWwView = null;
        llUserinfoView.setOnClickListener(null);
        llUserinfoView = null;
        shareRlBackView.setOnClickListener(null);
        shareRlBackView = null;
        addressOperationView.setOnClickListener(null);
        addressOperationView = null;
        // The last saved view is detached and cleared, leaving the binding with no references to
        // the activity or its views.
        tranShowOrderView.setOnClickListener(null);
        tranShowOrderView = null;
    }
}
