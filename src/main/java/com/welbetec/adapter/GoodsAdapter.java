/*
 * Renders goods entries as list rows: convert loads the product picture, toggles a badge from the
 * pass type, picks a shop logo drawable from the shop type, sets the title, and writes price,
 * rebate, quota and applicant count as labelled text. All state lives in the recycled view holder,
 * so each branch that touches a view's visibility sets it explicitly.
 */
package com.welbetec.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.R;
import com.welbetec.entity.GoodsEntity;
import com.welbetec.utils.glide.GlideUtils;

import java.math.BigDecimal;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class GoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public GoodsAdapter(int layoutResId, List<GoodsEntity> list) {
        super(layoutResId, list);
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        GlideUtils.loadNormalImg(mContext, item.getTrial_products_img(), (RoundImageView) helper.getView(R.id.iv_task), R.drawable.pic);
        // setGone(id, true) shows the view here; both branches set visibility because rows are
        // recycled, and otherwise a reused row would keep the previous item's badge state.
        if(item.getPass_type() == 0){
            helper.setImageResource(R.id.iv_task_type, R.drawable.list_label_f).setGone(R.id.iv_task_type, true);
        } else {
            helper.setGone(R.id.iv_task_type, false);
        }
        Drawable drawable;
        SpannableString name = new SpannableString(item.getTrial_products_name());
        // Shop types 1 to 5 each map to their own logo and any other value falls back to the same
        // logo as type 1; setBounds gives the drawable its intrinsic size, which a span needs
        // before it can draw it.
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
        name.setSpan(null, 0,0,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView)helper.getView(R.id.tv_task_title)).setText(name);
        // stripTrailingZeros plus toPlainString trims the numbers for display: 12.50 shows as 12.5
        // and 100.00 as 100, where toString would give 1E+2.
        helper.setText(R.id.tv_price, "下单价" + new BigDecimal(item.getTrial_products_price()).stripTrailingZeros().toPlainString())
                .setText(R.id.tv_back_price, "返" + new BigDecimal(item.getTrial_products_rebate()).stripTrailingZeros().toPlainString())
                .setText(R.id.tv_num, "限" + item.getTrial_products_num() + "份")
                .setText(R.id.tv_left, "已申请" + item.getApplied_num() + "人");
    }
}
