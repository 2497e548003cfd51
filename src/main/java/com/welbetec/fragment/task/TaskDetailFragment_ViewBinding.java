/*
 * Binds the views of a TaskDetailFragment layout to the fragment's fields and routes clicks on six
 * of them to the fragment's onViewClicked, then undoes all of it in unbind. The constructor looks
 * up each view by resource id in the given source view, casting it to the field's type. It stores
 * each clickable view in a field of its own, because unbind must later detach their listeners. The
 * constructor must run once before unbind, and unbind may run only once, since the second call
 * finds the target already cleared.
 */
package com.welbetec.fragment.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbetec.R;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.raphets.roundimageview.RoundImageView;

public class TaskDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment that receives the bound views; unbind sets it to null, and that null
     * marks the binding as released.
     */
    private TaskDetailFragment target;

    /**
     * These six fields hold only the views that got a click listener, so unbind can remove those
     * listeners; views without listeners are not kept here.
     */
    private View view7f090109;
    private View view7f09026c;
    private View view7f09026d;
    private View view7f090110;
    private View view7f090277;
    private View view7f090275;

    /**
     * Each required lookup fails with an exception if the id is missing from source or the view
     * has the wrong type; the quoted description names the field in that error.
     */
    public TaskDetailFragment_ViewBinding(final TaskDetailFragment target, View source) {
        this.target = target;

        // This single local is reused for every clickable view, because the same object is needed
        // three times: to cast into the fragment field, to keep in a listener field and to attach
        // the listener.
        View view;
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundImageView.class);
        target.ivProductType = Utils.findRequiredViewAsType(source, R.id.iv_product_type, "field 'ivProductType'", RoundImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrimeCost = Utils.findRequiredViewAsType(source, R.id.tv_prime_cost, "field 'tvPrimeCost'", TextView.class);
        target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
        target.tvSearchKey = Utils.findRequiredViewAsType(source, R.id.tv_search_key, "field 'tvSearchKey'", TextView.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
        target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
        // For clickable views the lookup and the cast are separate steps, because the uncast View
        // is also what gets stored and what takes the listener.
        view = Utils.findRequiredView(source, R.id.iv_main_img, "field 'ivMainImg' and method 'onViewClicked'");
        target.ivMainImg = Utils.castView(view, R.id.iv_main_img, "field 'ivMainImg'", ImageView.class);
        view7f090109 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap calls onViewClicked once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method and pass the clicked view, so
                // onViewClicked must tell them apart by the view or its id.
                target.onViewClicked(v);
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_check_name, "field 'tvCheckName' and method 'onViewClicked'");
        target.tvCheckName = Utils.castView(view, R.id.tv_check_name, "field 'tvCheckName'", RoundTextView.class);
        view7f09026c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", RoundTextView.class);
        view7f09026d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.llKey = Utils.findRequiredViewAsType(source, R.id.ll_key, "field 'llKey'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onViewClicked'");
        target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        view7f090110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
        target.tvTaoPass = Utils.findRequiredViewAsType(source, R.id.tv_tao_pass, "field 'tvTaoPass'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy_pass, "field 'tvCopyPass' and method 'onViewClicked'");
        target.tvCopyPass = Utils.castView(view, R.id.tv_copy_pass, "field 'tvCopyPass'", RoundTextView.class);
        view7f090277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTaoPass = Utils.findRequiredViewAsType(source, R.id.ll_tao_pass, "field 'llTaoPass'", LinearLayout.class);
        target.tvTaoLink = Utils.findRequiredViewAsType(source, R.id.tv_tao_link, "field 'tvTaoLink'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy_link, "field 'tvCopyLink' and method 'onViewClicked'");
        target.tvCopyLink = Utils.castView(view, R.id.tv_copy_link, "field 'tvCopyLink'", RoundTextView.class);
        view7f090275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llLink = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'llLink'", LinearLayout.class);
        target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.recycler_img, "field 'recyclerImg'", RecyclerView.class);
        target.tvPostAddress = Utils.findRequiredViewAsType(source, R.id.tv_post_address, "field 'tvPostAddress'", TextView.class);
        target.tvPriceScope = Utils.findRequiredViewAsType(source, R.id.tv_price_scope, "field 'tvPriceScope'", TextView.class);
        target.tvBrowseTime = Utils.findRequiredViewAsType(source, R.id.tv_browse_time, "field 'tvBrowseTime'", TextView.class);
        target.tvQrBrowseTime = Utils.findRequiredViewAsType(source, R.id.tv_qr_browse_time, "field 'tvQrBrowseTime'", TextView.class);
        target.tvTaoBrowseTime = Utils.findRequiredViewAsType(source, R.id.tv_tao_browse_time, "field 'tvTaoBrowseTime'", TextView.class);
        target.tvLinkBrowseTime = Utils.findRequiredViewAsType(source, R.id.tv_link_browse_time, "field 'tvLinkBrowseTime'", TextView.class);
    }

    /**
     * Releases the fragment's view references and click listeners so that the views and the
     * fragment stop holding each other.
     */
    @Override
    public void unbind() {
        TaskDetailFragment target = this.target;
        // A second call lands here because target was nulled the first time; the exception makes a
        // double release fail loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so a call made while this method is
        // still running also fails at the check above.
        this.target = null;

        target.ivProduct = null;
        target.ivProductType = null;
        target.tvTitle = null;
        target.tvPrimeCost = null;
        target.tvRefundAmount = null;
        target.tvId = null;
        target.tvStatus = null;
        target.tvTaskType = null;
        target.tvSearchKey = null;
        target.tvSort = null;
        target.tvScreen = null;
        target.ivMainImg = null;
        target.tvShopName = null;
        target.tvCheckName = null;
        target.tvCommit = null;
        target.topbar = null;
        target.llKey = null;
        target.ivQrCode = null;
        target.llQrCode = null;
        target.tvTaoPass = null;
        target.tvCopyPass = null;
        target.llTaoPass = null;
        target.tvTaoLink = null;
        target.tvCopyLink = null;
        target.llLink = null;
        target.recyclerImg = null;
        target.tvPostAddress = null;
        target.tvPriceScope = null;
        target.tvBrowseTime = null;
        target.tvQrBrowseTime = null;
        target.tvTaoBrowseTime = null;
        target.tvLinkBrowseTime = null;

        // Each anonymous listener keeps the fragment reachable through its captured target, so
        // removing the listeners from the views breaks that link as well as nulling the fields.
        view7f090109.setOnClickListener(null);
        view7f090109 = null;
        view7f09026c.setOnClickListener(null);
        view7f09026c = null;
        view7f09026d.setOnClickListener(null);
        view7f09026d = null;
        view7f090110.setOnClickListener(null);
        view7f090110 = null;
        view7f090277.setOnClickListener(null);
        view7f090277 = null;
        view7f090275.setOnClickListener(null);
        view7f090275 = null;
    }
}
