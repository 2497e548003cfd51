/*
 * Lets the user pick one account for a task and hands that choice to the parent fragment. initData
 * reads the task id from the arguments and requests that task's account list. When the list
 * arrives, it builds the adapter and attaches it to the recycler. Rows whose status allows it show
 * a radio. Checking a radio stores its id in accountId and refreshes the list, so this field,
 * shared by the adapter and the click handler, holds the single choice. Apply is refused while
 * accountId is 0; otherwise taskId and accountId go to a parent that implements ApplyListener and
 * the dialog closes.
 */
package com.welbetec.fragment.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.R;
import com.welbetec.api.ProductServiceImp;
import com.welbetec.base.BaseCenterDialog;
import com.welbetec.entity.AccountEntity;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.utils.view.PLinearLayoutManager;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class AccountDialog extends BaseCenterDialog {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.recycler_account_list)
    RecyclerView recyclerAccount;
    @BindView(R.id.tv_require)
    TextView tvRequire;
    @BindView(R.id.tv_apply)
    RoundTextView tvApply;
    /**
     * Null until the account list arrives, because it is created inside onNext. Its radio
     * listeners can only run after that.
     */
    private AccountAdapter mAdapter;
    /**
     * Sent with the list request and passed to the parent again on apply.
     */
    private int taskId;
    /**
     * Id of the chosen account, where 0 means nothing is chosen yet. The radio listener writes it,
     * and every bind reads it to decide which radio is checked.
     */
    private int accountId;

    @Override
    public int getDialogResId() {
        return R.layout.account_commit;
    }

    @Override
    protected void initData() {
        // The caller must put an int under "taskId". A missing key yields null, and unboxing it to
        // int throws.
        taskId = (int) getArguments().get("taskId");
        SubscriberOnNextListener<List> nextListener = new SubscriberOnNextListener<List>() {
            @Override
            public void onNext(List list) {
                // A null or empty response is replaced by an empty list, so the adapter and layout
                // manager are still installed and the recycler simply shows no rows.
                if (list == null || list.size() <= 0) {
                    list = new ArrayList();
                }
                mAdapter = new AccountAdapter(R.layout.layout_account_item, list);
                recyclerAccount.setLayoutManager(new PLinearLayoutManager(getContext()));
                recyclerAccount.setAdapter(mAdapter);
                mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    switch (view.getId()) {
                        case R.id.item_account_radio:
                            break;
                    }
                });
            }
        };
        // onNext above fills the recycler once this request delivers the account list for taskId.
        ProductServiceImp.getInstance().getAccountList(new ProgressSubscriber(nextListener, getContext()), taskId);
    }


    /**
     * Binds each AccountEntity to a row and writes the radio choice back into the dialog's
     * accountId field.
     */
    class AccountAdapter extends BaseQuickAdapter<AccountEntity, BaseViewHolder> {
        public AccountAdapter(int layoutResId, @Nullable List<AccountEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountEntity entity) {
            // Items whose status is false get no radio. Other items hide the status view and get a
            // selectable radio. Both views are set on every bind, as rows are recycled.
            if (!entity.getStatus()){
                helper.setGone(R.id.item_account_radio, false);
                helper.setGone(R.id.item_account_status, true);
            }else {
                helper.setGone(R.id.item_account_status, false);
                helper.setGone(R.id.item_account_radio, true);
                // The checked state is taken from accountId on every bind, so recycled rows show
                // the current choice. The listener of the row's previous item is removed first so
                // that this does not report a choice.
                helper.setOnCheckedChangeListener(R.id.item_account_radio, null);
                helper.setChecked(R.id.item_account_radio, entity.getId() == accountId);
                // The row's account id travels on the radio's tag, so the listener reads the id
                // straight from the button instead of looking up a position.
                helper.setTag(R.id.item_account_radio, entity.getId());
                helper.setOnCheckedChangeListener(R.id.item_account_radio, (compoundButton, isChecked) -> {
                    if (isChecked) {
                        accountId = (int) compoundButton.getTag();
                        // The full refresh rebinds every row against the new accountId. For
                        // example, if 5 was chosen and the row with id 12 is checked, accountId
                        // becomes 12 and the row for 5 is rebound unchecked, so only one radio
                        // stays on.
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
            // The account number is shown in both branches, whether or not the row has a radio.
            helper.setText(R.id.item_account_name, entity.getAccount_number());
        }
    }

    @OnClick({R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                // Zero is the starting value, so the user must check a radio before apply does
                // anything but show this toast.
                if (accountId == 0) {
                    Toast.makeText(getActivity(),"请选择下单帐号",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a parent implementing ApplyListener is told. The dialog dismisses either
                // way.
                if (getParentFragment() instanceof ApplyListener) {
                    ((ApplyListener) getParentFragment()).onApply(taskId, accountId);
                }
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the hosting parent fragment to receive the task id and the id of the chosen
     * account.
     */
    public interface ApplyListener {
        void onApply(int taskId, int accountId);
    }
}
