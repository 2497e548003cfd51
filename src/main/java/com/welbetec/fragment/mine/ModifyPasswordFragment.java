/*
 * Shows a form for resetting a password with a phone number, a texted verification code and a new
 * password entered twice. The view step wires the back button, the title and two toggles that show
 * or hide each password field. The data step creates two response listeners: one stores the
 * verification key from a code request, the other reports success, clears a saved value and leaves
 * the screen. The click handler checks the input, then sends the stored key with the form values,
 * so the code request is expected to finish before confirming.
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
 * Depends on the base fragment calling initView and then initData with bound views. onViewClicked
 * needs the listeners from initData already created.
 */
public class ModifyPasswordFragment extends BaseFragment {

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
    /**
     * Track whether each password field currently shows plain text; each toggle flips its flag and
     * swaps the icon to match.
     */
    private boolean isShow1=false;
    private boolean isShow2=false;
    private String mPhone;
    private String mCode;
    private String mPassword;
    private String mEnsurePassword;
    /**
     * Set only by the code response listener and sent with the change request. It stays null until
     * a code request has completed.
     */
    private String mVerify_key;

    /**
     * Created in initData and wrapped in a new ProgressSubscriber for each request, so every call
     * gets its own subscriber.
     */
    private SubscriberOnNextListener<CodeEntity> codeNextListener;
    private SubscriberOnNextListener modifyNextListener;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_modify_pwd;
    }


    /**
     * Assumes the fields are already bound, since it calls methods on mTopBar and the show icons
     * directly.
     */
    @Override
    protected void initView(View view) {
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        mTopBar.setTitle(getString(R.string.modify_pwd));

    // Switching the transformation method resets the cursor, so the selection is set again right
    // after. It uses the trimmed length: with text "ab  " the cursor lands at 2, before the
    // trailing spaces.
    ivShow1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // When the text is shown, it is masked again and the icon is switched back.
            if (isShow1){

                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText()
                        .toString().trim().length());
                isShow1 = false;
                ivShow1.setImageResource(R.drawable.login_display_b);


            }else{

                etPassword.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
                etPassword.setSelection(etPassword.getText()
                        .toString().trim().length());
                isShow1 = true;
                ivShow1.setImageResource(R.drawable.login_display_a);

            }
        }
    });

        // Same toggle as above, applied to the confirmation field with its own flag and icon.
        ivShow2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (isShow2){

                etEnsurePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etEnsurePassword.setSelection(etEnsurePassword.getText()
                        .toString().trim().length());
                isShow2 = false;
                ivShow2
                        .setImageResource(R.drawable.login_display_b);

            }else{

                etEnsurePassword.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
                etEnsurePassword.setSelection(etEnsurePassword.getText()
                        .toString().trim().length());
                isShow2 = true;
                ivShow2
                        .setImageResource(R.drawable.login_display_a);

            }

        }
    });

    }

    /**
     * Only builds the listeners; no request is sent until a button is clicked.
     */
    @Override
    protected void initData() {
        codeNextListener=new SubscriberOnNextListener<CodeEntity>() {
            @Override
            public void onNext(CodeEntity codeEntity) {
                // Overwrites any earlier key, so a repeat request makes the latest response's key
                // the one sent.
                mVerify_key=codeEntity.getVerify_key();
            }
        };
        modifyNextListener=new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                showTipDialog("\u4fee\u6539\u6210\u529f");
                // Clears the value stored under "PWD" once the change succeeds, before the
                // fragment is popped.
                SPHelper.put(IApplication.getContext(),"PWD",null);
                popBackStack();
            }
        };

    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one tip appears per
     * click.
     */
    @OnClick({R.id.tv_ensure, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ensure:
                // All four fields are trimmed, so a password with spaces around it is checked and
                // sent without them.
                mPhone=etUser.getText().toString().trim();
                mCode=etCode.getText().toString().trim();
                mPassword=etPassword.getText().toString().trim();
                mEnsurePassword=etEnsurePassword.getText().toString().trim();
                if (!CommonUtils.isPhoneNumValid(mPhone)){
                    showTipDialog("\u624b\u673a\u53f7\u7801\u4e0d\u5408\u6cd5");
                    return ;
                }
                // An empty code is only rejected, not checked for format. An empty password is
                // caught before the validity check.
                if (StringUtils.isEmpty(mCode)){
                    showTipDialog("\u9a8c\u8bc1\u7801\u4e3a\u7a7a");
                    return ;
                }if (StringUtils.isEmpty(mPassword)){
                    showTipDialog("\u5bc6\u7801\u4e3a\u7a7a");
                    return ;
                }
                if (!CommonUtils.isPasswordValid(mPassword)){
                    showTipDialog("\u5bc6\u7801\u4e0d\u5408\u6cd5");
                    return ;
                }

                // The comparison uses the trimmed values, so "abc1 " and "abc1" count as matching.
                if (!StringUtils.equals(mPassword,mEnsurePassword)){
                    showTipDialog("\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4");
                    return ;
                }
                // Sends both password strings plus the code and the stored key; by this point the
                // two passwords have already been checked as equal.
                AuthServiceImp.getInstance().changePassword(new ProgressSubscriber(modifyNextListener,getContext()),mPhone,mPassword,mEnsurePassword,mCode,mVerify_key);

                break;
            case R.id.tv_get_code:
                // Only the phone number is read here. The timer starts before the request is sent,
                // so it runs even if the request later fails.
                mPhone=etUser.getText().toString().trim();
                if (!CommonUtils.isPhoneNumValid(mPhone)){
                    showTipDialog("\u624b\u673a\u53f7\u7801\u4e0d\u5408\u6cd5");
                    return ;
                }
                // The button is passed through a weak reference, so the running timer does not
                // keep the button reachable after the view is gone.
                CommonUtils.startTimer(new WeakReference<>(tvGetCode), "\u83b7\u53d6\u624b\u673a\u9a8c\u8bc1\u7801", 60, 1);
                //获取验证码
                AuthServiceImp.getInstance().getVerificationCode(new ProgressSubscriber(codeNextListener, getContext()),mPhone);
                break;
        }
    }
}
