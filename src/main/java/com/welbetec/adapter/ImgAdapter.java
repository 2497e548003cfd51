/*
 * Binds screenshot requirement items to rows showing the requirement name and either its uploaded
 * image or an upload button.
 */
package com.welbetec.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.R;
import com.welbetec.entity.TaskEntity;
import com.welbetec.utils.StringUtils;
import com.welbetec.utils.glide.GlideUtils;

import java.util.List;

public class ImgAdapter extends BaseQuickAdapter<TaskEntity.IntoRequirementScreenshotBean, BaseViewHolder> {

    public ImgAdapter(int layoutResId, List<TaskEntity.IntoRequirementScreenshotBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskEntity.IntoRequirementScreenshotBean item) {
        helper.setText(R.id.tv_text, item.getName());
        // An item with no image shows the upload button resource directly; one with an image loads
        // it from its URL, using the same button as placeholder while it loads.
        if(StringUtils.isEmpty(item.getImg())){
            GlideUtils.loadNormalImgRes(mContext, R.drawable.upload_button_a, (ImageView) helper.getView(R.id.iv_img));
        } else {
            GlideUtils.loadNormalImg(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_img), R.drawable.upload_button_a);
        }
    }
}
