/*
 * Binds TrialItem entries to rows with a name and a count.
 */
package com.welbetec.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.R;
import com.welbetec.manager.model.TrialItem;

import java.util.List;

public class TrialAdapter extends BaseQuickAdapter<TrialItem, BaseViewHolder> {

    public TrialAdapter(int layoutResId, List<TrialItem> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrialItem item) {
        helper.setText(R.id.tv_trail, item.getName());
        // Appending an empty string turns the count into text, so it is not passed to the setText
        // overload that takes a string resource id.
        helper.setText(R.id.tv_num, item.getNum() + "");
    }
}
