/*
 * Connects NameAuthFragment's fields to views looked up by id in the given root, and sends clicks
 * on the name row, ID row, both photos and the commit button to onViewClicked. Each clickable view
 * is also kept in a field so unbind can remove its listener and clear every field it set. The
 * constructor needs an inflated layout, because each required lookup fails when the id is missing.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class NameAuthFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null by unbind, which marks the bindings as cleared.
   */
  private NameAuthFragment target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View rlNameClickView;
  private View rlIdNoClickView;
  private View ivFrontClickView;
  private View ivBackClickView;
  private View tvCommitClickView;

  public NameAuthFragment_ViewBinding(final NameAuthFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view;
    // One lookup serves as both the field value and the click source; the description string names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    rlNameClickView = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a double tap does not open two dialogs or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tv_id_no, "field 'tvIdNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_id_no, "field 'rlIdNo' and method 'onViewClicked'");
    target.rlIdNo = Utils.castView(view, R.id.rl_id_no, "field 'rlIdNo'", RelativeLayout.class);
    rlIdNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
    target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
    ivFrontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast to their field type.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", RoundTextView.class);
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.llUpload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NameAuthFragment target = this.target;
    // A second unbind throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call is caught by the check above.
    this.target = null;

    target.tvName = null;
    target.rlName = null;
    target.tvIdNo = null;
    target.rlIdNo = null;
    target.ivFront = null;
    target.ivBack = null;
    target.tvStatus = null;
    target.rlStatus = null;
    target.tvCommit = null;
    target.mTopBar = null;
    target.llUpload = null;

    // Removing the listeners stops the views from holding listeners that reference the fragment
    // after unbind.
    rlNameClickView.setOnClickListener(null);
    rlNameClickView = null;
    rlIdNoClickView.setOnClickListener(null);
    rlIdNoClickView = null;
    ivFrontClickView.setOnClickListener(null);
    ivFrontClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
  }
}
