/*
 * Lets the user pick tags from the server's tag list and save them. The tag-list reply builds a
 * TagAdapter, marks as selected the tags whose ids match those of the user cached in AppConfig,
 * and shows them in the flow layout. Tapping save joins the selected tags' ids and sends them; the
 * save reply replaces the cached user, shows a tip and pops back. mTagBeans is set by the tag-list
 * reply and read by the save handler, so saving relies on that reply having arrived.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbetec.R;
import com.welbetec.api.MineServiceImp;
import com.welbetec.app.AppConfig;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.UserInfoEntity;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LabelFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.fl_label)
    TagFlowLayout flLabel;
    @BindView(R.id.tv_save)
    RoundTextView tvSave;

    private SubscriberOnNextListener mSubscriber;
    /**
     * Tag list from the last reply; the selection positions held by the flow layout index into it.
     */
    private List<UserInfoEntity.TagBean> mTagBeans;
    private TagAdapter<UserInfoEntity.TagBean> mAdapter;
    /**
     * Listener for the save reply, created in initData and used by onViewClicked.
     */
    private SubscriberOnNextListener<UserInfoEntity> mSubscriberOnNextListener;

    @Override
    protected void initData() {
        mSubscriber = new SubscriberOnNextListener<List<UserInfoEntity.TagBean>>() {
            @Override
            public void onNext(List<UserInfoEntity.TagBean> tagBeans) {
                mTagBeans = tagBeans;
                mAdapter = new TagAdapter<UserInfoEntity.TagBean>(tagBeans) {
                    @Override
                    public View getView(FlowLayout parent, int position, UserInfoEntity.TagBean s) {
                        TextView tv = (TextView) getLayoutInflater()
                                .inflate(R.layout.layout_flow_tag_2, flLabel, false);
                        tv.setText(s.getTag_name());
                        return tv;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        RoundTextView tv_tag = view.findViewById(R.id.tv_tag);
                        tv_tag.getDelegate().setBackgroundColor(getResources().getColor(R.color.main_tone));
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        RoundTextView tv_tag = view.findViewById(R.id.tv_tag);
                        tv_tag.getDelegate().setBackgroundColor(getResources().getColor(R.color.textColor_999));
                    }
                };
                // The user's current tags.
                List<UserInfoEntity.TagBean> userTags = AppConfig.getInstance().getsUserInfoEntity().getTag();
                // Collects positions in tagBeans, not tag ids, because setSelectedList works by
                // position. Example: user tags with ids 3 and 7 against a list whose ids are 7, 5,
                // 3 give {0, 2}. The set keeps each position once, even if a user tag appears
                // twice.
                Set<Integer> set = new HashSet<>();
                for (int i = 0; i < userTags.size(); i++) {
                    for (int j = 0; j < tagBeans.size(); j++) {
                        if (userTags.get(i).getTag_id() == tagBeans.get(j).getTag_id()) {
                            set.add(j);
                        }
                    }
                }
                flLabel.setAdapter(mAdapter);
                //设置默认选项
                mAdapter.setSelectedList(set);
            }
        };
        MineServiceImp.getInstance().getTagList(new ProgressSubscriber(mSubscriber, getContext()));

        mSubscriberOnNextListener = new SubscriberOnNextListener<UserInfoEntity>() {
            @Override
            public void onNext(UserInfoEntity userInfoEntity) {
                // The cached user is replaced with the reply, so a later initData marks the newly
                // saved tags.
                showTipDialog("修改成功");
                AppConfig.getInstance().setsUserInfoEntity(userInfoEntity);
                popBackStack();
            }


        };
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_label;
    }

    @Override
    protected void initView(View view) {
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackStack();
            }
        });
        mTopBar.setTitle(getString(R.string.label));
    }


    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // Builds a comma-separated id list in the set's iteration order, e.g. positions {0, 2}
        // over ids 7, 5, 3 give "7,3," before the trailing comma is dropped.
        Set<Integer> selected = flLabel.getSelectedList();
        StringBuilder sb = new StringBuilder();
        for (Integer position : selected) {
            sb.append(mTagBeans.get(position).getTag_id()).append(",");
        }
        // drop the trailing comma, if any tag was selected
        MineServiceImp.getInstance().setTagList(new ProgressSubscriber(mSubscriberOnNextListener, getContext()),
                sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "");
    }
}
