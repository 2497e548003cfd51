/*
 * Connects AddAccountFragment's two view fields to the views with matching ids in the inflated
 * layout, failing at construction if either is missing or of the wrong type, and clears them again
 * in unbind.
 */
package com.welbetec.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddAccountFragment_ViewBinding implements Unbinder {
  private AddAccountFragment target;

  public AddAccountFragment_ViewBinding(AddAccountFragment target, View source) {
    this.target = target;

    target.recyclerAccount = Utils.findRequiredViewAsType(source, R.id.recycler_account, "field 'recyclerAccount'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    AddAccountFragment target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAccount = null;
    target.mTopBar = null;
  }
}
