/*
 * One callback for aborting work when its progress display is cancelled.
 */
package com.welbetec.http.progress;

/**
 * 取消监听
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
