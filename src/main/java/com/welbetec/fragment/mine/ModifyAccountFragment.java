/*
 * Shows one marketplace-account record, and lets the user view, edit, add or delete it, depending
 * on the status passed to newInstance. initView reads the ShopNumEntity and status from the
 * arguments and picks the labels and visible rows from the entity's type. It fills the rows for an
 * existing record and starts the tag-list request, whose result feeds refreshTags. Row clicks open
 * text dialogs or image uploads that write into the views and the image fields. The save, modify
 * and delete clicks read those back, validate them, and call MineServiceImp with listeners that
 * pop the screen on success; TagsHandler carries a new tag selection back from TagsFragment.
 */
package com.welbetec.fragment.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welbetec.R;
import com.welbetec.api.MineServiceImp;
import com.welbetec.base.BaseAttachFragment;
import com.welbetec.entity.ShopNumEntity;
import com.welbetec.entity.UserInfoEntity;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.manager.model.AccountModel;
import com.welbetec.oss.CustomOssCompleteCallback;
import com.welbetec.utils.StringUtils;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyAccountFragment extends BaseAttachFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_delete)
    RoundTextView tvDelete;
    @BindView(R.id.tv_modify)
    RoundTextView tvModify;
    @BindView(R.id.ll_modify)
    LinearLayout llModify;
    @BindView(R.id.tv_save)
    RoundTextView tvSave;
    @BindView(R.id.tv_account_value)
    TextView tvAccountValue;
    @BindView(R.id.tv_grade_image_value)
    TextView tvGradeImageValue;
    @BindView(R.id.tv_naughty_image_value)
    TextView tvNaughtyImageValue;
    @BindView(R.id.tv_naughty_value)
    TextView tvNaughtyValue;
    @BindView(R.id.tv_receive_city_value)
    TextView tvReceiveCityValue;
    @BindView(R.id.tv_receive_address_value)
    TextView tvReceiveAddressValue;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_grade_image)
    TextView tvGradeImage;
    @BindView(R.id.tv_naughty_image)
    TextView tvNaughtyImage;
    @BindView(R.id.tv_naughty)
    TextView tvNaughty;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.rl_grade)
    RelativeLayout rlGrade;
    @BindView(R.id.rl_naughty_img)
    RelativeLayout rlNaughtyImg;
    @BindView(R.id.rl_naughty_value)
    RelativeLayout rlNaughtyValue;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.rl_receive_address)
    RelativeLayout rlReceiveAddress;

    /**
     * Row labels picked by type in initView; they title and prompt the account and naughty edit
     * dialogs. mCurrentNaughty is set only for types 1 and 2, whose naughty rows are the only ones
     * left visible.
     */
    private String mCurrentNaughty;
    private String mCurrentTitle;
    // 1 2 3是只读 可修改 新增
    //1 -> 查看 2->修改 3->新增
    private int mStatus;
    /**
     * Record type taken from the entity; values 1 to 4 choose labels and hidden rows in initView,
     * and type 1 alone requires a grade screenshot on save or modify.
     */
    private int mType;
    /**
     * Trimmed snapshots of the row texts, taken only when save or modify is clicked, then
     * validated and sent.
     */
    private String mAccount;
    private String mCity;
    private String mAddress;
    private String mNaughtyValue;
    /**
     * Image addresses are kept here rather than in the views, whose text is cleared. They start
     * from the entity for an existing record and are replaced after a successful upload.
     */
    private String mNaughtyImageValue;
    private String mGradeImgValue;
    /**
     * Success handlers for the add, modify and delete requests, created in initData; each shows a
     * tip and leaves the screen.
     */
    private SubscriberOnNextListener addListener;
    private SubscriberOnNextListener modifyListener;
    private SubscriberOnNextListener deleteListener;
    /**
     * Receives the tag list requested in initView.
     */
    private SubscriberOnNextListener mSubscriber;
    private AccountModel mAccountModel;
    /**
     * Record being shown; its tags string is the one TagsHandler updates and save or modify sends.
     */
    private ShopNumEntity shopNumEntity;
    @BindView(R.id.tv_receive_city)
    TextView tvReceiveCity;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.account_tags)
    TagFlowLayout accountTags;
    /**
     * Full tag catalogue from the server, empty until getTagList answers; refreshTags shows only
     * entries whose id is in the entity's tags.
     */
    public List<UserInfoEntity.TagBean> tagBeans = new ArrayList<>();

    @BindView(R.id.account_tag_set)
    RelativeLayout accountTagSet;

    /**
     * Values for the status argument of newInstance; initView shows the save button only for
     * STATUS_ADD and ll_modify only for STATUS_MODIFY, and STATUS_SEE makes the edit rows ignore
     * clicks.
     */
    public static final int STATUS_SEE = 0x01;
    public static final int STATUS_MODIFY = 0x02;
    public static final int STATUS_ADD = 0x03;

    /**
     * Packs the record and status into the arguments under the keys initView reads back, so they
     * are kept if the framework recreates the fragment.
     */
    public static ModifyAccountFragment newInstance(ShopNumEntity shopNumEntity, int status) {
        ModifyAccountFragment fragment = new ModifyAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopNumEntity", shopNumEntity);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Each listener only runs after the server call succeeds; on failure the screen stays open
        // with the user's edits.
        addListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                showTipDialog("添加成功");
                popBackStack();
            }
        };
        modifyListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                showTipDialog("修改成功");
                popBackStack();
            }
        };
        deleteListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                showTipDialog("删除成功");
                popBackStack();
            }
        };
    }

    /**
     * Rebuilds the tag chips from the comma-separated tag ids on the entity, keeping only ids that
     * also appear in tagBeans. Until the tag list arrives tagBeans is empty and no chip shows, so
     * it runs once the list arrives and again whenever the tags screen sends back a new selection.
     */
    private void refreshTags() {
        List<UserInfoEntity.TagBean> shownTags = new ArrayList<>();
        if (shopNumEntity.getTags() != null && !"".equals(shopNumEntity.getTags())) {
            // Example: tags "3,abc,,7" splits into "3", "abc", "", "7"; only "3" and "7" match the
            // all-digits pattern, giving ids {3, 7}, so non-numeric and empty parts are dropped.
            String[] tags = shopNumEntity.getTags().split("\\,");
            Set<Integer> tagIds = new HashSet<>();
            Pattern pattern = Pattern.compile("^[\\d]+$");
            for (String tag : tags) {
                Matcher matcher = pattern.matcher(tag);
                if (matcher.matches()) {
                    tagIds.add(Integer.valueOf(tag));
                }
            }

            // Chips follow the order of tagBeans, not the order in the tags string, and ids with
            // no matching bean are not shown.
            for (UserInfoEntity.TagBean t : tagBeans) {
                if (tagIds.contains(t.getTag_id())) {
                    shownTags.add(t);
                }
            }
        }

        // A new adapter replaces the old one on every call, so the chips always reflect the
        // current tags and catalogue; with no tags the list is empty and no chip shows.
        TagAdapter<UserInfoEntity.TagBean> adapter = new TagAdapter<UserInfoEntity.TagBean>(shownTags) {

            @Override
            public View getView(FlowLayout parent, int position, UserInfoEntity.TagBean tag) {
                TextView view = (TextView) getLayoutInflater().inflate(R.layout.layout_flow_tag, accountTags, false);
                view.setText(tag.getTag_name());
                return view;
            }
        };

        accountTags.setAdapter(adapter);
    }

    @Override
    protected void initView(View root) {
        // The record and status come only from the arguments, so the fragment must be created
        // through newInstance.
        shopNumEntity = (ShopNumEntity) getArguments().getSerializable("shopNumEntity");
        mType = shopNumEntity.getType();
        mStatus = getArguments().getInt("status");

        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        mTopBar.setTitle(getString(R.string.modify_account));
        // Types 1 and 2 keep the naughty rows and rename them, type 2 also hides the grade row,
        // and types 3 and 4 hide all three image/naughty rows. Another type changes no label or
        // visibility and leaves the titles null.
        switch (mType) {
            case 1:
                mCurrentTitle = "淘宝/天猫账号";
                mCurrentNaughty = "淘气值";
                tvAccount.setText("淘宝/天猫账号");
                tvNaughty.setText(mCurrentNaughty);
                tvGradeImage.setText("账号等级截图");
                tvNaughtyImage.setText("淘气值截图");
                break;
            case 2:
                mCurrentTitle = "京东账号";
                mCurrentNaughty = "京享值";
                tvAccount.setText("京东账号");
                tvNaughty.setText(mCurrentNaughty);
                rlGrade.setVisibility(View.GONE);
                tvNaughtyImage.setText("京享值截图");
                break;
            case 3:
                mCurrentTitle = "拼多多账号";
                tvAccount.setText("拼多多账号");
                rlNaughtyImg.setVisibility(View.GONE);
                rlNaughtyValue.setVisibility(View.GONE);
                rlGrade.setVisibility(View.GONE);
                break;
            case 4:
                mCurrentTitle = "阿里巴巴账号";
                tvAccount.setText("阿里巴巴账号");
                rlNaughtyImg.setVisibility(View.GONE);
                rlNaughtyValue.setVisibility(View.GONE);
                rlGrade.setVisibility(View.GONE);
                break;
        }

        // A nonzero id marks an existing record, so its stored values are filled in; a new record
        // keeps the layout's empty rows.
        if (shopNumEntity != null && shopNumEntity.getId() != 0) {
            tvAccountValue.setText(shopNumEntity.getAccount_number());
            tvNaughtyValue.setText(shopNumEntity.getNaughty());
            tvReceiveCityValue.setText(shopNumEntity.getReceive_city());
            tvReceiveAddressValue.setText(shopNumEntity.getReceive_address());
            // Image rows show icons and empty text instead of the image address; the address stays
            // in mGradeImgValue and mNaughtyImageValue.
            tvGradeImageValue.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.me_add_c), null, getResources().getDrawable(R.drawable.general_icon_fold_a), null);
            tvNaughtyImageValue.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.me_add_c), null, getResources().getDrawable(R.drawable.general_icon_fold_a), null);
            tvGradeImageValue.setText("");
            tvNaughtyImageValue.setText("");

            mGradeImgValue = shopNumEntity.getGrade_image();
            mNaughtyImageValue = shopNumEntity.getNaughty_image();
        }

        mSubscriber = new SubscriberOnNextListener<List<UserInfoEntity.TagBean>>() {
            @Override
            public void onNext(List<UserInfoEntity.TagBean> o) {
                tagBeans = o;

                refreshTags();
            }
        };

        // The tag list loads with a progress subscriber; chips appear only when it returns,
        // through mSubscriber and refreshTags.
        MineServiceImp.getInstance().getTagList(new ProgressSubscriber<List<UserInfoEntity.TagBean>>(mSubscriber, getContext()));

        // A status outside the three constants leaves the layout's default visibility of the
        // buttons.
        switch (mStatus) {
            case STATUS_SEE://只读
                tvSave.setVisibility(View.GONE);
                llModify.setVisibility(View.GONE);
                break;
            case STATUS_MODIFY://可以修改
                tvSave.setVisibility(View.GONE);
                llModify.setVisibility(View.VISIBLE);
                break;
            case STATUS_ADD://可以新增
                tvSave.setVisibility(View.VISIBLE);
                llModify.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.tv_modify, R.id.rl_city, R.id.rl_account, R.id.rl_naughty_img, R.id.tv_save, R.id.rl_grade, R.id.rl_naughty_value, R.id.rl_receive_address, R.id.tv_delete, R.id.account_tag_set, R.id.iv_arrow11})
    public void onViewClicked(View view) {
        // One builder per click; the confirm handlers read its edit text, so each dialog works on
        // its own builder.
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        switch (view.getId()) {
            case R.id.rl_account:
                // In read-only mode the text rows ignore clicks.
                if (mStatus == STATUS_SEE) {
                    return;
                }
                builder.setTitle(mCurrentTitle)
                        .setPlaceholder("在此输入" + mCurrentTitle)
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
                                // Input is trimmed; an empty result keeps the dialog open with a
                                // toast, and only non-empty text replaces the row value. Cancel
                                // leaves the old value.
                                String text = builder.getEditText().getText().toString().trim();
                                if (text != null && text.length() > 0) {
                                    tvAccountValue.setText(text);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(getActivity(), "请填入" + mCurrentTitle, Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;
            case R.id.rl_naughty_value:
                if (mStatus == STATUS_SEE) {
                    return;
                }
                builder.setTitle(mCurrentNaughty)
                        .setPlaceholder("在此输入" + mCurrentNaughty)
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
                                String text = builder.getEditText().getText().toString().trim();
                                if (text != null && text.length() > 0) {
                                    tvNaughtyValue.setText(text);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(getActivity(), "请填入" + mCurrentNaughty, Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;
            case R.id.rl_city:
                if (mStatus == STATUS_SEE) {
                    return;
                }
                builder.setTitle("收货城市")
                        .setPlaceholder("填写**省**市即可")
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
                                String text = builder.getEditText().getText().toString().trim();
                                if (text != null && text.length() > 0) {
                                    tvReceiveCityValue.setText(text);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(getActivity(), "请填入收货城市", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;

            case R.id.rl_receive_address: {
                if (mStatus == STATUS_SEE) {
                    return;
                }
                builder.setTitle("收货详细地址")
                        .setPlaceholder("在此输入收货详细地址")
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
                                String text = builder.getEditText().getText().toString().trim();
                                if (text != null && text.length() > 0) {
                                    tvReceiveAddressValue.setText(text);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(getActivity(), "请填入收货详细地址", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
            }
            break;

            case R.id.rl_grade: {
                if (mStatus == STATUS_SEE) {
                    // Read-only mode opens the image stored on the entity instead of starting an
                    // upload.
                    smallImgClick(shopNumEntity.getGrade_image());
                    return;
                }

                // showBottomCameraDialog is given a callback whose onSuccess records the uploaded
                // object; nothing changes in this fragment unless it is called.
                showBottomCameraDialog(this, new CustomOssCompleteCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The result is dropped if the fragment is no longer attached, since the
                        // views and resources need the activity.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                // The stored address is a fixed prefix plus the uploaded object
                                // key; it is this value that save and modify send, not anything
                                // shown in the view.
                                mGradeImgValue = "http://ossimages.example/" + request.getObjectKey();
                                tvGradeImageValue.setText("");
                                tvGradeImageValue.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.me_add_c), null, getResources().getDrawable(R.drawable.general_icon_fold_a), null);
                            }
                        });
                    }
                });
            }
            break;
            case R.id.rl_naughty_img: {
                if (mStatus == STATUS_SEE) {
                    smallImgClick(shopNumEntity.getNaughty_image());
                    return;
                }
                showBottomCameraDialog(this, new CustomOssCompleteCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                mNaughtyImageValue = "http://ossimages.example/" + request.getObjectKey();
                                tvNaughtyImageValue.setText("");
                                tvNaughtyImageValue.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.me_add_c), null, getResources().getDrawable(R.drawable.general_icon_fold_a), null);
                            }
                        });
                    }
                });
            }
            break;
            // Add flow: reads the rows, checks them in a fixed order and stops at the first
            // missing value with a tip, then creates the record.
            case R.id.tv_save: {
                mAccount = tvAccountValue.getText().toString().trim();
                mCity = tvReceiveCityValue.getText().toString().trim();
                mAddress = tvReceiveAddressValue.getText().toString().trim();
                mNaughtyValue = tvNaughtyValue.getText().toString().trim();

                if (StringUtils.isEmpty(mAccount)) {
                    showTipDialog("请填写账号");
                    return;
                }

                // Only type 1 needs a grade screenshot; for type 2 the grade row is hidden and no
                // check is made.
                if (StringUtils.isEmpty(mGradeImgValue) && mType == 1) {
                    showTipDialog("请上传账号等级截图");
                    return;
                }

                // Whether the naughty value and image are required follows from the row visibility
                // set in initView. Example: type 3 hides both rows, so only account and city are
                // checked; the tip uses type-1 wording for type 1 and the other wording otherwise.
                if (rlNaughtyValue.getVisibility() == View.VISIBLE && StringUtils.isEmpty(mNaughtyValue)) {
                    if (mType == 1) {
                        showTipDialog("请填写淘气值");
                    } else {
                        showTipDialog("请填写京享值");
                    }
                    return;
                }
                if (rlNaughtyImg.getVisibility() == View.VISIBLE && StringUtils.isEmpty(mNaughtyImageValue)) {
                    if (mType == 1) {
                        showTipDialog("请上传淘气值截图");
                    } else {
                        showTipDialog("请上传京享值截图");
                    }
                    return;
                }
                // The receive address is not required; an empty string is sent.
                if (StringUtils.isEmpty(mCity)) {
                    showTipDialog("请填写收货城市");
                    return;
                }

                // Sends the type as a string and the entity's current tags, which may be empty if
                // no selection came back from the tags screen.
                MineServiceImp.getInstance().setShopNumber(new ProgressSubscriber<>(addListener, getContext()), "" + mType, mAccount, mCity, mAddress, mNaughtyValue, mNaughtyImageValue, mGradeImgValue, shopNumEntity.getTags());
            }

            break;
            // Modify flow: the same checks as save, plus a required tags value, then an update
            // keyed by the entity id.
            case R.id.tv_modify:
                mAccount = tvAccountValue.getText().toString().trim();
                mCity = tvReceiveCityValue.getText().toString().trim();
                mAddress = tvReceiveAddressValue.getText().toString().trim();
                mNaughtyValue = tvNaughtyValue.getText().toString().trim();

                if (StringUtils.isEmpty(mAccount)) {
                    showTipDialog("请填写账号");
                    return;
                }

                if (StringUtils.isEmpty(mGradeImgValue) && mType == 1) {
                    showTipDialog("请上传账号等级截图");
                    return;
                }

                if (rlNaughtyValue.getVisibility() == View.VISIBLE && StringUtils.isEmpty(mNaughtyValue)) {
                    if (mType == 1) {
                        showTipDialog("请填写淘气值");
                    } else {
                        showTipDialog("请填写京享值");
                    }
                    return;
                }
                if (rlNaughtyImg.getVisibility() == View.VISIBLE && StringUtils.isEmpty(mNaughtyImageValue)) {
                    if (mType == 1) {
                        showTipDialog("请上传淘气值截图");
                    } else {
                        showTipDialog("请上传京享值截图");
                    }
                    return;
                }
                if (StringUtils.isEmpty(mCity)) {
                    showTipDialog("请填写收货城市");
                    return;
                }
                // Tags must be set before an existing record can be modified.
                if (StringUtils.isEmpty(shopNumEntity.getTags())) {
                    showTipDialog("请设置人群标签.");
                    return;
                }
                MineServiceImp.getInstance().modifyShopNumber(new ProgressSubscriber<>(modifyListener, getContext()), shopNumEntity.getId() + "", mAccount, mCity, mAddress, mNaughtyValue, mNaughtyImageValue, mGradeImgValue, shopNumEntity.getTags());
                break;
            case R.id.tv_delete:
                // Deletion needs confirmation; the request is only sent from the destructive
                // action.
                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setTitle("删除此账号？")
                        .setMessage("确定要删除吗？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // The record is identified by its id as a string; deleteListener
                                // leaves the screen once the server confirms.
                                MineServiceImp.getInstance().delShopNumber(new ProgressSubscriber<>(deleteListener, getContext()), shopNumEntity.getId() + "");
                                dialog.dismiss();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;

            case R.id.account_tag_set:
                // The handler is passed along so the tags screen can report the new selection back
                // to this fragment.
                TagsFragment tagsFragment = TagsFragment.newInstance(shopNumEntity, tagsHandler);
                startFragment(tagsFragment);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that creates the
     * fragment, so handleMessage runs on that thread.
     */
    private TagsHandler tagsHandler = new TagsHandler();

    public class TagsHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // The Bundle key "data" holds the new comma-separated tag ids; writing them to the
            // entity makes the next save or modify send them, and refreshTags redraws the chips
            // against the loaded catalogue.
            shopNumEntity.setTags(msg.getData().getString("data"));
            refreshTags();
            super.handleMessage(msg);
        }
    }

    /**
     * Layout inflated for this fragment; the views bound above come from it.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_modify_account;
    }
}
