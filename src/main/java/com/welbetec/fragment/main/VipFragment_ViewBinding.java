/*
 * Binds the eighteen views that VipFragment marks with @BindView and connects its two buttons to
 * onViewClicked. The constructor looks up every view by id in the inflated layout and assigns it
 * to the fragment's field. For the upgrade and renew buttons it also keeps the view and installs a
 * click listener. unbind reverses all of this: it clears the fragment's fields, removes both
 * listeners and drops the kept button views.
 */
package com.welbetec.fragment.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  /**
   * The button views are kept here as well as in the fragment because unbind nulls the fragment's
   * fields before it removes the listeners.
   */
  private View ivButtonUpgradeView;

  private View ivButtonRenewView;

  /**
   * Every lookup is required: a missing id or a view of another type throws here, so the layout
   * must contain all eighteen ids.
   */
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
    // The view is found as a plain View first so the same object can be cast into the field and
    // also receive the click listener. The message names both the field and the method for the
    // error text.
    view = Utils.findRequiredView(source, R.id.iv_button_upgrade, "field 'ivButtonUpgrade' and method 'onViewClicked'");
    target.ivButtonUpgrade = Utils.castView(view, R.id.iv_button_upgrade, "field 'ivButtonUpgrade'", ImageButton.class);
    ivButtonUpgradeView = view;
    // DebouncingOnClickListener drops clicks that come too soon after a previous one and forwards
    // the rest to onViewClicked, which tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrdinaryPoundage = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_poundage, "field 'tvOrdinaryPoundage'", TextView.class);
    target.tvVipPoundage = Utils.findRequiredViewAsType(source, R.id.tv_vip_poundage, "field 'tvVipPoundage'", TextView.class);
    target.tvOrdinaryInviteFriend = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_invite_friend, "field 'tvOrdinaryInviteFriend'", TextView.class);
    target.tvVipInviteFriend = Utils.findRequiredViewAsType(source, R.id.tv_vip_invite_friend, "field 'tvVipInviteFriend'", TextView.class);
    target.tvOrdinaryInviteBusiness = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_invite_business, "field 'tvOrdinaryInviteBusiness'", TextView.class);
    target.tvVipInviteBusiness = Utils.findRequiredViewAsType(source, R.id.tv_vip_invite_business, "field 'tvVipInviteBusiness'", TextView.class);
    target.tvOrdinaryInviteAnother = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_invite_another, "field 'tvOrdinaryInviteAnother'", TextView.class);
    target.tvVipInviteAnother = Utils.findRequiredViewAsType(source, R.id.tv_vip_invite_another, "field 'tvVipInviteAnother'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // Follows the same pattern as the upgrade button and shares the one onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.iv_button_renew, "field 'ivButtonRenew' and method 'onViewClicked'");
    target.ivButtonRenew = Utils.castView(view, R.id.iv_button_renew, "field 'ivButtonRenew'", ImageButton.class);
    ivButtonRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameOrdinary = Utils.findRequiredViewAsType(source, R.id.tv_name_ordinary, "field 'tvNameOrdinary'", TextView.class);
    target.tvNameVip = Utils.findRequiredViewAsType(source, R.id.tv_name_vip, "field 'tvNameVip'", TextView.class);
  }

  @Override
  public void unbind() {
    VipFragment target = this.target;
    // target is cleared before anything else, so a second unbind throws rather than touching the
    // already-nulled button views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvVipType = null;
    target.tvVipPrice = null;
    target.tvExpiryDate = null;
    target.ivButtonUpgrade = null;
    target.tvOrdinaryPoundage = null;
    target.tvVipPoundage = null;
    target.tvOrdinaryInviteFriend = null;
    target.tvVipInviteFriend = null;
    target.tvOrdinaryInviteBusiness = null;
    target.tvVipInviteBusiness = null;
    target.tvOrdinaryInviteAnother = null;
    target.tvVipInviteAnother = null;
    target.topbar = null;
    target.ivButtonRenew = null;
    target.tvNameOrdinary = null;
    target.tvNameVip = null;

    // Removing the listeners stops a view that outlives the binding from calling into the fragment
    // when clicked.
    ivButtonUpgradeView.setOnClickListener(null);
    ivButtonUpgradeView = null;
    ivButtonRenewView.setOnClickListener(null);
    ivButtonRenewView = null;
  }
}
