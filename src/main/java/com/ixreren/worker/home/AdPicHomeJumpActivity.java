/*
 * Hosts a WebView that opens a URL passed in intent extras, with a loading dialog and an optional
 * share menu. onCreate reads the extras, wires the header buttons, sets the title and calls
 * initUI, which configures the WebView, shows the progress dialog and loads jumpUrl, or
 * jumpUrlContent when jumpUrl is empty. The dialog closes when the chrome client reports full
 * progress or when loadUrl finds no network. Sharing first fetches share data from the server and
 * only then opens a popup of share targets, each of which hands that data to the share library. A
 * non-empty jumpTitle extra overrides any title the page reports.
 */
package com.ixreren.worker.home;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ShareMiniProgramModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import receiver.NetUtils;

import share.Const;

import utils.Logger;
import utils.MyWebViewClient;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class AdPicHomeJumpActivity extends BaseActivity {


    /**
     * Anchor view; the share popup is placed directly below it.
     */
    @BindView(R.id.view)
    View viewMyvisity;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Filled from intent extras in onCreate. getShareData sends jumpTitle, jumpUrl, iconUrl and
     * desc to the server as share parameters.
     */
    private String jumpUrl = "";
    private String jumpTitle = "";
    private String jumpUrlContent = "";
    private String desc;
    private String iconUrl;
    private String showShare;
    private ProgressDialog progressDialog;
    @BindView(R.id.imv_lay_back)
    ImageView imv_lay_back;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_pic_home_jump);
        AddActivity(this);
        ButterKnife.bind(this);
        jumpTitle = getIntent().getStringExtra("jumpTitle");
        jumpUrl = getIntent().getStringExtra("jumpUrl");
        jumpUrlContent = getIntent().getStringExtra("jumpUrlContent");
        desc = getIntent().getStringExtra("desc");
        iconUrl = getIntent().getStringExtra("iconUrl");
        showShare = getIntent().getStringExtra("showShare");
        tag = getIntent().getStringExtra("tag");
        // The share button appears only when showShare is exactly "1"; a missing extra is null and
        // fails the check without error.
        if ("1".equals(showShare)) {
            setRightText("分享", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getShareData();
                }
            });
        }
        // Re-reads the extra so that a missing or empty title becomes the fixed fallback before it
        // reaches ChangLayTitle.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("jumpTitle"))) {
            jumpTitle = getIntent().getStringExtra("jumpTitle");
        } else {
            jumpTitle = "示例应用端";
        }
        // For the "store" tag, the header back button walks back through page history and finishes
        // only when there is none left, while a separate right-hand button closes the page at
        // once.
        if ("store".equals(tag)) {
            imv_lay_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }

                }
            });
            setRightText("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    finish();
                }
            });
        }
        ChangLayTitle(jumpTitle);
        initUI();
    }

    private void getShareData() {
        // Posts the share fields as a JSON body encoded with the stored "tel" preference. The cast
        // to HashMap is valid because prams was created as a HashMap.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/orderShareToWxlit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("title", jumpTitle);
        prams.put("jumpUrl", jumpUrl);
        prams.put("iconUrl", iconUrl);
        prams.put("desc", desc);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ShareMiniProgramModel>(this, true, ShareMiniProgramModel.class) {
            @Override
            public void doWork(ShareMiniProgramModel t, boolean hasKeyError) {
                ShowShare(t);
            }

            // Sends the whole request again with the same fields each time a key error is
            // reported.
            @Override
            public void doKeyError() {
                getShareData();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, true);
    }

    /**
     * Builds a full-screen popup of share tiles that all use the one model from the server
     * response. Each tile shares to its platform and then closes the popup; tapping view_share
     * closes it without sharing.
     */
    private void ShowShare(ShareMiniProgramModel shareMiniProgramModel) {
        final ShareMiniProgramModel model = shareMiniProgramModel;
        View view = LayoutInflater.from(this).inflate(R.layout.popu_appshare, null);
        RelativeLayout lay_qq = (RelativeLayout) view.findViewById(R.id.lay_qq);
        RelativeLayout lay_qqkongjian = (RelativeLayout) view.findViewById(R.id.lay_qqkongjian);
        RelativeLayout lay_weixin = (RelativeLayout) view.findViewById(R.id.lay_weixin);
        RelativeLayout lay_duanxin = (RelativeLayout) view.findViewById(R.id.lay_duanxin);
        RelativeLayout lay_quan = (RelativeLayout) view.findViewById(R.id.lay_quan);
        View view_share = view.findViewById(R.id.view_share);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A focusable popup with a background drawable and outside touch enabled can be dismissed
        // by touches outside its content and by the back key.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // From API 24 the popup is placed by absolute window coordinates: if the anchor's top is
        // at y=150 and it is 96 px tall, the popup starts at y=246 over the decor view. Older
        // versions drop it directly below the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewMyvisity.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewMyvisity.getHeight());
        } else {
            pop.showAsDropDown(viewMyvisity);
        }
        lay_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.QQ, model);
                pop.dismiss();
            }
        });
        lay_qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.QZONE, model);
                pop.dismiss();
            }
        });
        lay_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.WEIXIN, model);
                pop.dismiss();
            }
        });

        lay_duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.SMS, model);
                pop.dismiss();
            }
        });
        lay_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.WEIXIN_CIRCLE, model);
                pop.dismiss();
            }
        });
        view_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
    }


    public void Share(SHARE_MEDIA type, ShareMiniProgramModel shareMiniProgramModel) {
        UMWeb web;
        // The description falls back to a single space when the server's desc is empty, while
        // withText below still receives the raw value.
        String desc = shareMiniProgramModel.getData().getDesc();
        if (TextUtils.isEmpty(desc)) {
            desc = " ";
        }
        web = new UMWeb(shareMiniProgramModel.getData().getJumpUrl());
        web.setTitle(shareMiniProgramModel.getData().getTitle());//标题
        web.setThumb(new UMImage(this, shareMiniProgramModel.getData().getIconUrl()));  //缩略图
        web.setDescription(desc);//描述
        new ShareAction(this).setPlatform(type).withMedia(web).withText(shareMiniProgramModel.getData().getDesc()).setCallback(umShareListener).share();


    }

    /**
     * Successful shares are only logged. Errors and cancellations show a toast, and an error's
     * message is logged when a throwable is present.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(AdPicHomeJumpActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Logger.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(AdPicHomeJumpActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    private WebChromeClient m_chromeClient = new WebChromeClient() {
        // 应用缓存空间不足时扩大配额
        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded,
                                             long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the space requested, so a request for 4 MB raises the quota to 8 MB.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

        // Title更新
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Logger.i("title+++++++", title);
            // Title precedence is a non-empty jumpTitle extra, then the page's own title, then a
            // fixed fallback.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("jumpTitle"))) {
                ChangLayTitle(getIntent().getStringExtra("jumpTitle"));
            } else if (!TextUtils.isEmpty(title)) {
                ChangLayTitle(title);
            } else {
                ChangLayTitle("示例应用");
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Logger.i("newProgress++++", newProgress + "%");
            // Dismisses the loading dialog only once progress reaches 100 and the dialog is still
            // showing. The dialog is not cancelable, so it stays up until this point, loadUrl's
            // offline branch, or onDestroy.
            if (newProgress == 100 && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    };

    /**
     * The WebView is configured and its clients attached before createDialog shows the loading
     * dialog and loadUrl starts the page. This order lets progress callbacks from the load reach
     * m_chromeClient.
     */
    private void initUI() {
        WebSettings webseting = webView.getSettings();
        webseting.setDomStorageEnabled(true);
        webseting.setJavaScriptCanOpenWindowsAutomatically(true);
        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // The app cache is capped at 16 MiB (1024 × 1024 × 16 = 16,777,216 bytes) and stored under
        // the path from getDirectory.
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);
        webseting.setAppCachePath(getDirectory()); // 设置缓存路径

        webseting.setSupportZoom(true);
        webseting.setBuiltInZoomControls(true);
        webseting.setAllowFileAccess(true); // 设置可以访问文件
        webseting.setAppCacheEnabled(true); // 设置是否开启 Application Cache 功能
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true); // 设置支持 Javascript
        // A wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the screen.
        webseting.setUseWideViewPort(true);
        webseting.setLoadWithOverviewMode(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        Log.i("content", "densityDpi = " + mDensity);
        // Picks the default zoom from screen density: 240 dpi gets FAR, 160 gets MEDIUM, 120 gets
        // CLOSE, DENSITY_XHIGH gets MEDIUM and DENSITY_TV gets FAR. Any other density, such as 480
        // dpi, falls through to MEDIUM.
        if (mDensity == 240) {
            webseting.setDefaultZoom(ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webseting.setDefaultZoom(ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webseting.setDefaultZoom(ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webseting.setDefaultZoom(ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webseting.setDefaultZoom(ZoomDensity.FAR);
        } else {
            webseting.setDefaultZoom(ZoomDensity.MEDIUM);
        }
        webView.setWebChromeClient(m_chromeClient);
        webView.setWebViewClient(new MyWebViewClient());
        // Exposes a JavaScriptInterface object to page scripts under the name imagelistner.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");
        createDialog();
        // jumpUrlContent is loaded as a URL and is used only when jumpUrl is null or empty.
        if (!TextUtils.isEmpty(jumpUrl)) {
            loadUrl(jumpUrl);
        } else {
            loadUrl(jumpUrlContent);
        }

    }

    private void loadUrl(String url) {
        // With no network the WebView is hidden and the loading dialog closed, since no page load
        // will report progress to dismiss it.
        if (NetUtils.isNetworkConnected(this)) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 设置webview缓存的路径
     */
    private String getDirectory() {
        // With external storage mounted at /storage/emulated/0 this gives
        // /storage/emulated/0/MMB_Cache; when storage is not mounted the prefix is empty and the
        // path is /MMB_Cache.
        String dir = getSDPath() + "/MMB_Cache";
        return dir;
    }

    /**
     * 返回sdcard的路径
     */
    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory(); // 获取根目录
        }
        return sdDir != null ? sdDir.toString() : "";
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
        // progressDialog is set by createDialog, which onCreate always reaches through initUI.
        progressDialog.cancel();
        if (webView != null) {
            // The WebView is detached from its parent, stopped, and stripped of script support,
            // history, child views, cache and clients before destroy. Any error from destroy is
            // swallowed so that super.onDestroy still runs.
            ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.clearCache(true);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
            webView = null;
        }

        super.onDestroy();
    }

    private void createDialog() {
        // Creates the non-cancelable loading dialog once and reuses it afterwards; show is skipped
        // if the dialog is already visible.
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through page history while there is any; otherwise it defers to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
