/*
 * Shows one web page in a CommWebView, taking its url and optional title from a Bundle stored
 * under the extra key "bundle". With no bundle or an empty url, the activity closes at once. A
 * progress callback hides the bar and sets the header title once loading passes 80, preferring the
 * supplied title over the page's own. onGoUrl loads another url into the same view, and onDestroy
 * releases the web view before the activity is torn down.
 */
package com.ixreren.worker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import views.CommWebView;
import views.WebViewCallback;

public class WebViewActivity extends BaseActivity {
    private CommWebView wv_main;
    private ImageView imv_lay_back;
    private ProgressBar progressBar;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        // Kept hidden until the first onStart callback, so no bar shows before loading begins.
        progressBar.setVisibility(View.INVISIBLE);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            String url = bundle.getString("url");
            if (TextUtils.isEmpty(url)) {
                finish();
                return;
            }
            title = bundle.getString("title");
            wv_main.setCurWebUrl(url).startCallback(new WebViewCallback() {

                @Override
                public void onStart() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onProgress(int curProgress) {
                    // Runs on every update above 80, so values such as 85, 95 and 100 each set the
                    // title again; values up to 80 change nothing.
                    if (curProgress > 80) {
                        progressBar.setVisibility(View.INVISIBLE);

                        if (!TextUtils.isEmpty(title)) {
                            ChangLayTitle(title);
                        } else {
                            ChangLayTitle(wv_main.getWebTitle());
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String description, String failingUrl) {
                    super.onError(errorCode, description, failingUrl);
                }
            });
        } else {
            finish();
        }

    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        wv_main = (CommWebView) findViewById(R.id.wv_main);
        imv_lay_back = (ImageView) findViewById(R.id.imv_lay_back);
        imv_lay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    /**
     * Closes the activity directly without calling the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void finish() {
        super.finish();

    }

    @Override
    protected void onDestroy() {
        if (wv_main != null) {
            wv_main.onDestroy();
        }
        super.onDestroy();
    }

    public void onGoUrl(String url) {
        wv_main.setCurWebUrl(url);
        wv_main.refresh();
    }
}
