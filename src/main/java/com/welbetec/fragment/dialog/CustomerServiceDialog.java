/*
 * Shows customer service contact details and offers actions on them. initData requests the details
 * once, and onNext stores the entity and writes the QQ number and WeChat id into their labels. The
 * click handler relies on that stored entity. The QQ button opens a chat in the QQ app when
 * isQQClientAvailable finds it installed, and otherwise shows a toast asking the user to install
 * it. The WeChat button copies the id to the clipboard and confirms with a toast, and the dismiss
 * button closes the dialog.
 */
package com.welbetec.fragment.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbetec.R;
import com.welbetec.api.MineServiceImp;
import com.welbetec.base.BaseCenterDialog;
import com.welbetec.entity.CustomerServiceEntity;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.utils.CommonUtils;
import com.flyco.roundview.RoundTextView;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.List;

public class CustomerServiceDialog extends BaseCenterDialog {


    /**
     * Set from the response and holds the QQ number and WeChat id that the buttons use.
     */
    private CustomerServiceEntity mCustomerServiceEntity;

    @BindView(R.id.tv_contact_way)
    TextView tvContactWay;
    @BindView(R.id.tv_qq_1)
    TextView tvQq1;
    @BindView(R.id.tv_contact_qq_1)
    RoundTextView tvContactQq1;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.tv_qq_2)
    TextView tvQq2;
    @BindView(R.id.tv_copy_qq_2)
    RoundTextView tvCopyQq2;
    @BindView(R.id.ll_qq_2)
    LinearLayout llQq2;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_copy_wechat)
    RoundTextView tvCopyWechat;
    @BindView(R.id.tv_business_settle)
    TextView tvBusinessSettle;
    @BindView(R.id.tv_copy_business_settle)
    RoundTextView tvCopyBusinessSettle;
    @BindView(R.id.tv_dismiss)
    RoundTextView tvDismiss;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_business_settle)
    LinearLayout llBusinessSettle;

    @Override
    public int getDialogResId() {
        return R.layout.dialog_custom_service;
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<CustomerServiceEntity> nextListener = new SubscriberOnNextListener<CustomerServiceEntity>() {
            @Override
            public void onNext(CustomerServiceEntity customerServiceEntity) {
                mCustomerServiceEntity = customerServiceEntity;
                // Values are joined into the text as returned, so a null field shows up as the
                // text "null".
                tvQq1.setText("客服QQ：" + customerServiceEntity.getQq());
                tvWechat.setText("客服微信：" + customerServiceEntity.getWechat());
            }
        };

        MineServiceImp.getInstance().getCustomerService(new ProgressSubscriber<>(nextListener, getContext()));
    }


    @OnClick({R.id.tv_contact_qq_1, R.id.tv_copy_wechat, R.id.tv_copy_business_settle, R.id.tv_copy_qq_2, R.id.tv_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contact_qq_1:
                // Contact and copy wait for the contact details to load.
                if (mCustomerServiceEntity == null) {
                    break;
                }
                if (isQQClientAvailable(getActivity())) {
                    String qq = "mqqwpa://im/chat?chat_type=wpa&uin=" + mCustomerServiceEntity.getQq() + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qq)));
                } else {
                    Toast.makeText(getActivity(),"请安装QQ客户端",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_copy_wechat:
                if (mCustomerServiceEntity == null) {
                    break;
                }
                CommonUtils.copyToClipBoard(mCustomerServiceEntity.getWechat());
                ToastUtils.s(getContext(), "复制成功");
                break;
            case R.id.tv_dismiss:
                dismiss();
                break;
        }
    }

    /**
     * Walks the installed package list and returns true at the first package named
     * "com.tencent.mobileqq". It returns false if no package matches or the list is null. On
     * Android 11 and later, the list holds only packages visible to this app.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Flag 0 requests only basic PackageInfo, which is enough to read packageName.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
