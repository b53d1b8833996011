/*
 * Downloads the PDF named by the "url" extra through the system DownloadManager into the public
 * "worker" folder, shows it in a WebView through a bundled pdf.js viewer page, and lets the user
 * share the link. onCreate takes the file name from the last URL segment, deletes any earlier copy
 * and enqueues the download. The download id is stored in default SharedPreferences under the key
 * held in DL_ID. A completion broadcast triggers queryDownloadStatus, which loads the viewer on
 * success or removes the download on failure. The button fetches share text from
 * common/sharingFile.do and opens a popup of share targets; the receiver is unregistered in
 * onPause and registered again in onResume.
 */
package com.ixreren.worker.company;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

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

import demon.VisitCardShareM;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class PDfFileShareAndDownloadActivity extends BaseActivity {
    private WebView pdfView;
    private Button button;
    private DownloadManager downloadManager;
    private File file;
    private boolean isDown;
    private String pdfUrl;
    private SharedPreferences prefs;
    /**
     * Starts as "downloadId" but downLoad replaces it with the file name, so each file's id is
     * stored under its own key; being static, the value is shared by every instance.
     */
    private static String DL_ID = "downloadId";
    private Uri uri;
    private VisitCardShareM visitCardShareModel;
    private String title;
    private View view;
    String pdfFileName="yyy.pdf";
    /**
     * Keeps onResume from registering the receiver a second time while it is still registered.
     */
    private boolean receiverRegistered;

    /**
     * Fires for any finished download on the device; the broadcast id is only logged, and the
     * status is always read for the id stored in prefs.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.v("intent",intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,0)+"");
            queryDownloadStatus();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf_file_share_and_download);


        title=getIntent().getStringExtra("title");
        pdfUrl = getIntent().getStringExtra("url");
        ChangLayTitle(!TextUtils.isEmpty(title)?title:"天天百应");
        LayBack();
        pdfView = (WebView) findViewById(R.id.contract_search_webView);
        button = (Button) findViewById(R.id.btn_share_and_downLoad);
        view=findViewById(R.id.view);
        String [] exts=pdfUrl.split("/");
         pdfFileName=exts[exts.length-1];
        String pdfName= Environment.getExternalStorageDirectory()+"/worker";//新建pdf文件存放路径

        // Same location as the DownloadManager destination, external storage root plus "/worker";
        // any earlier copy is deleted so the viewer later opens the fresh download.
        file = new File(pdfName,pdfFileName);
        if(file.exists()){
            file.delete();
            Logger.e("Tip：","报告已经存在！");
            isDown=true;
        }else{
            isDown=true;
        }
        initView();
        setWebView();

            downLoad();

    }

    @SuppressLint("JavascriptInterface")
    private void setWebView() {
        WebSettings settings = pdfView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        // Lets the asset viewer page, itself a file URL, read the downloaded file by path, while
        // other origins stay blocked.
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        settings.setBuiltInZoomControls(true);
        // 隐藏webview缩放按钮
        settings.setDisplayZoomControls(false);
        // Page scripts can call android.back(), which finishes this activity.
        pdfView.addJavascriptInterface(new AndroidtoJs(), "android");

        pdfView.setWebViewClient(new WebViewClient(){

            //覆盖shouldOverrideUrlLoading 方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with the file scheme are swallowed without loading; every other link loads
                // inside the same WebView.
                if ("file".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        pdfView.setWebChromeClient(new WebChromeClient());

    }

    private void initView() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getShareData( pdfUrl);
            }
        });
    }


    //下载
    private void downLoad(){
        try{
            Logger.e("Tip：","报告不存在,需要下载！");
            // Keys the stored id by file name from here on, before prefs and the manager are set
            // up.
            DL_ID=pdfFileName;
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            // prefs is first set here; onResume checks it for null, so resume does nothing before
            // the download has been started.
            prefs = PreferenceManager.getDefaultSharedPreferences(PDfFileShareAndDownloadActivity.this);
            StartReport();

        }catch(Exception ex){
            // Any failure while starting the download is only shown as a long toast.
            Toast.makeText(this, ex.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
    }

    protected void StartReport() {

        if (prefs.contains(DL_ID)) {
        }
        String url = pdfUrl;

        Logger.e("开始下载url：",pdfUrl);
        Uri resource = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        // Allows Wi-Fi or mobile data, but not roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // MIME type comes from the URL extension, e.g. "pdf" gives "application/pdf"; an unknown
        // extension yields null.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);
        // The notification shows while the download runs and goes away once it finishes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDescription("正在下载");//下载提示消息
        request.setVisibleInDownloadsUi(true);
        // Resolves to the external storage root plus "/worker/" plus the file name, the same path
        // the viewer is pointed at on success.
        request.setDestinationInExternalPublicDir("/worker/", pdfFileName);
        request.setTitle(pdfFileName);//通知栏标题

        long id = downloadManager.enqueue(request);

        // commit writes synchronously, so the id is stored before the receiver can query it.
        prefs.edit().putLong(DL_ID, id).commit();
        // The receiver is registered only after enqueueing; onPause unregisters it and onResume
        // registers it again.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        receiverRegistered = true;

    }











    public String encodeGB(String string)
    {
        //转换中文编码
        String split[] = string.split("/");
        for (int i = 1; i < split.length; i++) {
            try {
                split[i] = URLEncoder.encode(split[i], "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            split[0] = split[0] + "/" + split[i];
        }
        split[0] = split[0].replaceAll("\\+", "%20");//处理空格
        Logger.i("encode++",split[0]);
        return split[0];
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        // Falls back to id 0 when no id is stored under the current key.
        query.setFilterById(prefs.getLong(DL_ID, 0));
        Cursor c = downloadManager.query(query);
        // Only the first matching row is read; with no row nothing happens.
        if(c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch(status) {
                // Paused and pending have no break, so a paused download logs all three labels
                // before the break under RUNNING; none of them change anything.
                case DownloadManager.STATUS_PAUSED:
                    Logger.v("down","STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Logger.v("down","STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    //正在下载，不做任何事情
                    Logger.v("down","STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成

                    Logger.v("down", "下载完成");

                    String pdfName= Environment.getExternalStorageDirectory()+"/worker";//新建pdf文件存放路径

                    File file = new File(pdfName,pdfFileName);
                    uri=Uri.fromFile(file);
                    Logger.e("----",uri.toString());


                    // The viewer is loaded only on KitKat and newer; on older versions nothing is
                    // shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Uri.encode escapes the slashes, so the whole absolute path travels as
                        // the single "file" query parameter the viewer page reads.
                        pdfView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file="+Uri.encode(file.getAbsolutePath()));

                    }

                    break;
                case DownloadManager.STATUS_FAILED:
                    //清除已下载的内容

                    Logger.v("down", "STATUS_FAILED");
                    // Cancels the failed download in the manager, then drops its stored id.
                    downloadManager.remove(prefs.getLong(DL_ID, 0));
                    // This removes only this download's id from the default SharedPreferences.
                    prefs.edit().remove(DL_ID).commit();
                    break;
            }
        }
        // The cursor is closed whether or not a row was found.
        c.close();
    }

    /**
     * @Description 获取分享数据
     */
    private void getShareData(final String path) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/sharingFile.do", Const.POST);
        Map<String, String> prams = new HashMap();
        // Only the lowercased text after the last dot is sent as "url", e.g. ".../Report.PDF"
        // sends "pdf"; with no dot, the whole path is sent lowercased.
        prams.put("url",path.substring(path.lastIndexOf(".")+1).toLowerCase());
        new InterfaceHead();
        // The body is built with the stored "tel" value as the second argument, unlike the empty
        // string used elsewhere.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(),"tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, VisitCardShareM.class) {
            @Override
            public void doKeyError() {

                // Retries with the same path.
                getShareData(path);
            }

            @Override
            public void doWork(Object data, boolean isOne) {

                // Share reads this model, and the share popup is opened only from here, so targets
                // are reachable only after this call succeeds.
                visitCardShareModel = (VisitCardShareM) data;
                ShowShare(path);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {

                super.onFinally(obj);

            }
        }, true, true);
    }
    private void ShowShare(final String path) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.popu_appshare, null);
        RelativeLayout lay_qq = (RelativeLayout) view.findViewById(R.id.lay_qq);
        RelativeLayout lay_qqkongjian = (RelativeLayout) view.findViewById(R.id.lay_qqkongjian);
        RelativeLayout lay_weixin = (RelativeLayout) view
                .findViewById(R.id.lay_weixin);
        RelativeLayout lay_duanxin = (RelativeLayout) view
                .findViewById(R.id.lay_duanxin);
        RelativeLayout lay_quan = (RelativeLayout) view.findViewById(R.id.lay_quan);
        View view_share = view.findViewById(R.id.view_share);
        // Full-screen, focusable popup; the non-null background lets taps outside it and the back
        // key dismiss it.
        final PopupWindow pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On Android N and newer, the popup is placed on the decor view at the inflated view's
        // window position plus its height; on older versions it drops below the activity's view
        // field, not the inflated one.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
        } else {
            pop.showAsDropDown(this.view);
        }
        lay_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.QQ, path);
                pop.dismiss();
            }
        });

        lay_qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.QZONE, path);
                pop.dismiss();
            }
        });
        lay_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.WEIXIN,path);
                pop.dismiss();
            }
        });
        lay_duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.SMS, path);
                pop.dismiss();
            }
        });
        lay_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.WEIXIN_CIRCLE, path);
                pop.dismiss();
            }
        });

        // Tapping the backdrop area closes the popup without sharing.
        view_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

    }

    /**
     * 分享
     * @param shareMedia
     */
    public void Share(SHARE_MEDIA shareMedia, final String path) {
        // The shared link is the PDF URL itself, with title, icon and description taken from the
        // sharingFile response.
        UMWeb web = new UMWeb(path);
        web.setTitle(visitCardShareModel.getData().getTitle());
        web.setThumb(new UMImage(getActivity(), visitCardShareModel.getData().getShareIcon()));
        web.setDescription(visitCardShareModel.getData().getContent());

        new ShareAction(getActivity()).setPlatform(shareMedia)
                .withMedia(web)
                .withText(visitCardShareModel.getData().getContent())
                .setCallback(umShareListener)
                .share();
    }


    /**
     * 友盟分享回调方法
     */
    private UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d("plat", "platform" + platform);
        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(getActivity(), " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Logger.d("throw", "throw:" + t.getMessage());
            }
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Bridge object exposed to page scripts under the name "android"; only methods annotated with
     * JavascriptInterface are callable.
     */
    public class AndroidtoJs {
        @JavascriptInterface
        public void back() {
            finish();
        }
    }


    /**
     * Stores the result intent's data as uri only for RESULT_OK; any other code leaves uri
     * unchanged.
     */
    public void onResult(int resultCode, Intent intent) {
        if (resultCode == RESULT_OK)
            uri = intent.getData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registers again only once downLoad has set prefs, and queries the status at once,
        // because a completion broadcast sent while paused was missed.
        if (prefs != null && !receiverRegistered) {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
            queryDownloadStatus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before unregistering, so onResume registers again even if unregisterReceiver
        // throws.
        receiverRegistered = false;
        // Be sure to call the super class.
        // Always unregister when an object no longer should be on the screen
        //广播必须注销
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // that case is ignored and any other message is rethrown.
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }

    }


}
