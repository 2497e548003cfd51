/*
 * Shows a paged list of messages with pull-to-refresh and load-more, and opens a tapped message's
 * link in a web page fragment. mPage is the shared cursor: refresh resets it to 1 and load-more
 * raises it. The single listener reads mPage when a reply arrives to choose between replacing and
 * appending rows. A short page ends paging, and a failed later page steps mPage back so the next
 * load-more asks for the same page again.
 */
package com.welbetec.fragment.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbetec.R;
import com.welbetec.adapter.MsgAdapter;
import com.welbetec.api.MineServiceImp;
import com.welbetec.api.ProductServiceImp;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.MsgEntity;
import com.welbetec.http.progress.NoProgressSubscriber;
import com.welbetec.http.progress.SubscriberNextErrorListener;
import com.welbetec.utils.view.PLinearLayoutManager;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class MsgFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Page of the latest request, starting at 1; the listener reads it on reply to tell a first
     * page from a later one.
     */
    private int mPage;
    private SubscriberNextErrorListener<List<MsgEntity>> mListener;
    private MsgAdapter mMsgAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_withdraw_record;
    }

    @Override
    protected void initData() {
        mPage = 1;
        mListener = new SubscriberNextErrorListener<List<MsgEntity>>() {
            @Override
            public void onNext(List<MsgEntity> msgEntities) {
                // A full page, whose size equals ProductServiceImp.pageSize, means more may
                // follow, so load-more stays on; a shorter page ends it.
                if (mPage == 1){
                    mMsgAdapter.setNewData(msgEntities);
                    if (msgEntities.size() == ProductServiceImp.pageSize){
                        mMsgAdapter.loadMoreComplete();
                    }else {
                        mMsgAdapter.loadMoreEnd();
                    }
                    swipeRefresh.setRefreshing(false);
                }else {
                    mMsgAdapter.addData(msgEntities);
                    if (msgEntities.size() == ProductServiceImp.pageSize){
                        mMsgAdapter.loadMoreComplete();
                    }else {
                        // Passing true hides the end-of-list footer for later pages, while a short
                        // first page leaves it visible.
                        mMsgAdapter.loadMoreEnd(true);
                    }
                    // Re-enables pull-to-refresh once a later page has arrived.
                    swipeRefresh.setEnabled(true);
                }

            }

            @Override
            public void onError() {
                if (mPage == 1){
                    swipeRefresh.setRefreshing(false);
                }else {
                    // Undoes the increase from onLoadMoreRequested. If page 3 fails, mPage goes
                    // back to 2, so the next load-more requests page 3 again.
                    mPage--;
                    mMsgAdapter.loadMoreComplete();
                }
            }
        };
        // The listener and the adapter calls below rely on mMsgAdapter from initView already
        // existing.
        MineServiceImp.getInstance().getMsgRecord(new NoProgressSubscriber<List<MsgEntity>>(mListener,getContext()),mPage);
        swipeRefresh.setOnRefreshListener(this);
        mMsgAdapter.setOnLoadMoreListener(this, recycler);
        mMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the URL from the adapter's current data, so position must match the rows
                // on screen.
                String redirect_url = mMsgAdapter.getData().get(position).getRedirect_url();

                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_URL",redirect_url);
                bundle.putString("EXTRA_TITLE","消息");
                QMUIFragment fragment = new QDWebExplorerFragment();
                fragment.setArguments(bundle);
                startFragment(fragment);

            }
        });

    }

    @Override
    protected void initView(View view) {
        topbar.setTitle("消息");
        topbar.addLeftImageButton(R.drawable.head_return, QMUIViewHelper.generateViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        mMsgAdapter = new MsgAdapter(R.layout.layout_msg, null);
        recycler.setAdapter(mMsgAdapter);
        recycler.setLayoutManager(new PLinearLayoutManager(getContext()));
        QMUIEmptyView emptyView = new QMUIEmptyView(getContext());
        emptyView.setDetailText("没有" + "消息");
        emptyView.setDetailColor(getResources().getColor(R.color.textColor_333));
        mMsgAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onRefresh() {
        // Resetting first makes the listener treat the reply as page 1 and replace all rows.
        mPage = 1;
        MineServiceImp.getInstance().getMsgRecord(new NoProgressSubscriber<List<MsgEntity>>(mListener,getContext()),mPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so the reply is appended; onError lowers it again.
        mPage++;
        MineServiceImp.getInstance().getMsgRecord(new NoProgressSubscriber<List<MsgEntity>>(mListener,getContext()),mPage);
    }
}
