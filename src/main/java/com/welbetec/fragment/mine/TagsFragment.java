/*
 * Lets the user pick tags for a ShopNumEntity from a list fetched from the server, then hands the
 * chosen tag ids back to the caller. newInstance puts the entity in the arguments and the handler
 * in a field, and initView reads the entity back. initData requests the tag list; its response
 * builds the flow-layout adapter and preselects tags already named in the entity's tag string.
 * Saving maps the selected positions back to tag ids through mTagBeans, sends them to the handler
 * and closes the fragment.
 */
package com.welbetec.fragment.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbetec.R;
import com.welbetec.api.MineServiceImp;
import com.welbetec.app.AppConfig;
import com.welbetec.base.BaseFragment;
import com.welbetec.entity.ShopNumEntity;
import com.welbetec.entity.UserInfoEntity;
import com.welbetec.http.progress.ProgressSubscriber;
import com.welbetec.http.progress.SubscriberOnNextListener;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagsFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.fl_label)
    TagFlowLayout flLabel;
    @BindView(R.id.tv_save)
    RoundTextView tvSave;
    /**
     * Read from the arguments in initView; its comma separated tag string decides which tags start
     * selected.
     */
    ShopNumEntity shopNumEntity;
    /**
     * Receives the saved tag ids from onViewClicked; newInstance sets it directly rather than
     * through the arguments bundle.
     */
    public ModifyAccountFragment.TagsHandler tagsHandler = null;

    private SubscriberOnNextListener<UserInfoEntity> mSubscriberOnNextListener;
    private SubscriberOnNextListener mSubscriber;
    private TagAdapter<UserInfoEntity.TagBean> mAdapter;
    /**
     * Tag list from the latest response; selected positions in the flow layout are indexes into
     * this list.
     */
    private List<UserInfoEntity.TagBean> mTagBeans;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_label;
    }

    @Override
    protected void initView(View view) {

        if (getArguments() != null) {
            shopNumEntity = (ShopNumEntity) getArguments().get("shopNumEntity");
        }

        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        mTopBar.setTitle(getString(R.string.label));

    }

    public static TagsFragment newInstance(ShopNumEntity shopNumEntity, ModifyAccountFragment.TagsHandler tagsHandler) {
        TagsFragment tagsFragment
                = new TagsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopNumEntity", shopNumEntity);
        tagsFragment.setArguments(bundle);
        tagsFragment.tagsHandler = tagsHandler;
        return tagsFragment;
    }

    @Override
    protected void initData() {
        mSubscriber = new SubscriberOnNextListener<List<UserInfoEntity.TagBean>>() {
            @Override
            public void onNext(List<UserInfoEntity.TagBean> t) {
                mTagBeans = t;
                // A new adapter is built for each response, so the flow layout shows the same list
                // that mTagBeans holds.
                mAdapter = new TagAdapter<UserInfoEntity.TagBean>(t) {
                    @Override
                    public View getView(FlowLayout parent, int position, UserInfoEntity.TagBean tagBean) {
                        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_flow_tag_2, flLabel, false);
                        tv.setText(tagBean.getTag_name());
                        return tv;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        // Selection shows only as a background colour: the main tone when
                        // selected, the grey text colour when not.
                        RoundTextView tvTag = view.findViewById(R.id.tv_tag);
                        tvTag.getDelegate().setBackgroundColor(getResources().getColor(R.color.main_tone));
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        RoundTextView tvTag = view.findViewById(R.id.tv_tag);
                        tvTag.getDelegate().setBackgroundColor(getResources().getColor(R.color.textColor_999));
                    }
                };
                flLabel.setAdapter(mAdapter);
                // Preselect the tags whose ids are listed in the comma separated tag string
                if( shopNumEntity.getTags()!=null && !"".equals(shopNumEntity.getTags())) {
                    String[] ss = shopNumEntity.getTags().split("\\,");
                    Set<Integer> s = new HashSet<>();
                    // Only all-digit pieces are compared, so blank pieces such as the one in
                    // "3,,7" and non-numeric pieces are skipped before parseInt.
                    Pattern p = Pattern.compile("^[\\d]+$");
                    for (String s1 : ss) {
                        Matcher matcher = p.matcher(s1);
                        if (matcher.matches()) {
                            // Each id is checked against every position, and a repeated id adds
                            // the same index only once because s is a set. Example: tags "3,abc,7"
                            // with list ids [7, 3, 5] select positions {1, 0}.
                            for (int i = 0; i < t.size(); i++) {
                                if (Integer.parseInt(s1) == t.get(i).getTag_id()) {
                                    s.add(i);
                                }
                            }
                        }
                    }
                    mAdapter.setSelectedList(s);
                }
            }
        };
        MineServiceImp.getInstance().getTagList(new ProgressSubscriber<>(mSubscriber, getContext()));

        mSubscriberOnNextListener = new SubscriberOnNextListener<UserInfoEntity>() {
            @Override
            public void onNext(UserInfoEntity t) {
                showTipDialog("修改成功");
                AppConfig.getInstance().
                        setsUserInfoEntity(t);
                popBackStack();
            }
        };
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // Each selected position is turned into its tag id and followed by a comma, in the set's
        // iteration order.
        Set<Integer> s = flLabel.getSelectedList();
        Iterator<Integer> it = s.iterator();
        StringBuilder sb = new StringBuilder();

        while (it.hasNext()) {
            UserInfoEntity.TagBean tagBean = mTagBeans.get(it.next());
            sb.append(tagBean.getTag_id());
            sb.append(",");
        }
        // The result goes out as message what = 1, with the joined ids under the key "data".
        Message message = new Message();
        message.what = 1;
        Bundle bundle = new Bundle();
        // The regex strips the single trailing comma, so positions {0, 1} over ids [7, 3] give
        // "7,3" or "3,7" depending on set order, and an empty selection gives "".
        bundle.putString("data", sb.toString().replaceAll("\\,$", ""));
        message.setData(bundle);
        // With no handler the selection is dropped, but the fragment still closes.
        if (tagsHandler != null) {
            tagsHandler.handleMessage(message);
        }
        popBackStack();
    }
}
