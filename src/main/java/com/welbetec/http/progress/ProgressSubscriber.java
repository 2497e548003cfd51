/*
 * An RxJava Subscriber that shows a progress dialog when a request starts and hides it when the
 * request completes or fails. Each value it receives is passed to a listener supplied by the
 * caller, and failures become toast messages. Dialog changes are sent as messages to a
 * ProgressDialogHandler. That handler is given this subscriber as its ProgressCancelListener, so
 * cancelling the dialog can unsubscribe. Each constructor sets at most one of the two listeners,
 * and the context-only constructor sets none, so its values are dropped.
 */
package com.welbetec.http.progress;

import android.content.Context;
import android.widget.Toast;

import com.welbetec.utils.Logger;
import com.welbetec.utils.StringUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 用于在Http请求开始时，自动显示一个ProgressDialog
 * 在Http请求结束时，关闭ProgressDialog
 * 调用者自己对请求数据进行处理
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    /**
     * Only one of these two listeners is ever set, depending on which constructor was used; the
     * other stays null.
     */
    private SubscriberOnNextListener mSubscriberOnNextListener;//调用者自己对返回数据进行处理
    private SubscriberNextErrorListener nextErrorListener;

    /**
     * This becomes null after the first dismissal, so later show or dismiss calls do nothing.
     */
    private ProgressDialogHandler mProgressDialogHandler;

    private Context context;

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    public ProgressSubscriber(SubscriberNextErrorListener nextErrorListener, Context context) {
        this.nextErrorListener = nextErrorListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context, String message) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
        mProgressDialogHandler.setMessage(message);
    }
    public ProgressSubscriber(SubscriberNextErrorListener nextErrorListener, Context context, String message) {
        this.nextErrorListener = nextErrorListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
        mProgressDialogHandler.setMessage(message);
    }

    public ProgressSubscriber(Context context) {
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    /**
     * 显示Dialog
     */
    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * 隐藏Dialog
     */
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Clearing the handler makes dismissal one-shot: a later dismiss sends no second
            // message.
            mProgressDialogHandler = null;
        }
    }

    /**
     * Rx calls onStart before the source begins emitting, so the dialog is requested before any
     * onNext arrives.
     */
    @Override
    public void onStart() {
        //绑定Observable与Subscriber
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        //请求完成,关闭Dialog
        dismissProgressDialog();
        Logger.d("ProgressSubscriber", "onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("welbetec_error", e.getMessage());
        // The error listener gets no Throwable, and the toast below is still shown; callers should
        // not show their own message for the same error.
        if (nextErrorListener != null) {
            nextErrorListener.onError();
        }
        // The checks run in order and the first match wins. A RuntimeException carrying
        // "no_prompt" shows nothing, because that check comes before the generic RuntimeException
        // branch; new RuntimeException("Token expired") would show "Token expired".
        if (e instanceof SocketTimeoutException) {//请求超时的异常
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {//网络中断的异常
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isEmpty(e.getMessage()) && e.getMessage().equals("no_prompt")) {//无提示的错误
            //不做处理

        } else if (e instanceof RuntimeException) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
        }
        // The dialog is dismissed after the toast in every branch, including the silent
        // "no_prompt" one.
        dismissProgressDialog();
    }

    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     *
     * @param o 创建Subscriber时的泛型类型
     */
    @Override
    public void onNext(T o) {
        // Both listeners are checked, but only one can be non-null, so each value is delivered
        // once.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(o);
        }
        if (nextErrorListener != null) {
            nextErrorListener.onNext(o);
        }
    }

    /**
     * 取消ProgressDialog的时候，取消对observable的订阅，同时也取消了http请求
     */
    @Override
    public void onCancelProgress() {
        // The guard skips unsubscribing a subscription that has already ended, for example after
        // onCompleted.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }

    }
}
