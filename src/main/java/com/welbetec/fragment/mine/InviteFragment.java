/*
 * Shows the signed-in user's invite page: reward amounts for two grades, the two invite links with
 * copy buttons, and a reward-rule text, with taps leading to an upgrade page or the reward record.
 * initData starts two requests. The user-info reply updates the shared AppConfig copy of the user,
 * posts a sticky LoginEvent and fills the grade and link views, while the grade-equity reply only
 * sets the rule text. Because onResume calls initData, both requests run again each time the
 * fragment resumes. The upgrade tap reads the user object that the user-info reply stored in
 * AppConfig.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbetec.R;
import com.welbetec.api.AuthServiceImp;
import com.welbetec.api.MineServiceImp;
import com.welbetec.app.AppConfig;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.GradeEquityEntity;
import com.welbetec.entity.UserInfoEntity;
import com.welbetec.event.LoginEvent;
import com.welbetec.http.progress.NoProgressSubscriber;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.utils.CommonUtils;
import com.flyco.roundview.RoundTextView;
import com.luck.picture.lib.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class InviteFragment extends BaseFragment {
    @BindView(R.id.tv_ordinary_invite_friend)
    TextView tvOrdinaryInviteFriend;
    @BindView(R.id.tv_vip_invite_friend)
    TextView tvVipInviteFriend;
    @BindView(R.id.tv_ordinary_invite_business)
    TextView tvOrdinaryInviteBusiness;
    @BindView(R.id.tv_vip_invite_business)
    TextView tvVipInviteBusiness;
    @BindView(R.id.ib_upgrade_vip)
    ImageButton ibUpgradeVip;
    @BindView(R.id.tv_invite_friend_url)
    TextView tvInviteFriendUrl;
    @BindView(R.id.tv_copy_invite_friend_url)
    RoundTextView tvCopyInviteFriendUrl;
    @BindView(R.id.tv_invite_business_url)
    TextView tvInviteBusinessUrl;
    @BindView(R.id.tv_copy_invite_business_url)
    RoundTextView tvCopyInviteBusinessUrl;
    @BindView(R.id.tv_invite_reward)
    TextView tvInviteReward;
    @BindView(R.id.tv_reward_rule)
    TextView tvRewardRule;
    @BindView(R.id.tv_name_ordinary)
    TextView tvNameOrdinary;
    @BindView(R.id.tv_name_vip)
    TextView tvNameVip;

    /**
     * Listener for the user-info reply; kept as a field but rebuilt on every initData call.
     */
    private SubscriberOnNextListener<UserInfoEntity> mSubscriber;

    @Override
    protected void initData() {
        mSubscriber = new SubscriberOnNextListener<UserInfoEntity>() {
            @Override
            public void onNext(UserInfoEntity userInfoEntity) {
                // The fresh user is stored first so the upgrade check in onViewClicked reads the
                // same data, and the sticky LoginEvent still reaches subscribers that register
                // after it is posted.
                AppConfig.getInstance().setsUserInfoEntity(userInfoEntity);
                EventBus.getDefault().postSticky(new LoginEvent());
                // The equity list must hold at least two entries: index 0 fills the views named
                // ordinary and index 1 the views named vip; a shorter list makes get throw before
                // those views are filled.
                UserInfoEntity.GradeEquityBean.EquityBean equityBean = userInfoEntity.getGrade_equity().getEquity().get(0);
                tvNameOrdinary.setText(equityBean.getGrade_name());
                // Amounts are shown as the ￥ sign followed by the raw value, e.g. a value of 5
                // shows as ￥5, with no formatting or rounding.
                tvOrdinaryInviteFriend.setText("￥"+equityBean.getYqhy_equity());
                tvOrdinaryInviteBusiness.setText("￥"+equityBean.getYqsj_equity());
                equityBean = userInfoEntity.getGrade_equity().getEquity().get(1);
                tvNameVip.setText(equityBean.getGrade_name());
                tvVipInviteFriend.setText("￥"+equityBean.getYqhy_equity());
                tvVipInviteBusiness.setText("￥"+equityBean.getYqsj_equity());

                tvInviteFriendUrl.setText(userInfoEntity.getInvite_list_user());
                tvInviteBusinessUrl.setText(userInfoEntity.getInvite_list_buniess());
            }
        };
        // The two requests use different subscriber types, and their replies may come back in
        // either order; neither listener depends on the other.
        AuthServiceImp.getInstance().userInfo(new ProgressSubscriber<UserInfoEntity>(mSubscriber, getContext()));

        SubscriberOnNextListener gradeEquityListener = new SubscriberOnNextListener<GradeEquityEntity>() {
            @Override
            public void onNext(GradeEquityEntity gradeEquityEntity) {
                // The rule text is fixed and does not read gradeEquityEntity; the reply only
                // decides when it appears.
                tvRewardRule.setText("1.邀请好友完成首单奖4元。\n" +
                        "2.邀请商家发布任务，每完成一份奖0.3元。\n" +
                        "3.如系统检测发现恶意注册小号领首单奖，将冻结酷客帐号。");
            }
        };
        MineServiceImp.getInstance().getGradeEquity(new NoProgressSubscriber(gradeEquityListener, getContext()));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_invite;
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Re-running initData refreshes amounts, links and the cached user whenever the page resumes,
     * for example after returning from UpgradeFragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @OnClick({R.id.ib_upgrade_vip, R.id.tv_copy_invite_friend_url, R.id.tv_copy_invite_business_url, R.id.tv_invite_reward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // An Is_buy value of 1 shows a tip instead of opening the upgrade page; any other
            // value opens UpgradeFragment. The check reads the user cached in AppConfig, so a user
            // object must have been stored there before the tap.
            case R.id.ib_upgrade_vip:
                //升级vip
                if (AppConfig.getInstance().getsUserInfoEntity().getIs_buy()!=1){
                    startFragment(new UpgradeFragment());

                }else {
                    showTipDialog("有订单在审核中");
                }

                break;
            // Copies the displayed link text trimmed of surrounding whitespace, so the clipboard
            // gets whatever the last user-info reply set; before any reply it copies whatever the
            // view held.
            case R.id.tv_copy_invite_friend_url:
                //复制链接
                CommonUtils.copyToClipBoard(tvInviteFriendUrl.getText().toString().trim());
                ToastUtils.s(getContext(), "复制成功");
                break;
            // Same as above for the business invite link.
            case R.id.tv_copy_invite_business_url:
                //复制链接
                CommonUtils.copyToClipBoard(tvInviteBusinessUrl.getText().toString().trim());
                ToastUtils.s(getContext(), "复制成功");
                break;
            case R.id.tv_invite_reward:
                //查看报酬
                startFragment(new InviteRewardRecordFragment());
                break;
        }
    }
}
