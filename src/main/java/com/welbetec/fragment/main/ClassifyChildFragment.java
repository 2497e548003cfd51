/*
 * Shows one category's goods in a two-column grid with pull-to-refresh and paged load-more, plus
 * three sort tabs and a popup type filter. Every request path (first load, sort tab change, filter
 * confirm or reset, refresh and load-more) calls getGoodsList with the shared mPage and flag
 * fields. Each result goes to the single mTaskOnNextListener. That listener uses mPage to decide
 * whether to replace or append the grid data, so each caller must set mPage before it sends its
 * request. The category comes from the arguments written by newInstance, and an id of 0 is sent as
 * an empty category.
 */
package com.welbetec.fragment.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbetec.R;
import com.welbetec.adapter.GoodsAdapter;
import com.welbetec.api.ProductServiceImp;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.ClassifyEntity;
import com.welbetec.entity.GoodsEntity;
import com.welbetec.fragment.task.GoodsDetailFragment;
import com.welbetec.http.progress.NoProgressSubscriber;
import com.welbetec.http.progress.SubscriberNextErrorListener;
import com.welbetec.utils.DensityUtils;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.arch.QMUIFragment;

import java.io.Serializable;
import java.util.List;

public class ClassifyChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Read from the arguments in initView. Its id is turned into the category argument of every
     * request.
     */
    private ClassifyEntity mClassifyEntity;
    private GoodsAdapter mGoodsAdapter;
    /**
     * Page number of the latest request, starting at 1. All request paths write it, and the
     * listener reads it when the response arrives.
     */
    private int mPage;
    /**
     * One listener shared by every request, so the replace-or-append choice depends only on mPage
     * at arrival time.
     */
    private SubscriberNextErrorListener<List<GoodsEntity>> mTaskOnNextListener;
    @BindView(R.id.rb_new)
    RadioButton rbNew;
    @BindView(R.id.rb_popularity)
    RadioButton rbPopularity;
    @BindView(R.id.rb_value)
    RadioButton rbValue;
    @BindView(R.id.rb_filter)
    TextView rbFilter;
    @BindView(R.id.rg_filter)
    RadioGroup rgFilter;
    @BindView(R.id.recycler_classify)
    RecyclerView recyclerClassify;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private PopupWindow popupWindow;
    private View contentView;
    private RadioGroup rgTypeFilter;
    private RadioButton rbFree, rbReward, rbDiscount;
    private RadioButton tbFilter;
    private RoundTextView tvReset, tvEnsure;
    /**
     * Sort flags hold "1" for the active sort or "" for none. At most one of the three is "1"
     * after any tab, confirm or reset handler runs.
     */
    private String is_new = "";
    private String is_popular = "";
    private String is_valuable = "";
    /**
     * Type filter code: "" for none, "1" for the free button, "2" for discount and "3" for reward,
     * as mapped in the confirm handler.
     */
    private String is_filter = "";


    /**
     * The bundle key must match the one initView reads back.
     */
    public static ClassifyChildFragment newInstance(ClassifyEntity classifyEntity) {
        ClassifyChildFragment fragment = new ClassifyChildFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("classifyEntity", classifyEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Throws a NullPointerException if the fragment was created without arguments, as
        // newInstance always supplies them.
        mClassifyEntity = (ClassifyEntity) getArguments().getSerializable("classifyEntity");
        // Starts with no data. The first onNext fills it through setNewData.
        mGoodsAdapter = new GoodsAdapter(R.layout.layout_task, null);
        recyclerClassify.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerClassify.setAdapter(mGoodsAdapter);
        // Binding the adapter to the RecyclerView lets the load-more listener registered in
        // initData attach to this list.
        mGoodsAdapter.bindToRecyclerView(recyclerClassify);
        // Sets the first request's sort flag when the layout has the newest tab checked. initData
        // sends is_new as it stands after this.
        if (rbNew.isChecked()) {
            is_new = "1";
        }
    }

    @Override
    protected void initData() {
        mPage = 1;
        // Built before any request is sent, because every request path passes this field to its
        // subscriber.
        mTaskOnNextListener = new SubscriberNextErrorListener<List<GoodsEntity>>() {
            @Override
            public void onNext(List<GoodsEntity> taskEntity) {
                // Page 1 replaces the list; later pages append. A full page (exactly pageSize
                // items) keeps load-more armed, and any shorter page ends it. For example, a
                // page-1 response one item short of pageSize calls loadMoreEnd, so scrolling to
                // the bottom sends no further request.
                if (mPage == 1) {
                    mGoodsAdapter.setNewData(taskEntity);
                    if (taskEntity.size() == ProductServiceImp.pageSize) {
                        mGoodsAdapter.loadMoreComplete();
                    } else {
                        mGoodsAdapter.loadMoreEnd();
                    }
                    swipeRefresh.setRefreshing(false);
                } else {
                    mGoodsAdapter.addData(taskEntity);
                    if (taskEntity.size() == ProductServiceImp.pageSize) {
                        mGoodsAdapter.loadMoreComplete();
                    } else {
                        mGoodsAdapter.loadMoreEnd(true);//第一个参数表示是否隐藏底部信息
                    }
                    // Re-enables pull-to-refresh after a later page arrives.
                    swipeRefresh.setEnabled(true);
                }
            }

            @Override
            public void onError() {
                // Only the indicator that started the request is reset: pull-to-refresh for page
                // 1, otherwise the load-more footer, with the page counted back so scrolling
                // retries it.
                if (mPage == 1) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    mPage--;
                    mGoodsAdapter.loadMoreComplete();
                }
            }
        };
        // First load of page 1. A category id of 5 is sent as "5", and the id 0 entry is sent as
        // "" so no category is applied.
        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber(mTaskOnNextListener, getContext()), mPage, "", mClassifyEntity.getId() == 0 ? "" : mClassifyEntity.getId() + "", is_new, "", "", "");
        swipeRefresh.setOnRefreshListener(this);
        mGoodsAdapter.setOnLoadMoreListener(this, recyclerClassify);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QMUIFragment fragment = new GoodsDetailFragment();
                Bundle bundle = new Bundle();
                // Position indexes the adapter's current data, which may span several appended
                // pages.
                bundle.putSerializable("GoodsEntity", mGoodsAdapter.getData().get(position));
                bundle.putString("EXTRA_TITLE", "商品详情");
                fragment.setArguments(bundle);
                startFragment(fragment);
            }
        });

        rgFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each sort tab clears the other two flags and the type filter, and restarts at
                // page 1, so only the chosen sort applies to this and later requests. mPage must be
                // reset before the request because the listener reads it on arrival.
                switch (checkedId) {
                    case R.id.rb_new:
                        // Returns the filter label to its unselected colour and arrow, undoing the
                        // highlight set when the popup opens.
                        rbFilter.setTextColor(getResources().getColor(R.color.textColor_333));
                        rbFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_icon_a), null);
                        mPage = 1;
                        is_new = "1";
                        is_valuable = "";
                        is_popular = "";
                        is_filter = "";
                        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber(mTaskOnNextListener, getContext()), mPage, "",
                                mClassifyEntity.getId() == 0 ? "" : mClassifyEntity.getId() + "", is_new, "", "", "");
                        break;
                    case R.id.rb_popularity:
                        rbFilter.setTextColor(getResources().getColor(R.color.textColor_333));
                        rbFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_icon_a), null);
                        is_popular = "1";
                        is_new = "";
                        is_valuable = "";
                        is_filter = "";
                        mPage = 1;
                        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber(mTaskOnNextListener, getContext()), mPage, "",
                                mClassifyEntity.getId() == 0 ? "" : mClassifyEntity.getId() + "", "", is_popular, "", "");
                        break;
                    case R.id.rb_value:
                        rbFilter.setTextColor(getResources().getColor(R.color.textColor_333));
                        rbFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_icon_a), null);
                        is_valuable = "1";
                        is_popular = "";
                        is_new = "";
                        is_filter = "";
                        mPage = 1;
                        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber(mTaskOnNextListener, getContext()), mPage, "",
                                mClassifyEntity.getId() == 0 ? "" : mClassifyEntity.getId() + "", "", "", is_valuable, "");
                        break;
                }
            }
        });
        rbFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks the sort tabs. The change listener then receives -1, which matches no
                // case, so no request is sent from here.
                rgFilter.clearCheck();
                rbFilter.setTextColor(getResources().getColor(R.color.main_tone));
                rbFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_icon_b), null);
                // A new popup and content view are built on each click, so the radio state is
                // rebuilt from is_filter below rather than kept between openings.
                popupWindow = new PopupWindow();
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter, null);
                rgTypeFilter = contentView.findViewById(R.id.rg_type_filter);
                rbFree = contentView.findViewById(R.id.rb_free);
                rbReward = contentView.findViewById(R.id.rb_reward);
                rbDiscount = contentView.findViewById(R.id.rb_discount);
                tbFilter = contentView.findViewById(R.id.tb_filter);
                tvReset = contentView.findViewById(R.id.tv_reset);
                tvEnsure = contentView.findViewById(R.id.tv_ensure);

                popupWindow.setContentView(contentView);
                // Focusable and outside-touchable with a background drawable, so a tap outside
                // dismisses the popup.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Drops the popup below the filter label, offset by 10dp converted to pixels.
                popupWindow.showAsDropDown(rbFilter, 0, DensityUtils.dp2px(getContext(), 10));

                // Restores the last confirmed type using the same code mapping as the confirm
                // handler. For example, is_filter "3" checks the reward button.
                switch (is_filter) {
                    case "1":
                        rbFree.setChecked(true);
                        break;
                    case "2":
                        rbDiscount.setChecked(true);
                        break;
                    case "3":
                        rbReward.setChecked(true);
                        break;
                    default:
                        rgTypeFilter.clearCheck();
                        break;
                }

                tvEnsure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_valuable = "";
                        is_popular = "";
                        is_new = "";
                        // Maps the checked button to its code: free gives "1", reward "3",
                        // discount "2", and no selection gives "". The three sort flags are
                        // blanked first, so only the type filter applies.
                        is_filter = rgTypeFilter.getCheckedRadioButtonId() == R.id.rb_free ? "1" : (rgTypeFilter.getCheckedRadioButtonId() == R.id.rb_reward ? "3" : (rgTypeFilter.getCheckedRadioButtonId() == R.id.rb_discount ? "2" : ""));
                        mPage = 1;
                        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber(mTaskOnNextListener, getContext()), mPage, "",
                                mClassifyEntity.getId() == 0 ? "" : mClassifyEntity.getId() + "", is_new, is_popular, is_valuable, is_filter);
                        popupWindow.dismiss();
                    }
                });
                tvReset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reset clears every flag and reloads page 1 unfiltered. The sort tabs
                        // stay unchecked after the earlier clearCheck.
                        popupWindow.dismiss();
                        is_filter = "";
                        is_valuable = "";
                        is_popular = "";
                        is_new = "";
                        mPage = 1;
                        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber(mTaskOnNextListener, getContext()), mPage, "",
                                mClassifyEntity.getId() == 0 ? "" : mClassifyEntity.getId() + "", is_new, is_popular, is_valuable, is_filter);
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh keeps the current sort and filter flags and only restarts paging.
        mPage = 1;
        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber(mTaskOnNextListener, getContext()), mPage, "",
                mClassifyEntity.getId() == 0 ? "" : mClassifyEntity.getId() + "", is_new, is_popular, is_valuable, is_filter);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. onError steps it back if the request fails, so
        // the next load-more asks for the same page again.
        mPage++;
        ProductServiceImp.getInstance().getGoodsList(new NoProgressSubscriber(mTaskOnNextListener, getContext()), mPage, "",
                mClassifyEntity.getId() == 0 ? "" : mClassifyEntity.getId() + "", is_new, is_popular, is_valuable, is_filter);

    }

    @Override
    protected int getLayoutRes() {
        // Layout inflated for this fragment. It must contain every id bound by the @BindView
        // fields.
        return R.layout.fragment_classify_child;
    }
}
