/*
 * Shows account categories taken from FunctionManager.getAccountModel and files the accounts
 * fetched from MineServiceImp under them. From each category it opens ModifyAccountFragment to
 * add, view or edit an account. initView builds the top bar and an AccountAdapter over the
 * category models. initData runs again on every onResume; it fetches ShopNumEntity records and
 * places each one under the category at index type - 1. AccountAdapter.convert then inflates one
 * row per account inside its category card, and the add button starts an add flow that carries
 * only the category's type.
 */
package com.welbetec.fragment.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.R;
import com.welbetec.api.MineServiceImp;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.ShopNumEntity;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.manager.FunctionManager;
import com.welbetec.manager.model.AccountModel;
import com.welbetec.utils.view.PLinearLayoutManager;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class AddAccountFragment extends BaseFragment {
    @BindView(R.id.recycler_account)
    RecyclerView recyclerAccount;
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;

    /**
     * Created in initView and used by the fetch callback in initData, so the callback relies on
     * initView having run before a response arrives.
     */
    private AccountAdapter mAccountAdapter;
    private SubscriberOnNextListener mNextListener;

    @Override
    protected void initData() {
        mNextListener = new SubscriberOnNextListener<List<ShopNumEntity>>() {
            @Override
            public void onNext(List<ShopNumEntity> numberList) {
                // Resets the adapter to the category models, then appends each record to the
                // account list of entry type - 1, creating that list on first use; for example, a
                // record of type 2 lands in the second category.
                mAccountAdapter.setNewData(FunctionManager.getAccountModel());
                for (int i = 0; i < numberList.size(); i++) {
                    int type = numberList.get(i).getType();
                    // Only types 1, 2 and 3 are filed, which needs at least three category
                    // entries; records of any other type are dropped.
                    if (type > 0 && type < 4) {
                        if (mAccountAdapter.getData().get(type - 1).getAccountList() == null) {
                            List<ShopNumEntity> list = new ArrayList<>();
                            list.add(numberList.get(i));
                            mAccountAdapter.getData().get(type - 1).setAccountList(list);
                        } else {
                            mAccountAdapter.getData().get(type - 1).getAccountList().add(numberList.get(i));
                        }
                    }
                    // Runs once per record, so the whole list is refreshed after every merge step.
                    mAccountAdapter.notifyDataSetChanged();
                }

            }
        };
        // ProgressSubscriber takes the context and routes a successful response to
        // mNextListener.onNext.
        MineServiceImp.getInstance().getShopNumber(new ProgressSubscriber<List<ShopNumEntity>>(mNextListener, getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume reloads the accounts each time the fragment comes back to the
        // foreground.
        initData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_add_account;
    }

    @Override
    protected void initView(View view) {
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackStack();
            }
        });
        mTopBar.setTitle(getString(R.string.add_account));
        // The adapter starts on the category models alone; initData merges the fetched accounts
        // into them.
        mAccountAdapter = new AccountAdapter(R.layout.layout_account, FunctionManager.getAccountModel());
        recyclerAccount.setLayoutManager(new PLinearLayoutManager(getContext()));
        recyclerAccount.setAdapter(mAccountAdapter);
        mAccountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on tv_see and tv_modify fall through with no action here; viewing and
                // editing are wired per account inside convert.
                switch (view.getId()) {
                    case R.id.tv_add:
                        // The new entity carries only the category type, so ModifyAccountFragment
                        // opens in add mode for that category.
                        ShopNumEntity entity = new ShopNumEntity();
                        entity.setType(mAccountAdapter.getData().get(position).getType());
                        startFragment(ModifyAccountFragment.newInstance(entity, ModifyAccountFragment.STATUS_ADD));
                        break;
                }
            }
        });
    }

    /**
     * Renders one card per AccountModel category, with that category's accounts inflated as child
     * rows.
     */
    class AccountAdapter extends BaseQuickAdapter<AccountModel, BaseViewHolder> {

        public AccountAdapter(int layoutResId, List<AccountModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountModel item) {
            helper.setText(R.id.tv_account_name, item.getName());
            LinearLayout account_list = helper.getView(R.id.account_list);
            // Cards are recycled, so rows from a previous binding must be removed before this
            // category's accounts are added.
            account_list.removeAllViews();
            if (item.getAccountList() != null) {
                for (ShopNumEntity shopNumEntity : item.getAccountList()) {
                    LinearLayout accountView = (LinearLayout) View.inflate(account_list.getContext(), R.layout.account_item, null);
                    TextView v_account_name = accountView.findViewById(R.id.v_account_name);
                    v_account_name.setText(shopNumEntity.getAccount_number());
                    TextView v_account_status = accountView.findViewById(R.id.v_account_status);
                    RoundTextView v_account_view = accountView.findViewById(R.id.v_account_view);
                    RoundTextView v_account_edit = accountView.findViewById(R.id.v_account_edit);
                    // Each lambda captures its own shopNumEntity, so every row's buttons open that
                    // row's account in view or modify mode.
                    v_account_view.setOnClickListener(v -> startFragment(ModifyAccountFragment.newInstance(shopNumEntity, ModifyAccountFragment.STATUS_SEE)));
                    v_account_edit.setOnClickListener(v -> startFragment(ModifyAccountFragment.newInstance(shopNumEntity, ModifyAccountFragment.STATUS_MODIFY)));

                    // Status 1 (awaiting review) and status 3 (rejected) hide the view button, and
                    // status 2 (approved) hides the edit button. Any other status leaves both
                    // buttons and the status text as the inflated layout has them. Each row is
                    // freshly inflated, so these settings never carry over between rows.
                    if (shopNumEntity.getStatus() == 1) {
                        v_account_status.setText("等待审核");
                        v_account_view.setVisibility(View.GONE);
                        v_account_status.setTextColor(Color.parseColor("#666666"));
                    } else if (shopNumEntity.getStatus() == 2) {
                        v_account_status.setText("审核通过");
                        v_account_edit.setVisibility(View.GONE);
                        v_account_status.setTextColor(Color.parseColor("#fe0000"));
                    } else if (shopNumEntity.getStatus() == 3) {
                        v_account_status.setText("审核拒绝");
                        v_account_view.setVisibility(View.GONE);
                        v_account_status.setTextColor(Color.parseColor("#d5b480"));
                    }
                    account_list.addView(accountView);
                }
            }

            // Only the add button stays visible on the card; the status, account, divider, reason
            // and modify views are hidden and their text blanked.
            helper.setGone(R.id.tv_status, false)
                    .setGone(R.id.tv_account, false)
                    .setGone(R.id.view_divider, false)
                    .setGone(R.id.tv_add, true)
                    .setGone(R.id.tv_reason, false)
                    .setGone(R.id.ll_modify, false);
            helper.setText(R.id.tv_account, "")
                    .setText(R.id.tv_status, "");
            // Registering these children is what routes their taps to the fragment's
            // OnItemChildClickListener.
            helper.addOnClickListener(R.id.tv_add)
                    .addOnClickListener(R.id.tv_see)
                    .addOnClickListener(R.id.tv_modify);
        }
    }

}
