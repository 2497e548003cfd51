/*
 * Shows one withdrawal record as a read-only detail screen. newInstance stores the record in the
 * fragment arguments under "entity", and initData reads it back from there. initData then shows
 * either the Alipay-account row or the two bank rows, depending on the payment type, and fills in
 * the amount, the name and the status text.
 */
package com.welbetec.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welbetec.R;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.WithdrawRecordEntity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WithdrawDetailFragment extends BaseFragment {

    /**
     * The key "entity" must match the one initData reads; this factory is the only place shown
     * that puts the record into the arguments.
     */
    public static WithdrawDetailFragment newInstance(WithdrawRecordEntity record){
        WithdrawDetailFragment fragment = new WithdrawDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("entity",record);
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_bank_no)
    TextView tvBankNo;
    @BindView(R.id.rl_bank_no)
    RelativeLayout rlBankNo;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.tv_ali_account)
    TextView tvAliAccount;
    @BindView(R.id.rl_ali_account)
    RelativeLayout rlAliAccount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;

    @Override
    protected void initData() {
        // Arguments exist only when the fragment is created through newInstance; a fragment built
        // another way has none to read here.
        WithdrawRecordEntity record = (WithdrawRecordEntity) getArguments().getSerializable("entity");
        // Payment 1 shows only the Alipay account row; any other value, for example 2, hides it
        // and shows the bank name and card number rows instead.
        if (record.getPayment() == 1){
            //支付宝
            rlAliAccount.setVisibility(View.VISIBLE);
            rlBank.setVisibility(View.GONE);
            rlBankNo.setVisibility(View.GONE);
            tvAliAccount.setText(record.getZfb_number());
        }else {
            rlAliAccount.setVisibility(View.GONE);
            rlBank.setVisibility(View.VISIBLE);
            rlBankNo.setVisibility(View.VISIBLE);
            tvBank.setText(record.getBank_site());
            tvBankNo.setText(record.getBank_card_number());
        }
        // Appends the yuan unit to the amount, so a money value of 100 shows as "100元".
        tvMoney.setText(record.getMoney()+"元");
        tvName.setText(record.getTrue_name());

        // Status values other than 1, 2 and 3 leave tvStatus with whatever text the layout gives
        // it.
        switch (record.getStatus()){
            case 1: //审核中
                tvStatus.setText("审核中");
                break;
            case 2: //审核通过
                tvStatus.setText("审核通过");
                break;
            case 3: //审核不通过
                tvStatus.setText("审核未通过");
                break;
        }
    }

    @Override
    protected void initView(View view) {
        // The left back button removes this screen from the fragment back stack.
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popBackStack();
                    }
                });
        mTopBar.setTitle(getString(R.string.withdraw_detail));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_withdraw_detial;
    }
}
