/*
 * Top-level category screen. It requests the category list once, then builds one child goods page
 * per category in a ViewPager with a sliding tab strip. A synthetic entry with id 0 is put first
 * so the first tab sends no category filter. Each page is created through
 * ClassifyChildFragment.newInstance with its category entity.
 */
package com.welbetec.fragment.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welbetec.R;
import com.welbetec.api.ProductServiceImp;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.ClassifyEntity;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class ClassifyFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.sl_tb)
    SlidingTabLayout slTb;
    @BindView(R.id.vp)
    ViewPager vp;
    private MyPagerAdapter mAdapter;
    private SubscriberOnNextListener<List<ClassifyEntity>> classifyListener;

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        topbar.setTitle("所有分类");
        classifyListener = new SubscriberOnNextListener<List<ClassifyEntity>>() {
            @Override
            public void onNext(List<ClassifyEntity> classifyEntities) {
                // The id is 0 because ClassifyChildFragment sends id 0 as an empty category,
                // giving an unfiltered first tab.
                ClassifyEntity entity = new ClassifyEntity();
                entity.setCat_name("全部");
                entity.setId(0);
                // Inserts into the list received from the response, which must therefore be
                // mutable.
                classifyEntities.add(0, entity);
                // The child fragment manager nests the pages inside this fragment. The tab strip
                // is attached only after the pager has its adapter, because it reads titles and
                // count from it.
                mAdapter = new MyPagerAdapter(getChildFragmentManager(), classifyEntities);
                vp.setAdapter(mAdapter);
                slTb.setViewPager(vp);
            }
        };
        ProductServiceImp.getInstance().getClassifyList(new ProgressSubscriber(classifyListener, getContext()));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.home_classify;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        private final List<ClassifyEntity> mClassifyEntities;


        /**
         * Keeps a reference to the list. Count, titles and pages are all read from it by position.
         */
        public MyPagerAdapter(FragmentManager fm, List<ClassifyEntity> classifyEntities) {
            super(fm);
            mClassifyEntities = classifyEntities;
        }

        @Override
        public int getCount() {
            return mClassifyEntities.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mClassifyEntities.get(position).getCat_name();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position exists yet,
            // so each category page is created once per adapter.
            return ClassifyChildFragment.newInstance(mClassifyEntities.get(position));
        }
    }
}
