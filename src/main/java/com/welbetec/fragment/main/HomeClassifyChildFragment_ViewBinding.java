/*
 * Connects HomeClassifyChildFragment to its layout. The constructor looks up the recycler and the
 * swipe layout by id, checks their types and stores them in the fragment's fields. unbind clears
 * those fields again.
 */
package com.welbetec.fragment.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetec.R;

public class HomeClassifyChildFragment_ViewBinding implements Unbinder {
  private HomeClassifyChildFragment target;

  public HomeClassifyChildFragment_ViewBinding(HomeClassifyChildFragment target, View source) {
    this.target = target;

    target.homeRecyclerClassify = Utils.findRequiredViewAsType(source, R.id.home_recycler_classify, "field 'homeRecyclerClassify'", RecyclerView.class);
    target.homeSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.home_swipe_refresh, "field 'homeSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeClassifyChildFragment target = this.target;
    // unbind may run only once per binding; a second call throws because the target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecyclerClassify = null;
    target.homeSwipeRefresh = null;
  }
}
