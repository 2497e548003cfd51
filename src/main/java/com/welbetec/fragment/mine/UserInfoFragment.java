/*
 * Profile screen for avatar, nickname, gender and birthday. initData fills the views from the user
 * cached in AppConfig. The nickname, gender and birthday rows change only the views and mSex on
 * the device, and nothing reaches the server until save sends all three together. The avatar row
 * works differently: after an upload succeeds, it sends the new image address at once. Every
 * successful change goes through saveListener, which fetches the user again so that
 * userInfoListener can store the result, notify other screens and redraw the views.
 */
package com.welbetec.fragment.mine;

import android.app.DatePickerDialog;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.welbetec.R;
import com.welbetec.api.AuthServiceImp;
import com.welbetec.app.AppConfig;
import com.welbetec.app.IApplication;
import com.welbetec.base.BaseAttachFragment;
import com.welbetec.entity.UserInfoEntity;
import com.welbetec.event.LoginEvent;
import com.welbetec.http.progress.NoProgressSubscriber;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.oss.CustomOssCompleteCallback;
import com.welbetec.utils.SPHelper;
import com.welbetec.utils.StringUtils;
import com.welbetec.utils.glide.GlideUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Locale;

/**
 * 个人资料：头像、昵称、性别、生日
 */
public class UserInfoFragment extends BaseAttachFragment implements View.OnClickListener {

    /**
     * These views also hold the form state: save reads the nickname and birthday back from their
     * texts.
     */
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvSex;
    private TextView tvBirthday;

    /**
     * 性别：1 男，2 女，未设置为 ""
     */
    private String mSex = "";

    /**
     * Both listeners are created in initData, so the save button and the avatar upload depend on
     * initData having run first.
     */
    private SubscriberOnNextListener<UserInfoEntity> userInfoListener;
    private SubscriberOnNextListener saveListener;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initView(View view) {
        QMUITopBarLayout mTopBar = view.findViewById(R.id.topbar);
        mTopBar.setTitle("个人资料");
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        ivHead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(R.id.tv_name);
        tvSex = view.findViewById(R.id.tv_sex);
        tvBirthday = view.findViewById(R.id.tv_birthday);
        view.findViewById(R.id.rl_head).setOnClickListener(this);
        view.findViewById(R.id.rl_name).setOnClickListener(this);
        view.findViewById(R.id.rl_sex).setOnClickListener(this);
        view.findViewById(R.id.rl_birthday).setOnClickListener(this);
        view.findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 刷新后的用户信息存入 AppConfig 和本地，并通知"我的"页面
        userInfoListener = new SubscriberOnNextListener<UserInfoEntity>() {
            @Override
            public void onNext(UserInfoEntity user) {
                AppConfig.getInstance().setsUserInfoEntity(user);
                SPHelper.put(IApplication.getContext(), IApplication.USER_INFO, new Gson().toJson(user));
                EventBus.getDefault().postSticky(new LoginEvent());
                showUser(user);
            }
        };
        // Shared by the avatar upload and the save button. After the success tip it fetches the
        // user again with no progress dialog, so the screen and the cached copy show what the
        // server stored rather than what was typed.
        saveListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                showTipDialog("修改成功");
                AuthServiceImp.getInstance().userInfo(new NoProgressSubscriber<UserInfoEntity>(userInfoListener, getContext()));
            }
        };
        // The first display comes from the cached user; opening the screen makes no request.
        showUser(AppConfig.getInstance().getsUserInfoEntity());
    }

    /**
     * Overwrites mSex as well as the views, so a refetch discards any gender that was picked but
     * not saved. For example, getSex() 0 gives an empty mSex and an empty label, 1 gives "1" and
     * 男, and 2 gives "2" and 女. Any other number puts its digits in mSex but leaves the label
     * empty.
     */
    private void showUser(UserInfoEntity user) {
        GlideUtils.loadNormalImg(getContext(), user.getPhoto(), ivHead, R.drawable.touxiang);
        tvName.setText(user.getName());
        mSex = user.getSex() == 0 ? "" : String.valueOf(user.getSex());
        tvSex.setText(user.getSex() == 1 ? "男" : user.getSex() == 2 ? "女" : "");
        tvBirthday.setText(user.getBirthday());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                // The upload result is handled through runOnUiThread, so closing the dialog and
                // starting the request happen on the main thread, whatever thread onSuccess runs
                // on.
                showBottomCameraDialog(this, new CustomOssCompleteCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The address sent to the server is a fixed prefix followed by the key of
                        // the uploaded object.
                        final String url = "http://images.example/" + request.getObjectKey();
                        // If the fragment is already detached, getActivity() is null and the
                        // result is dropped, so the new avatar is never sent.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                    AuthServiceImp.getInstance().userHead(new ProgressSubscriber(saveListener, getContext()), url);
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.rl_name:
                final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
                builder.setTitle("昵称")
                        .setPlaceholder("在此输入您的昵称")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // The typed text is trimmed, so a name made only of spaces counts
                                // as empty; the dialog then stays open and shows a toast.
                                String name = builder.getEditText().getText().toString().trim();
                                if (name.length() > 0) {
                                    // Only the label changes here; the name is sent when save is
                                    // pressed.
                                    tvName.setText(name);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(getActivity(), "请填入昵称", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;
            case R.id.rl_sex:
                new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                        .setGravityCenter(true)
                        .addItem("男")
                        .addItem("女")
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                // Sheet positions map to the codes in mSex: position 0 (男) gives
                                // "1" and position 1 (女) gives "2".
                                mSex = String.valueOf(position + 1);
                                tvSex.setText(position == 0 ? "男" : "女");
                                dialog.dismiss();
                            }
                        })
                        .build().show();
                break;
            case R.id.rl_birthday:
                // The picker opens on today's date, not on the birthday currently shown.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence month + 1. Choosing 5 March 1990
                        // gives month 2 and the text 1990-03-05. Locale.CHINA keeps the digits
                        // ASCII whatever the device locale is.
                        tvBirthday.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_save:
                // The nickname is read back from the label, so it is either the cached name or one
                // just entered; an empty name stops the request.
                String name = tvName.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    showTipDialog("昵称为空");
                    return;
                }
                // Gender, birthday and nickname go in one request. mSex is "" when no gender is
                // set, and the birthday text can also be empty.
                AuthServiceImp.getInstance().userSexBirth(new ProgressSubscriber(saveListener, getContext()), mSex,
                        tvBirthday.getText().toString().trim(), name);
                break;
        }
    }
}
