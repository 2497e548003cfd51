/*
 * Shows one trial task fetched by its id and guides the user through applying for it. initView
 * reads the task id from the arguments and hides all four search-method sections. initData then
 * requests the task, and its listener fills the header, reveals the section that matches the
 * search type, and builds a three-column screenshot grid when the task requires screenshots; a
 * tapped grid cell is uploaded and replaced with its stored address. Commit opens CommitDialog
 * only after the task has loaded, the shop name has been checked for keyword searches, and every
 * screenshot has been uploaded. CommitDialog's onApply sends the application, and
 * CommitSuccessDialog's onDismiss leaves for TrialFragment.
 */
package com.welbetec.fragment.task;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbetec.R;
import com.welbetec.adapter.ImgAdapter;
import com.welbetec.api.ProductServiceImp;
import com.welbetec.base.BaseAttachFragment;
import com.welbetec.entity.TaskEntity;
import com.welbetec.fragment.dialog.CommitDialog;
import com.welbetec.fragment.dialog.CommitSuccessDialog;
import com.welbetec.fragment.mine.TrialFragment;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.oss.CustomOssCompleteCallback;
import com.welbetec.utils.CommonUtils;
import com.welbetec.utils.StringUtils;
import com.welbetec.utils.glide.GlideUtils;
import com.flyco.roundview.RoundTextView;
import com.luck.picture.lib.tools.ToastUtils;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import org.raphets.roundimageview.RoundImageView;

/**
 * description：任务详情页
 */
