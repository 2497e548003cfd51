/*
 * Caller callback that receives each emitted value, with no error notification.
 */
package com.welbetec.http.progress;

/**
 * 回调方法接口
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
