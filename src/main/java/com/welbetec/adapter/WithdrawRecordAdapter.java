/*
 * Binds withdrawal records to rows with amount, time and a status label, where a rejected record
 * also shows its reason.
 */
package com.welbetec.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.R;
import com.welbetec.entity.WithdrawRecordEntity;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordEntity, BaseViewHolder> {

    public WithdrawRecordAdapter(int layoutResId, List<WithdrawRecordEntity> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecordEntity item) {
        helper.setText(R.id.tv_money, item.getMoney())
                .setText(R.id.tv_date, item.getTime());
        // Status 1 reads in review and 2 approved, both with the reason hidden; 3 reads rejected
        // and shows the item's msg as reason; any other code hides both status and reason. Each
        // branch sets both visibilities because holders are recycled and would otherwise keep the
        // previous record's state.
        switch (item.getStatus()){
            case 1:
                helper.setText(R.id.tv_status, "审核中");
                helper.setGone(R.id.tv_reason, false);
                helper.setGone(R.id.tv_status, true);
                break;
            case 2:
                helper.setText(R.id.tv_status, "审核通过");
                helper.setGone(R.id.tv_reason, false);
                helper.setGone(R.id.tv_status, true);
                break;
            case 3:
                helper.setText(R.id.tv_status, "审核未通过");
                helper.setGone(R.id.tv_reason, true);
                helper.setGone(R.id.tv_status, true);
                helper.setText(R.id.tv_reason, item.getMsg());
                break;
            default:
                helper.setGone(R.id.tv_status, false);
                helper.setGone(R.id.tv_reason, false);
                break;
        }
    }
}
