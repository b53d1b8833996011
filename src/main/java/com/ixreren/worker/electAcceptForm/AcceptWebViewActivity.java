/*
 * Shows a web page in a WebView and, when the right-hand title button is tapped, renders the whole
 * page to a bitmap, saves it as a JPEG, uploads it, then posts the returned file id with the order
 * id before opening InputYZMActivity. onCreate reads orderId and htmlUrl from the intent and calls
 * initUI, which configures the WebView, shows a non-cancelable progress dialog and loads the URL.
 * The chrome client sets the title and dismisses the dialog at 100 percent. The upload runs
 * update, then UploadPicUtils, then submitFileId, each step started from the previous one's
 * callback, and onDestroy dismisses the dialog and tears the WebView down.
 */
package com.ixreren.worker.electAcceptForm;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AliYunResultModel;
import demon.ResultM;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import receiver.NetUtils;

import share.Const;

import utils.BitmapUtils;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.UploadPicUtils;

public class AcceptWebViewActivity extends BaseActivity {
 private String htmlUrl;
    @BindView(R.id.webView)
    WebView webView;
    private String orderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // enableSlowWholeDocumentDraw must run before any WebView is created, hence before
        // setContentView; without it, Lollipop and later draw only the visible region, so the
        // captured picture would lack off-screen content.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.activity_accept_web_view);
        ChangLayTitle("验收单预览");
        ButterKnife.bind(this);
        // orderId names the saved image and is sent with both the upload and the saveYsdFile
        // request; a null or empty htmlUrl means no page is loaded and no dialog is shown.
        orderId = getIntent().getStringExtra("orderId");
        htmlUrl = getIntent().getStringExtra("htmlUrl");
        setRightText("上传", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                update();
            }
        });
        initUI();
    }
    /**
     * Records the whole document with capturePicture and replays it onto an RGB_565 bitmap of the
     * same size, two bytes per pixel, so a 1080 by 5000 page needs about 10.8 MB. Returns null
     * when either dimension is zero, such as before any content has rendered.
     */
    private static Bitmap captureWebViewKitKat(WebView webView) {
        Picture picture = webView.capturePicture();
        int width = picture.getWidth();
        int height = picture.getHeight();
        Bitmap bitmap = null;
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            picture.draw(canvas);
        }
        return bitmap;
    }
    private void update() {
        Bitmap bit = captureWebViewKitKat(webView);
        // The file name comes from the order id, so order 123 gives accept123.jpg.
        String path = BitmapUtils.saveMyBitmap("accept"+orderId+".jpg",bit);
        final List<String> list = new ArrayList<>();
        // Only a non-empty path is added, so the list handed to the upload holds zero or one
        // entry.
        if(!TextUtils.isEmpty(path))
            list.add(path);
        UploadPicUtils util = UploadPicUtils.getInstance(this,new UploadPicUtils.UpLoadListener() {
            @Override
            public void upSuccess(List<AliYunResultModel> aliYunResultModelList) {
                // Only the first result's file id is submitted; an empty result list ends the flow
                // without a server request.
                if(aliYunResultModelList.size()>0)
                submitFileId(aliYunResultModelList.get(0).getData().getFileId());
            }
            @Override
            public void upFailure() {
            }
        });
        util.upLoadPicToAliYun(0,orderId,list);
    }

    private void submitFileId(String fileId) {

        // POSTs to workerOrder/saveYsdFile.do a JSON body built by RequesterUtil from the orderId
        // and code (the file id), together with the phone number stored under the "tel"
        // preference.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/saveYsdFile.do", Const.POST);
        Map<String,String>  prams = new HashMap<>();
        prams.put("orderId",orderId);
        prams.put("code",fileId);
        InterfaceHead h = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object result, boolean isCache) {
                ResultM r = (ResultM) result;
                    Intent intent = new Intent(AcceptWebViewActivity.this,InputYZMActivity.class);
                    intent.putExtra("orderId",orderId);
                    startActivity(intent);
            }

            @Override
            public void doKeyError() {
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, true);
    }

    /**
     * Draws only the area the WebView currently occupies (its measured width and height), not the
     * full page, into a new ARGB_8888 bitmap via View.draw.
     */
    private Bitmap getWebBitmap(){
        //全屏截图
        //创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(webView.getMeasuredWidth(), webView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, webView.getMeasuredHeight(), paint);
        webView.draw(canvas);
        return bitmap;
    }

    private void initUI() {
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        WebSettings webseting = webView.getSettings();
        // Enables DOM storage, JavaScript and a 16 MB app cache (1024 × 1024 × 16 = 16,777,216
        // bytes) stored under the external storage directory.
        webseting.setDomStorageEnabled(true);
        webseting.setJavaScriptCanOpenWindowsAutomatically(true);
        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);
        // When external storage is not mounted, getSDPath yields an empty string, so the cache
        // path becomes /MMB_Cache.
        webseting.setAppCachePath(getDirectory());
        webseting.setSupportZoom(true);
        webseting.setBuiltInZoomControls(false);
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true);
        webseting.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        webseting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Maps densityDpi to a default zoom: 240 and 213 give FAR, 120 gives CLOSE, and 160, 320
        // and all other values give MEDIUM, so a 480 dpi device falls to the final else.
        int mDensity = metrics.densityDpi;
        Log.i("content", "densityDpi = " + mDensity);
        if (mDensity == 240) {
            webseting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webseting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webseting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            webseting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 213) {
            webseting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webseting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        webView.setWebChromeClient(m_chromeClient);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());

        // The dialog is shown only when a load will actually start, matching loadUrl's network
        // check; otherwise the non-cancelable dialog would never see progress 100 and would stay
        // until onDestroy.
        if(!TextUtils.isEmpty(htmlUrl) && NetUtils.isNetworkConnected(this)) {
            createDialog();
        }

        if(!TextUtils.isEmpty(htmlUrl)) {
            loadUrl(htmlUrl);
        }
    }

    private WebChromeClient m_chromeClient = new WebChromeClient() {

        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // When the app cache quota is reached, it is raised to twice the space requested, so
            // needing 4 MB grants 8 MB.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Logger.i("title+++++++", title);
            // Title priority: a non-empty jumpTitle intent extra wins, then the page's own title,
            // then a fixed fallback.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("jumpTitle"))) {
                ChangLayTitle(getIntent().getStringExtra("jumpTitle"));
            } else if (!TextUtils.isEmpty(title)){
                ChangLayTitle(title);
            } else {
                ChangLayTitle("百应师傅");
            }

        }

        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Logger.i("newProgress++++", newProgress + "%");
            // The dialog is not cancelable; it is dismissed on reaching 100, or in onDestroy.
            if (newProgress == 100) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    };

    private void loadUrl(String mUrl) {
        // Network is checked again at load time; when offline, the WebView is hidden and nothing
        // is loaded.
        if (NetUtils.isNetworkConnected(this)) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(mUrl);
        }else {
            webView.setVisibility(View.GONE);
        }
    }

    private String getDirectory() {
        String dir = getSDPath() + "/MMB_Cache";
        return dir;
    }

    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist =  Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();   //获取跟目录
        }
        // Returns an empty string rather than null, so getDirectory can concatenate without a null
        // check.
        return sdDir != null? sdDir.toString():"";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not leaked when the
        // activity's window goes away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        webView.clearCache(true);
        // Clients are detached before destroy so callbacks such as onProgressChanged cannot reach
        // this activity during teardown; removing the decor views then detaches the whole view
        // hierarchy.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        ViewGroup view = (ViewGroup)getWindow().getDecorView();
        view.removeAllViews();
    }

    private ProgressDialog progressDialog;
    /**
     * Creates the dialog lazily and reuses it; a second call while it is showing does not show
     * another.
     */
    private void createDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("");
            progressDialog.setMessage("努力加载中...");
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
