/*
 * Base for dialog fragments that inflate a subclass layout into a window with a transparent
 * background, bind its views with ButterKnife and then call initData, so bound views are ready
 * there. It also offers a loading tip dialog, keeping at most one tracked at a time.
 */
package com.welbetec.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

abstract public class BaseCenterDialog extends DialogFragment {

    public View mView;
    public FragmentActivity mActivity;
    private Dialog mDialogWaiting;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once here and not refreshed later.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses getDialog's window, so the fragment must be shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //background设置成透明
        // Inflated with no parent, so no container supplies layout parameters to the root.
        mView = inflater.inflate(getDialogResId(), null);
        ButterKnife.bind(this, mView);
        initData();
        return mView;
    }

    /**
     * @return dialog 的 resid
     */
    abstract protected int getDialogResId();

    /**
     * 数据初始化
     */
    abstract protected void initData();


    public Dialog showWaitingDialog() {
        // Hides any earlier dialog first, so only one waiting dialog is referenced and none is
        // left showing without a reference.
        hideWaitingDialog();
        mDialogWaiting =new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        mDialogWaiting.show();
        return mDialogWaiting;
    }

    public void hideWaitingDialog() {
        if (mDialogWaiting != null) {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }
}
