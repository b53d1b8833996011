/*
 * Shows a worker's business card page in a WebView, reading workerId and levelId from the
 * launching Intent. The base address lives in the shared static Const.WORK_CARURL. When it is
 * empty, getData posts to workerSpace/index.do, stores the returned card base address there and
 * then calls loadWebView, so later openings of this screen skip that request. loadWebView appends
 * the viewed worker, the signed-in worker from preferences and the level to that base. It then
 * loads the page with JavaScript enabled and keeps every followed link inside the same WebView.
 */
package com.ixreren.worker;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.MySpaceM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

public class WebViewMasterinfoActivity extends BaseActivity {
    private ProgressBar progressBar;
    private WebView webview;
    private MyWebViewClient webViewClient = new MyWebViewClient();
    private ImageView imv_lay_back;
    private String title;
    String workerId;
    String levelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        // The progress bar stays hidden for the whole visit; nothing here updates it from page
        // loading progress.
        progressBar.setVisibility(View.INVISIBLE);//进度条隐藏
        ChangLayTitle("师傅名片");
        workerId = getIntent().getStringExtra("workerId");
        levelId = getIntent().getStringExtra("levelId");
        // The cached base address is checked first, so only an empty value costs a network round
        // trip before the page can load.
        if (TextUtils.isEmpty(Const.WORK_CARURL)) {
            Log.i("obj++++", "师傅名片路径为空");
            getData(false);
        } else {
            loadWebView();

        }
    }

    /**
     * Query parameters are appended straight onto the base address, so it must already end where
     * parameters can follow. For example, a base ending in "?" with workers 12 and 34 and level 5
     * gives "?workerId=12&currentWorkerId=34&levelId=5".
     */
    private void loadWebView() {
        // The viewer's own id comes from the preferences key "workerId" and is separate from the
        // workerId extra, which identifies the card being viewed.
        String currentWorkerId = PreferencesUtils.getString(this, "workerId");
        Log.i("obj++++", Const.WORK_CARURL + "workerId=" + workerId + "&currentWorkerId=" + currentWorkerId + "&levelId=" + levelId);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBlockNetworkImage(false);
        // Mixed content mode exists only from API 21, hence the version guard; compatibility mode
        // lets a secure page still load some plain-http resources such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setWebViewClient(webViewClient);
        webview.loadUrl(Const.WORK_CARURL + "workerId=" + workerId + "&currentWorkerId=" + currentWorkerId + "&levelId=" + levelId);
        // The chrome client is attached after loadUrl. Its overrides leave custom full-screen
        // views unhandled and return no video loading view, and the title callback only defers to
        // the superclass.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                return null;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
            }

            @Override
            public void onHideCustomView() {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        webview = (WebView) findViewById(R.id.webview);
        webview.setVisibility(View.VISIBLE);
        imv_lay_back = (ImageView) findViewById(R.id.imv_lay_back);//返回按钮
        imv_lay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Back closes the screen outright instead of stepping back through the WebView's page history.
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
        super.onDestroy();
    }

    public void onGoUrl(String url) {
    }

    /**
     * isCache is passed to the request queue and reused unchanged when the key-error callback
     * reissues the same request.
     */
    public void getData(boolean isCache) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/index.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, MySpaceM.class) {
            @Override
            public void doKeyError() {
                // On a key error the identical request is sent again.
                getData(isCache);
            }

            @Override
            public void doWork(Object data, boolean isCache2) {
                MySpaceM model = (MySpaceM) data;
                // Writing the base address into Const makes it available to later instances of
                // this screen, and it is set before loadWebView reads it.
                Const.WORK_CARURL = model.getData().getWorkerCardBaseUrl();
                loadWebView();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The loading indicator is dismissed in the final callback rather than in doWork.
                DismissLoading(getActivity());
            }
        }, true, isCache);
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
