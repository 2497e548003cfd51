/*
 * Caller callback that receives each emitted value and a bare error notification.
 */
package com.welbetec.http.progress;

/**
 * 监听错误
 */
public interface SubscriberNextErrorListener<T> {

    void onNext(T t);

    /**
     * Receives no Throwable; ProgressSubscriber has already logged the error and toasts it itself.
     */
    void onError();
}
