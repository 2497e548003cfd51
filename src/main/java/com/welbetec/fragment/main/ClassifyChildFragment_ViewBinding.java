/*
 * Connects the @BindView fields of ClassifyChildFragment to views in an inflated layout and clears
 * them again. The constructor looks up each id in the source view and casts it to the field's
 * type. unbind nulls the same fields and may be called only once.
 */
package com.welbetec.fragment.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetec.R;

public class ClassifyChildFragment_ViewBinding implements Unbinder {
  private ClassifyChildFragment target;

  public ClassifyChildFragment_ViewBinding(ClassifyChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has the wrong type, so the layout must
    // contain all seven views.
    target.rbNew = Utils.findRequiredViewAsType(source, R.id.rb_new, "field 'rbNew'", RadioButton.class);
    target.rbPopularity = Utils.findRequiredViewAsType(source, R.id.rb_popularity, "field 'rbPopularity'", RadioButton.class);
    target.rbValue = Utils.findRequiredViewAsType(source, R.id.rb_value, "field 'rbValue'", RadioButton.class);
    target.rbFilter = Utils.findRequiredViewAsType(source, R.id.rb_filter, "field 'rbFilter'", TextView.class);
    target.rgFilter = Utils.findRequiredViewAsType(source, R.id.rg_filter, "field 'rgFilter'", RadioGroup.class);
    target.recyclerClassify = Utils.findRequiredViewAsType(source, R.id.recycler_classify, "field 'recyclerClassify'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyChildFragment target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbNew = null;
    target.rbPopularity = null;
    target.rbValue = null;
    target.rbFilter = null;
    target.rgFilter = null;
    target.recyclerClassify = null;
    target.swipeRefresh = null;
  }
}
