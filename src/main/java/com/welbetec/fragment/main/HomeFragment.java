/*
 * Builds the home screen: a clickable banner, a five-column row of shortcuts, a search bar and a
 * paged two-column goods grid. initView creates both grid adapters. initData, which relies on
 * those adapters, defines the result listeners and starts the banner and first-page goods
 * requests. Pull-to-refresh and load-more go through one shared goods listener that uses mPage to
 * replace or append, and counts the page back if a load-more request fails. The banner is fetched
 * only once, in initData; a refresh reloads only the goods.
 */
package com.welbetec.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.MarginPageTransformer;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbetec.R;
import com.welbetec.adapter.FunctionAdapter;
import com.welbetec.adapter.GoodsAdapter;
import com.welbetec.adapter.HomeBannerAdapter;
import com.welbetec.api.ProductServiceImp;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.BannerEntity;
import com.welbetec.entity.GoodsEntity;
import com.welbetec.fragment.dialog.CustomerServiceDialog;
import com.welbetec.fragment.mine.QDWebExplorerFragment;
import com.welbetec.fragment.task.GoodsDetailFragment;
import com.welbetec.http.progress.NoProgressSubscriber;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberNextErrorListener;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.manager.FunctionManager;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.recycler_home_item)
    RecyclerView recyclerHomeItem;
    @BindView(R.id.recycler_home)
    RecyclerView recyclerHome;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private HomeBannerAdapter mBannerAdapter;
    private GoodsAdapter mGoodsAdapter;
    /**
     * Banner results have no error callback here, so a failed banner request leaves the banner
     * empty.
     */
    private SubscriberOnNextListener<List<BannerEntity>> mBannerListener;
    private SubscriberNextErrorListener<List<GoodsEntity>> mTaskOnNextListener;
    /**
     * One-based page last requested for the goods grid; it tells the shared listener whether to
     * replace or append.
     */
    private int mPage;
    private FunctionAdapter mAdapter;

    @Override
    protected void initData() {
        mPage = 1;
        mBannerListener = new SubscriberOnNextListener<List<BannerEntity>>() {
            @Override
            public void onNext(List<BannerEntity> list) {

                // A new adapter is built from each banner result, and the click handler reads from
                // that same list.
                mBannerAdapter = new HomeBannerAdapter(list);
                // Pages rotate every 2000 ms with a 10 dp margin between pages; the lifecycle
                // observer lets the banner follow this fragment's lifecycle.
                homeBanner.setAdapter(mBannerAdapter).addBannerLifecycleObserver(HomeFragment.this)
                        .setLoopTime(2000)
                        .addPageTransformer(new MarginPageTransformer((int) BannerUtils.dp2px(10)))
                        .setIndicator(new CircleIndicator(getActivity()))
                        .setOnBannerListener((data, position) -> {
                            QMUIFragment fragment = new QDWebExplorerFragment();
                            Bundle bundle = new Bundle();
                            // The tapped item's redirect address opens in the in-app web screen.
                            bundle.putString("EXTRA_URL", list.get(position).getRedirect_to());
                            bundle.putString("EXTRA_TITLE", "详情");
                            fragment.setArguments(bundle);
                            startFragment(fragment);
                        });
            }
        };
        mTaskOnNextListener = new SubscriberNextErrorListener<List<GoodsEntity>>() {
            @Override
            public void onNext(List<GoodsEntity> goodsEntities) {
                // Page 1 replaces the grid and stops the spinner; a result shorter than pageSize
                // ends load-more at once.
                if (mPage == 1) {
                    mGoodsAdapter.setNewData(goodsEntities);
                    if (goodsEntities.size() == ProductServiceImp.pageSize) {
                        mGoodsAdapter.loadMoreComplete();
                    }else {
                        mGoodsAdapter.loadMoreEnd();
                    }
                    swipeRefresh.setRefreshing(false);
                } else {
                    mGoodsAdapter.addData(goodsEntities);
                    if (goodsEntities.size() == ProductServiceImp.pageSize) {
                        mGoodsAdapter.loadMoreComplete();
                    } else {
                        // A short later page ends paging, and passing true hides the end-of-list
                        // footer.
                        mGoodsAdapter.loadMoreEnd(true);
                    }
                    swipeRefresh.setEnabled(true);
                }
            }

            @Override
            public void onError() {
                // On page 1 only the spinner stops. On later pages the page is counted back and
                // loadMoreComplete lets loading it be triggered again.
                if(mPage==1){
                    swipeRefresh.setRefreshing(false);
                }else {
                    mPage--;
                    mGoodsAdapter.loadMoreComplete();
                }
            }
        };

        ProductServiceImp.getInstance().getBanner(new ProgressSubscriber<>(mBannerListener, getContext()));
        // The goods request for this screen passes an empty category, unlike the classify screens,
        // which pass their category index.
        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber<>(mTaskOnNextListener, getContext()), mPage, "", "", "1", "", "", "");

        swipeRefresh.setOnRefreshListener(this);
        mGoodsAdapter.setOnLoadMoreListener(this, recyclerHome);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QMUIFragment fragment = new GoodsDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("GoodsEntity", mGoodsAdapter.getData().get(position));
                bundle.putString("EXTRA_TITLE", "商品详情");
                fragment.setArguments(bundle);
                startFragment(fragment);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Shortcuts 0 to 3 open the classify screen with that tab selected, item 4 opens
                // the customer service dialog, and any other index does nothing.
                if (position == 0||position == 1||position == 2) {
                    startFragment(HomeClassifyFragment.newInstance(position));

                }else if (position == 3) {
                    startFragment(HomeClassifyFragment.newInstance(3));

                }else if (position == 4) {
                    new CustomerServiceDialog().show(getChildFragmentManager(), "");
                }
            }
        });

    }

    @Override
    protected void initView(View view) {
        // The shortcut items come from FunctionManager and are laid out five per row.
        mAdapter = new FunctionAdapter(R.layout.layout_function, FunctionManager.getHomeFunctionItems());
        recyclerHomeItem.setAdapter(mAdapter);
        recyclerHomeItem.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mGoodsAdapter = new GoodsAdapter(R.layout.layout_task, null);
        recyclerHome.setAdapter(mGoodsAdapter);
        recyclerHome.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Binding the goods adapter to its recycler comes before initData registers the load-more
        // listener on it.
        mGoodsAdapter.bindToRecyclerView(recyclerHome);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.home_home;
    }

    @OnClick(R.id.rl_search)
    public void onViewClicked() {
        startFragment(new SearchFragment());
    }

    @Override
    public void onRefresh() {
        // A refresh resets to page 1 so that the goods list is replaced; the banner is not
        // requested again.
        mPage = 1;
        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber<>(mTaskOnNextListener, getContext()), mPage, "", "", "1", "", "", "");

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, and onError steps it back after a failure so
        // the same page is retried.
        mPage++;
        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber<>(mTaskOnNextListener, getContext()), mPage, "", "", "1", "", "", "");
    }
}
