/*
 * Wires a customer-service dialog's views to its fields and sends their clicks to it, then undoes
 * that wiring. The constructor finds fourteen views in the given root and stores them on the
 * dialog. It gives five of them a debouncing listener that calls the dialog's onViewClicked with
 * the clicked view. The five private view fields keep those views so that unbind can detach the
 * listeners. unbind may run only once after construction, because a second call throws.
 */
package com.welbetec.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.roundview.RoundTextView;

public class CustomerServiceDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CustomerServiceDialog target;

  /**
   * Holds a clickable view apart from the dialog's own field, so unbind can still remove its
   * listener after the dialog fields are nulled.
   */
  private View view2131755452;

  private View view2131755456;

  private View view2131755459;

  private View view2131755462;

  private View view2131755463;

  public CustomerServiceDialog_ViewBinding(final CustomerServiceDialog target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the dialog field, saved in its
    // own field, and then given a listener.
    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type, so a layout mismatch fails here at construction.
    target.tvContactWay = Utils.findRequiredViewAsType(source, R.id.tv_contact_way, "field 'tvContactWay'", TextView.class);
    target.tvQq1 = Utils.findRequiredViewAsType(source, R.id.tv_qq_1, "field 'tvQq1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_qq_1, "field 'tvContactQq1' and method 'onViewClicked'");
    target.tvContactQq1 = Utils.castView(view, R.id.tv_contact_qq_1, "field 'tvContactQq1'", RoundTextView.class);
    view2131755452 = view;
    // All five listeners forward to the same onViewClicked, so the dialog must tell the views
    // apart by the view it receives; the debouncing base drops taps that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_wechat, "field 'tvCopyWechat' and method 'onViewClicked'");
    target.tvCopyWechat = Utils.castView(view, R.id.tv_copy_wechat, "field 'tvCopyWechat'", RoundTextView.class);
    view2131755456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.tvBusinessSettle = Utils.findRequiredViewAsType(source, R.id.tv_business_settle, "field 'tvBusinessSettle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_business_settle, "field 'tvCopyBusinessSettle' and method 'onViewClicked'");
    target.tvCopyBusinessSettle = Utils.castView(view, R.id.tv_copy_business_settle, "field 'tvCopyBusinessSettle'", RoundTextView.class);
    view2131755459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBusinessSettle = Utils.findRequiredViewAsType(source, R.id.ll_business_settle, "field 'llBusinessSettle'", LinearLayout.class);
    target.tvQq2 = Utils.findRequiredViewAsType(source, R.id.tv_qq_2, "field 'tvQq2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_qq_2, "field 'tvCopyQq2' and method 'onViewClicked'");
    target.tvCopyQq2 = Utils.castView(view, R.id.tv_copy_qq_2, "field 'tvCopyQq2'", RoundTextView.class);
    view2131755462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llQq2 = Utils.findRequiredViewAsType(source, R.id.ll_qq_2, "field 'llQq2'", LinearLayout.class);
    // The dismiss view gets a click listener like the copy views but has no row container bound
    // beside it.
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "field 'tvDismiss' and method 'onViewClicked'");
    target.tvDismiss = Utils.castView(view, R.id.tv_dismiss, "field 'tvDismiss'", RoundTextView.class);
    view2131755463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceDialog target = this.target;
    // Because target is cleared right after this check, any second call to unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the dialog from holding on to a view tree that is no longer
    // in use.
    target.tvContactWay = null;
    target.tvQq1 = null;
    target.tvContactQq1 = null;
    target.llQq = null;
    target.tvWechat = null;
    target.tvCopyWechat = null;
    target.llWechat = null;
    target.tvBusinessSettle = null;
    target.tvCopyBusinessSettle = null;
    target.llBusinessSettle = null;
    target.tvQq2 = null;
    target.tvCopyQq2 = null;
    target.llQq2 = null;
    target.tvDismiss = null;

    // Listeners are removed through the saved references, because the dialog fields were just
    // nulled; this also frees each listener's hold on the dialog.
    view2131755452.setOnClickListener(null);
    view2131755452 = null;
    view2131755456.setOnClickListener(null);
    view2131755456 = null;
    view2131755459.setOnClickListener(null);
    view2131755459 = null;
    view2131755462.setOnClickListener(null);
    view2131755462 = null;
    view2131755463.setOnClickListener(null);
    view2131755463 = null;
  }
}
