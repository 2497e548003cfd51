// Stand-in for PhotoViewer (a Kotlin object, not served here): full-screen swipeable image viewer with an "n/total" indicator.
package com.wanglu.photoviewerlibrary;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class PhotoViewer {

    public static final PhotoViewer INSTANCE = new PhotoViewer();

    private ArrayList<String> mData;
    private int mCurrentPage;
    private String mIndicatorType;
    private RecyclerView mImgContainer;
    private OnLongClickListener mOnLongClickListener;
    private ShowImageViewInterface mShowImageViewInterface;

    private PhotoViewer() {
    }

    public PhotoViewer setData(ArrayList<String> data) {
        mData = data;
        return this;
    }

    public PhotoViewer setCurrentPage(int page) {
        mCurrentPage = page;
        return this;
    }

    public PhotoViewer setIndicatorType(String type) {
        // The type is stored but never read, so this stub always shows the "n/total" text, whereas
        // the library draws dots when its dot indicator type is set.
        mIndicatorType = type;
        return this;
    }

    /** The thumbnails' list (used by the original for its open/close animation, which is not done here). */
    public PhotoViewer setImgContainer(RecyclerView container) {
        mImgContainer = container;
        return this;
    }

    public PhotoViewer setOnLongClickListener(OnLongClickListener listener) {
        mOnLongClickListener = listener;
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface showImageViewInterface) {
        mShowImageViewInterface = showImageViewInterface;
        return this;
    }

    public void start(AppCompatActivity activity) {
        final ArrayList<String> urls = mData == null ? new ArrayList<String>() : new ArrayList<>(mData);
        final OnLongClickListener longClickListener = mOnLongClickListener;
        final ShowImageViewInterface showInterface = mShowImageViewInterface;
        int current = Math.max(0, Math.min(mCurrentPage, urls.size() - 1));
        // the singleton must not keep the caller's views and listeners alive
        mImgContainer = null;
        mOnLongClickListener = null;
        mShowImageViewInterface = null;
        if (urls.isEmpty()) {
            return;
        }

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (30 * activity.getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final String url = urls.get(position);
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (longClickListener != null) {
                            longClickListener.onLongClick(v, url);
                        }
                        return true;
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (showInterface != null) {
                    showInterface.show(imageView, url);
                }
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        pager.setCurrentItem(current, false);
        indicator.setText((current + 1) + "/" + urls.size());

        dialog.setContentView(root);
        dialog.show();
    }

    public interface ShowImageViewInterface {
        void show(ImageView iv, String url);
    }
}
