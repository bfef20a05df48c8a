/*
 * Connects a PersonalInfoActivity to its layout and undoes that connection later. The constructor
 * looks up views by id in a source view tree and stores eight of them in the activity's fields. It
 * attaches a debouncing click listener to ten views, and every one of them calls clickInitView
 * with the clicked view. Each clicked view is also kept in a private field so that unbind can
 * detach its listener. unbind clears the activity fields and those listeners and can run once; a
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

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity that receives the bound views. unbind sets it to null, and that null is
     * how unbind detects a binding that was already cleared.
     */
    private PersonalInfoActivity target;

    /**
     * These ten fields each hold one view that got a click listener, so unbind can remove the
     * listener later. Nothing in the shown code reads them for anything else.
     */
    private View view2131297604;
    private View view2131297595;
    private View view2131297292;
    private View view2131296961;
    private View view2131297293;
    private View view2131296963;
    private View view2131297036;
    private View view2131297050;
    private View view2131297052;
    private View view2131297345;

    /**
     * Lookups search the whole window through its decor view. The activity's content must already
     * be set, or the required lookups below throw.
     */
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not in the source tree or the view has the
        // wrong type. The quoted description names the field in that error message.
        target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
        target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
        target.user_tel_tv = Utils.findRequiredViewAsType(source, R.id.user_tel_tv, "field 'user_tel_tv'", TextView.class);
        target.user_autograph_tv = Utils.findRequiredViewAsType(source, R.id.user_autograph_tv, "field 'user_autograph_tv'", TextView.class);
        target.user_Authentication_tv = Utils.findRequiredViewAsType(source, R.id.user_Authentication_tv, "field 'user_Authentication_tv'", TextView.class);
        target.user_sex_tv = Utils.findRequiredViewAsType(source, R.id.user_sex_tv, "field 'user_sex_tv'", TextView.class);
        // sz_qj is both a field and a click target. It is found once as a plain View, cast to
        // ImageView for mImage, and then given a listener.
        view = Utils.findRequiredView(source, R.id.sz_qj, "field 'mImage' and method 'clickInitView'");
        target.mImage = Utils.castView(view, R.id.sz_qj, "field 'mImage'", ImageView.class);
        view2131297345 = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled and clicks are re-enabled. A quick double tap therefore reaches clickInitView
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInitView(v);
            }
        });
        target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainView'", LinearLayout.class);
        // This view and the eight after it are click targets only and are not stored on the
        // activity. All of them share clickInitView, so that method must tell them apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.user_name, "method 'clickInitView'");
        view2131297050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInitView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_sex, "method 'clickInitView'");
        view2131297052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInitView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tel, "method 'clickInitView'");
        view2131297604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInitView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_autograph, "method 'clickInitView'");
        view2131297036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInitView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_pho, "method 'clickInitView'");
        view2131297595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInitView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_autograph, "method 'clickInitView'");
        view2131296963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInitView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sz_exit, "method 'clickInitView'");
        view2131297292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInitView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_qr_code, "method 'clickInitView'");
        view2131297293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInitView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'clickInitView'");
        view2131296961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInitView(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is set to null before anything else. A
        // repeated unbind then finds null and throws instead of clearing twice.
        PersonalInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.share_title = null;
        target.user_name_tv = null;
        target.user_tel_tv = null;
        target.user_autograph_tv = null;
        target.user_Authentication_tv = null;
        target.user_sex_tv = null;
        target.mImage = null;
        target.mMainView = null;

        // Each listener is removed before its field is set to null, so the views no longer hold
        // listener objects that capture the activity.
        view2131297345.setOnClickListener(null);
        view2131297345 = null;
        view2131297050.setOnClickListener(null);
        view2131297050 = null;
        view2131297052.setOnClickListener(null);
        view2131297052 = null;
        view2131297604.setOnClickListener(null);
        view2131297604 = null;
        view2131297036.setOnClickListener(null);
        view2131297036 = null;
        view2131297595.setOnClickListener(null);
        view2131297595 = null;
        view2131296963.setOnClickListener(null);
        view2131296963 = null;
        view2131297292.setOnClickListener(null);
        view2131297292 = null;
        view2131297293.setOnClickListener(null);
        view2131297293 = null;
        view2131296961.setOnClickListener(null);
        view2131296961 = null;
    }
}
