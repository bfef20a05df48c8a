/*
 * Connects EditAddressActivity's annotated fields to views found by id under a root view. It
 * routes clicks on the save text, the picture, the address selector and the back control to the
 * activity's handlers through ButterKnife's debouncing listener. A required view missing from the
 * layout makes the constructor fail with a message naming the field or method. unbind clears every
 * field and listener and may run only once.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
    private EditAddressActivity target;

    private View shareRightView;
    private View pictureView;
    private View addressSelectionView;
    private View shareRlBackView;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set.
     */
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public EditAddressActivity_ViewBinding(EditAddressActivity target, View view) {
        this.target = target;

        // Each lookup fails when the id is absent or the view has the wrong type. The string names
        // what needed the view in that error.
        target.addrsss_show = Utils.findRequiredViewAsType(view, R.id.addrsss_show, "field 'addrsss_show'", TextView.class);
        target.edt_tel = Utils.findRequiredViewAsType(view, R.id.edt_tel, "field 'edt_tel'", EditText.class);
        // Looked up once, then cast for the field and kept for its listener, since this view
        // serves both a field and a click method.
        View shareRight = Utils.findRequiredView(view, R.id.share_right, "field 'share_right' and method 'clickMethod'");
        target.share_right = Utils.castView(shareRight, R.id.share_right, "field 'share_right'", TextView.class);
        shareRightView = shareRight;
        // The debouncing listener ignores further clicks while one is being handled, which limits
        // repeated saves from quick taps.
        shareRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickMethod(view);
            }
        });
        target.consigneeName = Utils.findRequiredViewAsType(view, R.id.consigneeName, "field 'consigneeName'", TextView.class);
        target.housenum = Utils.findRequiredViewAsType(view, R.id.housenum, "field 'housenum'", TextView.class);
        target.group = Utils.findRequiredViewAsType(view, R.id.mRadioGroup, "field 'group'", RadioGroup.class);
        target.tv_upper = Utils.findRequiredViewAsType(view, R.id.tv_upper, "field 'tv_upper'", RadioButton.class);
        target.tv_upper2 = Utils.findRequiredViewAsType(view, R.id.tv_upper2, "field 'tv_upper2'", RadioButton.class);
        target.share_title = Utils.findRequiredViewAsType(view, R.id.share_title, "field 'share_title'", TextView.class);
        target.mMainView = Utils.findRequiredViewAsType(view, R.id.main_layout, "field 'mMainView'", LinearLayout.class);
        View picture = Utils.findRequiredView(view, R.id.imageView, "field 'imageView' and method 'showPop'");
        target.imageView = Utils.castView(picture, R.id.imageView, "field 'imageView'", ImageView.class);
        pictureView = picture;
        picture.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showPop(view);
            }
        });
        // Click target only: no field holds this view, so it is kept just to detach its listener
        // in unbind.
        View addressSelection = Utils.findRequiredView(view, R.id.address_selection, "method 'clickMethod'");
        addressSelectionView = addressSelection;
        addressSelection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickMethod(view);
            }
        });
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
        EditAddressActivity target = this.target;
        // A second call throws here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addrsss_show = null;
        target.edt_tel = null;
        target.share_right = null;
        target.consigneeName = null;
        target.housenum = null;
        target.group = null;
        target.tv_upper = null;
        target.tv_upper2 = null;
        target.share_title = null;
        target.mMainView = null;
        target.imageView = null;

        // Listeners are detached so these views stop referring to the activity.
        shareRightView.setOnClickListener(null);
        shareRightView = null;
        pictureView.setOnClickListener(null);
        pictureView = null;
        addressSelectionView.setOnClickListener(null);
        addressSelectionView = null;
        shareRlBackView.setOnClickListener(null);
        shareRlBackView = null;
    }
}
