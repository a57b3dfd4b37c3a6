/*
 * Shows a web page. initView adds a new WebView to the container, and reloadData, used both for
 * the first load and for a retry, loads the intent's url extra into it.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.R;
import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.PlainActivity;

/**
 * Shows the page of the "url" extra in a WebView.
 */
public class WebActivity extends PlainActivity {
    private WebView webView;

    @Override
    public void initView() {
        webView = new WebView(this);
        ((ViewGroup) findViewById(R.id.container)).addView(webView);
    }

    @Override
    public void initAction() {
        reloadData();
    }

    @Override
    public void reloadData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
