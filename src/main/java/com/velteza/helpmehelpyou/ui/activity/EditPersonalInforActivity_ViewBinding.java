/*
 * Wires EditPersonalInforActivity's four view fields and its clickMethod handler to views found by
 * id. Save and back clicks go through ButterKnife's debouncing listener. unbind nulls the fields,
 * detaches both listeners and throws if called twice.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class EditPersonalInforActivity_ViewBinding implements Unbinder {
    private EditPersonalInforActivity target;

    private View shareRightView;
    private View shareRlBackView;

    /**
     * The root is the window's decor view, which needs the content view already set.
     */
    public EditPersonalInforActivity_ViewBinding(EditPersonalInforActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public EditPersonalInforActivity_ViewBinding(EditPersonalInforActivity target, View view) {
        this.target = target;

        target.share_title = Utils.findRequiredViewAsType(view, R.id.share_title, "field 'share_title'", TextView.class);
        // Found once and used both as the share_right field and as a click source.
        View shareRight = Utils.findRequiredView(view, R.id.share_right, "field 'share_right' and method 'clickMethod'");
        target.share_right = Utils.castView(shareRight, R.id.share_right, "field 'share_right'", TextView.class);
        shareRightView = shareRight;
        shareRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickMethod(view);
            }
        });
        target.user_et_name = Utils.findRequiredViewAsType(view, R.id.user_et_name, "field 'user_et_name'", EditText.class);
        target.set_person_text = Utils.findRequiredViewAsType(view, R.id.set_person_text, "field 'set_person_text'", TextView.class);
        // The back control has no field; it is kept only so unbind can remove its listener.
        View shareRlBack = Utils.findRequiredView(view, R.id.share_rl_back, "method 'clickMethod'");
        shareRlBackView = shareRlBack;
        shareRlBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickMethod(view);
            }
        });
    }

    @Override
    public void unbind() {
        EditPersonalInforActivity target = this.target;
        // target doubles as the bound flag, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.share_title = null;
        target.share_right = null;
        target.user_et_name = null;
        target.set_person_text = null;

        shareRightView.setOnClickListener(null);
        shareRightView = null;
        shareRlBackView.setOnClickListener(null);
        shareRlBackView = null;
    }
}