public class TaskDetailFragment extends BaseAttachFragment implements CommitDialog.ApplyListener, CommitSuccessDialog.DismissListener {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv_product)
    RoundImageView ivProduct;
    @BindView(R.id.iv_product_type)
    RoundImageView ivProductType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_prime_cost)
    TextView tvPrimeCost;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_search_key)
    TextView tvSearchKey;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.tv_post_address)
    TextView tvPostAddress;
    @BindView(R.id.tv_browse_time)
    TextView tvBrowseTime;
    @BindView(R.id.tv_price_scope)
    TextView tvPriceScope;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_check_name)
    RoundTextView tvCheckName;
    @BindView(R.id.iv_main_img)
    ImageView ivMainImg;
    @BindView(R.id.tv_tao_link)
    TextView tvTaoLink;
    @BindView(R.id.tv_copy_link)
    RoundTextView tvCopyLink;
    @BindView(R.id.tv_link_browse_time)
    TextView tvLinkBrowseTime;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_qr_browse_time)
    TextView tvQrBrowseTime;
    @BindView(R.id.tv_tao_pass)
    TextView tvTaoPass;
    @BindView(R.id.tv_copy_pass)
    RoundTextView tvCopyPass;
    @BindView(R.id.tv_tao_browse_time)
    TextView tvTaoBrowseTime;
    @BindView(R.id.ll_key)
    LinearLayout llKey;
    @BindView(R.id.ll_link)
    LinearLayout llLink;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.ll_tao_pass)
    LinearLayout llTaoPass;
    @BindView(R.id.recycler_img)
    RecyclerView recyclerImg;
    @BindView(R.id.tv_commit)
    RoundTextView tvCommit;


    /**
     * Built in initData and handed to the detail request. Its onNext does all of the view binding,
     * so nothing on screen reflects the task until it fires.
     */
    private SubscriberOnNextListener<TaskEntity> taskDetailListener;
    /**
     * Created only when the task requires at least one screenshot. onViewClicked and onApply read
     * uploaded addresses from its items by position, in the order of the entity's screenshot list.
     */
    private ImgAdapter mImgAdapter;
    /**
     * Stays 0 when no id argument is given, and initData then sends no request.
     */
    private int mTaskId;
    /**
     * Null until the detail request succeeds; the commit branch checks for this before using it.
     */
    private TaskEntity mTaskEntity;
    /**
     * Set only by a matching entry in the shop name dialog and never reset here. Commit requires
     * it when the search type is 1.
     */
    public boolean isCheckName = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_task_detail;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTaskId = bundle.getInt("TaskId");
        }
        topbar.setTitle("任务详情页");
        topbar.addLeftImageButton(R.drawable.head_return, QMUIViewHelper.generateViewId())
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popBackStack();
                    }
                });
        // All four search sections start hidden, so none is shown before the detail arrives.
        // onNext later makes at most one of them visible.
        llLink.setVisibility(View.GONE);
        llKey.setVisibility(View.GONE);
        llQrCode.setVisibility(View.GONE);
        llTaoPass.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        taskDetailListener = new SubscriberOnNextListener<TaskEntity>() {
            @Override
            public void onNext(final TaskEntity taskEntity) {
                // Kept for the click handlers and onApply, which run after this callback and read
                // the same task.
                mTaskEntity = taskEntity;
                GlideUtils.loadNormalImg(getActivity(), taskEntity.getTrial_products_img(), ivProduct, R.drawable.pic);
                // Task type 2 and 3 each have their own corner label; any other value falls back
                // to the first label.
                switch (taskEntity.getTask_type()) {
                    case 2:
                        ivProductType.setImageResource(R.drawable.list_label_c);
                        break;
                    case 3:
                        ivProductType.setImageResource(R.drawable.list_label_b);
                        break;
                    default:
                        ivProductType.setImageResource(R.drawable.list_label_a);
                        break;
                }
                // The two leading characters are placeholders that the logo span later covers at
                // indices 0 to 2, so the product name starts at index 2.
                SpannableString spannableString = new SpannableString("io" + taskEntity.getTrial_products_name());
                Drawable drawable;
                SpannableString tip;
                // Each shop type code picks a logo and a tip sentence. The red span starts at
                // index 3, after the three-character prefix, and its end grows with the platform
                // name: a two-character name gives 3 to 5, three characters give 3 to 6, and four
                // give 3 to 7. Unknown codes reuse the type 1 logo and tip.
                switch (taskEntity.getShop_type()) {//商店类型:1=淘宝,2=天猫,3=京东,4=拼多多,5=阿里巴巴

                    case 1:
                        drawable = getContext().getDrawable(R.drawable.list_logo_iconl_a);
                        // A drawable's bounds default to empty, so they must be set to its
                        // intrinsic size before it goes into an image span, or nothing is drawn.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tip = new SpannableString("请打开淘宝，按以下步骤提交申请");
                        tip.setSpan(new ForegroundColorSpan(Color.parseColor("#fe0000")), 3, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        break;
                    case 2:
                        drawable = getContext().getDrawable(R.drawable.list_logo_iconl_e);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tip = new SpannableString("请打开天猫，按以下步骤提交申请");
                        tip.setSpan(new ForegroundColorSpan(Color.parseColor("#fe0000")), 3, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        break;
                    case 3:
                        drawable = getContext().getDrawable(R.drawable.list_logo_iconl_b);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tip = new SpannableString("请打开京东，按以下步骤提交申请");
                        tip.setSpan(new ForegroundColorSpan(Color.parseColor("#fe0000")), 3, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        break;

                    case 4:
                        drawable = getContext().getDrawable(R.drawable.list_logo_iconl_c);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tip = new SpannableString("请打开拼多多，按以下步骤提交申请");
                        tip.setSpan(new ForegroundColorSpan(Color.parseColor("#fe0000")), 3, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        break;
                    case 5:
                        drawable = getContext().getDrawable(R.drawable.list_logo_iconl_d);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tip = new SpannableString("请打开阿里巴巴，按以下步骤提交申请");
                        tip.setSpan(new ForegroundColorSpan(Color.parseColor("#fe0000")), 3, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        break;
                    default:
                        drawable = getContext().getDrawable(R.drawable.list_logo_iconl_a);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tip = new SpannableString("请打开淘宝，按以下步骤提交申请");
                        tip.setSpan(new ForegroundColorSpan(Color.parseColor("#fe0000")), 3, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        break;
                }
                tvTaskType.setText(tip);
                // Every case sets all four visibilities, so only the chosen section stays visible.
                // Any value outside 1 to 4 hides all four sections.
                switch (taskEntity.getSearch_type()) {  //1=关键字,2=淘口令,3=链接地址，4=二维码
                    case 1:
                        llLink.setVisibility(View.GONE);
                        llKey.setVisibility(View.VISIBLE);
                        llQrCode.setVisibility(View.GONE);
                        llTaoPass.setVisibility(View.GONE);
                        tvSearchKey.setText(taskEntity.getSearch_keyword());
                        tvSort.setText(taskEntity.getSearch_sort());
                        tvScreen.setText(taskEntity.getSearch_screen());
                        tvPostAddress.setText(taskEntity.getShip_address());
                        tvBrowseTime.setText(taskEntity.getBrowse_time() + "分钟");
                        // The price scope shows with a unit suffix only when it is neither "0" nor
                        // empty, so "50" becomes "50元"; otherwise the field is cleared.
                        tvPriceScope.setText(!StringUtils.equals("0", taskEntity.getShip_price_scope()) && !StringUtils.isEmpty(taskEntity.getShip_price_scope()) ? taskEntity.getShip_price_scope() + "元" : "");
                        // Masks the shop name down to its first and last character, so "abcde"
                        // shows as "a***e". The shop name dialog compares the user's input against
                        // the full, unmasked name.
                        tvShopName.setText(taskEntity.getBusiness_shop().substring(0, 1) + "***" + taskEntity.getBusiness_shop().substring(taskEntity.getBusiness_shop().length() - 1));
                        GlideUtils.loadNormalImg(getActivity(), taskEntity.getSearch_main_img(), ivMainImg, R.drawable.pic);
                        // A view keeps one click listener, so this replaces the one bound through
                        // @OnClick. It previews the image from the entity captured by this
                        // callback.
                        ivMainImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                smallImgClick(taskEntity.getSearch_main_img());
                            }
                        });
                        break;
                    case 2:
                        llLink.setVisibility(View.GONE);
                        llKey.setVisibility(View.GONE);
                        llQrCode.setVisibility(View.GONE);
                        llTaoPass.setVisibility(View.VISIBLE);
                        tvTaoPass.setText(taskEntity.getSearch_tao_pass());
                        // Browse time is shown in minutes, with the unit appended to the raw
                        // number.
                        tvTaoBrowseTime.setText(taskEntity.getBrowse_time() + "分钟");
                        break;
                    case 3:
                        llLink.setVisibility(View.VISIBLE);
                        llKey.setVisibility(View.GONE);
                        llQrCode.setVisibility(View.GONE);
                        llTaoPass.setVisibility(View.GONE);
                        tvTaoLink.setText(taskEntity.getSearch_link());
                        tvLinkBrowseTime.setText(taskEntity.getBrowse_time() + "分钟");
                        break;
                    case 4:
                        llLink.setVisibility(View.GONE);
                        llKey.setVisibility(View.GONE);
                        llQrCode.setVisibility(View.VISIBLE);
                        llTaoPass.setVisibility(View.GONE);
                        GlideUtils.loadNormalImg(getActivity(), taskEntity.getSearch_qrcode(), ivQrCode, R.drawable.pic);
                        // This also replaces the @OnClick listener, and shows the QR code from the
                        // captured entity.
                        ivQrCode.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                smallImgClick(taskEntity.getSearch_qrcode());
                            }
                        });
                        tvQrBrowseTime.setText(taskEntity.getBrowse_time() + "分钟");
                        break;
                    default:
                        llLink.setVisibility(View.GONE);
                        llKey.setVisibility(View.GONE);
                        llQrCode.setVisibility(View.GONE);
                        llTaoPass.setVisibility(View.GONE);
                        break;
                }
                // Covers the two placeholder characters (0 to 2) with the logo chosen by shop
                // type. It runs after both switches, once drawable has been assigned.
                spannableString.setSpan(new QMUIAlignMiddleImageSpan(drawable, -100, 1.5f), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTitle.setText(spannableString);
                tvPrimeCost.setText("下单价：" + taskEntity.getTrial_products_price());
                tvRefundAmount.setText("返还金额：" + taskEntity.getTrial_products_rebate());
                tvId.setText("活动ID：" + taskEntity.getTask_id());
                SpannableString status;
                // Run status 1 and 2 have their own labels; any other value shows the pending
                // label.
                switch (taskEntity.getRun_status()) {//运行状态:1=申请中,2=已申请,其他=待申请
                    case 1:
                        status = new SpannableString("状态：申请中");
                        break;
                    case 2:
                        status = new SpannableString("状态：已申请");
                        break;
                    default:
                        status = new SpannableString("状态：待申请");
                        break;
                }
                // Greys only the three-character label prefix, indices 0 to 3, and leaves the
                // status word in the default colour.
                status.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvStatus.setText(status);
                // The grid is built only when screenshots are required. With none, mImgAdapter is
                // never created, and both commit and onApply take their no-screenshot branch
                // without touching it.
                if (taskEntity.getInto_requirement_screenshot().size() > 0) {
                    mImgAdapter = new ImgAdapter(R.layout.layout_img, taskEntity.getInto_requirement_screenshot());
                    recyclerImg.setAdapter(mImgAdapter);
                    // Three cells per row; the adapter is also bound to the list so it can find
                    // the cell views.
                    recyclerImg.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    mImgAdapter.bindToRecyclerView(recyclerImg);
                    mImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                            // Tapping a grid cell opens the base fragment's picker with an upload
                            // callback. The tapped position is captured so the result lands on the
                            // same cell.
                            showBottomCameraDialog(TaskDetailFragment.this, new CustomOssCompleteCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                                    // If the fragment has left its activity by the time the upload
                                    // finishes, the result is dropped. Otherwise the view work is
                                    // posted to the main thread.
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissProgressDialog();
                                                // Stores the uploaded address, built from the
                                                // request's object key, on the tapped item. A
                                                // non-empty value here is what commit later counts
                                                // as uploaded.
                                                mImgAdapter.getData().get(position).setImg("http://img-bucket.example/" + request.getObjectKey());
                                                mImgAdapter.notifyItemChanged(position);
                                            }
                                        });
                                    }

                                }
                            });
                        }
                    });
                }

            }
        };
        // With no task id there is nothing to load, so no request is sent and the sections stay
        // hidden.
        if (mTaskId != 0) {
            ProductServiceImp.getInstance().getTaskDetail(new ProgressSubscriber<TaskEntity>(taskDetailListener, getContext()), mTaskId);
        }
    }

    /**
     * Handles taps on the two image previews, the shop name check, the two copy buttons and
     * commit.
     */
    @OnClick({R.id.iv_main_img, R.id.tv_check_name, R.id.iv_qr_code, R.id.tv_copy_link, R.id.tv_copy_pass, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_main_img:
                smallImgClick(mTaskEntity.getSearch_main_img());
                break;
            case R.id.iv_qr_code:
                smallImgClick(mTaskEntity.getSearch_qrcode());
                break;
            case R.id.tv_check_name:
                // The builder is final so that the confirm action can read its edit text after the
                // dialog is shown.
                final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
                builder.setTitle("店铺名称")
                        .setPlaceholder("在此输入店铺名称")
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
                                // The input is trimmed and must equal the full shop name exactly.
                                // An empty entry or a mismatch keeps the dialog open and shows a
                                // toast; only a match sets isCheckName and closes the dialog.
                                CharSequence text = builder.getEditText().getText();
                                String input = text.toString().trim();
                                if (input.length() > 0) {
                                    if (mTaskEntity.getBusiness_shop().equals(input)) {
                                        isCheckName = true;
                                        Toast.makeText(getActivity(), "店铺名称正确", Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                    } else {
                                        Toast.makeText(getActivity(), "店铺名称错误，请填写正确的店铺名称", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    Toast.makeText(getActivity(), "请填入店铺名称", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;
            case R.id.tv_copy_link:
                // Copies the trimmed text of the link field, which onNext filled for search type
                // 3.
                CommonUtils.copyToClipBoard(tvTaoLink.getText().toString().trim());
                ToastUtils.s(getContext(), "复制成功");
                break;
            case R.id.tv_copy_pass:
                // Copies the trimmed pass phrase that onNext filled for search type 2.
                CommonUtils.copyToClipBoard(tvTaoPass.getText().toString().trim());
                ToastUtils.s(getContext(), "复制成功");
                break;
            case R.id.tv_commit:
                // Nothing to commit until the task detail has loaded.
                if (mTaskEntity == null) {
                    return;
                }
                // Keyword searches (type 1) require the shop name check first; the other search
                // types skip it.
                if (mTaskEntity.getSearch_type() == 1 && !isCheckName) {
                    showTipDialog("请先核对店铺名称");
                    return;
                }
                Bundle bundle = new Bundle();
                // CommitDialog receives the whole entity through its arguments, so TaskEntity has
                // to stay Serializable.
                bundle.putSerializable("taskEntity",mTaskEntity);
                CommitDialog mCommitDialog = new CommitDialog();
                mCommitDialog.setArguments(bundle);
                // With no required screenshots, the dialog opens at once.
                if (mTaskEntity.getInto_requirement_screenshot().size() == 0) {
                    mCommitDialog.show(getChildFragmentManager(), "");
                }else {//若需上传截图，上传后才能提交申请
                    // Counts uploaded items from the start and stops at the first empty one with a
                    // toast naming it. The dialog opens only when the count reaches the list size.
                    // For example, three items with the second one empty give up = 1, a toast for
                    // the second item, and no dialog.
                    int up = 0;
                    for (int i = 0; i < mImgAdapter.getData().size(); i++) {
                        if (!StringUtils.isEmpty(mImgAdapter.getData().get(i).getImg())) {
                            up++;
                        } else {
                            ToastUtils.s(getContext(), "请上传" + mImgAdapter.getData().get(i).getName());
                            break;
                        }
                        if (up == mImgAdapter.getData().size()) {
                            mCommitDialog.show(getChildFragmentManager(), "");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Called by CommitDialog with the number it collects. Sends the first application step with up
     * to three screenshot addresses, and shows CommitSuccessDialog once the request succeeds.
     */
    @Override
    public void onApply(int number) {
        SubscriberOnNextListener listener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                CommitSuccessDialog dialog = new CommitSuccessDialog();
                dialog.show(getChildFragmentManager(), "");
            }
        };
        // The number of required screenshots decides how addresses are placed in the three image
        // parameters; empty strings fill the unused slots.
        int s = mTaskEntity.getInto_requirement_screenshot().size();
        if (s == 0) {
            ProductServiceImp.getInstance().applyTaskStepOne(new ProgressSubscriber(listener, getContext()), mTaskEntity.getTask_id(), number, "", "", "");
        } else if (s == 1) {//截图类型决定填入第几个参数
            // A value of 1, 2 or 3 puts the single address in the first, second or third slot. Any
            // other value sends no request.
            switch (mTaskEntity.getInto_requirement_screenshot().get(0).getValue()) {
                case 1:
                    ProductServiceImp.getInstance().applyTaskStepOne(new ProgressSubscriber(listener, getContext()), mTaskEntity.getTask_id(), number, mImgAdapter.getData().get(0).getImg(), "", "");
                    break;
                case 2:
                    ProductServiceImp.getInstance().applyTaskStepOne(new ProgressSubscriber(listener, getContext()), mTaskEntity.getTask_id(), number, "", mImgAdapter.getData().get(0).getImg(), "");
                    break;
                case 3:
                    ProductServiceImp.getInstance().applyTaskStepOne(new ProgressSubscriber(listener, getContext()), mTaskEntity.getTask_id(), number, "", "", mImgAdapter.getData().get(0).getImg());
                    break;
            }
        } else if (s == 2) {
            // Each of the two items is routed by its own value. For example, values 3 and 1 give
            // img3 from item 0, img1 from item 1, and an empty img2.
            String img1 = "", img2 = "", img3 = "";
            switch (mTaskEntity.getInto_requirement_screenshot().get(0).getValue()) {
                case 1:
                    img1 = mImgAdapter.getData().get(0).getImg();
                    break;
                case 2:
                    img2 = mImgAdapter.getData().get(0).getImg();
                    break;
                case 3:
                    img3 = mImgAdapter.getData().get(0).getImg();
                    break;
            }
            switch (mTaskEntity.getInto_requirement_screenshot().get(1).getValue()) {
                case 1:
                    img1 = mImgAdapter.getData().get(1).getImg();
                    break;
                case 2:
                    img2 = mImgAdapter.getData().get(1).getImg();
                    break;
                case 3:
                    img3 = mImgAdapter.getData().get(1).getImg();
                    break;
            }
            // Sent once both items have been placed, with any slot not named by either value left
            // empty.
            ProductServiceImp.getInstance().applyTaskStepOne(new ProgressSubscriber(listener, getContext()), mTaskEntity.getTask_id(), number, img1, img2, img3);
        } else if (s == 3) {
            // With three screenshots, the addresses are passed in grid order without checking
            // their values.
            ProductServiceImp.getInstance().applyTaskStepOne(new ProgressSubscriber(listener, getContext()), mTaskEntity.getTask_id(), number, mImgAdapter.getData().get(0).getImg(), mImgAdapter.getData().get(1).getImg(), mImgAdapter.getData().get(2).getImg());
        }
    }

    /**
     * Runs when the success dialog closes: it opens TrialFragment at position 0 and removes this
     * page from the stack.
     */
    @Override
    public void onDismiss() {
        TrialFragment fragment = new TrialFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        fragment.setArguments(bundle);
        startFragmentAndDestroyCurrent(fragment);
    }
}
