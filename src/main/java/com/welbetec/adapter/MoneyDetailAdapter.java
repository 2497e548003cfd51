/*
 * Binds balance history entries to rows with a label, amount and time, colouring the amount by its
 * sign.
 */
package com.welbetec.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.R;
import com.welbetec.entity.MoneyDetailEntity;

import java.util.List;

public class MoneyDetailAdapter extends BaseQuickAdapter<MoneyDetailEntity, BaseViewHolder> {

    public MoneyDetailAdapter(int layoutResId, List<MoneyDetailEntity> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyDetailEntity item) {
        helper.setText(R.id.tv_desc, item.getLabel())
                .setText(R.id.tv_money, item.getMoney())
                .setText(R.id.tv_date, item.getTime());
        // The sign is read from the amount text itself: a string containing a minus, such as
        // -5.00, is black, and anything else, such as 5.00, uses main_tone.
        if(item.getMoney().contains("-")){
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.black));
        } else {
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.main_tone));
        }
    }
}
