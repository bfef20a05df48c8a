/*
 * Binds NewAddressActivity's annotated fields and click handlers to views in its layout. The
 * constructor finds each required view and writes it into the activity. Four views get debounced
 * listeners that call clickMethod. The image view gets one that calls showPop(View), which opens
 * the picture popup. share_right and imageView are both a field and a click target, so each is
 * looked up once and then cast. unbind clears the fields and listeners and throws if it is called
 * again.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind nulls it and uses it to detect a second unbind.
   */
  private NewAddressActivity target;

  /**
   * The clickable views are held only so unbind can detach their listeners.
   */
  private View shareRightView;

  private View imageViewView;

  private View addressSelectionView;

  private View shareRlBackView;

  private View addressSelectionScView;

  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    // The decor view is the search root, so any id in the activity's window is found.
    this(target, target.getWindow().getDecorView());
  }

  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    target.addrsss_show = Utils.findRequiredViewAsType(source, R.id.addrsss_show, "field 'addrsss_show'", TextView.class);
    target.edt_tel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edt_tel'", EditText.class);
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is a TextView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.share_right, "field 'share_right' and method 'clickMethod'");
    target.share_right = Utils.castView(view, R.id.share_right, "field 'share_right'", TextView.class);
    shareRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consigneeName, "field 'consigneeName'", TextView.class);
    target.housenum = Utils.findRequiredViewAsType(source, R.id.housenum, "field 'housenum'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'group'", RadioGroup.class);
    // Clicks on the image view go to the View-taking showPop, which forwards to the no-argument
    // version that shows the picker.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'showPop'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop(p0);
      }
    });
    // This layout is the anchor that showPop uses to position the picture popup.
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainView'", LinearLayout.class);
    // The location picker, back and favourites views have no fields; their listeners only forward
    // the click to clickMethod, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.address_selection, "method 'clickMethod'");
    addressSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'clickMethod'");
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_selection_sc, "method 'clickMethod'");
    addressSelectionScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAddressActivity target = this.target;
    // A second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.addrsss_show = null;
    target.edt_tel = null;
    target.share_right = null;
    target.share_title = null;
    target.consigneeName = null;
    target.housenum = null;
    target.group = null;
    target.imageView = null;
    target.mMainView = null;

    // Detaching the listeners breaks the link from the views back to the activity held by the
    // anonymous listener classes.
    shareRightView.setOnClickListener(null);
    shareRightView = null;
    imageViewView.setOnClickListener(null);
    imageViewView = null;
    addressSelectionView.setOnClickListener(null);
    addressSelectionView = null;
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
    addressSelectionScView.setOnClickListener(null);
    addressSelectionScView = null;
  }
}
