/*
 * Binds the three views that SearchResultFragment marks with @BindView. The constructor looks each
 * one up by id in the inflated layout and assigns it to the fragment's field, and unbind clears
 * those fields again.
 */
package com.welbetec.fragment.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  /**
   * Utils.findRequiredViewAsType throws if an id is missing or its view has another type, so a
   * layout without one of these ids fails here.
   */
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.homeRecyclerClassify = Utils.findRequiredViewAsType(source, R.id.home_recycler_classify, "field 'homeRecyclerClassify'", RecyclerView.class);
    target.homeSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.home_swipe_refresh, "field 'homeSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // Because target is cleared first, a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.homeRecyclerClassify = null;
    target.homeSwipeRefresh = null;
  }
}
