/*
 * Handles a membership upgrade request backed by a payment screenshot. initData loads grade
 * details and fills in the price and the payment instructions. Tapping the image calls
 * showBottomCameraDialog, whose upload callback stores the uploaded object's address in mUrl and
 * previews it. Tapping commit sends that address through userBuyVip and leaves the screen on
 * success. mUrl is the state shared between the two click paths: a commit is refused with a tip
 * until an upload has succeeded.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welbetec.R;
import com.welbetec.api.AuthServiceImp;
import com.welbetec.api.MineServiceImp;
import com.welbetec.base.BaseAttachFragment;
import com.welbetec.entity.GradeEquityEntity;
import com.welbetec.http.progress.NoProgressSubscriber;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.oss.CustomOssCompleteCallback;
import com.welbetec.utils.StringUtils;
import com.welbetec.utils.glide.GlideUtils;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * @Description:升级
 */
public class UpgradeFragment extends BaseAttachFragment {

  @BindView(R.id.topbar) QMUITopBarLayout mTopBar;
  @BindView(R.id.tv_money) TextView tvMoney;
  @BindView(R.id.tv_task_type) TextView tvTaskType;
  @BindView(R.id.tv_month) TextView tvMonth;
  @BindView(R.id.tv_ali_account) TextView tvAliAccount;
  @BindView(R.id.iv_pay_img) ImageView ivPayImg;
  @BindView(R.id.tv_commit) RoundTextView tvCommit;
  /**
   * Address of the uploaded screenshot. It is null until an upload succeeds, and each later upload
   * replaces it, so commit always sends the most recent one.
   */
  private String mUrl;

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_upgrade;
  }

  @Override
  protected void initView(View rootView) {
    mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        popBackStack();
      }
    });
    mTopBar.setTitle(getString(R.string.vip_upgrade));
  }

  @Override
  protected void initData() {


    SubscriberOnNextListener<GradeEquityEntity> gradeEquityEntitySubscriberOnNextListener =
        new SubscriberOnNextListener<GradeEquityEntity>() {
          @Override public void onNext(GradeEquityEntity gradeEquityEntity) {
            // The price shown is the one-year fee from the expenses block, and the instructions
            // text embeds the account returned by getZfb.
            tvMoney.setText(gradeEquityEntity.getExpenses().getExpenses_one_year());
            tvAliAccount.setText("请您按以下步骤升级会员：\n" + "1. 进入支付宝，转账至支付宝账号：" + gradeEquityEntity.getZfb() + "\n" + "2. 上传汇款截图");
          }
        };
    MineServiceImp.getInstance()
        .getGradeEquity(new NoProgressSubscriber<GradeEquityEntity>(gradeEquityEntitySubscriberOnNextListener, getContext()));
  }

  @OnClick({ R.id.iv_pay_img, R.id.tv_commit }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_commit:
        // This check catches both cases, no upload yet and an empty address, so the request only
        // goes out with a URL.
        if (StringUtils.isEmpty(mUrl)) {
          showTipDialog("请上传支付截图");
          return;
        }
        SubscriberOnNextListener<Object> objectSubscriberOnNextListener = new SubscriberOnNextListener<Object>() {
          @Override public void onNext(Object o) {
            showTipDialog("提交成功，请等待后台审核");
            popBackStack();
          }
        };
        // Only the screenshot address is sent. The success handler shows a pending-review tip and
        // pops this screen.
        AuthServiceImp.getInstance()
            .userBuyVip(new ProgressSubscriber<Object>(objectSubscriberOnNextListener, getContext()), mUrl);

        break;
      case R.id.iv_pay_img:
        showBottomCameraDialog(this, new CustomOssCompleteCallback<PutObjectRequest, PutObjectResult>() {
          @Override public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            // The address is built from the uploaded object's key. It is stored before the
            // activity check, so a later commit still has it even when the fragment is detached
            // and the preview is skipped.
            mUrl = "http://images.example/" + request.getObjectKey();
            if (getActivity() == null) return;
            // The view work is posted to the UI thread because the upload callback is not assumed
            // to run on it.
            getActivity().runOnUiThread(new Runnable() {
              public void run() {
                dismissProgressDialog();
                GlideUtils.loadNormalImg(getContext(), mUrl, ivPayImg, R.drawable.upload_button_a);
              }
            });
          }
        });
        break;
    }
  }
}
