/*
 * Lets the user fill in and submit a withdrawal request. initData requests the user's current
 * withdrawal info and fills the balance, real name and Alipay account from it, and puts the usable
 * amount into the amount field's hint. Clicks on the form rows open a text-entry dialog, and its
 * confirm button writes the trimmed input into the matching TextView; those TextViews are the only
 * form state. The submit button validates their texts, chooses payment "1" for Alipay or "2" for a
 * bank card, and passes everything to withdraw with mWithdrawListener as the success handler.
 */
package com.welbetec.fragment.mine;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbetec.R;
import com.welbetec.api.MineServiceImp;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.WithdrawInfoEntity;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.utils.CommonUtils;
import com.welbetec.utils.StringUtils;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class WithdrawFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_poundage)
    TextView tvPoundage;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_real_name)
    RoundRelativeLayout rlRealName;
    @BindView(R.id.tv_ali_account)
    TextView tvAliAccount;
    @BindView(R.id.rl_ali_account)
    RoundRelativeLayout rlAliAccount;
    @BindView(R.id.tv_bank_no)
    TextView tvBankNo;
    @BindView(R.id.rl_bank_no)
    RoundRelativeLayout rlBankNo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.rl_bank)
    RoundRelativeLayout rlBank;
    @BindView(R.id.rl_money)
    RoundRelativeLayout rlMoney;
    @BindView(R.id.tv_withdrawal)
    RoundTextView tvWithdrawal;
    @BindView(R.id.tv_attention)
    TextView tvAttention;

    /**
     * Success handler for the submit call; it is assigned in initData and stays null until
     * initData has run.
     */
    private SubscriberOnNextListener mWithdrawListener;
    /**
     * Payment type sent with the request: "1" when an Alipay account is filled in, otherwise "2";
     * it is recomputed on every submit.
     */
    private String mPayment;
    @Override
    protected void initData() {
        // Handles the info response by copying its values into the form, so the user starts from
        // the stored name and account.
        SubscriberOnNextListener listener = new SubscriberOnNextListener<WithdrawInfoEntity>() {
            @Override
            public void onNext(WithdrawInfoEntity withdrawInfoEntity) {
                tvMoney.setText(withdrawInfoEntity.getMoney());
                tvName.setText(withdrawInfoEntity.getTrue_name());
                tvAliAccount.setText(withdrawInfoEntity.getAlipay_account());
                // The usable amount goes into the hint rather than the text, so the amount field
                // still counts as empty and the submit check keeps asking for an amount.
                tvWithdrawMoney.setHint("可提现￥"+withdrawInfoEntity.getUsable_money());
            }
        };
        mWithdrawListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // After a successful submission the tip is shown and the screen is popped, so the
                // user returns to the previous page.
                showTipDialog("提现申请提交成功，请等待后台审核");
                popBackStack();
            }
        };
        // Only starts the request; the form fields stay as laid out until onNext fills them when
        // the response arrives.
        MineServiceImp.getInstance().getUserWithdrawInfo(new ProgressSubscriber<>(listener,getContext()));
    }

    @Override
    protected void initView(View view) {
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popBackStack();
                    }
                });
        mTopBar.setTitle(getString(R.string.withdraw));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_withdraw;
    }

    @OnClick({R.id.rl_ali_account, R.id.rl_bank_no, R.id.rl_bank, R.id.tv_withdrawal, R.id.rl_money})
    public void onViewClicked(final View view) {
        // A new builder is made per click; it is final because the confirm listeners below read
        // its EditText.
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        switch (view.getId()) {
            case R.id.rl_ali_account:
                builder.setTitle("支付宝账号")
                        .setPlaceholder("请输入支付宝账号")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // Input is trimmed, so whitespace-only text counts as empty; empty
                                // input keeps the dialog open and shows a toast.
                                String text = builder.getEditText().getText().toString().trim();
                                if (text.length()>0){
                                    tvAliAccount.setText(text);
                                    dialog.dismiss();
                                }else {
                                    Toast.makeText(getActivity(), "请填入支付宝账号", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).create(R.style.QMUI_Dialog).show();
                break;
            case R.id.rl_bank:
                builder.setTitle("开户银行")
                        .setPlaceholder("请输入开户银行")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                String text = builder.getEditText().getText().toString().trim();
                                if (text.length()>0){
                                    tvBankName.setText(text);
                                    dialog.dismiss();
                                }else {
                                    Toast.makeText(getActivity(), "请填入开户银行", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).create(R.style.QMUI_Dialog).show();
                break;
            case R.id.rl_bank_no:
                builder.setTitle("银行卡号")
                        .setPlaceholder("请输入银行卡号")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                String text = builder.getEditText().getText().toString().trim();
                                if (text.length()>0){
                                    // The card number must also pass CommonUtils.checkBankCard; if
                                    // it fails, the dialog stays open with a different toast than
                                    // for empty input.
                                    if (CommonUtils.checkBankCard(text)) {
                                        tvBankNo.setText(text);
                                        dialog.dismiss();
                                    }else {
                                        Toast.makeText(getActivity(), "请填入合法的银行卡号", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(getActivity(), "请填入银行卡号", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).create(R.style.QMUI_Dialog).show();
                break;
            case R.id.rl_money:
                builder.setTitle("提现金额")
                        .setPlaceholder("请输入提现金额")
                        .setInputType(InputType.TYPE_CLASS_NUMBER)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                String text = builder.getEditText().getText().toString().trim();
                                if (text.length()>0){
                                    // The amount is stored as typed; this dialog does not compare
                                    // it with the usable amount shown in the hint.
                                    tvWithdrawMoney.setText(text);
                                    dialog.dismiss();
                                }else {
                                    Toast.makeText(getActivity(), "请填入提现金额", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).create(R.style.QMUI_Dialog).show();
                break;
            case R.id.rl_real_name:
                builder.setTitle("真实姓名")
                        .setPlaceholder("请输入真实姓名")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                String text = builder.getEditText().getText().toString().trim();
                                if (text.length()>0){
                                    tvName.setText(text);
                                    dialog.dismiss();
                                }else {
                                    Toast.makeText(getActivity(), "请填入真实姓名", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).create(R.style.QMUI_Dialog).show();
                break;
            case R.id.tv_withdrawal:
                // Checks run in order (amount, name, then withdrawal method); the first one that
                // fails shows its tip and stops the submit before any request is sent.
                if (StringUtils.isEmpty(tvWithdrawMoney.getText().toString().trim())) {
                    showTipDialog("请输入提现金额");
                    return;
                }
                if (StringUtils.isEmpty(tvName.getText().toString().trim())) {
                    showTipDialog("请先进行实名认证");
                    return;
                }
                // A filled Alipay account is enough; without one, both the bank card number and
                // the bank name must be filled.
                if (StringUtils.isEmpty(tvAliAccount.getText().toString().trim())) {
                    if (StringUtils.isEmpty(tvBankNo.getText().toString().trim()) || StringUtils.isEmpty(tvBankName.getText().toString().trim())){
                        showTipDialog("请选择提现方式");
                        return;
                    }
                }
                // Alipay wins when both methods are filled. For example, with an Alipay account
                // and a card number both present, mPayment becomes "1" and the bank fields are
                // sent as empty strings.
                if (StringUtils.isEmpty(tvAliAccount.getText().toString().trim())) {
                    mPayment = "2";
                }else {
                    mPayment = "1";
                }
                // Sends name, amount and payment, then the Alipay account, card number and bank
                // name; the fields that do not belong to the chosen method are sent as empty
                // strings.
                MineServiceImp.getInstance().withdraw(new ProgressSubscriber<>(mWithdrawListener,getContext())
                        ,tvName.getText().toString().trim(),tvWithdrawMoney.getText().toString().trim(),mPayment
                        ,mPayment.equals("1")?tvAliAccount.getText().toString().trim():""
                        ,mPayment.equals("2")?tvBankNo.getText().toString().trim():""
                        ,mPayment.equals("2")?tvBankName.getText().toString().trim():"");
                break;
        }
    }
}
