/*
 * Butter Knife binding for TagsFragment: the constructor finds and casts the top bar, flow layout
 * and save button from the inflated view and routes save clicks to onViewClicked, and unbind
 * clears those references and the click listener.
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

public class TagsFragment_ViewBinding implements Unbinder {
  private TagsFragment target;

  private View tvSaveView;

  public TagsFragment_ViewBinding(final TagsFragment target, View source) {
    this.target = target;

    View view;
    target.flLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'flLabel'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", RoundTextView.class);
    tvSaveView = view;
    // DebouncingOnClickListener ignores a click that closely follows another, so a quick double
    // tap does not run the save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTopBar =  Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);

  }

  @Override
  public void unbind() {
    TagsFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLabel = null;
    target.tvSave = null;

    target.mTopBar =null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
