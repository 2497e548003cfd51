/*
 * One screen serves both login and registration. isRegister chooses the mode, and showMode uses it
 * to show or hide the code, confirm-password and invite fields and to relabel the bar and buttons.
 * A code request stores the returned verify key. Submitting validates the input and calls login or
 * register, and both answers reach loginNextListener, which stores the token in AppConfig and then
 * requests user info. The session is saved, isLogin set and a sticky LoginEvent posted only once
 * that info arrives; a failed info request clears the token again.
 */
package com.welbetec.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbetec.R;
import com.welbetec.api.AuthServiceImp;
import com.welbetec.app.AppConfig;
import com.welbetec.app.IApplication;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.CodeEntity;
import com.welbetec.entity.LoginEntity;
import com.welbetec.entity.UserInfoEntity;
import com.welbetec.event.LoginEvent;
import com.welbetec.event.LogoutEvent;
import com.welbetec.fragment.mine.ForgetPasswordFragment;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberNextErrorListener;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.utils.CommonUtils;
import com.welbetec.utils.SPHelper;
import com.welbetec.utils.StringUtils;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * 登录 / 注册
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    private QMUITopBarLayout mTopBar;
    private EditText etUser;
    private LinearLayout llCode;
    private EditText etCode;
    private RoundTextView tvGetCode;
    private EditText etPassword;
    private EditText etEnsurePassword;
    private EditText etInviteCode;
    private RoundTextView tvEnsure;
    private TextView tvSwitch;

    /**
     * true 为注册模式
     */
    private boolean isRegister = false;
    /**
     * Key from the most recent code request. It stays null until one succeeds and is overwritten
     * by each later request.
     */
    private String mVerify_key;

    /**
     * Created once in initData rather than per click, so every request reuses the same callbacks;
     * userInfoListener also closes this fragment.
     */
    private SubscriberOnNextListener<CodeEntity> codeNextListener;
    private SubscriberOnNextListener<LoginEntity> loginNextListener;
    private SubscriberNextErrorListener<UserInfoEntity> userInfoListener;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view) {
        mTopBar = view.findViewById(R.id.topbar);
        etUser = view.findViewById(R.id.et_user);
        llCode = view.findViewById(R.id.ll_code);
        etCode = view.findViewById(R.id.et_code);
        tvGetCode = view.findViewById(R.id.tv_get_code);
        etPassword = view.findViewById(R.id.et_password);
        etEnsurePassword = view.findViewById(R.id.et_ensure_password);
        etInviteCode = view.findViewById(R.id.et_invite_code);
        tvEnsure = view.findViewById(R.id.tv_ensure);
        tvSwitch = view.findViewById(R.id.tv_switch);

        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        tvGetCode.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);
        tvSwitch.setOnClickListener(this);
        view.findViewById(R.id.tv_forget).setOnClickListener(this);
        // Must run after the views above are found, since it sets their visibility and text; the
        // screen starts in login mode.
        showMode();
    }

    @Override
    protected void initData() {
        codeNextListener = new SubscriberOnNextListener<CodeEntity>() {
            @Override
            public void onNext(CodeEntity codeEntity) {
                mVerify_key = codeEntity.getVerify_key();
            }
        };
        userInfoListener = new SubscriberNextErrorListener<UserInfoEntity>() {
            @Override
            public void onNext(UserInfoEntity user) {
                // Reads back the token that loginNextListener stored just before this request, so
                // the saved token and the saved user belong together.
                String token = AppConfig.getInstance().getUserToken();
                AppConfig.getInstance().setsUserInfoEntity(user);
                // The token and the user JSON are written together; IApplication restores a login
                // only when both are non-empty.
                SPHelper.put(IApplication.getContext(), AppConfig.USER_TOKEN, token);
                SPHelper.put(IApplication.getContext(), IApplication.USER_INFO, new Gson().toJson(user));
                IApplication.isLogin = true;
                // Sticky, so fragments that subscribe later still receive the login. The sticky
                // LogoutEvent is removed so that late subscribers do not get a stale logout
                // instead.
                EventBus.getDefault().postSticky(new LoginEvent());
                EventBus.getDefault().removeStickyEvent(LogoutEvent.class);
                popBackStack();
            }

            // Nothing has been written to SPHelper or to isLogin at this point, so clearing the
            // token in memory is enough to undo the unfinished login.
            @Override
            public void onError() {
                // 取不到用户信息则仍为未登录
                AppConfig.getInstance().setUserToken(null);
            }
        };
        // 登录和注册都返回 token：保存后再取用户信息
        loginNextListener = new SubscriberOnNextListener<LoginEntity>() {
            @Override
            public void onNext(LoginEntity loginEntity) {
                // Login and register share this path, so a new registration is signed in straight
                // away without a second login.
                AppConfig.getInstance().setUserToken(loginEntity.getToken());
                AuthServiceImp.getInstance().userInfo(new ProgressSubscriber<UserInfoEntity>(userInfoListener, getContext()));
            }
        };
    }

    private void showMode() {
        // Hidden fields keep their text, so switching modes back and forth does not clear what was
        // typed.
        int visibility = isRegister ? View.VISIBLE : View.GONE;
        llCode.setVisibility(visibility);
        etEnsurePassword.setVisibility(visibility);
        etInviteCode.setVisibility(visibility);
        mTopBar.setTitle(isRegister ? "注册" : "登录");
        tvEnsure.setText(isRegister ? "注册" : "登录");
        tvSwitch.setText(isRegister ? "已有账号？去登录" : "没有账号？立即注册");
    }

    @Override
    public void onClick(View view) {
        // Read on every click, including switch and forget, though only the code and submit
        // branches use it.
        String mPhone = etUser.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_switch:
                isRegister = !isRegister;
                showMode();
                break;
            case R.id.tv_forget:
                startFragment(new ForgetPasswordFragment());
                break;
            case R.id.tv_get_code:
                if (CommonUtils.isPhoneNumValid(mPhone)) {
                    // The button reaches CommonUtils.startTimer through a WeakReference, so the
                    // timer does not keep the view reachable after the fragment's view is gone.
                    // The timer starts before the request is sent, whatever the request's outcome.
                    CommonUtils.startTimer(new WeakReference<>(tvGetCode), "获取手机验证码", 60, 1);
                    AuthServiceImp.getInstance().getVerificationCode(new ProgressSubscriber<CodeEntity>(codeNextListener, getContext()), mPhone);
                } else {
                    showTipDialog("手机号码不合法");
                }
                break;
            case R.id.tv_ensure:
                String mPassword = etPassword.getText().toString().trim();
                // The checks both modes share come first. For example, in login mode an empty code
                // field is never looked at, while in register mode it stops at the empty-code tip.
                if (!CommonUtils.isPhoneNumValid(mPhone)) {
                    showTipDialog("手机号码不合法");
                    return;
                }
                if (StringUtils.isEmpty(mPassword)) {
                    showTipDialog("密码为空");
                    return;
                }
                if (!isRegister) {
                    // Login skips isPasswordValid, so an existing password that fails the
                    // registration format rule can still sign in.
                    AuthServiceImp.getInstance().login(new ProgressSubscriber<LoginEntity>(loginNextListener, getContext()), mPhone, mPassword);
                    return;
                }
                String mCode = etCode.getText().toString().trim();
                String mEnsurePassword = etEnsurePassword.getText().toString().trim();
                if (StringUtils.isEmpty(mCode)) {
                    showTipDialog("验证码为空");
                    return;
                }
                // The format is checked before the match, so a password that is invalid and also
                // mismatched reports the format problem first.
                if (!CommonUtils.isPasswordValid(mPassword)) {
                    showTipDialog("密码不合法");
                    return;
                }
                if (!StringUtils.equals(mPassword, mEnsurePassword)) {
                    showTipDialog("两次密码不一致");
                    return;
                }
                // Sends both passwords and an invite code that may be empty; mVerify_key is
                // whatever the last code request returned.
                AuthServiceImp.getInstance().register(new ProgressSubscriber<LoginEntity>(loginNextListener, getContext()), mPhone,
                        mPassword, mEnsurePassword, mCode, mVerify_key, etInviteCode.getText().toString().trim());
                break;
        }
    }
}
