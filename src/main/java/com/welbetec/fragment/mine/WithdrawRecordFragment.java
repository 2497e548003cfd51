/*
 * Paged list of withdrawal records with pull-to-refresh and load-more. newInstance stores the
 * title, and initView derives the status filter from it before building the list, adapter and
 * empty view. mPage is the shared paging state: refresh sets it to 1 and load-more increments it.
 * When a page arrives, the single listener mListener reads mPage to decide whether to replace or
 * append the data. Tapping a row opens its detail fragment.
 */
package com.welbetec.fragment.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbetec.R;
import com.welbetec.adapter.WithdrawRecordAdapter;
import com.welbetec.api.MineServiceImp;
import com.welbetec.api.ProductServiceImp;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.WithdrawRecordEntity;
import com.welbetec.http.progress.NoProgressSubscriber;
import com.welbetec.http.progress.SubscriberNextErrorListener;
import com.welbetec.utils.view.PLinearLayoutManager;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

/**
 * 提现记录（分页）。"待审金额" 只列审核中（status 1），"提现记录" 列全部（status 为 null）。
 */
public class WithdrawRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The title is the only argument and also selects the filter, so callers must pass the exact
     * title text to get the pending list.
     */
    public static WithdrawRecordFragment newInstance(String title) {
        WithdrawRecordFragment fragment = new WithdrawRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TITLE", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RecyclerView recycler;
    private SwipeRefreshLayout swipeRefresh;
    private int mPage;
    private String mStatus;
    private SubscriberNextErrorListener<List<WithdrawRecordEntity>> mListener;
    private WithdrawRecordAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_withdraw_record;
    }

    @Override
    protected void initView(View view) {
        String title = getArguments().getString("EXTRA_TITLE");
        // Any title other than the exact pending text, including null, gives a null status.
        mStatus = "待审金额".equals(title) ? "1" : null;
        QMUITopBarLayout topbar = view.findViewById(R.id.topbar);
        topbar.setTitle(title);
        topbar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        recycler = view.findViewById(R.id.recycler);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        // The adapter starts with no data; the first page arrives through mListener.
        mAdapter = new WithdrawRecordAdapter(R.layout.layout_withdraw_record, null);
        recycler.setAdapter(mAdapter);
        recycler.setLayoutManager(new PLinearLayoutManager(getContext()));
        QMUIEmptyView emptyView = new QMUIEmptyView(getContext());
        emptyView.setDetailText("没有" + "记录");
        emptyView.setDetailColor(getResources().getColor(R.color.textColor_333));
        // The adapter shows this view whenever its data list is empty, for example after an empty
        // first page.
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        mPage = 1;
        mListener = new SubscriberNextErrorListener<List<WithdrawRecordEntity>>() {
            @Override
            public void onNext(List<WithdrawRecordEntity> records) {
                // mPage still holds the page that was requested, so 1 means this response answers
                // the first load or a refresh.
                if (mPage == 1) {
                    mAdapter.setNewData(records);
                    // A full page means more may follow, and a shorter one ends paging. This is
                    // compared against ProductServiceImp.pageSize. If that size is 10, 10 records
                    // keep load-more on and 7 records end it.
                    if (records.size() == ProductServiceImp.pageSize) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                    swipeRefresh.setRefreshing(false);
                } else {
                    mAdapter.addData(records);
                    if (records.size() == ProductServiceImp.pageSize) {
                        mAdapter.loadMoreComplete();
                    } else {
                        // loadMoreEnd(true) hides the end-of-list footer, while the first-page
                        // branch uses the default, which keeps the footer shown.
                        mAdapter.loadMoreEnd(true);
                    }
                    swipeRefresh.setEnabled(true);
                }
            }

            @Override
            public void onError() {
                if (mPage == 1) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    // The failed page number is undone so the next load-more asks for the same
                    // page again. For example, if page 3 fails, mPage returns to 2 and the retry
                    // increments it back to 3.
                    mPage--;
                    // loadMoreComplete is used instead of loadMoreEnd so that load-more stays
                    // active and the user can trigger the retry.
                    mAdapter.loadMoreComplete();
                }
            }
        };
        // The first request is sent before the refresh and load-more listeners are attached.
        MineServiceImp.getInstance().getWithdrawRecord(new NoProgressSubscriber<List<WithdrawRecordEntity>>(mListener, getContext()), mStatus, mPage);
        swipeRefresh.setOnRefreshListener(this);
        // Passing the RecyclerView lets the adapter watch scrolling and call onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, which holds every page loaded so far.
                startFragment(WithdrawDetailFragment.newInstance(mAdapter.getData().get(position)));
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, so its response replaces all the loaded rows.
        mPage = 1;
        MineServiceImp.getInstance().getWithdrawRecord(new NoProgressSubscriber<List<WithdrawRecordEntity>>(mListener, getContext()), mStatus, mPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // mPage is incremented before the request so mListener knows which page the response
        // answers; onError takes the increment back.
        mPage++;
        MineServiceImp.getInstance().getWithdrawRecord(new NoProgressSubscriber<List<WithdrawRecordEntity>>(mListener, getContext()), mStatus, mPage);
    }
}
