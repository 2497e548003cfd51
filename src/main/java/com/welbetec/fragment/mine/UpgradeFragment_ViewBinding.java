/*
 * Binds the views of an UpgradeFragment layout to its fields, following the ButterKnife Unbinder
 * contract. Clicks on the payment image and the commit button go to the fragment's onViewClicked.
 * The constructor looks up each required view by id and fails if one is missing or has the wrong
 * type. It keeps the two clickable views so that unbind can detach their listeners. unbind may run
 * only once: it nulls every field it set and drops the listeners so that the fragment and its
 * views can be freed.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class UpgradeFragment_ViewBinding implements Unbinder {
  private UpgradeFragment target;

  /**
   * Kept only so unbind can remove the click listener; the matching field on the target is cleared
   * separately.
   */
  private View ivPayImgView;

  private View tvCommitView;

  public UpgradeFragment_ViewBinding(final UpgradeFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvAliAccount = Utils.findRequiredViewAsType(source, R.id.tv_ali_account, "field 'tvAliAccount'", TextView.class);
    // The found view is assigned to view inside the call, so the same instance gets both the cast
    // field and the listener below.
    target.ivPayImg = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_pay_img, "field 'ivPayImg' and method 'onViewClicked'"), R.id.iv_pay_img, "field 'ivPayImg'", ImageView.class);
    ivPayImgView = view;
    // The debouncing listener drops a second click that arrives before the first one has finished
    // being posted, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvCommit = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'"), R.id.tv_commit, "field 'tvCommit'", RoundTextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tvMoney = null;
    target.tvTaskType = null;
    target.tvMonth = null;
    target.tvAliAccount = null;
    target.ivPayImg = null;
    target.tvCommit = null;

    ivPayImgView.setOnClickListener(null);
    ivPayImgView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
