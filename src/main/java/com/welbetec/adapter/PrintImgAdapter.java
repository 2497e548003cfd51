/*
 * Shows a list of image URL strings, loading each into iv_img through GlideUtils with
 * R.drawable.pic as placeholder; the list items are the URLs themselves, with no wrapping entity.
 */
package com.welbetec.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.R;
import com.welbetec.utils.glide.GlideUtils;

import java.util.List;

public class PrintImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PrintImgAdapter(int layoutResId, List<String> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtils.loadNormalImg(mContext, item, (ImageView) helper.getView(R.id.iv_img), R.drawable.pic);
    }
}
