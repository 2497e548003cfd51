/*
 * Shows the goods that match a search keyword in a two-column grid, loading them page by page from
 * ProductServiceImp. The keyword arrives through the arguments that newInstance sets. initView
 * reads it and builds the adapter. initData reads both, then requests page 1 and attaches the
 * listeners, so it relies on initView having run first. Pull-to-refresh resets mPage to 1 and
 * load-more increments it. Every reply from these three requests goes to the single listener
 * mTaskOnNextListener, which uses the current mPage to tell a first page from a later one.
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class SearchResultFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.home_recycler_classify)
    RecyclerView homeRecyclerClassify;
    @BindView(R.id.home_swipe_refresh)
    SwipeRefreshLayout homeSwipeRefresh;

    /**
     * Page last requested. The shared listener reads it to decide whether to replace or append, so
     * it must be set before each request is sent.
     */
    private int mPage;
    private SubscriberNextErrorListener<List<GoodsEntity>> mTaskOnNextListener;
    private GoodsAdapter mGoodsAdapter;
    private String mKeywords;

    /**
     * The keyword is stored under "keywords", the same key initView reads back.
     */
    public static SearchResultFragment newInstance(String keywords) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keywords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initData() {
        mPage = 1;
        mTaskOnNextListener = new SubscriberNextErrorListener<List<GoodsEntity>>() {
            @Override
            public void onNext(List<GoodsEntity> goodsEntities) {
                // A first page replaces the list. If it holds exactly pageSize items another page
                // may exist, so load-more stays open; otherwise the end is marked. If pageSize
                // were 10, a reply of 7 items would end paging.
                if (mPage == 1) {
                    mGoodsAdapter.setNewData(goodsEntities);
                    if (goodsEntities.size() == ProductServiceImp.pageSize) {
                        mGoodsAdapter.loadMoreComplete();
                    } else {
                        mGoodsAdapter.loadMoreEnd();
                    }
                    homeSwipeRefresh.setRefreshing(false);
                } else {
                    // Later pages are appended. A short page ends paging, and the true argument
                    // asks the adapter to hide its end footer.
                    mGoodsAdapter.addData(goodsEntities);
                    if (goodsEntities.size() == ProductServiceImp.pageSize) {
                        mGoodsAdapter.loadMoreComplete();
                    } else {
                        mGoodsAdapter.loadMoreEnd(true);
                    }
                    homeSwipeRefresh.setEnabled(true);
                }
            }

            @Override
            public void onError() {
                // A failed first page only stops the refresh spinner; setNewData is not called, so
                // the list keeps what it already showed.
                if (mPage == 1) {
                    homeSwipeRefresh.setRefreshing(false);
                } else {
                    // A failed later page is counted back and the load-more footer put back to
                    // idle, so the next request asks for that page again.
                    mPage--;
                    mGoodsAdapter.loadMoreComplete();
                }
            }
        };
        // The first request goes out before the listeners below are attached. Its reply reaches
        // mTaskOnNextListener with mPage still at 1.
        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber<>(mTaskOnNextListener, getContext()), mPage,
                mKeywords, "", "", "", "", "");
        //初始化 adapter 监听
        homeSwipeRefresh.setOnRefreshListener(this);
        // Load-more calls onLoadMoreRequested when homeRecyclerClassify is scrolled to the end of
        // the adapter's items.
        mGoodsAdapter.setOnLoadMoreListener(this, homeRecyclerClassify);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is looked up by position in the adapter's current data. It is
                // passed to the detail page as a serializable extra together with a fixed title.
                QMUIFragment fragment = new GoodsDetailFragment();
                Bundle bundle = new Bundle();
                //跳转前页面转递
                bundle.putSerializable("GoodsEntity", mGoodsAdapter.getData().get(position));
                bundle.putString("EXTRA_TITLE", "商品详情");
                fragment.setArguments(bundle);
                startFragment(fragment);
            }
        });
    }

    @Override
    protected void initView(View viewRoot) {
        // The keyword must be read here, before initData sends it. The adapter starts with null
        // data and is filled by the first reply.
        mKeywords = getArguments().getString("keywords");
        topbar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        topbar.setTitle(getString(R.string.search_result));
        mGoodsAdapter = new GoodsAdapter(R.layout.layout_task, null);
        homeRecyclerClassify.setAdapter(mGoodsAdapter);
        homeRecyclerClassify.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }


    /**
     * 下拉更新
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the shared listener replace the list rather than append to it.
        mPage = 1;
        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber<>(mTaskOnNextListener, getContext()), mPage,
                mKeywords, "", "", "", "", "");
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so that the listener sees a later page; onError counts it
        // back on failure. If page 3 fails, mPage returns to 2 and the next load-more asks for 3
        // again.
        mPage++;
        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber<>(mTaskOnNextListener, getContext()), mPage,
                mKeywords, "", "", "", "", "");
    }

}
