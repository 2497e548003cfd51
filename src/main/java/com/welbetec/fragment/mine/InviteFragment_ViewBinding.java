/*
 * Connects InviteFragment's annotated view fields to the views in its inflated layout and routes
 * four clickable views to its onViewClicked. The constructor looks each view up by id, requiring
 * it to exist and have the expected type, and installs a debouncing click listener on the upgrade
 * button, both copy buttons and the reward link. unbind reverses this once: it clears the target's
 * view fields, detaches the four listeners and drops its own references; a second call throws.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.roundview.RoundTextView;

public class InviteFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets it to null, which is also how a repeated unbind
   * is detected.
   */
  private InviteFragment target;

  /**
   * The four view fields keep the clickable views so unbind can remove their listeners; each pairs
   * with one setOnClickListener call in the constructor.
   */
  private View view2131296473;

  private View view2131296884;

  private View view2131296883;

  private View view2131296913;

  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    // Shared local reused for each clickable view: findRequiredView fetches it untyped, castView
    // then checks its type and assigns the field, and the same instance receives the listener.
    View view;
    target.tvOrdinaryInviteFriend = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_invite_friend, "field 'tvOrdinaryInviteFriend'", TextView.class);
    target.tvVipInviteFriend = Utils.findRequiredViewAsType(source, R.id.tv_vip_invite_friend, "field 'tvVipInviteFriend'", TextView.class);
    target.tvOrdinaryInviteBusiness = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_invite_business, "field 'tvOrdinaryInviteBusiness'", TextView.class);
    target.tvVipInviteBusiness = Utils.findRequiredViewAsType(source, R.id.tv_vip_invite_business, "field 'tvVipInviteBusiness'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_upgrade_vip, "field 'ibUpgradeVip' and method 'onViewClicked'");
    target.ibUpgradeVip = Utils.castView(view, R.id.ib_upgrade_vip, "field 'ibUpgradeVip'", ImageButton.class);
    view2131296473 = view;
    // All four listeners pass the clicked view to onViewClicked, which switches on its id;
    // DebouncingOnClickListener drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInviteFriendUrl = Utils.findRequiredViewAsType(source, R.id.tv_invite_friend_url, "field 'tvInviteFriendUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_invite_friend_url, "field 'tvCopyInviteFriendUrl' and method 'onViewClicked'");
    target.tvCopyInviteFriendUrl = Utils.castView(view, R.id.tv_copy_invite_friend_url, "field 'tvCopyInviteFriendUrl'", RoundTextView.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInviteBusinessUrl = Utils.findRequiredViewAsType(source, R.id.tv_invite_business_url, "field 'tvInviteBusinessUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_invite_business_url, "field 'tvCopyInviteBusinessUrl' and method 'onViewClicked'");
    target.tvCopyInviteBusinessUrl = Utils.castView(view, R.id.tv_copy_invite_business_url, "field 'tvCopyInviteBusinessUrl'", RoundTextView.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_reward, "field 'tvInviteReward' and method 'onViewClicked'");
    target.tvInviteReward = Utils.castView(view, R.id.tv_invite_reward, "field 'tvInviteReward'", TextView.class);
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRewardRule = Utils.findRequiredViewAsType(source, R.id.tv_reward_rule, "field 'tvRewardRule'", TextView.class);
    target.tvNameOrdinary = Utils.findRequiredViewAsType(source, R.id.tv_name_ordinary, "field 'tvNameOrdinary'", TextView.class);
    target.tvNameVip = Utils.findRequiredViewAsType(source, R.id.tv_name_vip, "field 'tvNameVip'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteFragment target = this.target;
    // Guards against unbinding twice, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrdinaryInviteFriend = null;
    target.tvVipInviteFriend = null;
    target.tvOrdinaryInviteBusiness = null;
    target.tvVipInviteBusiness = null;
    target.ibUpgradeVip = null;
    target.tvInviteFriendUrl = null;
    target.tvCopyInviteFriendUrl = null;
    target.tvInviteBusinessUrl = null;
    target.tvCopyInviteBusinessUrl = null;
    target.tvInviteReward = null;
    target.tvRewardRule = null;
    target.tvNameOrdinary = null;
    target.tvNameVip = null;

    // Removing the listeners stops a late click from calling onViewClicked on a fragment whose
    // view fields are now null.
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
  }
}
