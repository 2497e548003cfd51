/*
 * Binds message entries to rows with a formatted date, title and subtitle.
 */
package com.welbetec.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.R;
import com.welbetec.entity.MsgEntity;
import com.welbetec.utils.CommonUtils;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgEntity, BaseViewHolder> {

    public MsgAdapter(int layoutResId, List<MsgEntity> list) {
        super(layoutResId, list);
    }
    @Override
    protected void convert(BaseViewHolder helper, MsgEntity item) {
        // add_time is in seconds and is scaled to milliseconds for CommonUtils.format; the L
        // suffix makes the product long, so a value like 1600000000 does not overflow int.
        helper.setText(R.id.tv_date, CommonUtils.format(item.getAdd_time()*1000L))
                .setText(R.id.tv_msg_title, item.getTitle())
                .setText(R.id.tv_msg_content, item.getSubhead());
    }
}
