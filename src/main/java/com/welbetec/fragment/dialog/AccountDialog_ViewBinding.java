/*
 * Connects an AccountDialog to its inflated layout. The constructor looks up four views by id in
 * source, assigns them to the dialog's fields, and routes clicks on the apply view to
 * onViewClicked. unbind reverses all of this by clearing the fields and the click listener, and a
 * second unbind call throws.
 */
package com.welbetec.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.roundview.RoundTextView;

public class AccountDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind checks and clears it to detect a repeated call.
   */
  private AccountDialog target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View tvApplyView;

  @UiThread
  public AccountDialog_ViewBinding(final AccountDialog target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.recyclerAccount = Utils.findRequiredViewAsType(source, R.id.recycler_account_list, "field 'recyclerAccount'", RecyclerView.class);
    target.tvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tvRequire'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", RoundTextView.class);
    tvApplyView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind fails at the check above.
    this.target = null;

    target.tvDesc = null;
    target.recyclerAccount = null;
    target.tvRequire = null;
    target.tvApply = null;

    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
