/*
 * Shows a tab strip over a pager of four category screens, each a HomeClassifyChildFragment.
 * initView attaches the pager adapter and binds the tabs to the pager. initData then selects the
 * tab given by the "position" argument. getItem maps each tab to the category index that the child
 * screen sends with its goods requests.
 */
package com.welbetec.fragment.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welbetec.R;
import com.welbetec.base.BaseFragment;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeClassifyFragment extends BaseFragment {
    @BindView(R.id.home_vp)
    ViewPager homeVp;
    @BindView(R.id.home_tb)
    SlidingTabLayout homeTb;
    private int position;
    private MyPagerAdapter mAdapter;

    public static HomeClassifyFragment newInstance(int position) {
        HomeClassifyFragment fragment = new HomeClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Tab titles; their count sets how many pages the adapter reports, and each index matches a
     * case in getItem.
     */
    private final String[] mTitles = {
            "免费试用", "奖励试用", "折扣试用", "免审试用"
    };

    @Override
    protected void initData() {
        // Without arguments, position stays 0 and the first tab is shown.
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = getArguments().getInt("position");
        }
        // Relies on initView having bound the tabs to the pager; false switches the tab without a
        // scroll animation.
        homeTb.setCurrentTab(position, false);

    }

    @Override
    protected void initView(View view) {
        // A child fragment manager is used because the pages live inside this fragment.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        homeVp.setAdapter(mAdapter);
        homeTb.setViewPager(homeVp);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_classify;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        // SlidingTabLayout reads the tab titles from here when bound to the ViewPager
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {

            // Tab order and category index differ: tab 1 loads category 3, tab 2 loads category 2
            // and tab 3 loads category 9.
            if (position == 0) {
                return HomeClassifyChildFragment.newInstance(1);
            } else if (position == 1) {
                return HomeClassifyChildFragment.newInstance(3);
            } else if (position == 2) {
                return HomeClassifyChildFragment.newInstance(2);
            } else if (position == 3) {
                return HomeClassifyChildFragment.newInstance(9);
            }
            return HomeClassifyChildFragment.newInstance(1);
        }
    }
}
