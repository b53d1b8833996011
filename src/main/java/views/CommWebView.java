/*
 * Configures the WebView once in either constructor and routes its load events to a single
 * WebViewCallback. setCurWebUrl stores the url, startCallback stores the callback and loads, and
 * refresh reloads the stored url. Page start and load errors come from the WebViewClient; progress
 * and the title come from the WebChromeClient. Every event checks the shared callback field for
 * null, so loads made before startCallback, or after onDestroy, report nothing.
 */
package views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView set up for the app's pages (JavaScript and DOM storage on, links open inside it).
 * setCurWebUrl(url).startCallback(cb) loads url and reports to cb; refresh() loads the current
 * url again; getWebTitle() is the page's title once known.
 */
public class CommWebView extends WebView {

    /**
     * Null until setCurWebUrl is called; refresh loads nothing while it is null.
     */
    private String curWebUrl;
    /**
     * Starts as "" so getWebTitle can tell that no title has arrived yet.
     */
    private String webTitle = "";
    private WebViewCallback callback;

    public CommWebView(Context context) {
        super(context);
        init();
    }

    public CommWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same view, and returning true tells the WebView the
                // navigation has been handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The callback may still be null before startCallback, so each event checks it.
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (callback != null) {
                    // Passes on the error code, its text and the url that failed.
                    callback.onError(errorCode, description, failingUrl);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (callback != null) {
                    callback.onProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title is stored as "", so the length check in getWebTitle cannot throw.
                webTitle = title == null ? "" : title;
            }
        });
    }

    public CommWebView setCurWebUrl(String url) {
        this.curWebUrl = url;
        // Returns this, so startCallback can be chained onto it.
        return this;
    }

    /**
     * Loads the current url, reporting to callback.
     */
    public void startCallback(WebViewCallback callback) {
        // The callback is stored before loading starts, so the onStart of this very load reaches
        // it.
        this.callback = callback;
        refresh();
    }

    public void refresh() {
        if (curWebUrl != null) {
            loadUrl(curWebUrl);
        }
    }

    public String getWebTitle() {
        // Until onReceivedTitle has supplied a title, this falls back to WebView.getTitle() when
        // that is not null.
        if (webTitle.length() == 0 && getTitle() != null) {
            return getTitle();
        }
        return webTitle;
    }

    /**
     * Stops loading and frees the WebView; call from the activity's onDestroy.
     */
    public void onDestroy() {
        // The callback is cleared first, so events raised while stopping no longer reach the
        // screen being destroyed.
        callback = null;
        stopLoading();
        destroy();
    }
}
