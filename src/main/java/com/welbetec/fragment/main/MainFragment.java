/*
 * Pairs a ViewPager of four child pages with a RadioGroup of tab buttons and keeps them in step
 * both ways. Paging checks the matching button, and checking a button moves the pager without
 * animation. Other screens can switch tabs by posting TabChangeEvent, which is received only while
 * this fragment's view exists.
 */
package com.welbetec.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welbetec.R;
import com.welbetec.base.BaseFragment;
import com.welbetec.event.TabChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页、分类、会员、我的四个 tab
 */
public class MainFragment extends BaseFragment {

    /**
     * Button ids in page order. The index in this array is the pager position, so the switch in
     * getItem must follow the same order.
     */
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_classify, R.id.rb_vip, R.id.rb_mine};

    private ViewPager mViewPager;
    private RadioGroup mTabs;
    private int mCurrentTab = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View view) {
        mViewPager = view.findViewById(R.id.main_vp);
        mTabs = view.findViewById(R.id.main_tabs);
        // A limit of 3 keeps all four pages alive, so each page keeps its state across tab
        // changes.
        mViewPager.setOffscreenPageLimit(TAB_IDS.length - 1);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new HomeFragment();
                    case 1:
                        return new ClassifyFragment();
                    case 2:
                        return new VipFragment();
                    default:
                        return new MineFragment();
                }
            }

            @Override
            public int getCount() {
                return TAB_IDS.length;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentTab = position;
                mTabs.check(TAB_IDS[position]);
            }
        });
        // Selecting the page already shown does nothing in ViewPager, and checking an id that is
        // already checked does nothing in RadioGroup. So when the two listeners call each other,
        // they stop after one round.
        mTabs.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) {
                    mViewPager.setCurrentItem(i, false);
                }
            }
        });
        // mCurrentTab lives on this fragment instance, so a recreated view reopens the last tab.
        mViewPager.setCurrentItem(mCurrentTab, false);
        mTabs.check(TAB_IDS[mCurrentTab]);
    }

    @Override
    protected void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChangeEvent(TabChangeEvent event) {
        // ViewPager clamps an index outside 0 to 3 to the nearest valid page rather than rejecting
        // it.
        mViewPager.setCurrentItem(event.getTabIndex(), false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered together with the view and unregistered in onDestroyView, so events never
        // reach a destroyed mViewPager and a recreated view does not register twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
