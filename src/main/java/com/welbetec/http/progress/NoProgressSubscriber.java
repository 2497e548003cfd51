/*
 * Overrides onStart with an empty body, so whatever ProgressSubscriber does when a request starts
 * is skipped; the constructors pass either kind of listener straight through.
 */
package com.welbetec.http.progress;

import android.content.Context;

/**
 * 不显示进度框的 ProgressSubscriber，出错时同样提示
 */
public class NoProgressSubscriber<T> extends ProgressSubscriber<T> {

    public NoProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        super(mSubscriberOnNextListener, context);
    }

    public NoProgressSubscriber(SubscriberNextErrorListener nextErrorListener, Context context) {
        super(nextErrorListener, context);
    }

    @Override
    public void onStart() {
    }
}
