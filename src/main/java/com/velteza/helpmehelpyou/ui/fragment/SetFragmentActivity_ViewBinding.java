/*
 * Connects SetFragmentActivity to its layout to match its @BindView and @OnClick annotations. The
 * constructor looks up each view by id, stores it in the activity's field, and gives the clickable
 * views listeners that forward to onClickMethod or clickMethod. unbind undoes this by nulling the
 * activity's fields and removing the listeners, and may run only once per binding. A missing view
 * or a view of the wrong type fails during construction, with the description string naming the
 * field or method.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velteza.helpmehelpyou.R;

public class SetFragmentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private SetFragmentActivity target;

  /**
   * Views that received click listeners, kept so unbind can remove them; of these only sz_pj is
   * also a field on the activity.
   */
  private View szPjView;
  private View rlXyBillView;
  private View onClickMonthlyView;
  private View shareRlBackView;
  private View rlPerInforView;
  private View setAddressView;
  private View clearDiskCacheView;
  private View szMyWalletView;
  private View setInformationView;
  private View setMessagesSetView;
  private View szVersionUpgradeView;

  /**
   * Uses the window's decor view as the search root, so it can find the views only after the
   * activity's content view has been set.
   */
  public SetFragmentActivity_ViewBinding(SetFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetFragmentActivity_ViewBinding(final SetFragmentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not a TextView, naming the field in
    // the message.
    target.sz_username = Utils.findRequiredViewAsType(source, R.id.sz_username, "field 'sz_username'", TextView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'share_title'", TextView.class);
    target.sz_usertel = Utils.findRequiredViewAsType(source, R.id.sz_usertel, "field 'sz_usertel'", TextView.class);
    target.sz_yz = Utils.findRequiredViewAsType(source, R.id.sz_yz, "field 'sz_yz'", TextView.class);
    target.sz_monthly = Utils.findRequiredViewAsType(source, R.id.sz_monthly, "field 'sz_monthly'", TextView.class);
    target.sz_monthly_text = Utils.findRequiredViewAsType(source, R.id.sz_monthly_text, "field 'sz_monthly_text'", TextView.class);
    target.sz_qm = Utils.findRequiredViewAsType(source, R.id.sz_qm, "field 'sz_qm'", TextView.class);
    // sz_pj is both a field and a click target, so it is fetched once and cast for the field, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.sz_pj, "field 'sz_pj' and method 'onClickMethod'");
    target.sz_pj = Utils.castView(view, R.id.sz_pj, "field 'sz_pj'", TextView.class);
    szPjView = view;
    // The debouncing listener drops a click that follows another too quickly, then passes the view
    // to onClickMethod, whose switch on the id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    // The agreement, privacy and third-party views get only their field here; their click
    // listeners are set in initEventAndData instead.
    target.sz_version_number = Utils.findRequiredViewAsType(source, R.id.sz_version_number, "field 'sz_version_number'", TextView.class);
    target.tv_service_agreement = Utils.findRequiredViewAsType(source, R.id.tv_service_agreement, "field 'tv_service_agreement'", TextView.class);
    target.tv_privacy_policy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
    target.tv_third_party_info = Utils.findRequiredViewAsType(source, R.id.tv_third_party_info, "field 'tv_third_party_info'", TextView.class);
    target.sz_pho = Utils.findRequiredViewAsType(source, R.id.sz_pho, "field 'sz_pho'", ImageView.class);
    // Views with no field on the activity are looked up only to attach a listener, so the message
    // names just the method.
    view = Utils.findRequiredView(source, R.id.rl_xy_bill, "method 'onClickMethod'");
    rlXyBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onClickMonthly, "method 'onClickMethod'");
    onClickMonthlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl_back, "method 'onClickMethod'");
    shareRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    // From this view on, every listener forwards to clickMethod instead of onClickMethod.
    view = Utils.findRequiredView(source, R.id.rl_per_infor, "method 'clickMethod'");
    rlPerInforView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_address, "method 'clickMethod'");
    setAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearDiskCache, "method 'clickMethod'");
    clearDiskCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sz_my_wallet, "method 'clickMethod'");
    szMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_information, "method 'clickMethod'");
    setInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_messages_set, "method 'clickMethod'");
    setMessagesSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sz_version_upgrade, "method 'clickMethod'");
    szVersionUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field first makes a second unbind throw
    // instead of touching the views again.
    SetFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sz_username = null;
    target.share_title = null;
    target.sz_usertel = null;
    target.sz_yz = null;
    target.sz_monthly = null;
    target.sz_monthly_text = null;
    target.sz_qm = null;
    target.sz_pj = null;
    target.sz_version_number = null;
    target.tv_service_agreement = null;
    target.tv_privacy_policy = null;
    target.tv_third_party_info = null;
    target.sz_pho = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    szPjView.setOnClickListener(null);
    szPjView = null;
    rlXyBillView.setOnClickListener(null);
    rlXyBillView = null;
    onClickMonthlyView.setOnClickListener(null);
    onClickMonthlyView = null;
    shareRlBackView.setOnClickListener(null);
    shareRlBackView = null;
    rlPerInforView.setOnClickListener(null);
    rlPerInforView = null;
    setAddressView.setOnClickListener(null);
    setAddressView = null;
    clearDiskCacheView.setOnClickListener(null);
    clearDiskCacheView = null;
    szMyWalletView.setOnClickListener(null);
    szMyWalletView = null;
    setInformationView.setOnClickListener(null);
    setInformationView = null;
    setMessagesSetView.setOnClickListener(null);
    setMessagesSetView = null;
    szVersionUpgradeView.setOnClickListener(null);
    szVersionUpgradeView = null;
  }
}
