/*
 * Connects HomeFragment to its layout. The constructor looks up the banner, both recyclers, the
 * search bar and the swipe layout by id and assigns them to the fragment. It also wires a click on
 * the search bar to onViewClicked. unbind clears every field, removes that click listener and
 * throws if it is called twice.
 */
package com.welbetec.fragment.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can detach the click listener from the search bar after the fragment's field is
   * cleared.
   */
  private View rlSearchView;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.recyclerHomeItem = Utils.findRequiredViewAsType(source, R.id.recycler_home_item, "field 'recyclerHomeItem'", RecyclerView.class);
    target.recyclerHome = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'recyclerHome'", RecyclerView.class);
    // The view is fetched untyped first, because it serves both the field and the click binding,
    // and only then cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a double tap
    // does not open search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBanner = null;
    target.recyclerHomeItem = null;
    target.recyclerHome = null;
    target.rlSearch = null;
    target.swipeRefresh = null;

    // Removing the listener stops it from calling into a fragment whose bindings have been
    // cleared.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
