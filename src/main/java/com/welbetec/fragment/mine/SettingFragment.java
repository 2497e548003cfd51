/*
 * Settings screen with three rows. Change password and member labels each open a new fragment, and
 * logout calls the auth service. initView wires the clicks to onClick, and initData builds
 * logoutListener. onClick only uses that listener, so initData must have run before a logout click
 * can work. When the logout request delivers a result, the listener wipes the saved token and user
 * info, marks the app logged out, broadcasts the change and leaves the screen.
 */
package com.welbetec.fragment.mine;

import android.view.View;

import com.welbetec.R;
import com.welbetec.api.AuthServiceImp;
import com.welbetec.app.AppConfig;
import com.welbetec.app.IApplication;
import com.welbetec.base.BaseFragment;
import com.welbetec.event.LoginEvent;
import com.welbetec.event.LogoutEvent;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.utils.SPHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：修改密码、会员标签、退出登录
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Built once in initData and handed to a new ProgressSubscriber on each logout click; its
     * onNext holds every local sign-out step.
     */
    private SubscriberOnNextListener logoutListener;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(View view) {
        QMUITopBarLayout mTopBar = view.findViewById(R.id.topbar);
        mTopBar.setTitle("设置");
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        view.findViewById(R.id.rl_modify_pwd).setOnClickListener(this);
        view.findViewById(R.id.rl_label).setOnClickListener(this);
        view.findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        logoutListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Both the persisted copies and the in-memory AppConfig copies are cleared, so
                // neither a restart nor code that reads AppConfig still sees the old session.
                SPHelper.put(IApplication.getContext(), AppConfig.USER_TOKEN, "");
                SPHelper.put(IApplication.getContext(), IApplication.USER_INFO, "");
                AppConfig.getInstance().setUserToken(null);
                AppConfig.getInstance().setsUserInfoEntity(null);
                IApplication.isLogin = false;
                // The logout event is sticky, so screens that subscribe later still receive it.
                // The sticky LoginEvent is removed so those late subscribers do not also see a
                // stale login.
                EventBus.getDefault().postSticky(new LogoutEvent());
                EventBus.getDefault().removeStickyEvent(LoginEvent.class);
                popBackStack();
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_modify_pwd:
                startFragment(new ModifyPasswordFragment());
                break;
            case R.id.rl_label:
                startFragment(new LabelFragment());
                break;
            case R.id.tv_logout:
                // A fresh subscriber is made for every request; only the listener is shared
                // between clicks.
                AuthServiceImp.getInstance().logout(new ProgressSubscriber(logoutListener, getContext()));
                break;
        }
    }
}
