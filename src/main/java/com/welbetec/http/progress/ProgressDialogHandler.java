/*
 * Holds at most one loading dialog and is driven by messages. The handler is bound to the main
 * looper, so callers on any thread can send SHOW_PROGRESS_DIALOG or DISMISS_PROGRESS_DIALOG, and
 * the dialog work always runs on the main thread in the order the messages were sent. setMessage
 * affects only a dialog created after it is called.
 */
package com.welbetec.http.progress;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 在主线程显示(what=1)和关闭(what=2)加载框，取消加载框时通知 ProgressCancelListener
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private QMUITipDialog mDialog;
    private final Context context;
    private final boolean cancelable;
    private final ProgressCancelListener mProgressCancelListener;
    private String message = "正在加载";

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private void initProgressDialog() {
        // Skips creation when a dialog already exists, so repeated show messages do not stack
        // dialogs. It also skips when there is no context or the Activity is finishing, because
        // showing a window there fails.
        if (mDialog != null || context == null
                || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        mDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create(cancelable);
        if (cancelable) {
            // The cancel listener is attached only to cancelable dialogs, so
            // mProgressCancelListener may be null when cancelable is false.
            mDialog.setOnCancelListener(dialog -> mProgressCancelListener.onCancelProgress());
        }
        mDialog.show();
    }

    private void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Clearing the field lets the next show message create a fresh dialog.
            mDialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
