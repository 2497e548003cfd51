/*
 * Binds MineFragment's view fields to views looked up by ID in the inflated layout, and routes
 * clicks on five of them to onViewClicked. The constructor resolves every field, and a missing
 * view or wrong type fails at bind time instead of when the field is first used. The five click
 * targets are also kept here so that unbind can detach their listeners after it has nulled the
 * fragment's fields. unbind may run once per instance; a second call throws.
 */
package com.welbetec.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.raphets.roundimageview.RoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind call is detected.
   */
  private MineFragment target;

  /**
   * Click targets are held separately because unbind nulls the fragment fields before it removes
   * the listeners.
   */
  private View tvNameClickable;
  private View ivUpgradeVipClickable;
  private View tvWithdrawalClickable;
  private View tvSeeClickable;
  private View ivInviteClickable;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.idVip = Utils.findRequiredViewAsType(source, R.id.id_vip, "field 'idVip'", ImageView.class);
    // The view is first fetched untyped so that the same reference can be cast into the field and
    // also receive the listener. The description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameClickable = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // so a double tap does not start two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upgrade_vip, "field 'ivUpgradeVip' and method 'onViewClicked'");
    target.ivUpgradeVip = Utils.castView(view, R.id.iv_upgrade_vip, "field 'ivUpgradeVip'", RoundImageView.class);
    ivUpgradeVipClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onViewClicked'");
    target.tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", RoundTextView.class);
    tvWithdrawalClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RoundRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_see, "field 'tvSee' and method 'onViewClicked'");
    target.tvSee = Utils.castView(view, R.id.tv_see, "field 'tvSee'", TextView.class);
    tvSeeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTrial = Utils.findRequiredViewAsType(source, R.id.rl_trial, "field 'rlTrial'", RoundRelativeLayout.class);
    target.recyclerTrial = Utils.findRequiredViewAsType(source, R.id.recycler_trial, "field 'recyclerTrial'", RecyclerView.class);
    target.trial = Utils.findRequiredViewAsType(source, R.id.trial, "field 'trial'", RoundRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onViewClicked'");
    target.ivInvite = Utils.castView(view, R.id.iv_invite, "field 'ivInvite'", RoundImageView.class);
    ivInviteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerFunction = Utils.findRequiredViewAsType(source, R.id.recycler_function, "field 'recyclerFunction'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before the other work, so any later unbind call
    // sees null and throws.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.flHead = null;
    target.idVip = null;
    target.tvName = null;
    target.tvVipType = null;
    target.tvInviteCode = null;
    target.ivUpgradeVip = null;
    target.tvMoney = null;
    target.tvWithdrawal = null;
    target.rlMoney = null;
    target.tvSee = null;
    target.rlTrial = null;
    target.recyclerTrial = null;
    target.trial = null;
    target.ivInvite = null;
    target.recyclerFunction = null;
    target.topbar = null;

    // Each anonymous listener captures the fragment, so the listeners are removed to stop these
    // views from holding a reference to it after unbinding.
    tvNameClickable.setOnClickListener(null);
    tvNameClickable = null;
    ivUpgradeVipClickable.setOnClickListener(null);
    ivUpgradeVipClickable = null;
    tvWithdrawalClickable.setOnClickListener(null);
    tvWithdrawalClickable = null;
    tvSeeClickable.setOnClickListener(null);
    tvSeeClickable = null;
    ivInviteClickable.setOnClickListener(null);
    ivInviteClickable = null;
  }
}
