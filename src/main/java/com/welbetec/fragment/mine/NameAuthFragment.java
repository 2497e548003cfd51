/*
 * Runs a real-name verification screen that collects a name, an ID number and front and back
 * ID-card photos, then submits all four. initData chooses the starting state from the real-name
 * status cached in AppConfig's user info: status 0 shows an empty form, and any other value
 * fetches the stored record, which fills the views and hides the form for statuses 1 and 2.
 * onViewClicked routes taps: the name and ID rows open edit dialogs that write into tvName and
 * tvIdNo, and the photo taps upload a picture and keep its URL in mFrontImg or mBackImg. The
 * commit tap reads those four values back and sends them.
 */
package com.welbetec.fragment.mine;

import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welbetec.R;
import com.welbetec.api.AuthServiceImp;
import com.welbetec.app.AppConfig;
import com.welbetec.base.BaseAttachFragment;
import com.welbetec.entity.NameAuthEntity;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberNextErrorListener;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.oss.CustomOssCompleteCallback;
import com.welbetec.utils.IdCardUtil;
import com.welbetec.utils.StringUtils;
import com.welbetec.utils.glide.GlideUtils;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class NameAuthFragment extends BaseAttachFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_id_no)
    TextView tvIdNo;
    @BindView(R.id.rl_id_no)
    RelativeLayout rlIdNo;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.tv_commit)
    RoundTextView tvCommit;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    /**
     * 姓名
     */
    private String mName;
    /**
     * 身份证号
     */
    private String mIdNo;

    /**
     * Handles the fetched record: its result fills the views and updates the cached status, and
     * onError shows the form again.
     */
    private SubscriberNextErrorListener mSubscriberNextErrorListener;
    /**
     * Handles a successful submission; the returned object is ignored.
     */
    private SubscriberOnNextListener mListener;

    /**
     * URL of the uploaded back photo. It is set only by a successful upload, so it stays null
     * until then and blocks the commit.
     */
    private String mBackImg;
    private String mFrontImg;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_name_auth;
    }

    @Override
    protected void initData() {
        mListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                showTipDialog("操作成功");
                // After success the screen closes, so a reopened screen starts again from the
                // cached status.
                popBackStack();
            }
        };
        mSubscriberNextErrorListener = new SubscriberNextErrorListener<NameAuthEntity>() {
            @Override
            public void onNext(NameAuthEntity entity) {
                // The status row is shown for any fetched record, because only the status-0 branch
                // hides it.
                rlStatus.setVisibility(View.VISIBLE);
                tvName.setText(entity.getTrue_name());
                tvIdNo.setText(entity.getCard_number());
                // Writes the status back into the shared user info, so the next opening of this
                // screen takes the branch at initData's start with this value.
                AppConfig.getInstance().getsUserInfoEntity().setReadlNameStatus(entity.getStatus());
                // A status other than 1, 2 or 3 only fills the name, ID and status row. Case 3
                // changes only texts and leaves the upload area and the button as they already
                // are.
                switch (entity.getStatus()) {
                    case 1:
                        tvStatus.setText("申请中");
                        llUpload.setVisibility(View.GONE);
                        tvCommit.setVisibility(View.GONE);

                        break;
                    case 2:
                        llUpload.setVisibility(View.GONE);
                        tvCommit.setVisibility(View.GONE);

                        tvStatus.setText("审核通过，认证成功！");

                        break;
                    case 3:
                        tvCommit.setText("重新申请");
                        tvStatus.setText("申请失败");
                        break;

                }
            }

            @Override
            public void onError() {
                // When the fetch fails, the form is shown so the user can still apply.
                llUpload.setVisibility(View.VISIBLE);
                tvCommit.setVisibility(View.VISIBLE);
            }
        };

        // 0 means no application exists, so the form is shown without a request. Any other value
        // defers the view setup to the listener once the record arrives.
        if (AppConfig.getInstance().getsUserInfoEntity().getReadlNameStatus() == 0) {
            rlStatus.setVisibility(View.GONE);
            llUpload.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            ProgressSubscriber progressSubscriber = new ProgressSubscriber(mSubscriberNextErrorListener, getContext());
            AuthServiceImp.getInstance().getUserNameAuth(progressSubscriber);

        }

    }

    @Override
    protected void initView(View view) {
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        mTopBar.setTitle(getString(R.string.name_auth));
    }


    @OnClick({R.id.rl_id_no, R.id.tv_commit, R.id.iv_front, R.id.iv_back, R.id.rl_name})
    public void onViewClicked(View view) {
        // A builder is made on every click but is used only by the name and ID cases. Their
        // confirm listeners capture it to read its edit text.
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());

        switch (view.getId()) {
            case R.id.rl_id_no:
                builder.setTitle("身份证号码")
                        .setPlaceholder("在此输入您的身份证号码")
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
                                CharSequence text = builder.getEditText().getText();
                                String idno = text.toString().trim();
                                // Empty input is
                                // rejected before the check runs.
                                if (idno.length() > 0 && new IdCardUtil(idno).isCorrect() == IdCardUtil.VALID) {
                                    tvIdNo.setText(idno);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(getActivity(), "身份证号码不合法", Toast.LENGTH_SHORT).show();
                                }

                            }
                        })
                        .create(R.style.QMUI_Dialog).show();

                break;
            case R.id.tv_commit:
                // Values are read from the text views, so either a dialog entry or a fetched
                // record can supply them. The checks run in order and the first missing value
                // shows a tip and stops the submit.
                mName = tvName.getText().toString().trim();
                if(StringUtils.isEmpty(mName)){
                    showTipDialog("姓名为空");
                    return;
                }
                mIdNo = tvIdNo.getText().toString().trim();
                if(StringUtils.isEmpty(mIdNo)){
                    showTipDialog("身份证号码为空");
                    return;
                }
                // The photo URLs come only from the upload callbacks below; each stays empty until
                // its own upload has succeeded.
                if(StringUtils.isEmpty(mFrontImg)){
                    showTipDialog("身份证正面照片为空");
                    return;
                }
                if(StringUtils.isEmpty(mBackImg)){
                    showTipDialog("身份证背面照片为空");
                    return;
                }


                ProgressSubscriber progressSubscriber = new ProgressSubscriber(mListener, getContext());
                // On success mListener shows a tip and pops the screen.
                AuthServiceImp.getInstance().userNameAuth(progressSubscriber, mName, mIdNo, mFrontImg, mBackImg);

                break;
            case R.id.iv_front:
                showBottomCameraDialog(this, new CustomOssCompleteCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                        // The URL joins a fixed base with the uploaded object's key. It is stored
                        // before the activity check, so the field is set even if the fragment has
                        // since been detached.
                        mFrontImg = "https://oss-images.example/" + request.getObjectKey();

                        // The callback may arrive off the main thread and after detachment. With
                        // no activity, the UI update is skipped.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // On the UI thread the progress dialog is closed, then the
                                // uploaded image is loaded into ivFront with the front-card
                                // drawable as placeholder.
                                dismissProgressDialog();

                                GlideUtils.loadNormalImg(getContext(), mFrontImg, ivFront, R.drawable.upload_button_card_a);

                            }
                        });


                    }
                });

                break;
            case R.id.iv_back:
                showBottomCameraDialog(this, new CustomOssCompleteCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                        // Same flow as the front photo, but it fills mBackImg and ivBack.
                        mBackImg = "https://oss-images.example/" + request.getObjectKey();

                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                dismissProgressDialog();

                                GlideUtils.loadNormalImg(getContext(), mBackImg, ivBack, R.drawable.upload_button_card_b);

                            }
                        });


                    }
                });


                break;
            case R.id.rl_name:
                builder.setTitle("姓名")
                        .setPlaceholder("在此输入您的姓名")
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
                                CharSequence text = builder.getEditText().getText();
                                String name = text.toString().trim();
                                // A name only has to be non-empty after trimming; no other check
                                // is made.
                                if (name.length() > 0) {
                                    tvName.setText(name);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(getActivity(), "请填入姓名", Toast.LENGTH_SHORT).show();
                                }

                            }
                        })
                        .create(R.style.QMUI_Dialog).show();

                break;
        }
    }
}
