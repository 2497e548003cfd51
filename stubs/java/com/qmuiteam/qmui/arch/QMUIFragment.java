// Stand-in for QMUI 2.x arch QMUIFragment (the arch module is not served here): page fragment with start/pop navigation on the activity's android.R.id.content.
package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class QMUIFragment extends Fragment {

    public QMUIFragment() {
    }

    /** The root view, kept as QMUI keeps it: a page shown again (e.g. after a pop) reuses it. */
    private View mCacheRootView;
    private boolean mRootIsNew;

    /** Builds the page's root view; called only when there is no cached root. */
    protected abstract View onCreateView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootIsNew = mCacheRootView == null;
        if (!mRootIsNew) {
            if (mCacheRootView.getParent() != null) {
                ((ViewGroup) mCacheRootView.getParent()).removeView(mCacheRootView);
            }
            return mCacheRootView;
        }
        View root = onCreateView();
        // an opaque page that takes the touches on it
        if (root.getBackground() == null) {
            root.setBackgroundColor(Color.WHITE);
        }
        root.setClickable(true);
        mCacheRootView = root;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mRootIsNew) {
            onViewCreated(view);
        }
    }

    /** Hook run when the root view has been newly built (not when the cached one is shown again). */
    protected void onViewCreated(View rootView) {
    }

    /** No swipe-back here, so there is no offset. */
    protected int backViewInitOffset(Context context, int dragDirection, int moveEdge) {
        return 0;
    }

    /** Called when the last page is popped, just before the activity finishes. */
    public Object onLastFragmentFinish() {
        return null;
    }

    public void startFragment(QMUIFragment fragment) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        fm.beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    /** Opens the new page in place of the current one in the back stack. */
    public void startFragmentAndDestroyCurrent(QMUIFragment fragment) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            startFragment(fragment);
        } else {
            // the current page is the first one: replace it without a back-stack entry
            fm.beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    protected void popBackStack() {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            onLastFragmentFinish();
            requireActivity().finish();
        }
    }
}
