/*
 * Wraps one OSSClient that uploads local files into a single bucket. getInstance reads the
 * application context and the endpoint, which the system property welbetec.ossEndpoint can
 * override. It keeps the cached instance only while both still match, so a test that changes
 * either one gets a fresh client. asyncPutFile builds a PutObjectRequest and passes it to that
 * client together with the caller's callback.
 */
package com.welbetec.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.welbetec.app.IApplication;

/**
 * 阿里云 OSS 上传。endpoint、bucket 和密钥是占位值；
 * 系统属性 welbetec.ossEndpoint 可以把上传指向别的地址（测试和启动命令用它指向本地替身）。
 */
public class OssService {

    /** 占位 endpoint，未设置 welbetec.ossEndpoint 时使用 */
    public static final String ENDPOINT = "http://oss-endpoint.example";
    public static final String BUCKET_NAME = "welbetec-images";
    private static final String ACCESS_KEY_ID = "placeholder-access-key-id";
    private static final String ACCESS_KEY_SECRET = "placeholder-access-key-secret";

    private static OssService sInstance;

    private final OSS mOss;
    private final Context mContext;
    private final String mEndpoint;

    /**
     * Only getInstance calls this constructor; it builds the client with a plain-text access-key
     * credential provider made from the constant key pair.
     */
    private OssService(Context context, String endpoint) {
        mContext = context;
        mEndpoint = endpoint;
        mOss = new OSSClient(context, endpoint, new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET));
    }

    /** 应用上下文或 endpoint 变了（例如换了一个 Application）时重新建立客户端 */
    public static synchronized OssService getInstance() {
        Context context = IApplication.getContext();
        String endpoint = System.getProperty("welbetec.ossEndpoint", ENDPOINT);
        // The context is compared by reference and the endpoint by value. For example, setting the
        // property to another address after a first call replaces the cached client on the next
        // call.
        if (sInstance == null || sInstance.mContext != context || !sInstance.mEndpoint.equals(endpoint)) {
            sInstance = new OssService(context, endpoint);
        }
        return sInstance;
    }

    /**
     * 异步上传本地文件，结果在 OSS 的线程回调
     * @param objectKey OSS 上的文件名
     * @param localPath 本地文件路径
     * @param callback  上传回调
     */
    @SuppressWarnings("unchecked")
    public void asyncPutFile(String objectKey, String localPath, OSSCompletedCallback callback) {
        // The bucket is always BUCKET_NAME; objectKey becomes the object's name inside it, and
        // localPath is the file read for the upload.
        PutObjectRequest request = new PutObjectRequest(BUCKET_NAME, objectKey, localPath);
        mOss.asyncPutObject(request, callback);
    }
}
