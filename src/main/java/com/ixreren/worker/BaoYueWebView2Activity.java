/*
 * Shows a worker's monthly-plan application status, chosen by the "isBaoYue" intent extra. "申请成功"
 * and "申请中" fetch help content whose URL is loaded into the WebView, while any other non-empty
 * status fetches a failure reason that is shown as text. Both requests go through CallServer with
 * a CustomHttpListener: doWork updates the views and onFinally hides the loading indicator.
 * loadUrl, initUI or the failure callback decide which of webView, the failure container and the
 * empty-content text is visible, and initBackGroundChange sets the header colour and text. The
 * reapply button's label doubles as state: once loadUrl sets it to "查看协议", a click re-runs
 * getData, and the response opens the agreement page instead of redrawing this screen.
 */
package com.ixreren.worker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.home.AdPicHomeJumpActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.BaoYueApplyBean;
import demon.BaoYueFailureReasonBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import receiver.NetUtils;

import share.Const;

import utils.MyWebViewClient;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class BaoYueWebView2Activity extends BaseActivity {


    /**
     * Used only as the anchor that positions the call-confirmation popup in ShowPhone.
     */
    @BindView(R.id.View_set)
    View ViewSet;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_container_baoyue2)
    LinearLayout ll_container_baoyue2;
    @BindView(R.id.tv_title_baoyue2)
    TextView tv_title_baoyue2;
    @BindView(R.id.tv_content_baoyue2)
    TextView tv_content_baoyue2;
    @BindView(R.id.ll_container_failure_baoyue2)
    LinearLayout ll_container_failure_baoyue2;
    @BindView(R.id.tv_null_content)
    TextView tv_null_content;

    @BindView(R.id.tv_reapply_baoyue2)
    TextView tv_reapply_baoyue2;
    @BindView(R.id.tv_call_baoyue2)
    TextView tv_call_baoyue2;
    private Activity activity;
    /**
     * Status string from the intent; it picks the request, the help-content id and the layout
     * branch, and it is passed on when reapplying.
     */
    private String tagBaoYue;
    /**
     * Defaults to -1 when the extra is absent, and is only forwarded to BaoYueWebViewActivity on
     * reapply.
     */
    private int amout;
    private boolean isChoice = false;
    /**
     * titleName and agreementJumpUrl are filled from the help-content response only when the
     * reapply button reads "查看协议".
     */
    private String titleName="";
    private String agreementJumpUrl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_yue_web_view2);
        activity = this;
        ButterKnife.bind(this);
        tagBaoYue = getIntent().getStringExtra("isBaoYue");
        amout=getIntent().getIntExtra("amout",-1);
        // With a null or empty status no request is made, so the content views keep their layout
        // defaults and only the title bar and listeners are set up.
        if (!TextUtils.isEmpty(tagBaoYue)) {
            if ("申请成功".equals(tagBaoYue)||"申请中".equals(tagBaoYue)){
              getData();
            }else {
                getDataFailureReason();
            }

        }

        ChangLayTitle("包月师傅");
        HideLaySet();
        LayBack();

        initListener();
    }



    /**
     * Posts an empty parameter map, encoded together with the stored "tel" preference, to the
     * failure-info endpoint. Unlike getData it does not show the loading indicator first, although
     * onFinally still dismisses it.
     */
    private void getDataFailureReason() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/workerMonBizFailInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead baoyue=new  InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(activity, 0, mRequest, new CustomHttpListener(activity, true, BaoYueFailureReasonBean.class) {
            @Override
            public void doKeyError() {
                DismissLoading(BaoYueWebView2Activity.this);
            }

            @Override
            public void doWork(Object data, boolean isOne) {

                BaoYueFailureReasonBean baoYueFailureReasonBean = (BaoYueFailureReasonBean) data;
                // A non-null bean replaces the WebView with the failure container, puts the
                // returned text in the content view and gives the header a white background with
                // the status as its title.
                if (baoYueFailureReasonBean != null) {

                    String content=baoYueFailureReasonBean.getData();
                    webView.setVisibility(View.GONE);
                    ll_container_failure_baoyue2.setVisibility(View.VISIBLE);
                   tv_content_baoyue2.setText(content);
                    tv_null_content.setVisibility(View.GONE);
                    initBackGroundChange(false,tagBaoYue,content);
                }
            }


            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(BaoYueWebView2Activity.this);
            }
        }, true, true);
    }

    private void initListener() {
        tv_reapply_baoyue2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "查看协议" label is set only by loadUrl's success branch. Any other label starts
                // a fresh application screen with the same status and amount, and finish() removes
                // this screen from the back stack.
                if (tv_reapply_baoyue2.getText().toString().equals("查看协议")){
                    getData();
                }else {
                    Intent intent=new Intent(BaoYueWebView2Activity.this,BaoYueWebViewActivity.class);
                    intent.putExtra("isBaoYue",tagBaoYue);
                    intent.putExtra("amout",amout);
                    startActivity(intent);
                    finish();
                }
            }
        });


        tv_call_baoyue2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPhone();
            }
        });

    }

    /**
     * The "id" parameter follows the status: "申请中" sends "297", "申请成功" sends "299", and any other
     * status sends an empty string. The response is then routed by the reapply button's current
     * label.
     */
    private void getData() {
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/help_content.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        if ("申请中".equals(tagBaoYue)){
            prams.put("id","297");
        }else if ("申请成功".equals(tagBaoYue)){
            prams.put("id","299");
        }else {
            prams.put("id","");
        }
        InterfaceHead appInterfaceHead=new  InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(activity, 0, mRequest, new CustomHttpListener(activity, true, BaoYueApplyBean.class) {
            @Override
            public void doKeyError() {
                DismissLoading(BaoYueWebView2Activity.this);
            }

            @Override
            public void doWork(Object data, boolean isOne) {

                BaoYueApplyBean baoYueApplyBean = (BaoYueApplyBean) data;
                if (baoYueApplyBean != null) {
                    // If the label is empty the response is dropped and the screen stays as it
                    // was. A label of "查看协议" opens AdPicHomeJumpActivity with the returned content
                    // as the title, and any other label draws this screen via initData.
                    if (!TextUtils.isEmpty(tv_reapply_baoyue2.getText().toString())){
                    if (tv_reapply_baoyue2.getText().toString().equals("查看协议")){

                        titleName = baoYueApplyBean.getData().getContent();
                        agreementJumpUrl = baoYueApplyBean.getData().getAdJumpUrl();
                        Intent intent = new Intent(BaoYueWebView2Activity.this, AdPicHomeJumpActivity.class);
                        intent.putExtra("jumpUrl", agreementJumpUrl);
                        intent.putExtra("jumpUrlContent","");
                        intent.putExtra("jumpTitle",titleName);
                        startActivity(intent);
                    }else {
                        initData(baoYueApplyBean);
                    }
                } }
            }


            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(BaoYueWebView2Activity.this);
            }
        }, true, true);
    }

    /**
     * Uses the status as the header title; only "申请中" gets a waiting message as content, while
     * other statuses get an empty string.
     */
    private void initData(BaoYueApplyBean baoYueApplyBean) {

        String jumpUrl=baoYueApplyBean.getData().getAdJumpUrl();
        String title=tagBaoYue;
        String content="";
        if ("申请中".equals(tagBaoYue)){
            content="加紧审核中,请耐心等待!";
        }
        initUI(jumpUrl,title,content);


    }

    /**
     * Configures the WebView's storage, caching, zoom and clients before anything is loaded, so
     * that loadUrl's page gets these settings. It then either loads the URL or shows only the
     * empty-content text.
     */
    private void initUI(String jumpUrl,String title,String content) {
        WebSettings webseting = webView.getSettings();
        // 启用localStorage 和 sessionStorage
        webseting.setDomStorageEnabled(true);
        webseting.setJavaScriptCanOpenWindowsAutomatically(true);
        webseting.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // 设置合适的缓存空间大小, 设置最大缓存空间大小为16M
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);
        // 设置缓存的存储路径
        webseting.setAppCachePath(getDirectory());
        // 设置是否可以被缩放
        webseting.setSupportZoom(true);
        webseting.setBuiltInZoomControls(true);
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true); // Application支持缓存数据
        // 设置系统缓存模式
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 开启JavaScript支持
        webseting.setJavaScriptEnabled(true);
        webseting.setLoadWithOverviewMode(true);

        // 自适应屏幕大小
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // Exact density matches pick the default zoom: 240 and 213 use FAR, 120 uses CLOSE, 160
        // and 320 use MEDIUM. Any other value, for example 480, falls through to MEDIUM.
        if (mDensity == 240) {// 240
            webseting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {// 160
            webseting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) { // 120
            webseting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) { //320
            webseting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) { // 213
            webseting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webseting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webView.setWebChromeClient(m_chromeClient);
        webView.setWebViewClient(new MyWebViewClient());
        if (!TextUtils.isEmpty(jumpUrl)){
            // 载入页面
            if (jumpUrl.contains(".pdf")){
                ToastUtils.with(activity).show("请上传正确的HTML文件格式");
            }else {
                loadUrl(jumpUrl,title,content);

            }

        }else {
            webView.setVisibility(View.GONE);
            ll_container_failure_baoyue2.setVisibility(View.GONE);
            tv_null_content.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Inflates a confirm/cancel layout into a full-screen focusable popup; the confirm button
     * starts the call.
     */
    private void ShowPhone() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop);
        tv_pop.setText("是否拨打客服电话？");
        tv_clear.setTextColor(getResources().getColor(R.color.Green));
        final PopupWindow pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A non-null background drawable is what lets setOutsideTouchable dismiss the popup on an
        // outside tap.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0 上的适配
            int[] location = new int[2];
            ViewSet.getLocationInWindow(location);
            // On API 24 and later the popup is placed at the anchor's bottom edge in window
            // coordinates. For example, an anchor top of 100 with a height of 48 gives y = 148.
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + ViewSet.getHeight());
        } else {
            pop.showAsDropDown(ViewSet);
        }
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                // Without the CALL_PHONE permission only a toast is shown; the permission is not
                // requested here.
                if (ActivityCompat.checkSelfPermission(BaoYueWebView2Activity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.with(BaoYueWebView2Activity.this).show("缺少拨打电话权限,请前往系统设置界面授权");

                } else {
                    startActivity(intent);
                }

            }
        });
    }
    /**
     * Only when a network is connected does it pick the layout for the status and load the URL.
     * The URL is loaded in every connected branch, even when the WebView is hidden. When offline,
     * only the empty-content text is shown and the header is left untouched.
     */
    private void loadUrl(String url,String title,String content) {
        if (NetUtils.isNetworkConnected(this)) {
            if (("申请中").equals(tagBaoYue)) {
                webView.setVisibility(View.VISIBLE);
                ll_container_failure_baoyue2.setVisibility(View.GONE);
                tv_null_content.setVisibility(View.GONE);
                initBackGroundChange(false,title,content);

            } else if ("申请失败".equals(tagBaoYue)) {
                webView.setVisibility(View.GONE);
                ll_container_failure_baoyue2.setVisibility(View.VISIBLE);
                tv_null_content.setVisibility(View.GONE);
                initBackGroundChange(false,title,content);

            } else if ("申请成功".equals(tagBaoYue)) {
                webView.setVisibility(View.GONE);
                ll_container_failure_baoyue2.setVisibility(View.VISIBLE);
                tv_null_content.setVisibility(View.GONE);
                tv_reapply_baoyue2.setText("查看协议");
                initBackGroundChange(true,title,content);
            } else {
                webView.setVisibility(View.GONE);
                ll_container_failure_baoyue2.setVisibility(View.GONE);
                tv_null_content.setVisibility(View.VISIBLE);
                initBackGroundChange(false,title,content);
            }
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            ll_container_failure_baoyue2.setVisibility(View.GONE);
            tv_null_content.setVisibility(View.VISIBLE);

        }

    }



    /**
     * The flag only chooses the header background, MainColor for true and white for false; the
     * title and content are set the same way in both cases.
     */
    private void initBackGroundChange(boolean b,String title,String content) {
        if (b) {
            ll_container_baoyue2.setBackgroundColor(getResources().getColor(R.color.MainColor));
            tv_title_baoyue2.setText(title);
            tv_content_baoyue2.setText(content);

        } else {
            ll_container_baoyue2.setBackgroundColor(getResources().getColor(R.color.white));
            tv_title_baoyue2.setText(title);
            tv_content_baoyue2.setText(content);
        }
    }
    private WebChromeClient m_chromeClient  = new WebChromeClient() {
        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            // Grants a new quota of twice the requested space. For example, 2 MB needed gives a 4
            // MB quota.
            quotaUpdater.updateQuota(spaceNeeded * 2); // 传入的参数是总容量(以字节为单位)
        }
    };
    // 设置缓存存放的路径
    private String getDirectory() {
        String dir = this.getSDPath() + "/MMB_Cache";
        return dir;
    }
    /**
     * < p>功能描述: 获取根路径</ p>
     */
    private String getSDPath() {
        // Returns the external storage root only when its state is MEDIA_MOUNTED; otherwise it
        // returns an empty string.
        File sdDir = null;
        // 判断sd卡是否存在
        boolean sdCardExist = (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        if (null != sdDir) {
            return sdDir.toString();

        } else {

            return "";
        }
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
        // clearCache(true) also deletes the WebView's on-disk cache files, so cached pages from
        // this screen are not kept after it closes.
        super.onDestroy();
        // 清除缓存
        webView.clearCache(true);
    }
    





}
