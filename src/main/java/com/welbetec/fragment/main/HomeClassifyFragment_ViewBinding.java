/*
 * Connects HomeClassifyFragment to its layout. The constructor looks up the tab strip and the
 * pager by id, checks their types and assigns them to the fragment. unbind clears them again.
 */
package com.welbetec.fragment.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeClassifyFragment_ViewBinding implements Unbinder {
  private HomeClassifyFragment target;

  public HomeClassifyFragment_ViewBinding(HomeClassifyFragment target, View source) {
    this.target = target;

    target.homeTb = Utils.findRequiredViewAsType(source, R.id.home_tb, "field 'homeTb'", SlidingTabLayout.class);
    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'homeVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeClassifyFragment target = this.target;
    // A second unbind call throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTb = null;
    target.homeVp = null;
  }
}
