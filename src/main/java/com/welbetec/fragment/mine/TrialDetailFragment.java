/*
 * Shows the detail of one trial application and lets the user move it forward, either by entering
 * an order number or by uploading report screenshots. The entity passed to newInstance supplies
 * the apply status and ids, and initView reads it. initData must run after that, because it
 * fetches the task detail from the server and its listener fills every view, choosing which panels
 * show from the apply status, shop type and search type. onViewClicked handles the copy buttons,
 * the input dialogs, the image uploads and the submit button, whose request also depends on the
 * status. One countdown timer, held in a field, rewrites the deadline text each second and is
 * cancelled in onDestroyView.
 */
package com.welbetec.fragment.mine;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.welbetec.adapter.PrintImgAdapter;
import com.welbetec.api.ProductServiceImp;
import com.welbetec.base.BaseAttachFragment;
import com.welbetec.entity.TaskEntity;
import com.welbetec.entity.TrialEntity;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.oss.CustomOssCompleteCallback;
import com.welbetec.utils.CommonUtils;
import com.welbetec.utils.StringUtils;
import com.welbetec.utils.glide.GlideUtils;
import com.flyco.roundview.RoundTextView;
import com.luck.picture.lib.tools.ToastUtils;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import org.raphets.roundimageview.RoundImageView;

/**
 * Every view field is injected by ButterKnife by the id in its annotation. Most of them belong to
 * panels that the detail listener shows or hides according to the apply status or the search type.
 */
