/*
 * Lets a fragment subclass pick one image from the camera or the gallery and upload it through
 * OssService. showBottomCameraDialog stores the caller's upload callback and opens PictureSelector
 * under CHOOSE_REQUEST. The picked result comes back through onActivityResult, which shows a
 * progress dialog, builds a file name, chooses the local path and passes both to asyncPutFile with
 * the stored callback. The callback must therefore be set by showBottomCameraDialog before a
 * result arrives. Nothing here dismisses the progress dialog after the upload;
 * dismissProgressDialog is public for that.
 */
package com.welbetec.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welbetec.R;
import com.welbetec.app.IApplication;
import com.welbetec.http.progress.ProgressCancelListener;
import com.welbetec.http.progress.ProgressDialogHandler;
import com.welbetec.oss.OssService;
import com.welbetec.utils.glide.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.List;
import java.util.UUID;

/**
 * 拍照或者从相册选择单张图片，并上传到 OSS 的 fragment 基类
 */
public abstract class BaseAttachFragment extends BaseFragment implements ProgressCancelListener {
    /**
     * Fetched again from OssService.getInstance on every picked result.
     */
    private OssService mOssService;
    /**
     * Created lazily by showProgressDialog and cleared by dismissProgressDialog, so null means no
     * dialog is being tracked.
     */
    private ProgressDialogHandler mProgressDialogHandler;
    /**
     * Set by showBottomCameraDialog and read in onActivityResult; it is null if a result arrives
     * before any menu was shown.
     */
    private OSSCompletedCallback mOssCompletedCallback;

    /**
     * 弹出选择拍照或相册的底部菜单
     * @param baseAttachFragment 发起图片选择的 fragment
     * @param mOssCompletedCallback 上传完成的回调
     */
    public void showBottomCameraDialog(BaseAttachFragment baseAttachFragment, OSSCompletedCallback<PutObjectRequest, PutObjectResult> mOssCompletedCallback) {
        // Kept in a field because the upload starts later, in onActivityResult, not here.
        this.mOssCompletedCallback = mOssCompletedCallback;
        final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
        builder.setGravityCenter(true)
                .addItem("拍照")
                .addItem("从手机相册选择")
                .addItem("取消")
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // Positions follow the order of the addItem calls: 0 is the camera, 1 the
                        // gallery, 2 cancel.
                        switch (position) {
                            case 0:
                                // The result goes to baseAttachFragment's onActivityResult under
                                // CHOOSE_REQUEST; compression is on so that a compressed path
                                // exists for the branch used below Android Q.
                                PictureSelector.create(baseAttachFragment)
                                        .openCamera(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .isWeChatStyle(true)
                                        .theme(R.style.picture_default_style)
                                        .maxSelectNum(1)
                                        .isCompress(true)
                                        .synOrAsy(true)
                                        .isEnableCrop(false)
                                        .isWeChatStyle(true)
                                        .isCamera(false)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                break;
                            case 1:
                                PictureSelector.create(baseAttachFragment)
                                        .openGallery(PictureMimeType.ofImage())
                                        .theme(R.style.picture_default_style)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .isWeChatStyle(true)
                                        .maxSelectNum(1)
                                        .isWeChatStyle(true)
                                        .isCompress(true)
                                        .synOrAsy(true)
                                        .isEnableCrop(false)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                        // Runs after every branch, so the sheet closes even when a selector was
                        // opened.
                        dialog.dismiss();
                    }
                });
        builder.build().show();
    }

    //当拍照或者相册的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns another result code, so nothing happens and no
        // progress dialog is shown.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: {
                    //弹出进度条
                    showProgressDialog();
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    //oss 服务器的文件名
                    String ossFileName = System.currentTimeMillis() / 1000 + "-" + UUID.randomUUID() + ".png";
                    boolean androidQ = IApplication.isAndroidQ();
                    // Only the first item is read, matching maxSelectNum(1).
                    LocalMedia localMedia = localMedias.get(0);
                    // On Android Q the path comes from getAndroidQToPath; otherwise the compressed
                    // file path is used.
                    String pathUri = androidQ ? localMedia.getAndroidQToPath() : localMedia.getCompressPath();

                    mOssService = OssService.getInstance();
                    mOssService.asyncPutFile(ossFileName, pathUri, mOssCompletedCallback);
                    break;
                }
            }
        }
    }

    @Override
    public void onCancelProgress() {

    }

    /**
     * Each call sends a show message to the same handler. The handler is created on first use with
     * this fragment as its cancel listener.
     */
    public void showProgressDialog() {
        if (mProgressDialogHandler == null) {
            mProgressDialogHandler = new ProgressDialogHandler(getActivity(), this, true);
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        } else
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();

    }

    /**
     * Sends a dismiss message and drops the handler, so the next show creates a new one; a second
     * call does nothing.
     */
    public void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            mProgressDialogHandler = null;
        }
    }
}
