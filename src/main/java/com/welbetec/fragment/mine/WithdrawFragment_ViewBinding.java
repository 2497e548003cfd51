/*
 * Binds the withdrawal form fragment's fields to views in the inflated layout. It also routes
 * clicks on five views (the Alipay, card number, bank and amount rows, plus the submit button) to
 * onViewClicked. For each clickable view it finds the view once, casts it into the field, keeps
 * its own reference and attaches a debouncing listener. unbind nulls the fragment's fields, then
 * detaches and drops those listeners.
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

public class WithdrawFragment_ViewBinding implements Unbinder {
  private WithdrawFragment target;

  /**
   * These copies are separate from the target's fields so unbind can still reach the views to
   * remove their listeners after clearing the target.
   */
  private View rlAliAccountView;
  private View rlBankNoView;
  private View rlBankView;
  private View tvWithdrawalView;
  private View rlMoneyView;

  public WithdrawFragment_ViewBinding(final WithdrawFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView then castView, so a single lookup serves
    // both the field and the listener.
    View view;
    target.rlRealName = Utils.findRequiredViewAsType(source, R.id.rl_real_name, "field 'rlRealName'", RoundRelativeLayout.class);
    // The description names both the field and the method, and it appears in the exception if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.rl_ali_account, "field 'rlAliAccount' and method 'onViewClicked'");
    target.rlAliAccount = Utils.castView(view, R.id.rl_ali_account, "field 'rlAliAccount'", RoundRelativeLayout.class);
    rlAliAccountView = view;
    // ButterKnife's DebouncingOnClickListener suppresses a rapid second click on any bound view
    // until the main thread has processed the first, so a quick double tap does not trigger
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_no, "field 'rlBankNo' and method 'onViewClicked'");
    target.rlBankNo = Utils.castView(view, R.id.rl_bank_no, "field 'rlBankNo'", RoundRelativeLayout.class);
    rlBankNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = Utils.castView(view, R.id.rl_bank, "field 'rlBank'", RoundRelativeLayout.class);
    rlBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onViewClicked'");
    target.tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", RoundTextView.class);
    tvWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and type-checked into their fields.
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPoundage = Utils.findRequiredViewAsType(source, R.id.tv_poundage, "field 'tvPoundage'", TextView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAliAccount = Utils.findRequiredViewAsType(source, R.id.tv_ali_account, "field 'tvAliAccount'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tvBankNo'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_money, "field 'rlMoney' and method 'onViewClicked'");
    target.rlMoney = Utils.castView(view, R.id.rl_money, "field 'rlMoney'", RoundRelativeLayout.class);
    rlMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawFragment target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the listener cleanup below relies only on this binding's own view
    // references.
    target.rlRealName = null;
    target.rlAliAccount = null;
    target.rlBankNo = null;
    target.rlBank = null;
    target.tvWithdrawal = null;
    target.tvAttention = null;
    target.mTopBar = null;
    target.tvMoney = null;
    target.tvPoundage = null;
    target.tvWithdrawMoney = null;
    target.tvName = null;
    target.tvAliAccount = null;
    target.tvBankNo = null;
    target.tvBankName = null;
    target.rlMoney = null;

    // Removing each listener stops the views from calling back into the fragment after unbinding,
    // and dropping the references releases them.
    rlAliAccountView.setOnClickListener(null);
    rlAliAccountView = null;
    rlBankNoView.setOnClickListener(null);
    rlBankNoView = null;
    rlBankView.setOnClickListener(null);
    rlBankView = null;
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
    rlMoneyView.setOnClickListener(null);
    rlMoneyView = null;
  }
}
