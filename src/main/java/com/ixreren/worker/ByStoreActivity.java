/*
 * onCreate reads the two extras, and initView wires the title-bar back icon to the same
 * onBackPressed the system key uses. loadWebView then sets up the WebView and loads the page. The
 * progress bar follows the chrome client's progress callback, and onDestroy releases the WebView.
 */
package com.ixreren.worker;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The material store of an order (its purchase records or the store's front page) in a WebView.
 * Extras: jumpUrl, the page to open, and jumpTitle. An empty url closes the screen at once. Back
 * steps back through the pages first.
 */
public class ByStoreActivity extends BaseActivity {
    private ProgressBar progressBar;
    private WebView webview;
    private ImageView imv_lay_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_store);
        initView();
        // initView has already run here, so the views exist even when the screen closes straight
        // away. The title is replaced only when its extra is non-empty; otherwise the layout's own
        // title stays.
        String jumpUrl = getIntent().getStringExtra("jumpUrl");
        String jumpTitle = getIntent().getStringExtra("jumpTitle");
        if (TextUtils.isEmpty(jumpUrl)) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(jumpTitle)) {
            ChangLayTitle(jumpTitle);
        }
        loadWebView(jumpUrl);
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        webview = (WebView) findViewById(R.id.webview);
        imv_lay_back = (ImageView) findViewById(R.id.imv_lay_back);
        imv_lay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void loadWebView(String url) {
        WebSettings settings = webview.getSettings();
        // Script and DOM storage are switched on for the store pages. From Android 5.0, mixed
        // content runs in compatibility mode, so an https page may still load some http resources.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Links open in this same view, so the store never leaves for a browser.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 hides the bar and any lower value shows it again, so a later
                // navigation brings it back; for example, 40 shows the bar filled to 40.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed even when the screen closed at the empty-url check, because
        // initView created it before that check.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
