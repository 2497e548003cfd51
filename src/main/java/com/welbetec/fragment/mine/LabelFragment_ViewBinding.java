/*
 * Binds LabelFragment's tag layout, save button and top bar from its layout, and routes save
 * clicks to onViewClicked through a debouncing listener. unbind clears the three fields and
 * removes that listener, and throws if called twice.
 */
package com.welbetec.fragment.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LabelFragment_ViewBinding implements Unbinder {
  private LabelFragment target;

  /**
   * Holds the save button so unbind can detach its listener.
   */
  private View view2131296969;

  public LabelFragment_ViewBinding(final LabelFragment target, View source) {
    this.target = target;

    View view;
    target.flLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'flLabel'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", RoundTextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onViewClicked is called, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    LabelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLabel = null;
    target.tvSave = null;
    target.mTopBar = null;

    view2131296969.setOnClickListener(null);
    view2131296969 = null;
  }
}
