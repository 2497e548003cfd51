/*
 * Renders the "mine" tab. It shows a profile header (name, invite code, member label, balance,
 * avatar), a five-column grid of trial counters and a four-column grid of function shortcuts.
 * initData fills the header and counters from the user entity held by AppConfig when
 * IApplication.isLogin is true, and resets them to placeholders otherwise. The entity is
 * re-fetched through AuthServiceImp.userInfo when the fragment becomes visible or a
 * RefreshNumEvent arrives, and each response is stored back into AppConfig before initData reruns.
 * Sticky LoginEvent and LogoutEvent also rerun initData, and every click handler first sends a
 * logged-out user to LoginFragment.
 */
package com.welbetec.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbetec.R;
import com.welbetec.adapter.FunctionAdapter;
import com.welbetec.adapter.TrialAdapter;
import com.welbetec.api.AuthServiceImp;
import com.welbetec.app.AppConfig;
import com.welbetec.app.IApplication;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.UserInfoEntity;
import com.welbetec.event.LoginEvent;
import com.welbetec.event.LogoutEvent;
import com.welbetec.event.RefreshNumEvent;
import com.welbetec.event.TabChangeEvent;
import com.welbetec.fragment.dialog.CustomerServiceDialog;
import com.welbetec.fragment.mine.AddAccountFragment;
import com.welbetec.fragment.mine.InviteFragment;
import com.welbetec.fragment.mine.MsgFragment;
import com.welbetec.fragment.mine.MyWalletFragment;
import com.welbetec.fragment.mine.NameAuthFragment;
import com.welbetec.fragment.mine.SettingFragment;
import com.welbetec.fragment.mine.TrialFragment;
import com.welbetec.fragment.mine.UserInfoFragment;
import com.welbetec.fragment.mine.WithdrawFragment;
import com.welbetec.http.progress.NoProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.manager.FunctionManager;
import com.welbetec.utils.glide.GlideUtils;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.raphets.roundimageview.RoundImageView;

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.id_vip)
    ImageView idVip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_type)
    TextView tvVipType;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.iv_upgrade_vip)
    RoundImageView ivUpgradeVip;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_withdrawal)
    RoundTextView tvWithdrawal;
    @BindView(R.id.rl_money)
    RoundRelativeLayout rlMoney;
    @BindView(R.id.tv_see)
    TextView tvSee;
    @BindView(R.id.rl_trial)
    RoundRelativeLayout rlTrial;
    @BindView(R.id.recycler_trial)
    RecyclerView recyclerTrial;
    @BindView(R.id.trial)
    RoundRelativeLayout trial;
    @BindView(R.id.iv_invite)
    RoundImageView ivInvite;
    @BindView(R.id.recycler_function)
    RecyclerView recyclerFunction;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Shortcut grid adapter, whose item positions are hardwired to destinations in the switch
     * inside initView's click listener.
     */
    private FunctionAdapter mAdapter;
    /**
     * Created in initView, and initData dereferences it, so initData cannot run before initView
     * has built the adapter.
     */
    private TrialAdapter mTrialAdapter;
    /**
     * Replaced by a new listener on every refresh, so only the most recent request's listener is
     * held here.
     */
    private SubscriberOnNextListener<UserInfoEntity> mSubscriber;
    private UserInfoEntity userInfoEntity;
    @Override
    protected int getLayoutRes() {
        return R.layout.home_mine;
    }

    @Override
    protected void initData() {
        // The branch follows the global login flag, not the entity, so a true flag relies on
        // AppConfig already holding a user entity.
        if (IApplication.isLogin){
            userInfoEntity = AppConfig.getInstance().getsUserInfoEntity();
            tvName.setText(userInfoEntity.getName());
            tvInviteCode.setText("邀请码 "+userInfoEntity.getInvitation_code());
            // Any isVip value other than 0, for example 1 or 2, shows the second label.
            if (userInfoEntity.getIsVip()==0) {
                tvVipType.setText("普通用户");
            }else {
                tvVipType.setText("白金用户");
            }
            // The balance is appended to the currency sign exactly as the getter returns it, with
            // no rounding or formatting here.
            tvMoney.setText("￥"+userInfoEntity.getMoney());
            GlideUtils.loadNormalImg(getContext(),userInfoEntity.getPhoto(),ivHead,R.drawable.touxiang);
            // The fixed indexes 0 to 9 require the trial adapter to hold at least ten TrialItem
            // entries in this order. A shorter list throws IndexOutOfBoundsException.
            UserInfoEntity.MyTrialBean myTrial = userInfoEntity.getMy_trial();
            // Counter slots are filled by position, so slot 0 receives the "already" count, and so
            // on through slot 9. Tapping slot 0 opens TrialFragment with position 1, because the
            // click listener adds one.
            mTrialAdapter.getData().get(0).setNum(myTrial.getAlready());
            mTrialAdapter.getData().get(1).setNum(myTrial.getWait_fill_order_number());
            mTrialAdapter.getData().get(2).setNum(myTrial.getWait_audit());
            mTrialAdapter.getData().get(3).setNum(myTrial.getWait_fill_report());
            mTrialAdapter.getData().get(4).setNum(myTrial.getWait_fill_back());
            mTrialAdapter.getData().get(5).setNum(myTrial.getApply_not_pass());
            mTrialAdapter.getData().get(6).setNum(myTrial.getTrial_overtime());
            mTrialAdapter.getData().get(7).setNum(myTrial.getInvalid());
            mTrialAdapter.getData().get(8).setNum(myTrial.getWait_fill_all());
            mTrialAdapter.getData().get(9).setNum(myTrial.getTrial_finish());
            // setNum changes the items in place, so the adapter must be told explicitly or the
            // grid keeps showing the old numbers.
            mTrialAdapter.notifyDataSetChanged();
        }else {
            tvName.setText("未登录");
            tvVipType.setText("普通用户");
            GlideUtils.loadNormalImgRes(getContext(),R.drawable.touxiang,ivHead);
            tvMoney.setText("￥0");
            // The same ten slots are zeroed so that counts from the previous account do not remain
            // on screen after a LogoutEvent reruns this method.
            mTrialAdapter.getData().get(0).setNum(0);
            mTrialAdapter.getData().get(1).setNum(0);
            mTrialAdapter.getData().get(2).setNum(0);
            mTrialAdapter.getData().get(3).setNum(0);
            mTrialAdapter.getData().get(4).setNum(0);
            mTrialAdapter.getData().get(5).setNum(0);
            mTrialAdapter.getData().get(6).setNum(0);
            mTrialAdapter.getData().get(7).setNum(0);
            mTrialAdapter.getData().get(8).setNum(0);
            mTrialAdapter.getData().get(9).setNum(0);
            mTrialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        // The request is sent only once the view exists, because the response calls initData,
        // which writes to the bound views.
        if (isVisibleToUser&&isViewCreate) {
            //刷新用户信息
            if (IApplication.isLogin) {
                // The response is stored in AppConfig before initData runs, because initData reads
                // the entity from AppConfig, not from this callback.
                mSubscriber = new SubscriberOnNextListener<UserInfoEntity>() {
                    @Override
                    public void onNext(UserInfoEntity entity) {
                        AppConfig.getInstance().setsUserInfoEntity(entity);
                        initData();
                    }
                };
                AuthServiceImp.getInstance().userInfo(new NoProgressSubscriber<>(mSubscriber, getContext()));
            }
        }
    }

    @Override
    protected void initView(View view) {
        topbar.setTitle("个人中心").setTextColor(getResources().getColor(R.color.white));
        topbar.addRightImageButton(R.drawable.me_head_icon_a, QMUIViewHelper.generateViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new MsgFragment());
            }
        });
        // The trial grid's items come from FunctionManager.getFunctionItems(), and initData later
        // updates this same list by index.
        mTrialAdapter = new TrialAdapter(R.layout.layout_trial, FunctionManager.getFunctionItems());
        recyclerTrial.setAdapter(mTrialAdapter);
        // Five columns, so ten items lay out as two rows of five.
        recyclerTrial.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mTrialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!IApplication.isLogin){
                    startFragment(new LoginFragment());
                    return;
                }
                TrialFragment fragment = new TrialFragment();
                Bundle mBundle = new Bundle();
                // The index is shifted by one: the first cell (0) passes 1, the tenth (9) passes
                // 10. The value 0 is the one sent by the tv_see click in onViewClicked.
                mBundle.putInt("position",position+1);
                fragment.setArguments(mBundle);
                startFragment(fragment);
            }
        });

        // The shortcut grid uses four columns, so eight items make two rows.
        mAdapter = new FunctionAdapter(R.layout.layout_function, FunctionManager.getMineFunctionItems());
        recyclerFunction.setAdapter(mAdapter);
        recyclerFunction.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!IApplication.isLogin){
                    startFragment(new LoginFragment());
                    return;
                }
                // Positions map to destinations by index, so reordering getMineFunctionItems()
                // means editing this switch. Position 5 posts the same TabChangeEvent(2) as the
                // upgrade image, and positions above 7 do nothing.
                switch (position){
                    case 0:
                        startFragment(new NameAuthFragment());
                        break;
                    case 1:
                        startFragment(new AddAccountFragment());
                        break;
                    case 2:
                        startFragment(new SettingFragment());
                        break;
                    case 3:
                        startFragment(new MyWalletFragment());
                        break;
                    case 4:
                        startFragment(new InviteFragment());
                        break;
                    case 5:
                        EventBus.getDefault().post(new TabChangeEvent(2));
                        break;
                    case 6:
                        // The dialog is shown through the child FragmentManager, which ties it to
                        // this fragment, and is given an empty tag.
                        new CustomerServiceDialog().show(getChildFragmentManager(),"");
                        break;
                    case 7:
                        startFragment(new SettingFragment());
                        break;
                }


            }
        });

    }

    /**
     * MineFragment_ViewBinding wires these five views through debounced listeners. The login check
     * runs before the switch, so every one of them requires login.
     */
    @OnClick({R.id.tv_name, R.id.iv_upgrade_vip, R.id.tv_withdrawal, R.id.tv_see, R.id.iv_invite})
    public void onViewClicked(View view) {
        if (!IApplication.isLogin){
            startFragment(new LoginFragment());
            return;
        }
        switch (view.getId()) {
            case R.id.tv_name:

                startFragment(new UserInfoFragment());
                break;
            case R.id.iv_upgrade_vip:
                EventBus.getDefault().post(new TabChangeEvent(2));
                break;
            case R.id.tv_withdrawal:
                startFragment(new WithdrawFragment());
                break;
            case R.id.tv_see:
                TrialFragment fragment = new TrialFragment();
                Bundle mBundle = new Bundle();
                mBundle.putInt("position",0);
                fragment.setArguments(mBundle);
                startFragment(fragment);
                break;
            case R.id.iv_invite:
                startFragment(new InviteFragment());
                break;


        }
    }

    /**
     * Sticky subscription: the most recent LoginEvent is delivered on registration in
     * onViewCreated as well as on later posts, and MAIN mode keeps view updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onLoginEvent(LoginEvent event) {
        if (isViewCreate)
            initData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onLogoutEvent(LogoutEvent event) {
        if (isViewCreate)
            initData();
    }
    /**
     * Unlike the login and logout handlers, this re-fetches the user from the server instead of
     * only re-reading AppConfig.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void RefreshNumEvent(RefreshNumEvent event) {
        if (isViewCreate) {
            mSubscriber = new SubscriberOnNextListener<UserInfoEntity>() {
                @Override
                public void onNext(UserInfoEntity entity) {
                    AppConfig.getInstance().setsUserInfoEntity(entity);
                    initData();
                }
            };
            AuthServiceImp.getInstance().userInfo(new NoProgressSubscriber<>(mSubscriber, getContext()));
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated. EventBus throws if the same subscriber
        // registers twice, so a re-created view needs this unregister first.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sticky events are replayed at this call, so handlers can run straight after
        // registration; their isViewCreate checks decide whether initData or a fetch proceeds.
        EventBus.getDefault().register(this);
    }
}
