/*
 * A single-page viewer driven only by the intent extras, so each caller chooses the page and the
 * heading.
 */
package com.lanvezo.xjclivetool.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanvezo.xjclivetool.R;

/**
 * Shows the "title" extra and loads the "url" extra, such as the agreement pages.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so that BaseActivity registers this screen for exit.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.att_web_view);
        TextView title = findViewById(R.id.id_title);
        title.setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.id_web_view);
        // A plain WebViewClient keeps links that are followed inside this WebView instead of
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
