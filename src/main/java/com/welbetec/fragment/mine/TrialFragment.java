/*
 * Shows the titles from FunctionManager.getTrialItems() as swipeable tabs under a top bar that has
 * a back button. initView reads the starting tab from the "position" argument and sets up the top
 * bar. initData builds a pager adapter from the titles, links the tab strip to the pager and
 * selects the saved tab.
 */
package com.welbetec.fragment.mine;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welbetec.R;
import com.welbetec.base.BaseFragment;
import com.welbetec.manager.FunctionManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

/**
 * @Description:试用
 */
public class TrialFragment extends BaseFragment {

  @BindView(R.id.sl_tb)
  SlidingTabLayout slTb;
  @BindView(R.id.vp)
  ViewPager vp;
  @BindView(R.id.topbar)
  QMUITopBarLayout mTopBar;

  private MyPagerAdapter mAdapter;
  /**
   * Index of the tab to open first; it stays 0, the first tab, when the argument is absent.
   */
  private int mPosition;

  @Override
  protected void initData() {
    mAdapter = new MyPagerAdapter(getChildFragmentManager(), FunctionManager.getTrialItems());
    vp.setAdapter(mAdapter);
    slTb.setViewPager(vp);
    slTb.setCurrentTab(mPosition);

  }

  @Override
  protected void initView(View rootView) {
    mPosition = getArguments().getInt("position", 0);

    mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> popBackStack());
    mTopBar.setTitle(getString(R.string.my_trial));
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_trial;
  }


  private class MyPagerAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles;

    public MyPagerAdapter(FragmentManager fm, List<String> titles) {
      super(fm);
      mTitles = titles;
    }

    @Override
    public int getCount() {
      // The page count always equals the number of titles, so each title gets exactly one page.
      return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
      // FragmentPagerAdapter calls this only for pages the child fragment manager does not already
      // hold, so each index gets one TrialChildFragment built with that index.
      return TrialChildFragment.newInstance(position);
    }
  }
}
