/*
 * Resets a password through phone verification. The get-code button validates the number, starts a
 * timer on itself and requests a code, keeping the returned verify key in mVerify_key. The confirm
 * button trims all four inputs and checks them in order, stopping at the first failure with a tip
 * dialog. It then sends the phone, both passwords, the code and the key to
 * AuthServiceImp.forgetPassword. On success it shows a tip, clears the stored password and pops
 * back, while two eye icons toggle each password field between masked and plain text on their own.
 */
package com.welbetec.fragment.mine;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbetec.R;
import com.welbetec.api.AuthServiceImp;
import com.welbetec.app.IApplication;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.CodeEntity;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.utils.CommonUtils;
import com.welbetec.utils.SPHelper;
import com.welbetec.utils.StringUtils;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.lang.ref.WeakReference;

/**
 * 忘记密码
 */
public class ForgetPasswordFragment extends BaseFragment {


    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    RoundTextView tvGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_ensure_password)
    EditText etEnsurePassword;
    @BindView(R.id.tv_ensure)
    RoundTextView tvEnsure;
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.iv_show_1)
    ImageView ivShow1;
    @BindView(R.id.iv_show_2)
    ImageView ivShow2;

    private String mPhone;
    private String mCode;
    private String mPassword;
    private String mEnsurePassword;
    /**
     * Filled only by a successful code request; if confirm is pressed before one arrives, the
     * reset is sent with this still null.
     */
    private String mVerify_key;


    private SubscriberOnNextListener<CodeEntity> codeNextListener;

    /**
     * false means the field is masked and the next tap on its icon reveals it; each field has its
     * own flag.
     */
    private boolean isShow1 = false;
    private boolean isShow2 = false;

    private SubscriberOnNextListener modifyNextListener;

    @Override
    protected void initData() {
        codeNextListener = new SubscriberOnNextListener<CodeEntity>() {
            @Override
            public void onNext(CodeEntity codeEntity) {
                // Each new code request overwrites the key, so only the latest request's key is
                // sent on confirm.
                mVerify_key = codeEntity.getVerify_key();
            }
        };
        modifyNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                showTipDialog("修改成功");
                // Only the server keeps the password; null drops any copy left in the preferences.
                SPHelper.put(IApplication.getContext(), "PWD", null);
                popBackStack();
            }
        };
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_modify_pwd;
    }

    @Override
    protected void initView(View view) {
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackStack();
            }
        });
        mTopBar.setTitle(getString(R.string.modify_pwd));

        ivShow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShow1) {
                    //当前为显示状态，隐藏密码
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Puts the cursor at the trimmed text's length after the transformation
                    // changes, which is the end of the field unless it holds leading or trailing
                    // spaces.
                    etPassword.setSelection(etPassword.getText().toString().trim().length());
                    isShow1 = false;
                    ivShow1.setImageResource(R.drawable.login_display_b);
                } else {
                    //否则显示密码
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().trim().length());
                    isShow1 = true;
                    ivShow1.setImageResource(R.drawable.login_display_a);
                }
            }
        });


        // Same toggle for the confirmation field, driven by isShow2 so it never affects the first
        // field.
        ivShow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShow2) {
                    //当前为显示状态，隐藏密码
                    etEnsurePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etEnsurePassword.setSelection(etEnsurePassword.getText().toString().trim().length());
                    isShow2 = false;
                    ivShow2.setImageResource(R.drawable.login_display_b);
                } else {
                    //否则显示密码
                    etEnsurePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etEnsurePassword.setSelection(etEnsurePassword.getText().toString().trim().length());
                    isShow2 = true;
                    ivShow2.setImageResource(R.drawable.login_display_a);
                }
            }
        });

    }


    @OnClick({R.id.tv_get_code, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                mPhone = etUser.getText().toString().trim();
                if (CommonUtils.isPhoneNumValid(mPhone)) {
                    // The timer starts before the request is sent, so the button is held even if
                    // the request later fails; the WeakReference keeps the timer from holding the
                    // button alive.
                    CommonUtils.startTimer(new WeakReference<>(tvGetCode), "获取手机验证码", 60, 1);
                    AuthServiceImp.getInstance().getVerificationCode(new ProgressSubscriber<CodeEntity>(codeNextListener, getContext()), mPhone);
                } else {
                    showTipDialog("手机号码不合法");
                }
                break;
            case R.id.tv_ensure:
                // The order of checks decides which message is shown: for example, an invalid
                // phone is reported even when every other field is empty, and equality is tested
                // only once the password has passed isPasswordValid.
                mPhone = etUser.getText().toString().trim();
                mCode = etCode.getText().toString().trim();
                mPassword = etPassword.getText().toString().trim();
                mEnsurePassword = etEnsurePassword.getText().toString().trim();

                //检查手机号码
                if (!CommonUtils.isPhoneNumValid(mPhone)) {
                    showTipDialog("手机号码不合法");
                    return;
                }
                //检查验证码
                if (StringUtils.isEmpty(mCode)) {
                    showTipDialog("验证码为空");
                    return;
                }
                //检查密码
                if (StringUtils.isEmpty(mPassword)) {
                    showTipDialog("密码为空");
                    return;
                }
                if (!CommonUtils.isPasswordValid(mPassword)) {
                    showTipDialog("密码不合法");
                    return;
                }
                //检查密码是否一致
                if (!StringUtils.equals(mPassword, mEnsurePassword)) {
                    showTipDialog("两次密码不一致");
                    return;
                }
                // Both password fields are sent, along with the code and the mVerify_key kept from
                // the last code request.
                AuthServiceImp.getInstance().forgetPassword(new ProgressSubscriber(modifyNextListener, getContext()), mPhone, mPassword, mEnsurePassword, mCode, mVerify_key);

                break;
        }
    }
}
