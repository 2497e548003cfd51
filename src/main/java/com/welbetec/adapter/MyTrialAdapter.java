/*
 * Renders the user's trial applications as rows. convert loads the product picture, picks a task
 * type badge, builds a title whose first two characters are replaced by a shop logo, writes price,
 * rebate and task id, maps the apply status to a label whose prefix is greyed out, and shows the
 * rejection reason only when there is one. Every view is set on each bind, so recycled rows carry
 * nothing over from earlier items.
 */
package com.welbetec.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.R;
import com.welbetec.entity.TrialEntity;
import com.welbetec.utils.StringUtils;
import com.welbetec.utils.glide.GlideUtils;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class MyTrialAdapter extends BaseQuickAdapter<TrialEntity, BaseViewHolder> {

    public MyTrialAdapter(int layoutResId, List<TrialEntity> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrialEntity item) {
        GlideUtils.loadNormalImg(mContext, item.getTrial_products_img(), (RoundImageView) helper.getView(R.id.iv_product), R.drawable.pic);
        // Task types 2 and 3 get their own badges; every other value, including 1 or an unexpected
        // code, gets list_label_a.
        switch (item.getTask_type()){
            case 2:
                helper.setImageResource(R.id.iv_product_type, R.drawable.list_label_c);
                break;
            case 3:
                helper.setImageResource(R.id.iv_product_type, R.drawable.list_label_b);
                break;
            default:
                helper.setImageResource(R.id.iv_product_type, R.drawable.list_label_a);
                break;
        }
        Drawable drawable;
        // "io" is a placeholder replaced by the shop logo span below
        SpannableString name = new SpannableString("io" + item.getTrial_products_name());
        // The mapping matches GoodsAdapter: types 1 to 5 pick separate logos and anything else
        // falls back to the type 1 logo; setBounds to the intrinsic size is required before an
        // image span can draw the drawable.
        switch (item.getShop_type()){
            case 1:
                drawable = mContext.getDrawable(R.drawable.list_logo_iconl_a);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                break;
            case 2:
                drawable = mContext.getDrawable(R.drawable.list_logo_iconl_e);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                break;
            case 3:
                drawable = mContext.getDrawable(R.drawable.list_logo_iconl_b);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                break;
            case 4:
                drawable = mContext.getDrawable(R.drawable.list_logo_iconl_c);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                break;
            case 5:
                drawable = mContext.getDrawable(R.drawable.list_logo_iconl_d);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                break;
            default:
                drawable = mContext.getDrawable(R.drawable.list_logo_iconl_a);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                break;
        }
        // The span covers indices 0 to 2, exactly the two placeholder characters, so the logo is
        // drawn in their place and the product name starts right after it; changing the
        // placeholder length requires changing this end index too.
        name.setSpan(new QMUIAlignMiddleImageSpan(drawable,-100,1.5f), 0,2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView)helper.getView(R.id.tv_title)).setText(name);
        helper.setText(R.id.tv_prime_cost, "下单价：" + item.getTrial_products_price())
                .setText(R.id.tv_refund_amount, "返还金额：" + item.getTrial_products_rebate())
                .setText(R.id.tv_id, "活动ID：" + item.getTask_id());
        SpannableString s;
        // Status codes 1 to 10 each have their own text; any other value, including 0, reads as
        // applied. Each label begins with the three-character prefix 状态：, which the grey span
        // below relies on.
        switch (item.getApply_status()){
            case 1:
                s = new SpannableString("状态：审核中");
                break;
            case 2:
                s = new SpannableString("状态：申请未通过");
                break;
            case 3:
                s = new SpannableString("状态：待填订单号");
                break;
            case 4:
                s = new SpannableString("状态：审核订单号中");
                break;
            case 5:
                s = new SpannableString("状态：无效订单");
                break;
            case 6:
                s = new SpannableString("状态：超时未下单");
                break;
            case 7:
                s = new SpannableString("状态：待填报告");
                break;
            case 8:
                s = new SpannableString("状态：待商家返款");
                break;
            case 9:
                s = new SpannableString("状态：待修改报告");
                break;
            case 10:
                s = new SpannableString("状态：已完成");
                break;
            default:
                s = new SpannableString("状态：已申请");
                break;
        }
        // Indices 0 to 3 cover exactly the prefix, so only 状态： turns grey and the status text
        // keeps the view's own colour.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 3 , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_status, s);
        // The reason text is written before the check; the view is then hidden when
        // StringUtils.isEmpty reports the rejection message empty, and shown otherwise.
        helper.setText(R.id.tv_reason, "原因：" + item.getApply_rejected_msg());
        if(StringUtils.isEmpty(item.getApply_rejected_msg())){
            helper.setGone(R.id.tv_reason, false);
        } else {
            helper.setGone(R.id.tv_reason, true);
        }
    }
}
