/*
 * Base class for OSS upload callbacks. It supplies a failure handler that only logs and leaves
 * onSuccess abstract for subclasses. Either exception argument may be null, so each one is checked
 * and logged separately. A client error is logged with its stack trace, and a service error is
 * logged with its error code and raw message.
 */
package com.welbetec.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * 上传回调：调用方只实现 onSuccess，失败只记录日志
 */
public abstract class CustomOssCompleteCallback<A extends OSSRequest, B extends OSSResult> implements OSSCompletedCallback<A, B> {

    private static final String TAG = "OssService";

    @Override
    public void onFailure(A request, ClientException clientException, ServiceException serviceException) {
        if (clientException != null) {
            Log.e(TAG, "上传失败", clientException);
        }
        if (serviceException != null) {
            Log.e(TAG, "上传失败：" + serviceException.getErrorCode() + " " + serviceException.getRawMessage());
        }
    }
}
