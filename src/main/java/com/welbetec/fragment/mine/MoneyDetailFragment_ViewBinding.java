/*
 * Connects MoneyDetailFragment's annotated fields to views found by id in the inflated layout and
 * routes taps on the date label to onViewClicked; unbind undoes both.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MoneyDetailFragment_ViewBinding implements Unbinder {
  private MoneyDetailFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own field is cleared.
   */
  private View tvDateView;

  public MoneyDetailFragment_ViewBinding(final MoneyDetailFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    View view;
    // findRequiredView throws if the id is absent, with the field and method named in its message;
    // castView then checks the type.
    target.tvDate = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'"), R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.flDate = Utils.findRequiredViewAsType(source, R.id.fl_date, "field 'flDate'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoneyDetailFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tvDate = null;
    target.flDate = null;
    target.recyclerView = null;
    target.swipeRefresh = null;

    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
