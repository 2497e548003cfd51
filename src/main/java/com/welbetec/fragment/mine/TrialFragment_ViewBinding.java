/*
 * Binds TrialFragment's tab strip, pager and top bar from the given root view by id, and throws
 * IllegalStateException if any of them is missing or of another class. unbind nulls the three
 * fields and may run only once, because it clears the target first and throws on a second call.
 */
package com.welbetec.fragment.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class TrialFragment_ViewBinding implements Unbinder {
  private TrialFragment target;

  public TrialFragment_ViewBinding(TrialFragment target, View source) {
    this.target = target;

    target.slTb = Utils.findRequiredViewAsType(source, R.id.sl_tb, "field 'slTb'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    TrialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slTb = null;
    target.vp = null;
    target.mTopBar = null;
  }
}
