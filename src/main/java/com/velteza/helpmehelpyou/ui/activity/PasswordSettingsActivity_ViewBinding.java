/*
 * Binds PasswordSettingsActivity's views to its fields and its three clickable views to isButTure,
 * send_yzm and finishActivity, each through a debouncing listener, and undoes this on unbind. The
 * code field ed_yzm goes into mEtPhoneCode and send_yzm into mTvGetPhoneCode, so for those two the
 * field names differ from the view ids. Views with listeners are kept here so unbind can detach
 * them. unbind clears target first and throws if called again.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class PasswordSettingsActivity_ViewBinding implements Unbinder {

    private PasswordSettingsActivity target;
    /**
     * Views holding click listeners, kept for unbind. The back view has no activity field, so this
     * is the only reference to it.
     */
    private View view2131296876;
    private View view2131297268;
    private View view2131297293;

    public PasswordSettingsActivity_ViewBinding(PasswordSettingsActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PasswordSettingsActivity_ViewBinding(final PasswordSettingsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has another class.
        target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
        target.password_tel = Utils.findRequiredViewAsType(source, R.id.password_tel, "field 'password_tel'", TextView.class);
        target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
        target.ed_agin_password = Utils.findRequiredViewAsType(source, R.id.ed_agin_password, "field 'ed_agin_password'", EditText.class);
        target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.ed_yzm, "field 'mEtPhoneCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.isButTure, "field 'isButTure' and method 'isButTure'");
        target.isButTure = Utils.castView(view, R.id.isButTure, "field 'isButTure'", Button.class);
        view2131296876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.isButTure(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_yzm, "field 'mTvGetPhoneCode' and method 'send_yzm'");
        target.mTvGetPhoneCode = Utils.castView(view, R.id.send_yzm, "field 'mTvGetPhoneCode'", Button.class);
        view2131297268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send_yzm(p0);
            }
        });
        // The back view has only a method binding and no field.
        view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'finishActivity'");
        view2131297293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PasswordSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind throw at the check above.
        this.target = null;

        target.share_title = null;
        target.password_tel = null;
        target.ed_password = null;
        target.ed_agin_password = null;
        target.mEtPhoneCode = null;
        target.isButTure = null;
        target.mTvGetPhoneCode = null;

        // Detaching the listeners drops the references to target captured by the anonymous
        // listeners.
        view2131296876.setOnClickListener(null);
        view2131296876 = null;
        view2131297268.setOnClickListener(null);
        view2131297268 = null;
        view2131297293.setOnClickListener(null);
        view2131297293 = null;
    }
}
