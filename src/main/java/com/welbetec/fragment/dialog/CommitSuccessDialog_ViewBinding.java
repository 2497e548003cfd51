/*
 * Connects a CommitSuccessDialog to its layout. The constructor stores the description and dismiss
 * views in the dialog's fields and routes taps on the dismiss view to onViewClicked through a
 * debouncing listener. unbind clears the fields and that listener, and throws if the bindings were
 * already cleared.
 */
package com.welbetec.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.roundview.RoundTextView;

public class CommitSuccessDialog_ViewBinding implements Unbinder {
  private CommitSuccessDialog target;

  /**
   * Kept so that unbind can remove the click listener from the dismiss view.
   */
  private View tvDismissView;

  @UiThread
  public CommitSuccessDialog_ViewBinding(final CommitSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "field 'tvDismiss' and method 'onViewClicked'");
    target.tvDismiss = Utils.castView(view, R.id.tv_dismiss, "field 'tvDismiss'", RoundTextView.class);
    tvDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no parameter, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvDesc = null;
    target.tvDismiss = null;

    tvDismissView.setOnClickListener(null);
    tvDismissView = null;
  }
}
