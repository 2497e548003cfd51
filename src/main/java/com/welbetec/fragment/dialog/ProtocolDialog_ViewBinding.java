/*
 * Fills ProtocolDialog's three view fields from the given root view and clears them again in
 * unbind, which may be called only once.
 */
package com.welbetec.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.roundview.RoundTextView;

public class ProtocolDialog_ViewBinding implements Unbinder {
  private ProtocolDialog target;

  public ProtocolDialog_ViewBinding(ProtocolDialog target, View source) {
    this.target = target;

    // Throws if any of the three ids is missing from the root or belongs to a view of another
    // type.
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tvAccept'", RoundTextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    ProtocolDialog target = this.target;
    // The first unbind clears target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProtocol = null;
    target.tvAccept = null;
    target.tvRefuse = null;
  }
}
