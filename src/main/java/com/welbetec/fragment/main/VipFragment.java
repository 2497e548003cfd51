/*
 * Shows the membership page: the user's name, avatar and member status, and a side-by-side table
 * of the ordinary and VIP grade benefits. initData draws the status part from the user info cached
 * in AppConfig, choosing between a logged-out, an ordinary and a VIP layout. Each time the page
 * becomes visible, onVisibleToUserChanged fetches the grade benefits from the server and fills the
 * views; when the user is logged in it also fetches fresh user info. The fragment is registered
 * with EventBus while its view exists, and sticky login and logout events redraw the status part.
 * The upgrade and renew buttons share one click handler.
 */
package com.welbetec.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbetec.R;
import com.welbetec.api.AuthServiceImp;
import com.welbetec.api.MineServiceImp;
import com.welbetec.app.AppConfig;
import com.welbetec.app.IApplication;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.GradeEquityEntity;
import com.welbetec.entity.UserInfoEntity;
import com.welbetec.event.LoginEvent;
import com.welbetec.event.LogoutEvent;
import com.welbetec.fragment.mine.UpgradeFragment;
import com.welbetec.http.progress.NoProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.utils.glide.GlideUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_type)
    TextView tvVipType;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_expiry_date)
    TextView tvExpiryDate;
    @BindView(R.id.iv_button_upgrade)
    ImageButton ivButtonUpgrade;
    @BindView(R.id.tv_ordinary_poundage)
    TextView tvOrdinaryPoundage;
    @BindView(R.id.tv_vip_poundage)
    TextView tvVipPoundage;
    @BindView(R.id.tv_ordinary_invite_friend)
    TextView tvOrdinaryInviteFriend;
    @BindView(R.id.tv_vip_invite_friend)
    TextView tvVipInviteFriend;
    @BindView(R.id.tv_ordinary_invite_business)
    TextView tvOrdinaryInviteBusiness;
    @BindView(R.id.tv_vip_invite_business)
    TextView tvVipInviteBusiness;
    @BindView(R.id.tv_ordinary_invite_another)
    TextView tvOrdinaryInviteAnother;
    @BindView(R.id.tv_vip_invite_another)
    TextView tvVipInviteAnother;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv_button_renew)
    ImageButton ivButtonRenew;
    @BindView(R.id.tv_name_ordinary)
    TextView tvNameOrdinary;
    @BindView(R.id.tv_name_vip)
    TextView tvNameVip;

    /**
     * Snapshot of the cached user, read by the last logged-in initData call.
     */
    private UserInfoEntity userInfoEntity;
    private SubscriberOnNextListener<UserInfoEntity> mSubscriber;

    @Override
    protected int getLayoutRes() {
        return R.layout.home_vip;
    }

    @Override
    protected void initData() {
        // For a logged-in user, an isVip of 0 is drawn as ordinary, with the price and the upgrade
        // button. Any other value is drawn as VIP, with the validity dates and the renew button
        // instead. A logged-out user gets the ordinary layout and the default avatar drawable.
        if (IApplication.isLogin) {
            userInfoEntity = AppConfig.getInstance().getsUserInfoEntity();
            tvName.setText(userInfoEntity.getName());
            if (userInfoEntity.getIsVip() == 0) {
                tvVipType.setText("普通用户");
                tvVipPrice.setVisibility(View.VISIBLE);
                tvExpiryDate.setVisibility(View.GONE);
                ivButtonRenew.setVisibility(View.GONE);
                ivButtonUpgrade.setVisibility(View.VISIBLE);
            } else {
                tvVipType.setText("白金用户");
                tvVipPrice.setVisibility(View.GONE);
                tvExpiryDate.setVisibility(View.VISIBLE);
                ivButtonRenew.setVisibility(View.VISIBLE);
                ivButtonUpgrade.setVisibility(View.GONE);
                tvExpiryDate.setText("有效日期：" + userInfoEntity.getVipStartDate() + "至" + userInfoEntity.getVipExpiryDate());
            }
            GlideUtils.loadNormalImg(getContext(), userInfoEntity.getPhoto(), ivHead, R.drawable.touxiang);
        } else {
            tvName.setText("未登录");
            tvVipType.setText("普通用户");
            tvVipPrice.setVisibility(View.VISIBLE);
            tvExpiryDate.setVisibility(View.GONE);
            ivButtonRenew.setVisibility(View.GONE);
            ivButtonUpgrade.setVisibility(View.VISIBLE);
            GlideUtils.loadNormalImgRes(getContext(), R.drawable.touxiang, ivHead);
        }
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPaused) {
        // Runs only once the view exists, since every step writes into bound views. The benefits
        // table is fetched whether or not the user is logged in.
        if (isVisibleToUser && isViewCreate) {
            if (IApplication.isLogin) {
                mSubscriber = new SubscriberOnNextListener<UserInfoEntity>() {
                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        // The fresh user info replaces the cache first. That way the sticky
                        // LoginEvent subscribers, including this fragment's onLoginEvent, and the
                        // initData call below all read the updated record.
                        AppConfig.getInstance().setsUserInfoEntity(userInfoEntity);
                        EventBus.getDefault().postSticky(new LoginEvent());
                        initData();

                    }
                };
                AuthServiceImp.getInstance().userInfo(new NoProgressSubscriber<>(mSubscriber, getContext()));
            }
            // The benefits reply fills the price line and both columns. getEquity must hold at
            // least two entries: index 0 is drawn as the ordinary column and index 1 as the VIP
            // column.
            SubscriberOnNextListener gradeEquityListener = new SubscriberOnNextListener<GradeEquityEntity>() {

                @Override
                public void onNext(GradeEquityEntity gradeEquityEntity) {
                    // The percent pattern multiplies by 100 and keeps two decimals, so a fee of
                    // 0.006 is shown as 0.60%.
                    DecimalFormat df = new DecimalFormat("0.00%");//格式化小数
                    //会员费用
                    tvVipPrice.setText("尽享专属权益 \n￥" + gradeEquityEntity.getExpenses().getExpenses_one_year()
                            + "/年(原价￥" + gradeEquityEntity.getExpenses().getExpenses_old() + "）");
                    GradeEquityEntity.EquityBean equityBeanOrdinary = gradeEquityEntity.getEquity().get(0);
                    tvNameOrdinary.setText(equityBeanOrdinary.getGrade_name());
                    // A fee of exactly zero is shown as the fee-free label instead of 0.00%.
                    tvOrdinaryPoundage.setText(equityBeanOrdinary.getTx_equity() == 0d ? "免手续费" : df.format(equityBeanOrdinary.getTx_equity()));
                    tvOrdinaryInviteFriend.setText("￥" + equityBeanOrdinary.getYqhy_equity());
                    tvOrdinaryInviteBusiness.setText("￥" + equityBeanOrdinary.getYqsj_equity());
                    tvOrdinaryInviteAnother.setText("￥" + equityBeanOrdinary.getMdew_equity());

                    GradeEquityEntity.EquityBean equityBeanVip = gradeEquityEntity.getEquity().get(1);
                    tvNameVip.setText(equityBeanVip.getGrade_name());
                    tvVipPoundage.setText(equityBeanVip.getTx_equity() == 0d ? "免手续费" : df.format(equityBeanVip.getTx_equity()));
                    tvVipInviteFriend.setText("￥" + equityBeanVip.getYqhy_equity());
                    tvVipInviteBusiness.setText("￥" + equityBeanVip.getYqsj_equity());
                    tvVipInviteAnother.setText("￥" + equityBeanVip.getMdew_equity());
                }
            };
            MineServiceImp.getInstance().getGradeEquity(new NoProgressSubscriber<>(gradeEquityListener, getContext()));
        }
    }

    @Override
    protected void initView(View viewRoot) {
        topbar.setTitle("会员升级").setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register call in onViewCreated, so events do not reach
        // this fragment after its view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both subscribers are sticky, so registering delivers any stored LoginEvent or
        // LogoutEvent at once and redraws the status part as soon as the view is created.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_button_upgrade, R.id.iv_button_renew})
    public void onViewClicked(View view) {
        // Both buttons take the same path. A logged-out user is sent to the login page. A
        // logged-in user whose is_buy value is not 1 opens the upgrade page; a value of 1 only
        // shows a tip that an order is under review.
        switch (view.getId()) {
            case R.id.iv_button_renew:
            case R.id.iv_button_upgrade:
                if (IApplication.isLogin) {
                    if (AppConfig.getInstance().getsUserInfoEntity().getIs_buy() != 1)
                        startFragment(new UpgradeFragment());
                    else
                        showTipDialog("有订单在审核中");
                } else {
                    startFragment(new LoginFragment());
                }
                break;
        }
    }

    /**
     * Delivered on the main thread because initData writes into views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginEvent(LoginEvent loginEvent) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        initData();
    }
}
