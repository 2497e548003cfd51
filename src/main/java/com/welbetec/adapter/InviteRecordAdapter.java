/*
 * Binds invitation log entries to rows showing a masked phone number, the reward with a plus sign,
 * and the time.
 */
package com.welbetec.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.R;
import com.welbetec.entity.InviteLogEntity;

import java.util.List;

public class InviteRecordAdapter extends BaseQuickAdapter<InviteLogEntity.InvitationLogBean, BaseViewHolder> {

    public InviteRecordAdapter(int layoutResId, List<InviteLogEntity.InvitationLogBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteLogEntity.InvitationLogBean item) {
        // Keeps characters 0 to 2 and from index 7 on, so 13812345678 becomes 138****5678; a
        // mobile string shorter than 7 characters makes substring throw.
        helper.setText(R.id.tv_desc, item.getMobile().substring(0, 3) + "****" + item.getMobile().substring(7))
                .setText(R.id.tv_money,"+" + item.getMoney())
                .setText(R.id.tv_date, item.getTime());
    }
}
