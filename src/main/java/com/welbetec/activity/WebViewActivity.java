/*
 * Shows a web page in a WebView under a top bar, with the address and title both taken from the
 * launching intent's extras; the bar's back button just finishes the activity.
 */
package com.welbetec.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.welbetec.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 网页页面（用户协议、隐私政策）：extras "EXTRA_URL"、"EXTRA_TITLE"
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        QMUITopBarLayout mTopBar = findViewById(R.id.topbar);
        // The bar title comes only from EXTRA_TITLE, never from the loaded page.
        mTopBar.setTitle(getIntent().getStringExtra("EXTRA_TITLE"));
        mTopBar.addLeftImageButton(R.drawable.head_return, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // off to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("EXTRA_URL"));
    }
}
