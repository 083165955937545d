/*
 * Shows one web address: startThis packs the title and url into Intent extras, setToolBarTitle
 * reads the title back, and initView loads the url into the WebView with JavaScript enabled.
 */
package com.bravivo.zhanglu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;

/**
 * 网页展示（服务协议、隐私政策等）：标题与地址由调用方给出，页内链接仍在本页打开。
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;

    /**
     * The "title" and "url" keys must match the getStringExtra reads below, or the page opens
     * blank and untitled.
     */
    public static void startThis(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown to free its resources.
        // mWebView is set in initView, so initView must have run before this.
        mWebView.destroy();
        super.onDestroy();
    }
}
