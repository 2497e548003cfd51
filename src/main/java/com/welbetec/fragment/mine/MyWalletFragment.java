/*
 * Shows the wallet's balance, pending amount and invite reward, loaded once when the screen opens.
 * Taps on its five entries open the matching screens, and the top bar's back button pops this
 * fragment.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbetec.R;
import com.welbetec.api.MineServiceImp;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.WalletEntity;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MyWalletFragment extends BaseFragment {


    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_withdrawal)
    RoundTextView tvWithdrawal;
    @BindView(R.id.tv_pending_amount)
    TextView tvPendingAmount;
    @BindView(R.id.rl_pending_amount)
    RoundRelativeLayout rlPendingAmount;
    @BindView(R.id.rl_withdraw_record)
    RoundRelativeLayout rlWithdrawRecord;
    @BindView(R.id.tv_invite_reward)
    TextView tvInviteReward;
    @BindView(R.id.rl_invite_reward)
    RoundRelativeLayout rlInviteReward;
    @BindView(R.id.rl_money_detail)
    RoundRelativeLayout rlMoneyDetail;
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    /**
     * Fills the three amount labels from one wallet reply; nothing else in the class reads it.
     */
    private SubscriberOnNextListener<WalletEntity> mSubscriberOnNextListener;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_wallet;
    }

    @Override
    protected void initData() {
        mSubscriberOnNextListener = new SubscriberOnNextListener<WalletEntity>() {
            @Override
            public void onNext(WalletEntity walletEntity) {
                // The total is shown as a bare number, while the other two amounts get a currency
                // sign in front.
                tvMoney.setText(walletEntity.getWallet_total() + "");
                tvPendingAmount.setText("￥" + walletEntity.getReviewed_total());
                tvInviteReward.setText("￥" + walletEntity.getInvitation_total());
            }
        };
        // The amounts are requested only here; no other method in this class reloads them.
        MineServiceImp.getInstance().myWallet(new ProgressSubscriber<WalletEntity>(mSubscriberOnNextListener, getContext()));
    }

    @Override
    protected void initView(View view) {
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        mTopBar.setTitle(getString(R.string.my_wallet));


    }

    /**
     * One handler serves five views. The switch tells them apart by id, and an id that is not
     * listed does nothing.
     */
    @OnClick({R.id.tv_withdrawal, R.id.rl_pending_amount, R.id.rl_withdraw_record, R.id.rl_invite_reward, R.id.rl_money_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdrawal://提现
                startFragment(new WithdrawFragment());
                break;
            case R.id.rl_pending_amount://待审金额
                // Both record entries open the same record fragment and differ only in the title
                // string passed to newInstance.
                startFragment(WithdrawRecordFragment.newInstance("待审金额"));
                break;
            case R.id.rl_withdraw_record://提现记录
                startFragment(WithdrawRecordFragment.newInstance("提现记录"));
                break;
            case R.id.rl_invite_reward://邀新奖励
                startFragment(new InviteRewardRecordFragment());
                break;
            case R.id.rl_money_detail://资金明细
                startFragment(new MoneyDetailFragment());
                break;
        }
    }
}
