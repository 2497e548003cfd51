/*
 * Combines four signals into one flag: the resumed state, the hidden state, the ViewPager
 * visibility hint and the parent's own visibility. onVisibleToUserChanged is called only when that
 * flag flips. Every lifecycle or paging callback goes through checkVisibility, which then rechecks
 * child fragments, so a nested page turns invisible when its parent does.
 */
package com.welbetec.base;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.arch.QMUIFragment;

/**
 * 跟踪 fragment 对用户是否可见：onResume/onPause、ViewPager 翻页(setUserVisibleHint)、
 * show/hide(onHiddenChanged)，并考虑父 fragment 是否可见
 */
public abstract class UserVisibleFragment extends QMUIFragment {

    /**
     * Starts false, so the first callback a subclass sees is a change to true; there is never an
     * initial false call.
     */
    private boolean mVisibleToUser = false;

    /**
     * @param isVisibleToUser        是否对用户可见
     * @param invokeInResumeOrPause  是否由 onResume/onPause 引起
     */
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
    }

    private void checkVisibility(boolean invokeInResumeOrPause) {
        Fragment parent = getParentFragment();
        boolean parentVisible = parent == null
                || (parent instanceof UserVisibleFragment ? ((UserVisibleFragment) parent).mVisibleToUser : parent.isVisible());
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint() && parentVisible;
        if (visible == mVisibleToUser) {
            return;
        }
        // Assigned before notifying and before the child loop, because children read this field as
        // their parentVisible. For example, swiping to a page sets true here first, and then a
        // resumed child whose hint is true turns visible too. Children are rechecked with false
        // because the change came from the parent, not from their own resume or pause.
        mVisibleToUser = visible;
        onVisibleToUserChanged(visible, invokeInResumeOrPause);
        //子 fragment 的可见性随父 fragment 变化
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof UserVisibleFragment) {
                    ((UserVisibleFragment) child).checkVisibility(false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisibility(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        checkVisibility(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisibility(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisibility(false);
    }
}