public class TrialDetailFragment extends BaseAttachFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;

    @BindView(R.id.iv_product)
    RoundImageView ivProduct;
    @BindView(R.id.iv_product_type)
    RoundImageView ivProductType;
    @BindView(R.id.tv_prime_cost)
    TextView tvPrimeCost;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_desc)
    TextView tvStatusDesc;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;

    @BindView(R.id.ll_key)
    LinearLayout llKey;
    @BindView(R.id.tv_search_key)
    TextView tvSearchKey;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.tv_post_address)
    TextView tvPostAddress;
    @BindView(R.id.tv_price_scope)
    TextView tvPriceScope;
    @BindView(R.id.tv_browse_time)
    TextView tvBrowseTime;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_main_img)
    ImageView ivMainImg;
    @BindView(R.id.ll_link)
    LinearLayout llLink;
    @BindView(R.id.tv_tao_link)
    TextView tvTaoLink;
    @BindView(R.id.tv_link_browse_time)
    TextView tvLinkBrowseTime;

    @BindView(R.id.ll_tao_pass)
    LinearLayout llTaoPass;
    @BindView(R.id.tv_tao_pass)
    TextView tvTaoPass;
    @BindView(R.id.tv_tao_browse_time)
    TextView tvTaoBrowseTime;

    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.tv_qr_browse_time)
    TextView tvQrBrowseTime;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_require)
    TextView tvRequire;
    @BindView(R.id.tv_must_see)
    TextView tvMustSee;

    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_ali_account)
    TextView tvAliAccount;

    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.tv_check_name)
    RoundTextView tvCheckName;
    @BindView(R.id.tv_copy_order_no)
    RoundTextView tvCopyOrderNo;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.iv_purchased)
    ImageView ivPurchased;
    @BindView(R.id.tv_commit)
    RoundTextView tvCommit;
    @BindView(R.id.rl_order_no)
    RelativeLayout rlOrderNo;
    @BindView(R.id.recycler_print_img)
    RecyclerView recyclerPrintImg;
    @BindView(R.id.ll_require)
    LinearLayout llRequire;
    @BindView(R.id.p_order_no)
    TextView pOrderNo;
    @BindView(R.id.p_order_no_layout)
    LinearLayout pOrderNoLayout;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    @BindView(R.id.iv_evaluate)
    ImageView ivEvaluate;
    @BindView(R.id.iv_logistics)
    ImageView ivLogistics;
    @BindView(R.id.tv_copy_link)
    RoundTextView tvCopyLink;
    @BindView(R.id.tv_copy_pass)
    RoundTextView tvCopyPass;
    @BindView(R.id.tv_account_number)
    TextView tvAccountNumber;
    @BindView(R.id.tv_account_number_layout)
    LinearLayout tvAccountNumberLayout;
    @BindView(R.id.view_report)
    LinearLayout viewReport;
    @BindView(R.id.view_evaluate)
    ImageView viewEvaluate;
    @BindView(R.id.view_logistics)
    ImageView viewLogistics;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Task detail returned by the server. It stays null until the detail request succeeds, and
     * both the submit requests and the shop-name check read it.
     */
    private TaskEntity mTaskEntity;
    /**
     * Apply status, copied once in initView from the passed entity. The panel choice in the detail
     * listener and the submit branch both switch on it, and nothing in this class changes it
     * afterwards.
     */
    private int mStatus;
    /**
     * Entity handed over through the fragment arguments. It supplies the task id, apply id,
     * account number, the entered order number and the stored report images.
     */
    private TrialEntity mEntity;
    /**
     * Adapter for the detail-image grid. It is created only when the detail response has at least
     * one image.
     */
    private PrintImgAdapter mImgAdapter;

    /**
     * URLs of the three uploaded screenshots. Each stays null until its upload succeeds, and the
     * submit checks reject a null or empty value.
     */
    private String mImgPurchased;
    private String mImgLogistics;
    private String mImgEvaluate;

    /**
     * Only one countdown is held here. The listener assigns a new one for statuses 3, 4 and 8
     * while the deadline is still ahead, and onDestroyView cancels it.
     */
    private CountDownTimer mTimer;

    /**
     * Stores the entity as a Serializable under the "entity" key, and initView reads it back with
     * the same key, so the two keys must stay equal.
     */
    public static TrialDetailFragment newInstance(TrialEntity entity) {
        TrialDetailFragment fragment = new TrialDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_trial_detial;
    }

    @Override
    protected void initView(View view) {
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        mTopBar.setTitle("详情页");
        // Arguments are set only in newInstance. A fragment created any other way has no
        // arguments, and this line then throws.
        mEntity = (TrialEntity) getArguments().getSerializable("entity");
        mStatus = mEntity.getApply_status();
    }

    /**
     * 商品任务详情接口回调
     */
    private SubscriberOnNextListener<TaskEntity> taskDetailListener;

    @Override
    protected void initData() {
        // The listener is rebuilt on every initData call. Because the countdowns call initData
        // when they finish, the detail is fetched and drawn again each time a deadline passes.
        taskDetailListener = new SubscriberOnNextListener<TaskEntity>() {
            @Override
            public void onNext(TaskEntity taskEntity) {
                mTaskEntity = taskEntity;
                GlideUtils.loadNormalImg(getActivity(), taskEntity.getTrial_products_img(), ivProduct, R.drawable.pic);
                // Task types other than 2 and 3 fall through to the same label as type 1.
                switch (taskEntity.getTask_type()) {
                    case 1:
                    default:
                        ivProductType.setImageResource(R.drawable.list_label_a);
                        break;
                    case 2:
                        ivProductType.setImageResource(R.drawable.list_label_c);
                        break;
                    case 3:
                        ivProductType.setImageResource(R.drawable.list_label_b);
                        break;
                }
                // Every branch of the status switch, including the default, assigns status, so the
                // grey prefix span below always has a string to work on.
                SpannableString status;
                tvPrimeCost.setText("下单价：" + taskEntity.getTrial_products_price());
                tvRefundAmount.setText("返还金额：" + taskEntity.getTrial_products_rebate());
                tvId.setText("活动ID：" + taskEntity.getTask_id());
                // Each listed status sets the label and the visibility of the order, report,
                // commit and tip views. Any other value, such as 0 or 1, shows the default label
                // and leaves those views as the layout set them.
                switch (mStatus) {
                    case 2:
                        status = new SpannableString("状态：未通过");
                        tvStatusDesc.setText("原因：" + taskEntity.getApply_rejected_msg());
                        llOrder.setVisibility(View.GONE);
                        llReport.setVisibility(View.GONE);
                        tvCommit.setVisibility(View.GONE);
                        tvTips.setVisibility(View.GONE);
                        tvStatusDesc.setVisibility(View.VISIBLE);
                        break;
                    case 3: //待填订单号
                        status = new SpannableString("状态：待填订单号");
                        tvAccountNumberLayout.setVisibility(View.VISIBLE);
                        tvAccountNumber.setText(mEntity.getAccount_number());
                        llOrder.setVisibility(View.VISIBLE);
                        llReport.setVisibility(View.GONE);
                        tvCommit.setVisibility(View.VISIBLE);
                        tvTips.setVisibility(View.GONE);
                        tvStatusDesc.setVisibility(View.VISIBLE);
                        // apply_overtime is compared in epoch seconds, and the countdown starts
                        // only when it is positive and still in the future. For example, with a
                        // deadline 3725 seconds ahead, time is 3725, the timer runs for 3,725,000
                        // ms with one tick every 1000 ms, and the first tick shows about 1时2分5秒.
                        if (taskEntity.getApply_overtime() > 0 && taskEntity.getApply_overtime() > (System.currentTimeMillis() / 1000)) {
                            long time = taskEntity.getApply_overtime() - (System.currentTimeMillis() / 1000);
                            mTimer = new CountDownTimer(time * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // When the fragment is no longer attached, getActivity returns
                                    // null and the tick is skipped. Otherwise the text change is
                                    // posted to the UI thread.
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tvStatusDesc.setText(generateTime(millisUntilFinished / 1000) + "后未填订单号，将自动取消~");
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // When the deadline passes, the whole detail is fetched again
                                    // so that the views match the server's new state.
                                    initData();
                                }
                            };
                            mTimer.start();
                        }
                        break;
                    case 4: //订单号审核中
                        status = new SpannableString("状态：订单号审核中");
                        tvAccountNumberLayout.setVisibility(View.VISIBLE);
                        tvAccountNumber.setText(mEntity.getAccount_number());
                        pOrderNoLayout.setVisibility(View.VISIBLE);
                        pOrderNo.setText(mEntity.getWrite_indent());
                        llOrder.setVisibility(View.GONE);
                        llReport.setVisibility(View.GONE);
                        tvCommit.setVisibility(View.GONE);
                        tvTips.setVisibility(View.VISIBLE);
                        SpannableString tips = new SpannableString("您的订单已提交，商家会尽快给出审核结果，您可以在我的试用里查看该订单审核结果~");
                        tips.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_tone)), 24, 28, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvTips.setVisibility(View.GONE);
                        tvStatusDesc.setVisibility(View.VISIBLE);
                        if (taskEntity.getApply_overtime() > 0 && taskEntity.getApply_overtime() > (System.currentTimeMillis() / 1000)) {
                            long time = taskEntity.getApply_overtime() - (System.currentTimeMillis() / 1000);
                            // Same countdown pattern as for status 3, with different wording
                            // around the remaining time.
                            mTimer = new CountDownTimer(time * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tvStatusDesc.setText(generateTime(millisUntilFinished / 1000) + "后自动通过订单号审核");
                                            }
                                        });
                                    }

                                }

                                @Override
                                public void onFinish() {
                                    initData();
                                }
                            };
                            mTimer.start();
                        }
                        break;
                    case 5:
                        status = new SpannableString("状态：无效订单");
                        llOrder.setVisibility(View.GONE);
                        llReport.setVisibility(View.GONE);
                        tvCommit.setVisibility(View.GONE);
                        tvTips.setVisibility(View.GONE);
                        tvStatusDesc.setVisibility(View.GONE);
                        break;
                    case 6:
                        status = new SpannableString("状态：超时未下单");
                        tvStatusDesc.setText("您未在申请通过24小时内下单并上传图片，系统已自动取消您的此次任务。");
                        llOrder.setVisibility(View.GONE);
                        llReport.setVisibility(View.GONE);
                        tvCommit.setVisibility(View.GONE);
                        tvTips.setVisibility(View.GONE);
                        tvStatusDesc.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        status = new SpannableString("状态：待填写报告");
                        llOrder.setVisibility(View.GONE);
                        llReport.setVisibility(View.VISIBLE);
                        tvCommit.setVisibility(View.VISIBLE);
                        tvTips.setVisibility(View.GONE);
                        tvStatusDesc.setText("请您按要求提交报告，审核通过后，返款到酷客账号中~");
                        tvStatusDesc.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        status = new SpannableString("状态：待商家返款");
                        tvAccountNumberLayout.setVisibility(View.VISIBLE);
                        tvAccountNumber.setText(mEntity.getAccount_number());
                        pOrderNoLayout.setVisibility(View.VISIBLE);
                        pOrderNo.setText(mEntity.getWrite_indent());
                        llOrder.setVisibility(View.GONE);
                        llReport.setVisibility(View.GONE);
                        viewReport.setVisibility(View.VISIBLE);
                        // The report material is one string with two image URLs separated by "|".
                        // The bar is escaped because split takes a regex. Only a split into
                        // exactly two parts is used: the first part is the evaluation image and
                        // the second is the logistics image. Any other count leaves both views
                        // unchanged.
                        if (mEntity.getWrite_report_material() != null && !"".equals(mEntity.getWrite_report_material())) {
                            String img[] = mEntity.getWrite_report_material().split("\\|");
                            if (img.length == 2) {
                                GlideUtils.loadNormalImg(getActivity(), img[0], viewEvaluate, R.drawable.pic);
                                GlideUtils.loadNormalImg(getActivity(), img[1], viewLogistics, R.drawable.pic);
                            }
                        }
                        tvCommit.setVisibility(View.GONE);
                        tvTips.setVisibility(View.GONE);
                        tvStatusDesc.setVisibility(View.VISIBLE);
                        SpannableString reportTips = new SpannableString("您的报告已提交，商家会尽快给出审核结果，您可以在我的试用里查看该订单审核结果~");
                        reportTips.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_tone)), 24, 28, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvTips.setText(reportTips);
                        if (taskEntity.getApply_overtime() > 0 && taskEntity.getApply_overtime() > (System.currentTimeMillis() / 1000)) {
                            long time = taskEntity.getApply_overtime() - (System.currentTimeMillis() / 1000);
                            // Same countdown pattern again; when it finishes, initData runs and
                            // refreshes the page.
                            mTimer = new CountDownTimer(time * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tvStatusDesc.setText("如商家" + generateTime(millisUntilFinished / 1000) + "后未审核，系统自动返款到账号~");
                                            }
                                        });
                                    }

                                }

                                @Override
                                public void onFinish() {
                                    initData();
                                }
                            };
                            mTimer.start();
                        }
                        break;
                    case 9:
                        status = new SpannableString("状态：待修改报告");
                        llOrder.setVisibility(View.GONE);
                        llReport.setVisibility(View.VISIBLE);
                        tvCommit.setVisibility(View.VISIBLE);
                        tvTips.setVisibility(View.GONE);
                        tvStatusDesc.setText("请您按要求提交报告，审核通过后，返款到酷客账号中~");
                        tvStatusDesc.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        // The completed status clears the description and shows a fixed tip, with
                        // characters 23 up to 32 drawn in the main tone colour.
                        status = new SpannableString("状态：已完成");
                        tvStatusDesc.setText("");
                        llOrder.setVisibility(View.GONE);
                        llReport.setVisibility(View.GONE);
                        tvCommit.setVisibility(View.GONE);
                        tvTips.setVisibility(View.VISIBLE);
                        SpannableString finishTips = new SpannableString("您的报告已通过，恭喜您完成了任务所有流程，快去个人中心-我的钱包里查看奖励吧~");
                        finishTips.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_tone)), 23, 32, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvTips.setText(finishTips);
                        break;
                    default:
                        status = new SpannableString("状态：审核中");
                        break;
                }
                // Characters 0 to 3 are the three-character "状态：" prefix, which is drawn grey. The
                // status word after it keeps the TextView's own colour.
                status.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvStatus.setText(status);
                SpannableString tip = null;
                Drawable drawable = null;
                // The two leading characters are placeholders. The title span further down
                // replaces them with the shop drawable, so the product name starts at index 2.
                SpannableString title = new SpannableString("io" + taskEntity.getTrial_products_name());
                // An unknown shop type uses the type 1 drawable and tip. setBounds gives each
                // drawable its intrinsic size, which an image span needs before it can draw the
                // drawable.
                switch (taskEntity.getShop_type()) {
                    case 1:
                    default:
                        drawable = getContext().getDrawable(R.drawable.list_logo_iconl_a);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tip = new SpannableString("请打开淘宝，按以下步骤提交申请");
                        // Indices 3 to 5 cover the two-character app name that follows the
                        // three-character "请打开" prefix. The cases for types 4 and 5 end at 6 and 7
                        // because their names are three and four characters long.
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
                }
                tvTaskType.setText(tip);
                tvRequire.setText(taskEntity.getRequire_browse());
                SpannableString must = new SpannableString(taskEntity.getOrder_required());
                // The first six characters keep the default colour, and the rest of the text is
                // drawn in the main tone. The span end is the text length, so the text needs at
                // least six characters or setSpan throws IndexOutOfBoundsException.
                must.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_tone)), 6, taskEntity.getOrder_required().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMustSee.setText(must);
                tvRequire.setVisibility(View.VISIBLE);
                tvMustSee.setVisibility(View.VISIBLE);
                // The search type picks exactly one of four instruction panels (keyword, pass,
                // link, QR code). An unknown type hides all four.
                switch (taskEntity.getSearch_type()) {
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
                        // A value of "0" or an empty value shows nothing. Any other value gets 元
                        // appended, so "50" shows as "50元".
                        tvPriceScope.setText(StringUtils.equals("0", taskEntity.getShip_price_scope()) || StringUtils.isEmpty(taskEntity.getShip_price_scope()) ? "" : taskEntity.getShip_price_scope() + "元");
                        // Masks the shop name down to its first and last character. "ABCDE"
                        // becomes "A***E", and a single character "A" becomes "A***A". The name
                        // needs at least one character, or substring throws.
                        tvShopName.setText(taskEntity.getBusiness_shop().substring(0, 1) + "***" + taskEntity.getBusiness_shop().substring(taskEntity.getBusiness_shop().length() - 1));
                        GlideUtils.loadNormalImg(getActivity(), taskEntity.getSearch_main_img(), ivMainImg, R.drawable.pic);
                        // The click handler captures this response's taskEntity, so the enlarged
                        // image is always the one just loaded.
                        ivMainImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                        tvQrBrowseTime.setText(taskEntity.getBrowse_time() + "分钟");
                        GlideUtils.loadNormalImg(getActivity(), taskEntity.getSearch_qrcode(), ivQrCode, R.drawable.pic);
                        ivQrCode.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                smallImgClick(taskEntity.getSearch_qrcode());
                            }
                        });
                        break;
                    default:
                        llLink.setVisibility(View.GONE);
                        llKey.setVisibility(View.GONE);
                        llQrCode.setVisibility(View.GONE);
                        llTaoPass.setVisibility(View.GONE);
                        break;
                }
                // Puts the shop drawable in place of the two placeholder characters, using QMUI's
                // middle-aligned image span. It is applied after the search switch, but it relies
                // only on the drawable chosen in the shop-type switch.
                title.setSpan(new QMUIAlignMiddleImageSpan(drawable, -100, 1.5f), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTitle.setText(title);
                orderNo.setText(taskEntity.getWrite_indent());
                // user_number must be present in the response, or this call throws.
                tvAliAccount.setText(taskEntity.getUser_number().getAccount_number());
                tvEvaluate.setText(taskEntity.getEvaluate());
                GlideUtils.loadNormalImg(getActivity(), taskEntity.getGoods_images(), ivGoodsImg, R.drawable.pic);
                ivGoodsImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        smallImgClick(taskEntity.getGoods_images());
                    }
                });


                // The grid is set up only when there are detail images. Each new response replaces
                // the adapter and lays the images out in three columns. A tap opens the full list
                // at the tapped position.
                if (taskEntity.getTrial_products_detail_img().size() > 0) {
                    mImgAdapter = new PrintImgAdapter(R.layout.layout_print_img, taskEntity.getTrial_products_detail_img());
                    recyclerPrintImg.setAdapter(mImgAdapter);
                    recyclerPrintImg.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    mImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            showBigPic(getActivity(), taskEntity.getTrial_products_detail_img(), position, recyclerPrintImg);
                        }
                    });
                }
            }
        };
        // A task id of 0 skips the request, so the views keep their layout defaults.
        if (mEntity.getTask_id() != 0) {
            ProductServiceImp.getInstance().getTaskDetail(new ProgressSubscriber<TaskEntity>(taskDetailListener, getContext()), mEntity.getTask_id());
        }
    }

    @OnClick({R.id.tv_copy_order_no, R.id.tv_check_name, R.id.rl_order_no, R.id.p_copy_order_no,
            R.id.tv_commit, R.id.iv_evaluate, R.id.iv_logistics, R.id.iv_purchased, R.id.tv_copy_link
            , R.id.tv_copy_pass, R.id.view_evaluate, R.id.view_logistics})
    public void onViewClicked(View v) {
        // A dialog builder is created on every click, but only the order-number and shop-name
        // branches use it. Their confirm handlers read its edit text.
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        switch (v.getId()) {
            case R.id.tv_copy_link:
                // Copies whatever the link panel is showing, trimmed, rather than reading the
                // entity again.
                CommonUtils.copyToClipBoard(tvTaoLink.getText().toString().trim());
                ToastUtils.s(getContext(), "复制成功");
                break;
            case R.id.tv_copy_pass:
                CommonUtils.copyToClipBoard(tvTaoPass.getText().toString().trim());
                ToastUtils.s(getContext(), "复制成功");
                break;
            case R.id.view_logistics:
                // Same two-part split as in the detail listener; the second part is the logistics
                // image.
                if (mEntity.getWrite_report_material() != null && !"".equals(mEntity.getWrite_report_material())) {
                    String s[] = mEntity.getWrite_report_material().split("\\|");
                    if (s.length == 2) {
                        smallImgClick(s[1]);
                    }
                }
                break;
            case R.id.view_evaluate:
                if (mEntity.getWrite_report_material() != null && !"".equals(mEntity.getWrite_report_material())) {
                    String img[] = mEntity.getWrite_report_material().split("\\|");
                    if (img.length == 2) {
                        smallImgClick(img[0]);
                    }
                }
                break;
            case R.id.iv_evaluate:
                // showBottomCameraDialog is given this fragment and a callback. When the upload
                // succeeds, the callback records the image URL, then closes the progress dialog
                // and shows the image on the UI thread.
                showBottomCameraDialog(this, new CustomOssCompleteCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The URL is built from a fixed prefix plus the uploaded object's key. It
                        // is assigned before the detach check, so the value is kept even when no
                        // view update follows.
                        mImgEvaluate = "http://uploads.example/" + request.getObjectKey();
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                GlideUtils.loadNormalImg(getContext(), mImgEvaluate, ivEvaluate, R.drawable.upload_button_a);
                            }
                        });
                    }
                });

                break;
            case R.id.iv_logistics:
                showBottomCameraDialog(this, new CustomOssCompleteCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        mImgLogistics = "http://uploads.example/" + request.getObjectKey();
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                GlideUtils.loadNormalImg(getContext(), mImgLogistics, ivLogistics, R.drawable.upload_button_a);

                            }
                        });
                    }
                });
                break;
            // Only statuses 3 or 5 (order number step) and 7 or 9 (report step) send a request. A
            // submit in any other status does nothing.
            case R.id.tv_commit:
                switch (mStatus) {
                    case 3:
                    case 5:
                        // The order number is checked before the purchase screenshot. Either
                        // failure shows a tip and returns before any request is sent.
                        if (StringUtils.isEmpty(tvOrderNo.getText().toString().trim())) {
                            showTipDialog("请填写订单号");
                            return;
                        }
                        if (StringUtils.isEmpty(mImgPurchased)) {
                            showTipDialog("请上传已购买截图");
                            return;
                        }
                        SubscriberOnNextListener stepTwoListener = new SubscriberOnNextListener() {
                            @Override
                            public void onNext(Object o) {
                                showTipDialog("提交成功，请等待后台审核");
                                popBackStack();
                            }
                        };
                        // mTaskEntity must already be loaded, because its task id and user number
                        // id are sent. The status and apply id are sent as strings by
                        // concatenating them with an empty string.
                        ProductServiceImp.getInstance().applyTaskStepTwo(new ProgressSubscriber(stepTwoListener, getContext()), mTaskEntity.getTask_id(),
                                mTaskEntity.getUser_number().getId(), tvOrderNo.getText().toString().trim(),
                                mImgPurchased, mStatus + "", mEntity.getApply_id() + "");
                        break;
                    case 7:
                    case 9:
                        // The evaluation image is checked before the logistics image, and each
                        // missing upload stops the submit with its own tip.
                        if (StringUtils.isEmpty(mImgEvaluate)) {
                            showTipDialog("请上传评价截图");
                            return;
                        }
                        if (StringUtils.isEmpty(mImgLogistics)) {
                            showTipDialog("请上传物流签收截图");
                            return;
                        }
                        SubscriberOnNextListener stepThreeListener = new SubscriberOnNextListener() {
                            @Override
                            public void onNext(Object o) {
                                showTipDialog("提交成功，请等待后台审核");
                                popBackStack();
                            }
                        };
                        // Same request shape as step two, but with the two report image URLs in
                        // place of the order number and the purchase screenshot.
                        ProductServiceImp.getInstance().applyTaskStepThree(new ProgressSubscriber(stepThreeListener, getContext()), mTaskEntity.getTask_id(),
                                mTaskEntity.getUser_number().getId(), mImgEvaluate,
                                mImgLogistics, mStatus + "", mEntity.getApply_id() + "");
                        break;
                }
                break;
            case R.id.iv_purchased:
                showBottomCameraDialog(this, new CustomOssCompleteCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        mImgPurchased = "http://uploads.example/" + request.getObjectKey();
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                GlideUtils.loadNormalImg(getContext(), mImgPurchased, ivPurchased, R.drawable.upload_button_a);
                            }
                        });
                    }
                });
                break;
            case R.id.p_copy_order_no:
                CommonUtils.copyToClipBoard(pOrderNo.getText().toString().trim());
                ToastUtils.s(getContext(), "复制成功");
                break;
            case R.id.tv_copy_order_no:
                CommonUtils.copyToClipBoard(orderNo.getText().toString().trim());
                ToastUtils.s(getContext(), "复制成功");
                break;
            case R.id.rl_order_no:
                builder.setTitle("订单号")
                        .setPlaceholder("长按粘贴订单号")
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
                                // The input is trimmed, so text made only of spaces counts as
                                // empty. In that case the dialog stays open and a toast asks
                                // again.
                                CharSequence text = builder.getEditText().getText().toString().trim();
                                if (text != null && text.length() > 0) {
                                    tvOrderNo.setText(text);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(getActivity(), "请填入在此输入订单号", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;
            case R.id.tv_check_name:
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
                                CharSequence text = builder.getEditText().getText().toString().trim();
                                if (text != null && text.length() > 0) {
                                    // text holds the String from trim, so equals compares
                                    // contents. The match is exact and case-sensitive, and only
                                    // the input is trimmed, not the stored shop name.
                                    if (mTaskEntity.getBusiness_shop().equals(text)) {
                                        Toast.makeText(getActivity(), "店铺名称正确", Toast.LENGTH_SHORT).show();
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
        }
    }

    /**
     * 生成相对时间
     */
    public static String generateTime(long ss) {
        // Formats a count of seconds as hours, minutes and seconds, always printing all three
        // parts. For example, 3725 gives "1时2分5秒" and 125 gives "0时2分5秒". Counts from 3600 up
        // take the hour branch. Smaller counts are split into minutes and seconds, with hour left
        // at 0.
        long minute = 0;
        long second = 0;
        long hour = 0;
        long v = ss % 3600;
        // Counts from 3600 up take the hour branch. An exact number of hours, such as 7200, leaves
        // v at 0 and gives "2时0分0秒". A leftover below 60, such as 3630, gives "1时0分30秒".
        if (ss >= 3600) {
            hour = ss / 3600;
            if (v != 0) {
                if (v >= 60) {
                    minute = v / 60;
                    second = v % 60;
                } else {
                    second = v;
                }
            }
        } else {
            minute = ss / 60;
            second = ss % 60;
        }
        return hour + "时" + minute + "分" + second + "秒";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops its ticks and its finish callback from touching views that no
        // longer exist. Clearing the field means a later view starts without a stale timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
