/*
 * Confirms which account will be used for a task, or prompts the user to add one. initData takes
 * the task from the "taskEntity" argument, requests fresh detail by its task id, and stores the
 * result in mTaskEntity. If the result has no bound account, the account view becomes an
 * add-account link that opens AddAccountFragment from a QMUIFragment parent. Otherwise the view
 * shows the order limits and the account number, with a prefix chosen by shop type. Apply needs a
 * user_number, passes its id to a parent implementing ApplyListener, and closes the dialog.
 */
package com.welbetec.fragment.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbetec.R;
import com.welbetec.api.ProductServiceImp;
import com.welbetec.base.BaseCenterDialog;
import com.welbetec.entity.TaskEntity;
import com.welbetec.fragment.mine.AddAccountFragment;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.arch.QMUIFragment;

public class CommitDialog extends BaseCenterDialog {

    /**
     * Starts as the argument entity, which supplies the task id. It is then replaced by the
     * fetched detail, and apply reads whichever of the two is current.
     */
    private TaskEntity mTaskEntity;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_account)
    RoundTextView tvAccount;
    @BindView(R.id.tv_require)
    TextView tvRequire;
    @BindView(R.id.tv_apply)
    RoundTextView tvApply;

    @Override
    public int getDialogResId() {
        return R.layout.dialog_commit;
    }

    @Override
    protected void initData() {
        mTaskEntity = (TaskEntity) getArguments().get("taskEntity");
        SubscriberOnNextListener<TaskEntity> nextListener = new SubscriberOnNextListener<TaskEntity>() {
            @Override
            public void onNext(TaskEntity taskEntity) {
                mTaskEntity = taskEntity;
                // An account counts as unbound when user_number is null or its id is 0. Both cases
                // get the add-account prompt.
                if (taskEntity.getUser_number() == null || taskEntity.getUser_number().getId() == 0) {
                    tvAccount.setText("+添加账号");
                    tvAccount.setTextColor(getResources().getColor(R.color.main_tone));
                    // Shop types 1 to 5 each have their own unbound-account text. Any other value
                    // leaves tvDesc as the layout set it.
                    switch (taskEntity.getShop_type()) {
                        case 1:
                            tvDesc.setText("任务账号：（未绑定淘宝账号）");
                            break;
                        case 2:
                            tvDesc.setText("任务账号：（未绑定天猫账号）");
                            break;
                        case 3:
                            tvDesc.setText("任务账号：（未绑定京东账号）");
                            break;
                        case 4:
                            tvDesc.setText("任务账号：（未绑定拼多多账号）");
                            break;
                        case 5:
                            tvDesc.setText("任务账号：（未绑定阿里巴巴账号）");
                            break;
                    }
                    // The click listener is attached only in this unbound branch, so a bound
                    // account view does not respond to taps.
                    tvAccount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Navigation needs a QMUIFragment parent. Otherwise the tap does
                            // nothing and the dialog stays open.
                            if (getParentFragment() instanceof QMUIFragment){
                                QMUIFragment fragment = (QMUIFragment) getParentFragment();
                                fragment.startFragment(new AddAccountFragment());
                                dismiss();
                            }
                        }
                    });
                } else {
                    // Example: with a month number of 3 and a week number of 1, the text ends in
                    // "（月3单 周1单）".
                    tvDesc.setText("任务账号：（月" + taskEntity.getMonth_number() + "单 周" + taskEntity.getWeek_number() + "单）");
                    // Uses the same shop-type codes as the unbound branch to choose the label
                    // before the account number. Other values leave tvAccount unchanged.
                    switch (taskEntity.getShop_type()) {
                        case 1:
                            tvAccount.setText("淘宝：" + taskEntity.getUser_number().getAccount_number());
                            break;
                        case 2:
                            tvAccount.setText("天猫：" + taskEntity.getUser_number().getAccount_number());
                            break;
                        case 3:
                            tvAccount.setText("京东：" + taskEntity.getUser_number().getAccount_number());
                            break;
                        case 4:
                            tvAccount.setText("拼多多：" + taskEntity.getUser_number().getAccount_number());
                            break;
                        case 5:
                            tvAccount.setText("阿里巴巴：" + taskEntity.getUser_number().getAccount_number());
                            break;
                    }
                    tvAccount.setTextColor(getResources().getColor(R.color.textColor_333));
                }
            }
        };
        // The task id is read from the argument entity, so the "taskEntity" argument must be
        // present before initData runs.
        ProductServiceImp.getInstance().getTaskDetail(new ProgressSubscriber<>(nextListener, getContext()), mTaskEntity.getTask_id());
    }


    @OnClick({R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                // Only null is checked here, so a user_number whose id is 0 passes and 0 is sent
                // as the account id. Before the detail arrives, this check reads the argument
                // entity.
                if (mTaskEntity.getUser_number() == null) {
                    Toast.makeText(getActivity(), "请先添加账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getParentFragment() instanceof ApplyListener) {
                    ((ApplyListener) getParentFragment()).onApply(mTaskEntity.getUser_number().getId());
                }
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the hosting parent fragment to receive the id of the account chosen for the
     * task.
     */
    public interface ApplyListener {
        void onApply(int accountId);
    }
}
