/*
 * Butter Knife binding for TrialChildFragment: the constructor finds and casts the recycler view
 * and the swipe refresh layout from the inflated view, and unbind sets both fields back to null.
 */
package com.welbetec.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetec.R;

public class TrialChildFragment_ViewBinding implements Unbinder {
  private TrialChildFragment target;

  public TrialChildFragment_ViewBinding(TrialChildFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TrialChildFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeRefresh = null;
  }
}
