/*
 * A search box whose button opens SearchResultFragment with the typed keyword; the bar's back
 * button closes this screen.
 */
package com.welbetec.fragment.main;

import android.view.View;
import android.widget.EditText;

import com.welbetec.R;
import com.welbetec.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 搜索：输入关键字后打开搜索结果。关键字为空时结果页不按关键字过滤，即列出全部商品。
 */
public class SearchFragment extends BaseFragment {

    private EditText etSearch;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView(View view) {
        QMUITopBarLayout mTopBar = view.findViewById(R.id.topbar);
        mTopBar.setTitle("搜索");
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        etSearch = view.findViewById(R.id.et_search);
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces becomes an empty keyword. Each tap
                // pushes a new result page and leaves this screen on the stack beneath it.
                startFragment(SearchResultFragment.newInstance(etSearch.getText().toString().trim()));
            }
        });
    }

    @Override
    protected void initData() {
    }
}
