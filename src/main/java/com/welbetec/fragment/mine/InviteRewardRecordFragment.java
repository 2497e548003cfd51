/*
 * Shows the user's invite reward total, invite count and a list of invite records, fetched in
 * initData. The reply's listener fills the two totals, then builds a fresh InviteRecordAdapter
 * over the record list, attaches it with a linear layout manager and gives it an empty view with a
 * no-records message. initView only sets up the top bar with a back button and title.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.welbetec.R;
import com.welbetec.adapter.InviteRecordAdapter;
import com.welbetec.api.MineServiceImp;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.InviteLogEntity;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.utils.view.PLinearLayoutManager;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class InviteRewardRecordFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_reward_total)
    TextView tvRewardTotal;
    @BindView(R.id.reward_total)
    TextView rewardTotal;
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.invite_num)
    TextView inviteNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @Override
    protected void initData() {
        // The adapter lives inside the listener, so each reply replaces the previous adapter
        // rather than updating it.
        SubscriberOnNextListener inviteLogListener = new SubscriberOnNextListener<InviteLogEntity>() {
            private InviteRecordAdapter mInviteRecordAdapter;

            @Override
            public void onNext(InviteLogEntity entity) {
                tvRewardTotal.setText("￥"+entity.getTotal_rewards());
                // The reward total carries the ￥ prefix; the invite count is passed to setText as
                // returned.
                tvInviteNum.setText(entity.getTotal_number());
                mInviteRecordAdapter = new InviteRecordAdapter(R.layout.layout_invite_record, entity.getInvitation_log());
                recyclerView.setAdapter(mInviteRecordAdapter);
                recyclerView.setLayoutManager(new PLinearLayoutManager(getContext()));
                QMUIEmptyView emptyView=new QMUIEmptyView(getContext());
                emptyView.setDetailText("没有邀请记录");
                emptyView.setDetailColor(getResources().getColor(R.color.textColor_333));
                // With the empty view set on the adapter, an empty invitation_log shows the
                // no-records message instead of a blank list.
                mInviteRecordAdapter.setEmptyView(emptyView);
            }
        };
        MineServiceImp.getInstance().getInviteRecord(new ProgressSubscriber(inviteLogListener, getContext()));
        // Pull-to-refresh is disabled, so the swipe gesture cannot trigger another load of the
        // records.
        swipeRefresh.setEnabled(false);
    }


    @Override
    protected void initView(View view) {
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackStack();
            }
        });
        mTopBar.setTitle(getString(R.string.invite_reward));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_reward_record;
    }
}
