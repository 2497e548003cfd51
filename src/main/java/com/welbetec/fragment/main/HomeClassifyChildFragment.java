/*
 * Shows one category's goods as a paged two-column grid, with pull-to-refresh and load-more. The
 * category index comes from the fragment arguments, set through newInstance, and is sent with
 * every goods request. initView builds the adapter, and initData then issues the first request for
 * page 1. One shared listener handles the results of the first load, refreshes and load-more
 * requests. It decides from mPage whether to replace or append the data, and it counts the page
 * back when a load-more request fails.
 */
package com.welbetec.fragment.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbetec.R;
import com.welbetec.adapter.GoodsAdapter;
import com.welbetec.api.ProductServiceImp;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.GoodsEntity;
import com.welbetec.fragment.task.GoodsDetailFragment;
import com.welbetec.http.progress.NoProgressSubscriber;
import com.welbetec.http.progress.SubscriberNextErrorListener;
import com.qmuiteam.qmui.arch.QMUIFragment;

import java.util.List;

public class HomeClassifyChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.home_recycler_classify)
    RecyclerView homeRecyclerClassify;
    @BindView(R.id.home_swipe_refresh)
    SwipeRefreshLayout homeSwipeRefresh;

    /**
     * Category index read from the arguments in initView and sent as the last, string-converted
     * argument of every getGoodsList call.
     */
    private int mPosition;
    /**
     * One-based number of the page most recently requested; the shared listener reads it to tell a
     * first-page result from an appended one.
     */
    private int mPage;
    private GoodsAdapter mGoodsAdapter;
    /**
     * Single listener reused by every request so that first-page, refresh and load-more results
     * all follow the same page logic.
     */
    private SubscriberNextErrorListener<List<GoodsEntity>> mTaskOnNextListener;

    /**
     * Use this factory so the arguments hold "position"; initView reads it without a null check.
     */
    public static HomeClassifyChildFragment newInstance(int position) {
        HomeClassifyChildFragment fragment = new HomeClassifyChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected void initData() {
        // Everything here uses mGoodsAdapter and mPosition, so initView must already have run.
        mPage = 1;
        mTaskOnNextListener = new SubscriberNextErrorListener<List<GoodsEntity>>() {
            @Override
            public void onNext(List<GoodsEntity> goodsEntities) {
                // Page 1 (initial load or refresh) replaces the whole list and stops the refresh
                // spinner.
                if (mPage == 1) {
                    mGoodsAdapter.setNewData(goodsEntities);
                    // A full page suggests more may follow, so load-more stays armed; with a
                    // pageSize of 10, a page of 7 items ends paging instead.
                    if (goodsEntities.size() == ProductServiceImp.pageSize) {
                        mGoodsAdapter.loadMoreComplete();
                    } else {
                        mGoodsAdapter.loadMoreEnd();
                    }
                    homeSwipeRefresh.setRefreshing(false);
                } else {
                    // Later pages are appended to the existing items.
                    mGoodsAdapter.addData(goodsEntities);
                    if (goodsEntities.size() == ProductServiceImp.pageSize) {
                        mGoodsAdapter.loadMoreComplete();
                    } else {
                        // Passing true to loadMoreEnd hides the end-of-list footer once an
                        // appended page comes back short.
                        mGoodsAdapter.loadMoreEnd(true);
                    }
                    homeSwipeRefresh.setEnabled(true);
                }
            }

            @Override
            public void onError() {
                // On page 1 only the refresh spinner is stopped. On later pages the page is counted
                // back and loadMoreComplete lets the user trigger loading it again.
                if(mPage==1){
                    homeSwipeRefresh.setRefreshing(false);
                }else {
                    mPage--;
                    mGoodsAdapter.loadMoreComplete();
                }
            }
        };
        // First request, for page 1 of this category; its result arrives in mTaskOnNextListener.
        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber<>(mTaskOnNextListener, getContext()), mPage, "", "", "1", "", "", mPosition + "");
        homeSwipeRefresh.setOnRefreshListener(this);
        // Binds load-more to the recycler so that scrolling to the end calls onLoadMoreRequested.
        mGoodsAdapter.setOnLoadMoreListener(this, homeRecyclerClassify);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QMUIFragment fragment = new GoodsDetailFragment();
                Bundle bundle = new Bundle();
                // The tapped entity itself is handed to the detail screen under the "GoodsEntity"
                // key.
                bundle.putSerializable("GoodsEntity", mGoodsAdapter.getData().get(position));
                bundle.putString("EXTRA_TITLE", "商品详情");
                fragment.setArguments(bundle);
                startFragment(fragment);
            }
        });
    }

    @Override
    protected void initView(View view) {
        // Throws if the fragment was created without arguments, so instances must come from
        // newInstance.
        mPosition = getArguments().getInt("position");
        mGoodsAdapter = new GoodsAdapter(R.layout.layout_task, null);
        homeRecyclerClassify.setAdapter(mGoodsAdapter);
        // Binding the adapter to the recycler is needed before setOnLoadMoreListener is used in
        // initData.
        mGoodsAdapter.bindToRecyclerView(homeRecyclerClassify);
        homeRecyclerClassify.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_classify_child;
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, so the listener replaces the list instead of appending.
        mPage = 1;
        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber<>(mTaskOnNextListener, getContext()), mPage, "", "", "1", "", "", mPosition + "");
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; onError steps it back if the request fails, so
        // the same page is requested again next time.
        mPage++;
        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber<>(mTaskOnNextListener, getContext()), mPage, "", "", "1", "", "", mPosition + "");

    }
}
