/*
 * Shows a success message that only its own button can close. initData turns off back-press and
 * outside-tap cancellation. The button dismisses the dialog and then tells a parent implementing
 * DismissListener.
 */
package com.welbetec.fragment.dialog;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbetec.R;
import com.welbetec.base.BaseCenterDialog;
import com.flyco.roundview.RoundTextView;

public class CommitSuccessDialog extends BaseCenterDialog {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_dismiss)
    RoundTextView tvDismiss;

    @Override
    public int getDialogResId() {
        return R.layout.dialog_commit_success;
    }

    @Override
    protected void initData() {
        // The guard skips setup when no Dialog is attached. With a Dialog present, back presses
        // and taps outside no longer close it.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @OnClick(R.id.tv_dismiss)
    public void onViewClicked() {
        // Dismissal is requested before the parent is notified, so onDismiss runs after the close
        // has begun.
        dismiss();
        if (getParentFragment() instanceof DismissListener) {
            ((DismissListener) getParentFragment()).onDismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
