/*
 * Binds each FunctionItem to a row by copying its name into tv_function and its icon resource into
 * iv_function, with the row layout chosen by the caller through the constructor.
 */
package com.welbetec.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.R;
import com.welbetec.manager.model.FunctionItem;

import java.util.List;

public class FunctionAdapter extends BaseQuickAdapter<FunctionItem, BaseViewHolder> {

    public FunctionAdapter(int layoutResId, List<FunctionItem> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionItem item) {
        helper.setText(R.id.tv_function, item.getName());
        helper.setImageResource(R.id.iv_function, item.getIconRes());
    }
}
