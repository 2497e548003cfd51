/*
 * Product detail with an apply button. initView reads the serialized GoodsEntity from the
 * arguments and fills the fixed texts from it, so opening the screen makes no request. Apply sends
 * a user who is not logged in to the login screen; otherwise it shows AccountDialog as a child
 * fragment with the task id. The dialog reports the chosen account back through onApply, which
 * creates the application and, on success, opens TaskDetailFragment for that task.
 */
package com.welbetec.fragment.task;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welbetec.R;
import com.welbetec.api.ProductServiceImp;
import com.welbetec.app.IApplication;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.GoodsEntity;
import com.welbetec.entity.TrialEntity;
import com.welbetec.fragment.dialog.AccountDialog;
import com.welbetec.fragment.main.LoginFragment;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.utils.glide.GlideUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 商品详情：申请试用时选择下单帐号，创建申请后进入任务详情
 */
public class GoodsDetailFragment extends BaseFragment implements AccountDialog.ApplyListener {

    private GoodsEntity mGoodsEntity;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    protected void initView(View view) {
        // The entity must be present under "GoodsEntity", because every line below reads from it.
        mGoodsEntity = (GoodsEntity) getArguments().getSerializable("GoodsEntity");
        QMUITopBarLayout mTopBar = view.findViewById(R.id.topbar);
        mTopBar.setTitle(getArguments().getString("EXTRA_TITLE"));
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        GlideUtils.loadNormalImg(getContext(), mGoodsEntity.getTrial_products_img(), view.findViewById(R.id.iv_product), R.drawable.pic);
        ((TextView) view.findViewById(R.id.tv_title)).setText(mGoodsEntity.getTrial_products_name());
        ((TextView) view.findViewById(R.id.tv_prime_cost)).setText("下单价：" + mGoodsEntity.getTrial_products_price());
        ((TextView) view.findViewById(R.id.tv_refund_amount)).setText("返还金额：" + mGoodsEntity.getTrial_products_rebate());
        ((TextView) view.findViewById(R.id.tv_num)).setText("限" + mGoodsEntity.getTrial_products_num() + "份");
        ((TextView) view.findViewById(R.id.tv_left)).setText("已申请" + mGoodsEntity.getApplied_num() + "人");
        view.findViewById(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is checked at click time, so after logging in and coming back the
                // button works without reloading this screen.
                if (!IApplication.isLogin) {
                    startFragment(new LoginFragment());
                    return;
                }
                AccountDialog dialog = new AccountDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("taskId", mGoodsEntity.getTask_id());
                dialog.setArguments(bundle);
                // Shown through the child fragment manager, so this fragment is the dialog's
                // parent. Only the task id goes in; the chosen account comes back through onApply.
                dialog.show(getChildFragmentManager(), "");
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * AccountDialog 选定帐号后回调：创建申请，成功后打开任务详情
     */
    @Override
    public void onApply(final int taskId, int accountId) {
        // The created TrialEntity is not used. Only the taskId captured from the call goes to the
        // next screen, under the key "TaskId".
        SubscriberOnNextListener<TrialEntity> listener = new SubscriberOnNextListener<TrialEntity>() {
            @Override
            public void onNext(TrialEntity trialEntity) {
                TaskDetailFragment fragment = new TaskDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("TaskId", taskId);
                fragment.setArguments(bundle);
                startFragment(fragment);
            }
        };
        // Navigation happens only in onNext, so a failed request leaves the user on this screen.
        ProductServiceImp.getInstance().createApplyTask(new ProgressSubscriber<TrialEntity>(listener, getContext()), taskId, accountId);
    }
}
