/*
 * Wires a TrialDetailFragment to its inflated layout. The constructor finds each required view by
 * id under source, casts it to the expected type and stores it on the target. It also attaches a
 * click listener to the views that take taps. Every listener forwards the tapped view to the same
 * target.onViewClicked, so that one method receives the view and must tell the views apart itself.
 * unbind reverses all of this by nulling the target's view fields and detaching every listener,
 * and it may be called only once per binding.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.raphets.roundimageview.RoundImageView;

public class TrialDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; a null value marks the binding as already
   * cleared, and unbind relies on this to refuse a second call.
   */
  private TrialDetailFragment target;

  /**
   * These are the views that received a click listener, kept only so unbind can detach the
   * listeners. The target's own fields are cleared separately and hold the same objects cast to
   * narrower types.
   */
  private View tvCheckNameView;
  private View tvCopyPassView;
  private View tvCopyLinkView;
  private View rlOrderNoView;
  private View tvCopyOrderNoView;
  private View viewEvaluateView;
  private View viewLogisticsView;
  private View tvCommitView;
  private View ivPurchasedView;
  private View ivEvaluateView;
  private View ivLogisticsView;
  /**
   * Belongs to the view at p_copy_order_no, which has a listener but no matching field on the
   * target, so this reference is the only one unbind can use to detach it.
   */
  private View p_copy_order_noView;

  /**
   * target is final so the anonymous listeners can capture it. Lookups run in the order written
   * and stop at the first failure: a missing id or a view of the wrong class throws
   * IllegalStateException, and its message includes the quoted description string. Fields assigned
   * before the failing lookup stay set, and listeners already attached stay attached.
   */
  public TrialDetailFragment_ViewBinding(final TrialDetailFragment target, View source) {
    this.target = target;

    // A reused scratch reference for each clickable view: it is fetched as a plain View, cast
    // separately for the target's field, and then copied into one of the listener fields above.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call, so a layout view of
    // another class fails here, at bind time, rather than at first use.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundImageView.class);
    target.ivProductType = Utils.findRequiredViewAsType(source, R.id.iv_product_type, "field 'ivProductType'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrimeCost = Utils.findRequiredViewAsType(source, R.id.tv_prime_cost, "field 'tvPrimeCost'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tvStatusDesc'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.tvSearchKey = Utils.findRequiredViewAsType(source, R.id.tv_search_key, "field 'tvSearchKey'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    target.ivMainImg = Utils.findRequiredViewAsType(source, R.id.iv_main_img, "field 'ivMainImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // Clickable views take two steps. findRequiredView fetches the untyped view so the same object
    // can be kept for unbinding, and then castView checks its type before assignment. The
    // description names both the field and the handler, so an error message points to whichever
    // one depends on the id.
    view = Utils.findRequiredView(source, R.id.tv_check_name, "field 'tvCheckName' and method 'onViewClicked'");
    target.tvCheckName = Utils.castView(view, R.id.tv_check_name, "field 'tvCheckName'", RoundTextView.class);
    tvCheckNameView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has been
    // handled, so a quick double tap on a copy or commit control reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, the same object stored in tvCheckNameView, so the handler
        // can match its id against R.id.tv_check_name.
        target.onViewClicked(p0);
      }
    });
    target.llKey = Utils.findRequiredViewAsType(source, R.id.ll_key, "field 'llKey'", LinearLayout.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.llQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
    target.tvTaoPass = Utils.findRequiredViewAsType(source, R.id.tv_tao_pass, "field 'tvTaoPass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_pass, "field 'tvCopyPass' and method 'onViewClicked'");
    target.tvCopyPass = Utils.castView(view, R.id.tv_copy_pass, "field 'tvCopyPass'", RoundTextView.class);
    tvCopyPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTaoPass = Utils.findRequiredViewAsType(source, R.id.ll_tao_pass, "field 'llTaoPass'", LinearLayout.class);
    target.tvTaoLink = Utils.findRequiredViewAsType(source, R.id.tv_tao_link, "field 'tvTaoLink'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_link, "field 'tvCopyLink' and method 'onViewClicked'");
    target.tvCopyLink = Utils.castView(view, R.id.tv_copy_link, "field 'tvCopyLink'", RoundTextView.class);
    tvCopyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLink = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'llLink'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // rlOrderNo is bound as a RelativeLayout with a listener, so taps anywhere on that row reach
    // onViewClicked, not only taps on a child inside it.
    view = Utils.findRequiredView(source, R.id.rl_order_no, "field 'rlOrderNo' and method 'onViewClicked'");
    target.rlOrderNo = Utils.castView(view, R.id.rl_order_no, "field 'rlOrderNo'", RelativeLayout.class);
    rlOrderNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.recyclerPrintImg = Utils.findRequiredViewAsType(source, R.id.recycler_print_img, "field 'recyclerPrintImg'", RecyclerView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvAliAccount = Utils.findRequiredViewAsType(source, R.id.tv_ali_account, "field 'tvAliAccount'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_order_no, "field 'tvCopyOrderNo' and method 'onViewClicked'");
    target.tvCopyOrderNo = Utils.castView(view, R.id.tv_copy_order_no, "field 'tvCopyOrderNo'", RoundTextView.class);
    tvCopyOrderNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    target.viewReport = Utils.findRequiredViewAsType(source, R.id.view_report, "field 'viewReport'", LinearLayout.class);
    // viewEvaluate and viewLogistics are separate views from ivEvaluate and ivLogistics, which are
    // bound further down under their own ids; all four share the one handler.
    view = Utils.findRequiredView(source, R.id.view_evaluate, "field 'viewEvaluate' and method 'onViewClicked'");
    target.viewEvaluate = Utils.castView(view, R.id.view_evaluate, "field 'viewEvaluate'", ImageView.class);
    viewEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_logistics, "field 'viewLogistics' and method 'onViewClicked'");
    target.viewLogistics = Utils.castView(view, R.id.view_logistics, "field 'viewLogistics'", ImageView.class);
    viewLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", RoundTextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_purchased, "field 'ivPurchased' and method 'onViewClicked'");
    target.ivPurchased = Utils.castView(view, R.id.iv_purchased, "field 'ivPurchased'", ImageView.class);
    ivPurchasedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_evaluate, "field 'ivEvaluate' and method 'onViewClicked'");
    target.ivEvaluate = Utils.castView(view, R.id.iv_evaluate, "field 'ivEvaluate'", ImageView.class);
    ivEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logistics, "field 'ivLogistics' and method 'onViewClicked'");
    target.ivLogistics = Utils.castView(view, R.id.iv_logistics, "field 'ivLogistics'", ImageView.class);
    ivLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tvRequire'", TextView.class);
    target.tvMustSee = Utils.findRequiredViewAsType(source, R.id.tv_must_see, "field 'tvMustSee'", TextView.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvPostAddress = Utils.findRequiredViewAsType(source, R.id.tv_post_address, "field 'tvPostAddress'", TextView.class);
    target.tvPriceScope = Utils.findRequiredViewAsType(source, R.id.tv_price_scope, "field 'tvPriceScope'", TextView.class);
    target.tvBrowseTime = Utils.findRequiredViewAsType(source, R.id.tv_browse_time, "field 'tvBrowseTime'", TextView.class);
    target.tvQrBrowseTime = Utils.findRequiredViewAsType(source, R.id.tv_qr_browse_time, "field 'tvQrBrowseTime'", TextView.class);
    target.tvTaoBrowseTime = Utils.findRequiredViewAsType(source, R.id.tv_tao_browse_time, "field 'tvTaoBrowseTime'", TextView.class);
    target.tvLinkBrowseTime = Utils.findRequiredViewAsType(source, R.id.tv_link_browse_time, "field 'tvLinkBrowseTime'", TextView.class);
    target.llRequire = Utils.findRequiredViewAsType(source, R.id.ll_require, "field 'llRequire'", LinearLayout.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAccountNumber'", TextView.class);
    target.tvAccountNumberLayout = Utils.findRequiredViewAsType(source, R.id.tv_account_number_layout, "field 'tvAccountNumberLayout'", LinearLayout.class);
    target.pOrderNo = Utils.findRequiredViewAsType(source, R.id.p_order_no, "field 'pOrderNo'", TextView.class);
    target.pOrderNoLayout = Utils.findRequiredViewAsType(source, R.id.p_order_no_layout, "field 'pOrderNoLayout'", LinearLayout.class);
    // This lookup has no castView call and no target field, and its description names only the
    // method, so the view is bound solely to route taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.p_copy_order_no, "method 'onViewClicked'");
    p_copy_order_noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is read and then nulled before any field is cleared. A second call therefore finds
   * null and throws instead of touching the views again.
   */
  @Override
  public void unbind() {
    TrialDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field that the constructor set, so the fragment no longer points into the
    // old view tree. These fields must not be read again until a new binding assigns them.
    target.ivProduct = null;
    target.ivProductType = null;
    target.tvTitle = null;
    target.tvPrimeCost = null;
    target.tvRefundAmount = null;
    target.tvId = null;
    target.tvStatusDesc = null;
    target.tvTaskType = null;
    target.tvSearchKey = null;
    target.tvSort = null;
    target.tvScreen = null;
    target.ivMainImg = null;
    target.tvShopName = null;
    target.tvCheckName = null;
    target.llKey = null;
    target.ivQrCode = null;
    target.llQrCode = null;
    target.tvTaoPass = null;
    target.tvCopyPass = null;
    target.llTaoPass = null;
    target.tvTaoLink = null;
    target.tvCopyLink = null;
    target.llLink = null;
    target.tvOrderNo = null;
    target.rlOrderNo = null;
    target.llOrder = null;
    target.recyclerPrintImg = null;
    target.tvEvaluate = null;
    target.tvAliAccount = null;
    target.orderNo = null;
    target.tvCopyOrderNo = null;
    target.llReport = null;
    target.viewReport = null;
    target.viewEvaluate = null;
    target.viewLogistics = null;
    target.tvTips = null;
    target.tvCommit = null;
    target.mTopBar = null;
    target.tvStatus = null;
    target.ivPurchased = null;
    target.ivEvaluate = null;
    target.ivLogistics = null;
    target.tvRequire = null;
    target.tvMustSee = null;
    target.ivGoodsImg = null;
    target.tvPostAddress = null;
    target.tvPriceScope = null;
    target.tvBrowseTime = null;
    target.tvQrBrowseTime = null;
    target.tvTaoBrowseTime = null;
    target.tvLinkBrowseTime = null;
    target.llRequire = null;
    target.tvAccountNumber = null;
    target.tvAccountNumberLayout = null;
    target.pOrderNo = null;
    target.pOrderNoLayout = null;

    // Removing each listener drops that listener's captured reference to the fragment. The views
    // are reached through this class's own fields, because the view at p_copy_order_no has no
    // field on the target.
    tvCheckNameView.setOnClickListener(null);
    tvCheckNameView = null;
    tvCopyPassView.setOnClickListener(null);
    tvCopyPassView = null;
    tvCopyLinkView.setOnClickListener(null);
    tvCopyLinkView = null;
    rlOrderNoView.setOnClickListener(null);
    rlOrderNoView = null;
    tvCopyOrderNoView.setOnClickListener(null);
    tvCopyOrderNoView = null;
    viewEvaluateView.setOnClickListener(null);
    viewEvaluateView = null;
    viewLogisticsView.setOnClickListener(null);
    viewLogisticsView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivPurchasedView.setOnClickListener(null);
    ivPurchasedView = null;
    ivEvaluateView.setOnClickListener(null);
    ivEvaluateView = null;
    ivLogisticsView.setOnClickListener(null);
    ivLogisticsView = null;
    p_copy_order_noView.setOnClickListener(null);
    p_copy_order_noView = null;
  }
}
