/*
 * Assigns InviteRewardRecordFragment's seven view fields from the inflated layout and clears them
 * again on unbind. Each lookup requires the id to be present and of the stated type. No click
 * listeners are attached, so unbind only nulls fields.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class InviteRewardRecordFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; nulled in unbind so a second unbind call throws IllegalStateException.
   */
  private InviteRewardRecordFragment target;

  public InviteRewardRecordFragment_ViewBinding(InviteRewardRecordFragment target, View source) {
    this.target = target;

    // The description string in each lookup names the field in the error raised when a view is
    // missing or has the wrong type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.tvRewardTotal = Utils.findRequiredViewAsType(source, R.id.tv_reward_total, "field 'tvRewardTotal'", TextView.class);
    target.rewardTotal = Utils.findRequiredViewAsType(source, R.id.reward_total, "field 'rewardTotal'", TextView.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.inviteNum = Utils.findRequiredViewAsType(source, R.id.invite_num, "field 'inviteNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InviteRewardRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tvRewardTotal = null;
    target.rewardTotal = null;
    target.tvInviteNum = null;
    target.inviteNum = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
