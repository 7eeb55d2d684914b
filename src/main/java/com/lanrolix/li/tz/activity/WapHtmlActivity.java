/*
 * Loads the page named by the external_url extra in a WebView. The plain WebViewClient keeps link
 * navigation inside this view rather than handing it to another app.
 */
package com.lanrolix.li.tz.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.base.BaseActivity;

/**
 * 显示 external_url 网页
 */
public class WapHtmlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wap_html);
        WebView webView = findViewById(R.id.wv_web);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("external_url"));
    }
}
