/*
 * Connects the withdrawal detail fragment's package-private view fields to views found in the
 * inflated layout, and disconnects them again. The constructor looks up each id in source, checks
 * its type and assigns it to the matching field. If a view is missing or has the wrong type,
 * ButterKnife throws instead of leaving the field null. unbind clears the same eleven fields.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WithdrawDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null afterwards marks the bindings as already
   * cleared.
   */
  private WithdrawDetailFragment target;

  public WithdrawDetailFragment_ViewBinding(WithdrawDetailFragment target, View source) {
    this.target = target;

    // The quoted description appears in the exception message if the id is not found in source.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tvBankNo'", TextView.class);
    target.rlBankNo = Utils.findRequiredViewAsType(source, R.id.rl_bank_no, "field 'rlBankNo'", RelativeLayout.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.rlBank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    target.tvAliAccount = Utils.findRequiredViewAsType(source, R.id.tv_ali_account, "field 'tvAliAccount'", TextView.class);
    target.rlAliAccount = Utils.findRequiredViewAsType(source, R.id.rl_ali_account, "field 'rlAliAccount'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawDetailFragment target = this.target;
    // A second unbind call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from keeping references to views of a layout that is
    // being torn down.
    target.tvMoney = null;
    target.tvName = null;
    target.tvBankNo = null;
    target.rlBankNo = null;
    target.tvBank = null;
    target.rlBank = null;
    target.tvAliAccount = null;
    target.rlAliAccount = null;
    target.tvStatus = null;
    target.rlStatus = null;
    target.mTopBar = null;
  }
}
