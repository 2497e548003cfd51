/*
 * Read-only detail of one trial application. initView only finds the views and sets up the top
 * bar. initData fetches the application by the "taskId" int argument with a progress dialog, and
 * its listener fills every view when the result arrives. Until that request succeeds, only the top
 * bar has content.
 */
package com.welbetec.fragment.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbetec.R;
import com.welbetec.api.ProductServiceImp;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.TrialEntity;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.utils.glide.GlideUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 审核中的试用申请详情（只读）。"taskId" 为该申请的任务 id（TrialEntity.getTask_id()）
 */
public class AuditDetailsFragment extends BaseFragment {

    private ImageView ivProduct;
    private TextView tvTitle;
    private TextView tvPrimeCost;
    private TextView tvRefundAmount;
    private TextView tvId;
    private TextView tvStatus;
    private TextView tvAccount;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_audit_details;
    }

    @Override
    protected void initView(View view) {
        QMUITopBarLayout mTopBar = view.findViewById(R.id.topbar);
        mTopBar.setTitle(getArguments().getString("EXTRA_TITLE"));
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        ivProduct = view.findViewById(R.id.iv_product);
        tvTitle = view.findViewById(R.id.tv_title);
        tvPrimeCost = view.findViewById(R.id.tv_prime_cost);
        tvRefundAmount = view.findViewById(R.id.tv_refund_amount);
        tvId = view.findViewById(R.id.tv_id);
        tvStatus = view.findViewById(R.id.tv_status);
        tvAccount = view.findViewById(R.id.tv_account);
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<TrialEntity> listener = new SubscriberOnNextListener<TrialEntity>() {
            @Override
            public void onNext(TrialEntity entity) {
                GlideUtils.loadNormalImg(getContext(), entity.getTrial_products_img(), ivProduct, R.drawable.pic);
                tvTitle.setText(entity.getTrial_products_name());
                // Prices are concatenated exactly as the entity returns them, with no formatting.
                tvPrimeCost.setText("下单价：" + entity.getTrial_products_price());
                tvRefundAmount.setText("返还金额：" + entity.getTrial_products_rebate());
                tvId.setText("活动ID：" + entity.getTask_id());
                // apply_status 1 reads as under review; every other value, including 0, is shown
                // as applied.
                tvStatus.setText(entity.getApply_status() == 1 ? "状态：审核中" : "状态：已申请");
                // A null account number is shown as empty, instead of the text "null" that
                // concatenation would produce.
                tvAccount.setText("下单帐号：" + (entity.getAccount_number() == null ? "" : entity.getAccount_number()));
            }
        };
        // Bundle.getInt returns 0 when "taskId" is absent, so in that case the request is made for
        // task 0.
        ProductServiceImp.getInstance().getApplyTask(new ProgressSubscriber<TrialEntity>(listener, getContext()), getArguments().getInt("taskId"));
    }
}
