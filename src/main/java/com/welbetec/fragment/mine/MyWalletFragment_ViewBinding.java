/*
 * Connects MyWalletFragment's nine annotated fields to views found by id. It wires five of them to
 * the fragment's single onViewClicked, passing the tapped view so the switch there can branch on
 * its id. Each clickable view is also kept in a private field, so unbind can detach its listener
 * after the fragment's fields are set to null.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MyWalletFragment_ViewBinding implements Unbinder {
  private MyWalletFragment target;

  /**
   * The five saved views exist only so unbind can clear their click listeners.
   */
  private View tvWithdrawalView;

  private View rlPendingAmountView;

  private View rlWithdrawRecordView;

  private View rlInviteRewardView;

  private View rlMoneyDetailView;

  public MyWalletFragment_ViewBinding(final MyWalletFragment target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    View view;
    // findRequiredView fails with a message naming the field and the method if the id is missing,
    // and castView checks the view's type before it is assigned.
    target.tvWithdrawal = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onViewClicked'"), R.id.tv_withdrawal, "field 'tvWithdrawal'", RoundTextView.class);
    tvWithdrawalView = view;
    // Debounced, so a second tap that arrives while one is still being handled is dropped. The
    // view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvPendingAmount = Utils.findRequiredViewAsType(source, R.id.tv_pending_amount, "field 'tvPendingAmount'", TextView.class);
    // Same pattern as the withdrawal button: look the view up, cast it, save it and attach a
    // forwarding listener.
    target.rlPendingAmount = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_pending_amount, "field 'rlPendingAmount' and method 'onViewClicked'"), R.id.rl_pending_amount, "field 'rlPendingAmount'", RoundRelativeLayout.class);
    rlPendingAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rlWithdrawRecord = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_withdraw_record, "field 'rlWithdrawRecord' and method 'onViewClicked'"), R.id.rl_withdraw_record, "field 'rlWithdrawRecord'", RoundRelativeLayout.class);
    rlWithdrawRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvInviteReward = Utils.findRequiredViewAsType(source, R.id.tv_invite_reward, "field 'tvInviteReward'", TextView.class);
    target.rlInviteReward = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_invite_reward, "field 'rlInviteReward' and method 'onViewClicked'"), R.id.rl_invite_reward, "field 'rlInviteReward'", RoundRelativeLayout.class);
    rlInviteRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rlMoneyDetail = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_money_detail, "field 'rlMoneyDetail' and method 'onViewClicked'"), R.id.rl_money_detail, "field 'rlMoneyDetail'", RoundRelativeLayout.class);
    rlMoneyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Bound last, after all the clickable entries; the order does not matter, since each lookup
    // stands alone.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    MyWalletFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvWithdrawal = null;
    target.tvPendingAmount = null;
    target.rlPendingAmount = null;
    target.rlWithdrawRecord = null;
    target.tvInviteReward = null;
    target.rlInviteReward = null;
    target.rlMoneyDetail = null;
    target.mTopBar = null;

    // Listeners are removed through the saved views, since the fragment's fields have just been
    // set to null.
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
    rlPendingAmountView.setOnClickListener(null);
    rlPendingAmountView = null;
    rlWithdrawRecordView.setOnClickListener(null);
    rlWithdrawRecordView = null;
    rlInviteRewardView.setOnClickListener(null);
    rlInviteRewardView = null;
    rlMoneyDetailView.setOnClickListener(null);
    rlMoneyDetailView = null;
  }
}
