/*
 * Shows a web page inside the app: the top bar takes its title from the "EXTRA_TITLE" argument,
 * its back button pops this fragment, and a WebView loads the "EXTRA_URL" argument with JavaScript
 * turned on.
 */
package com.welbetec.fragment.mine;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welbetec.R;
import com.welbetec.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 应用内网页：参数 "EXTRA_URL"、"EXTRA_TITLE"
 */
public class QDWebExplorerFragment extends BaseFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_web_explorer;
    }

    @Override
    protected void initView(View view) {
        QMUITopBarLayout mTopBar = view.findViewById(R.id.topbar);
        mTopBar.setTitle(getArguments().getString("EXTRA_TITLE"));
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        WebView webView = view.findViewById(R.id.web_view);
        // JavaScript is off by default in a WebView, so pages that need scripts would not run
        // without this line.
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        // The client is set before loading starts, so redirects during this first load also stay
        // in this view.
        webView.loadUrl(getArguments().getString("EXTRA_URL"));
    }

    @Override
    protected void initData() {
    }
}
