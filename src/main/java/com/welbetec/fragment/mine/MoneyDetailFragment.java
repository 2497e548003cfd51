/*
 * Shows money detail entries for one chosen date and lets the user pick another year and month,
 * pull to reload, or go back. initView builds the top bar, an empty adapter with its empty view
 * and the refresh hook. initData sets today as the query key, creates the shared listener and
 * sends the first request. Each later request, from the picker or from a pull, wraps that same
 * listener in a new ProgressSubscriber and sends the current mQueryDate, so the list matches the
 * last date chosen.
 */
package com.welbetec.fragment.mine;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welbetec.R;
import com.welbetec.adapter.MoneyDetailAdapter;
import com.welbetec.api.MineServiceImp;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.MoneyDetailEntity;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.welbetec.utils.DensityUtils;
import com.welbetec.utils.ScreenUtils;
import com.welbetec.utils.view.PLinearLayoutManager;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shows fund details for one selected day. The first load, the date picker and pull-to-refresh all
 * request with mQueryDate, and all use the same listener.
 */
public class MoneyDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.fl_date)
    FrameLayout flDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Rebuilt on each date tap; the finish button's handler reads this field to return the choice
     * and close the picker.
     */
    private TimePickerView pvTime;
    /**
     * Shared by every request and handles only the success reply: it replaces the whole list and
     * stops the refresh spinner.
     */
    private SubscriberOnNextListener<List<MoneyDetailEntity>> mListener;
    private MoneyDetailAdapter mMoneyDetailAdapter;
    /**
     * Query key in yyyy-MM-dd form; initData and the picker callback set it, and every request
     * reads it.
     */
    private String mQueryDate;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_money_detail;
    }

    @Override
    protected void initData() {
        // The first request sends today's full date, while the label shows only its year and
        // month.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mQueryDate = simpleDateFormat.format(date);
        tvDate.setText("时间：" + getTime(date));
        mListener = new SubscriberOnNextListener<List<MoneyDetailEntity>>() {
            @Override
            public void onNext(List<MoneyDetailEntity> entities) {
                // setNewData replaces rather than appends, so a new date or a refresh drops the
                // old rows; an empty reply brings up the empty view set in initView.
                mMoneyDetailAdapter.setNewData(entities);
                swipeRefresh.setRefreshing(false);
            }
        };
        // The callback uses mMoneyDetailAdapter, so the adapter from initView must exist before
        // the reply arrives.
        MineServiceImp.getInstance().getMoneyDetail(new ProgressSubscriber<List<MoneyDetailEntity>>(mListener, getContext()), mQueryDate);

    }

    @Override
    protected void initView(View view) {

        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackStack();
            }
        });
        mTopBar.setTitle(getString(R.string.account_detail));
        // Starts with no data; only the shared listener fills it.
        mMoneyDetailAdapter = new MoneyDetailAdapter(R.layout.layout_money_detail, null);
        recyclerView.setAdapter(mMoneyDetailAdapter);
        recyclerView.setLayoutManager(new PLinearLayoutManager(getContext()));
        QMUIEmptyView emptyView = new QMUIEmptyView(getContext());
        emptyView.setDetailText("没有" + getString(R.string.account_detail));
        emptyView.setDetailColor(getResources().getColor(R.color.textColor_333));
        // The adapter shows this view whenever its data is empty, including after a reply with no
        // entries.
        mMoneyDetailAdapter.setEmptyView(emptyView);
        swipeRefresh.setOnRefreshListener(this);
    }

    @OnClick(R.id.tv_date)
    public void onViewClicked() {
        // All three start at now. endDate stays at now, so no later month can be chosen, and
        // selectedDate opens the picker on the current month.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The range runs from 2013 to today.
        startDate.set(2013, Calendar.JANUARY, 1);
        // The picker shows only year and month (setType), yet mQueryDate takes the full day of the
        // returned Date. The label and the key are updated before the reload starts.
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate.setText("时间：" + getTime(date));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                mQueryDate = simpleDateFormat.format(date);
                MineServiceImp.getInstance().getMoneyDetail(new ProgressSubscriber<List<MoneyDetailEntity>>(mListener, getContext()), mQueryDate);


            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setContentTextSize(15)
                .setTitleSize(15)
                .setTitleText("时间选择")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0f)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect above with the wheels' date, and
                                // the picker closes afterwards.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setDate(selectedDate)
                .setTitleColor(Color.parseColor("#999999"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setBgColor(Color.parseColor("#ffffff"))
        .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
        // The padding is set after show. When a navigation bar exists, 50 dp of bottom padding
        // keeps the picker's content clear of it.
        ViewGroup dialogContainerLayout = pvTime.getDialogContainerLayout();
        if (ScreenUtils.isNavigationBarExist(getActivity())) {
            dialogContainerLayout.setPadding(0, 0, 0, DensityUtils.dp2px(getActivity(), 50f));
        }


    }

    /**
     * Formats only the year and month, for the label.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    public void onRefresh() {
        // Reloads with the last chosen key rather than today, so a pull keeps the user's date.
        MineServiceImp.getInstance().getMoneyDetail(new ProgressSubscriber<List<MoneyDetailEntity>>(mListener, getContext()), mQueryDate);
    }
}
