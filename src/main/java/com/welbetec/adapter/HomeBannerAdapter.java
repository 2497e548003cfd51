/*
 * Supplies pages to a banner carousel: onCreateHolder inflates one full-size page per holder,
 * BannerViewHolder caches its image view, and onBindView loads each BannerEntity's image URL into
 * that cached view with rounded corners.
 */
package com.welbetec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.R;
import com.welbetec.app.IApplication;
import com.welbetec.entity.BannerEntity;
import com.welbetec.utils.glide.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerEntity, HomeBannerAdapter.BannerViewHolder> {


    public HomeBannerAdapter(List<BannerEntity> list) {
        super(list);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The inflated layout's params are replaced with MATCH_PARENT in both directions,
        // so each page fills the banner.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        return new BannerViewHolder(view);
    }

    /**
     * Looks up iv_banner once at creation, so onBindView can reuse the field instead of searching
     * the view tree on every bind.
     */
    public class BannerViewHolder extends BaseViewHolder {

        public ImageView mImageView;

        public BannerViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.iv_banner);
        }
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerEntity data, int position, int size) {
        // Loads through the application context rather than the holder's view, with R.drawable.pic
        // as placeholder and a corner radius of 8 passed to GlideUtils.
        GlideUtils.loadRoundImg(IApplication.getContext(), data.getImage_url(), holder.mImageView, R.drawable.pic, 8);
    }
}
