/*
 * Binds a PhoneUserInfoActivity's nine view fields and routes five clickable views to its
 * btnSendMessage handler. user_photo and share_right are both stored fields and click targets. The
 * other three click views are only listened to. unbind clears the fields and listeners once; a
 * second call throws IllegalStateException.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class PhoneUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private PhoneUserInfoActivity target;

    /**
     * These fields hold the five views that got listeners so unbind can detach them. The shown
     * code does not read them otherwise.
     */
    private View view2131296385;
    private View view2131296388;
    private View view2131297036;
    private View view2131296992;
    private View view2131296999;

    public PhoneUserInfoActivity_ViewBinding(PhoneUserInfoActivity target) {
        // Looks up views in the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneUserInfoActivity_ViewBinding(final PhoneUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // user_photo is found once as a plain View, cast to ImageView for the field, and then
        // given the shared click listener.
        view = Utils.findRequiredView(source, R.id.user_photo, "field 'user_photo' and method 'btnSendMessage'");
        target.user_photo = Utils.castView(view, R.id.user_photo, "field 'user_photo'", ImageView.class);
        view2131297036 = view;
        // Every listener in this constructor calls btnSendMessage, which branches on the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSendMessage(v);
            }
        });
        target.user_username = Utils.findRequiredViewAsType(source, R.id.user_username, "field 'user_username'", TextView.class);
        target.user_qm = Utils.findRequiredViewAsType(source, R.id.user_qm, "field 'user_qm'", TextView.class);
        target.user_rz = Utils.findRequiredViewAsType(source, R.id.user_rz, "field 'user_rz'", TextView.class);
        target.user_pj = Utils.findRequiredViewAsType(source, R.id.user_pj, "field 'user_pj'", TextView.class);
        target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
        target.buttom_ll = Utils.findRequiredViewAsType(source, R.id.buttom_ll, "field 'buttom_ll'", LinearLayout.class);
        // share_right is handled the same way as user_photo, but cast to TextView.
        view = Utils.findRequiredView(source, R.id.share_right, "field 'share_right' and method 'btnSendMessage'");
        target.share_right = Utils.castView(view, R.id.share_right, "field 'share_right'", TextView.class);
        view2131296999 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSendMessage(v);
            }
        });
        // This view and the two after it are click targets only and are not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.but_send_message, "method 'btnSendMessage'");
        view2131296385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSendMessage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'btnSendMessage'");
        view2131296992 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSendMessage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_addneighbors, "method 'btnSendMessage'");
        view2131296388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSendMessage(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target field is set to null before the activity's fields are cleared. A second
        // unbind then sees null and throws.
        PhoneUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_photo = null;
        target.user_username = null;
        target.user_qm = null;
        target.user_rz = null;
        target.user_pj = null;
        target.share_title = null;
        target.mRecyclerView = null;
        target.buttom_ll = null;
        target.share_right = null;

        // Each listener is detached before its field is set to null, so the views stop holding
        // listeners that reference the activity.
        view2131297036.setOnClickListener(null);
        view2131297036 = null;
        view2131296999.setOnClickListener(null);
        view2131296999 = null;
        view2131296385.setOnClickListener(null);
        view2131296385 = null;
        view2131296992.setOnClickListener(null);
        view2131296992 = null;
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
    }
}
