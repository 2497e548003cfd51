/*
 * Base fragment whose onCreateView inflates the subclass layout, binds it with ButterKnife, and
 * runs initView and then initData before returning the view; onViewCreated then sets isViewCreate.
 * It also provides shared UI helpers: a tip dialog closed one second later through a handler, a
 * full-screen single-image dialog, and a paged image viewer. Both image views offer a long-press
 * menu that requests the storage permissions and then downloads the picture.
 */
package com.welbetec.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welbetec.R;
import com.welbetec.app.EnvironmentConfig;
import com.welbetec.utils.DownloadUtil;
import com.welbetec.utils.glide.GlideUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.wanglu.photoviewerlibrary.OnLongClickListener;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends UserVisibleFragment {

    /**
     * Stays false until onViewCreated runs, so subclasses can tell whether the views from
     * onCreateView exist; nothing here resets it.
     */
    public boolean isViewCreate = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        // Binding comes before initView, so bound fields are already filled when initView and
        // initData run.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutRes(), null);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreate = true;
    }

    /**
     * 布局文件ID
     */
    protected abstract int getLayoutRes();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    protected int backViewInitOffset(Context context, int dragDirection, int moveDirection) {
        // 移动方向为 4 或 8 时不偏移，其他情况都偏移
        if (moveDirection == 4 || moveDirection == 8) {
            return 0;
        }
        return QMUIDisplayHelper.dp2px(context, 100);
    }

    @Override
    public Object onLastFragmentFinish() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 提示窗，1 秒后自动关闭
     */
    public void showTipDialog(String message) {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(message)
                .create();
        tipDialog.show();
        // Dismissal is posted to myHandler and runs 1000 ms later, and the runnable holds the
        // dialog until then.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipDialog.dismiss();
            }
        }, 1000);
    }

    /**
     * 点击小图查看大图
     */
    public void smallImgClick(String url) {
        // Without an attached activity the call does nothing.
        if (getActivity() != null) {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ImageView imgView = getImgView(url);
            dialog.setContentView(imgView);
            dialog.show();
            // A tap anywhere on the full-screen image closes the dialog.
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            imgView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Every item in the longClick array starts the same download, since which is
                    // not checked.
                    new AlertDialog.Builder(getActivity()).setItems(getActivity().getResources().getStringArray(R.array.longClick), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The download runs only after both storage permissions are granted;
                            // any refusal shows a toast instead.
                            SoulPermission.getInstance()
                                    .checkAndRequestPermissions(Permissions.build(EnvironmentConfig.PERMS_STORAGE),
                                            new CheckRequestPermissionsListener() {
                                                @Override
                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                    DownloadUtil.downloadPicture(getActivity(), url, null);
                                                }

                                                @Override
                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                    ToastUtils.s(getActivity(), "用户授权失败");
                                                }
                                            });
                        }
                    }).show();
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });

        }
    }

    /**
     * Builds an image view that fills its parent in both directions and loads the URL through
     * GlideUtils, passing R.drawable.pic.
     */
    private ImageView getImgView(String url) {
        ImageView imgView = new ImageView(getActivity());
        imgView.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        GlideUtils.loadNormalImg(getActivity(), url, imgView, R.drawable.pic);
        return imgView;
    }

    /**
     * Adds nothing to Handler and only runs posted runnables such as the tip dismissal; because it
     * is static, it holds no reference to the fragment.
     */
    private static class MyHandler extends Handler {

        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs this
     * fragment.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * 大图浏览
     */
    public void showBigPic(Context context, final List<String> picUrlList, int currentPage, RecyclerView recyclerView) {

        // The list is cast to ArrayList, so callers must pass one or a ClassCastException is
        // thrown; context must also be an AppCompatActivity because start casts it.
        PhotoViewer.INSTANCE.setData((ArrayList<String>) picUrlList)
                .setCurrentPage(currentPage)
                .setIndicatorType("INDICATOR_TYPE_TEXT")
                .setImgContainer(recyclerView)
                .setOnLongClickListener(new OnLongClickListener() { //长按事件

                    @Override
                    public void onLongClick(View view, String picUrl) {
                        // Same permission-then-download flow as smallImgClick, but it uses the URL
                        // of the page that was long-pressed.
                        new AlertDialog.Builder(context).setItems(context.getResources().getStringArray(R.array.longClick), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SoulPermission.getInstance()
                                        .checkAndRequestPermissions(Permissions.build(EnvironmentConfig.PERMS_STORAGE),
                                                new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                        DownloadUtil.downloadPicture(context, picUrl, null);
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                        ToastUtils.s(getActivity(), "用户授权失败");
                                                    }
                                                });
                            }
                        }).show();
                    }
                })
                .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() { //图片加载接口
                    @Override
                    public void show(ImageView imageView, String url) {
                        // Loads each page without the placeholder drawable that getImgView passes.
                        GlideUtils.loadNormalImg(imageView.getContext(), url, imageView);
                    }
                }).start((AppCompatActivity) context);
    }

}
