/*
 * Shows one tab of the user's trial applications, filtered by an apply status chosen from the tab
 * position, with pull-to-refresh and page-by-page loading. initView picks the status and builds
 * the adapter. initData then creates the listener that every request shares and fires the first
 * page request. Refresh, tab visibility and load-more all call getMyApply with that listener.
 * mPage is the shared state: the listener reads it to decide whether a response replaces or
 * extends the list, so each caller sets it before its request. Tapping a row opens the audit
 * screen or the trial detail screen, depending on the row's apply status.
 */
package com.welbetec.fragment.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbetec.R;
import com.welbetec.adapter.MyTrialAdapter;
import com.welbetec.api.MineServiceImp;
import com.welbetec.api.ProductServiceImp;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.TrialEntity;
import com.welbetec.fragment.task.AuditDetailsFragment;
import com.welbetec.http.progress.NoProgressSubscriber;
import com.welbetec.http.progress.SubscriberNextErrorListener;
import com.welbetec.utils.view.PLinearLayoutManager;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.List;

public class TrialChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private MyTrialAdapter mMyTrialAdapter;
    /**
     * Page last requested; 1 means the next response replaces the list instead of being appended.
     */
    private int mPage;
    /**
     * Status filter sent with every request, set in initView from the tab position.
     */
    private String mStatus;

    public TrialChildFragment() {
    }

    public static TrialChildFragment newInstance(int position) {
        TrialChildFragment fragment = new TrialChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_trial_child;
    }

    private SubscriberNextErrorListener<List<TrialEntity>> mListener;

    @Override
    protected void initData() {
        // This uses mStatus and mMyTrialAdapter, so initView must have run first.
        mPage = 1;
        mListener = new SubscriberNextErrorListener<List<TrialEntity>>() {
            @Override
            public void onNext(List<TrialEntity> t) {
                if (mPage == 1) {
                    mMyTrialAdapter.setNewData(t);
                    // A full page means more rows may follow. With a pageSize of 10, ten rows keep
                    // load-more active and seven rows end it.
                    if (t.size() == ProductServiceImp.pageSize) {
                        mMyTrialAdapter.loadMoreComplete();
                    } else {
                        mMyTrialAdapter.loadMoreEnd();
                    }
                    swipeRefresh.setRefreshing(false);
                } else {
                    mMyTrialAdapter.addData(t);
                    if (t.size() == ProductServiceImp.pageSize) {
                        mMyTrialAdapter.loadMoreComplete();
                    } else {
                        // Later pages pass true to loadMoreEnd, which hides the end footer that a
                        // short first page leaves visible.
                        mMyTrialAdapter.loadMoreEnd(true);
                    }
                    swipeRefresh.setEnabled(true);
                }
            }

            @Override
            public void onError() {
                // On failure a first-page load only stops the spinner. A later page is counted
                // back and marked complete so load-more asks for it again.
                if (mPage == 1) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    mPage--;
                    mMyTrialAdapter.loadMoreComplete();
                }
            }
        };
        MineServiceImp.getInstance().getMyApply(new NoProgressSubscriber<>(mListener, getContext()), mStatus, mPage);

        swipeRefresh.setOnRefreshListener(this);
        mMyTrialAdapter.setOnLoadMoreListener(this, recycler);
        mMyTrialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Status 1 opens the audit screen, keyed by the task id and the trial product id;
                // any other status opens the trial detail screen for the whole entity.
                if( mMyTrialAdapter.getData().get(position).getApply_status()==1){
                    AuditDetailsFragment auditFragment = new AuditDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_TITLE", "试用详情");
                    bundle.putInt("taskId", mMyTrialAdapter.getData().get(position).getTask_id());
                    bundle.putInt("productId", mMyTrialAdapter.getData().get(position).getTrial_products_id());
                    auditFragment.setArguments(bundle);
                    startFragment(auditFragment);
                }else{
                    startFragment(TrialDetailFragment.newInstance(mMyTrialAdapter.getData().get(position)));
                }
            }
        });
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        // Each time the tab becomes visible after its view exists, mPage is reset to 1 so that the
        // reloaded response replaces the list.
        if (isVisibleToUser && isViewCreate) {
            mPage = 1;
            MineServiceImp.getInstance().getMyApply(new NoProgressSubscriber<>(mListener, getContext()), mStatus, 1);
        }
    }

    @Override
    protected void initView(View view) {
        // Map the tab position to the apply status filter sent to the server
        switch (getArguments().getInt("position", 0)) {
            case 1:
                mStatus ="1";
                break;
            case 2:
                mStatus ="3";
                break;
            case 3:
                mStatus ="4";
                break;
            case 4:
                mStatus ="7";
                break;
            case 5:
                mStatus ="8";
                break;
            case 6:
                mStatus ="2";
                break;
            case 7:
                mStatus ="6";
                break;
            case 8:
                mStatus ="5";
                break;
            case 9:
                mStatus ="9";
                break;
            case 10:
                mStatus ="10";
                break;
            // Position 0 and any unlisted position send an empty status.
            default:
                mStatus ="";
                break;
        }
        // The adapter starts with no data, so the empty view shows until rows arrive.
        mMyTrialAdapter = new MyTrialAdapter(R.layout.layout_my_trial, null);
        recycler.setAdapter(mMyTrialAdapter);
        recycler.setLayoutManager(new PLinearLayoutManager(getContext()));
        QMUIEmptyView emptyView = new QMUIEmptyView(getContext());
        emptyView.setDetailText("没有试用记录");
        emptyView.setDetailColor(getResources().getColor(R.color.textColor_333));
        mMyTrialAdapter.setEmptyView(emptyView);
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response replace the list and stop the refresh spinner.
        mPage = 1;
        MineServiceImp.getInstance().getMyApply(new NoProgressSubscriber<>(mListener, getContext()), mStatus, mPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // mPage goes up before the call, for example from 1 to 2, so the shared listener appends
        // the response instead of replacing the list.
        mPage++;
        MineServiceImp.getInstance().getMyApply(new NoProgressSubscriber<>(mListener, getContext()), mStatus, mPage);
    }
}
