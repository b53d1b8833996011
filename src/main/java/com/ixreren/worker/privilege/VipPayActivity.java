/*
 * Shows a privilege's detail page in a WebView and lets the user either pay for it or apply for a
 * refund, depending on the record passed in through the "model" extra. onCreate reads that record
 * and decides which parts of the pay bar, agreement row and checkbox are shown. The pay button
 * goes through a referrer dialog, loads the pay ways from the server the first time, and then
 * shows a two-page popup. That popup's confirm button asks the server for an order and starts the
 * Alipay SDK (type "1") or the WeChat SDK (type "2"). An Alipay success posts isPayFinish on
 * EventBus, and onEventBus handles any such event by posting payQySuccess and finishing;
 * payWayInfos, payType, referrerTel and isCheckedXy are the state these steps share.
 */
package com.ixreren.worker.privilege;

import adapter.PayWayAdapter;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.ContractTemplateActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.home.AdPicHomeJumpActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.BaiyingPrivilegeModel;
import demon.PayInfo;
import demon.PayResult;
import demon.PayWayInfo;
import demon.PayWaySelectModel;
import demon.WXPay;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import receiver.NetUtils;

import share.Const;

import utils.ImgDataUtil;
import utils.Logger;
import utils.MessageEvent;
import utils.MyWebViewClient;
import utils.OnMultOnClickListener;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

/**
 * Uses ButterKnife for the views and EventBus for the pay-finished signal. The bindings and the
 * registration are made in onCreate, and the registration is released in onDestroy.
 */
public class VipPayActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    /**
     * The privilege record from the launching Intent. onCreate reads it straight away, so the
     * extra must be present.
     */
    private BaiyingPrivilegeModel.BaiyingPrivilege model;
    private ProgressDialog progressDialog;
    /**
     * Detail page URL. It is loaded into the WebView only when it is non-empty.
     */
    private String jumpUrl = "";
    /**
     * Takes precedence over the page's own title in onReceivedTitle. It is also shown as the order
     * type in the pay popup and the referrer dialog.
     */
    private String jumpTitle = "";
    /**
     * Sent unchanged as "amount" to both order endpoints and shown in the popup with a "元" suffix.
     */
    private String amount = "";//缴纳费用
    /**
     * Replaced by whatever tel the referrer dialog confirms. It is then sent as "params2" with
     * each order request.
     */
    private String referrerTel;//推荐人
    private String privilegeContractName;//加盟合同名称
    /**
     * A non-empty value keeps the agreement row visible even when buying is not allowed. Its
     * ".pdf" suffix decides which viewer opens it.
     */
    private String privilegeDetailUrl;//加盟合同地址
    private String desc;
    private String privilegeStatus;
    private String iconUrl;
    private String SignStatus;//签约状态
    private String showShare;//分享
    private PopupWindow pop;
    /**
     * Overwritten from the selected PayWayInfo's type before the popup is used. The confirm button
     * acts only when the value is "1" or "2".
     */
    private String payType = "支付宝";//1：支付宝 、 2：微信
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.view_lime)
    View viewLime;
    /**
     * Rebuilt each time showPayPub builds a new popup, over the same shared payWayInfos list.
     */
    private PayWayAdapter payWayadapter;
    /**
     * Optional invite data. When it carries a picture URL, a right-hand "邀请奖励" action is added.
     */
    private BaiyingPrivilegeModel.BaiyingPrivilege.WxInvitorVo wxInvitorVo;
    @BindView(R.id.iv_byqy_select)
    ImageView ivByqySelect;
    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    /**
     * 加盟合同
     */
    @BindView(R.id.ll_byqy_xy)
    LinearLayout llByqyXy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_pay);
        AddQyActivity(this);
        // Must stay paired with the unregister call in onDestroy, or the destroyed activity would
        // keep receiving pay events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // The next line dereferences this value, so a launch without the "model" extra fails right
        // here.
        model = getIntent().getParcelableExtra("model");
        wxInvitorVo = getIntent().getParcelableExtra("WxInvitorVo");
        jumpTitle = model.getTitle();
        SignStatus=model.getSignStatusCode();
        jumpUrl = model.getDetailUrl();
        amount = model.getAmount();
        referrerTel = model.getReferrerTel();
        privilegeContractName = model.getPrivilegeContractName();
        tvContractName.setText(privilegeContractName);
        Logger.i("privilegeContractName",privilegeContractName);
        privilegeDetailUrl = model.getPrivilegeDetailUrl();
        // 是否允许购买(1:允许,2:退款中)
        if ("1".equals(model.getIsAllowBuy())){
            ll_pay.setVisibility(View.VISIBLE);
            llByqyXy.setVisibility(View.VISIBLE);
            ivByqySelect.setVisibility(View.VISIBLE);
        } else {
            if ("2".equals(model.getIsAllowBuy())){
                ll_pay.setVisibility(View.VISIBLE);
                llByqyXy.setVisibility(View.VISIBLE);
                ivByqySelect.setVisibility(View.GONE);
                tvPay.setVisibility(View.VISIBLE);
                tvPay.setText("申请退款");
            }else {
                if (!TextUtils.isEmpty(privilegeDetailUrl)){
                    ll_pay.setVisibility(View.VISIBLE);
                    llByqyXy.setVisibility(View.VISIBLE);
                    tvPay.setVisibility(View.GONE);
                } else {
                    ll_pay.setVisibility(View.GONE);
                    llByqyXy.setVisibility(View.GONE);
                    ivByqySelect.setVisibility(View.GONE);
                    tvPay.setVisibility(View.GONE);
                }
            }
        }

        // The action passes the invite title, the picture URL and the privilege id on to
        // PrivilegeShareActivity.
        if (wxInvitorVo!=null&&!TextUtils.isEmpty(wxInvitorVo.getPicUrl())){
            setRightText("邀请奖励",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VipPayActivity.this,PrivilegeShareActivity.class);
                    intent.putExtra("title",wxInvitorVo.getTitle());
                    intent.putExtra("sharePicUrl",wxInvitorVo.getPicUrl());
                    intent.putExtra("id",model.getPrivilegeId());
                    startActivity(intent);
                }
            });

        }
        // initUI shows the loading dialog and starts the page load, so it runs after the click
        // wiring.
        initView();
        initUI();
    }

    private void initView() {
        // Every pay-button click is routed through payAction, which decides between buying and
        // refunding.
        tvPay.setOnClickListener(new OnMultOnClickListener() {
            @Override
            public void onMultClick(View view) {
                payAction();
            }
        });

    }


    private void initUI() {
        // Turns on JavaScript, DOM storage and the app cache, and enables zoom and wide-viewport
        // overview so the page fits the screen width.
        WebSettings webseting = webView.getSettings();
        webseting.setDomStorageEnabled(true);
        webseting.setJavaScriptCanOpenWindowsAutomatically(true);
        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // The cache folder sits under the external storage root. When no storage is mounted,
        // getSDPath adds no prefix.
        webseting.setAppCachePath(getDirectory());
        webseting.setSupportZoom(true);
        webseting.setBuiltInZoomControls(true);
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true);
        webseting.setUseWideViewPort(true);
        webseting.setLoadWithOverviewMode(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        Log.i("content", "densityDpi = " + mDensity);
        // Maps the screen density to a default zoom. 240 dpi and TV become FAR, 120 dpi becomes
        // CLOSE, and 160 dpi, XHIGH and every other density become MEDIUM.
        if (mDensity == 240) {
            webseting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webseting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webseting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webseting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webseting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webseting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webView.setWebChromeClient(m_chromeClient);
        webView.setWebViewClient(new MyWebViewClient());
        // Shows a non-cancelable loading dialog. It is dismissed only when m_chromeClient reports
        // 100% progress.
        createDialog();
        if (!TextUtils.isEmpty(jumpUrl)) {
            loadUrl(jumpUrl);
        }
    }

    private void loadUrl(String url) {
        // With no network the WebView is hidden instead of being asked to load.
        if (NetUtils.isNetworkConnected(VipPayActivity.this)) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
        }
    }

    // set web view cache directory
    private String getDirectory() {
        String dir = getSDPath() + "/MMB_Cache";
        return dir;
    }

    // get the sdcard root
    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir != null ? sdDir.toString() : "";
    }


    /**
     * Keeps the title and the loading dialog in step with the page, and grows the app cache quota
     * on demand.
     */
    private WebChromeClient m_chromeClient = new WebChromeClient() {
        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the space asked for. A request for 4 MB, for example, sets the quota to
            // 8 MB, which leaves headroom before the next request.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Logger.i("title+++++++",title);
            // A non-empty jumpTitle always wins, so the page title is used only when the record
            // has none.
            if (!TextUtils.isEmpty(jumpTitle)) {
                ChangLayTitle(jumpTitle);
            }else if(!TextUtils.isEmpty(title)){
                ChangLayTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Logger.i("newProgress++++", newProgress + "%");
            // Only the final progress report closes the dialog; partial progress leaves it
            // showing.
            if (newProgress == 100) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }

    };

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
        // Unregisters from EventBus, then detaches the views and tears down the WebView by
        // clearing its cache, dropping its clients and destroying it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        webView.setVisibility(View.GONE);
        webView.clearCache(true);// open this method to clear cache
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        // Drops any queued Alipay result so handleMessage cannot run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        clearQyActivity();
    }

    /**
     * Keeps a single dialog instance and shows it only if it is not already showing.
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



    /**
     * Filled by getPayWay and reused on later pay attempts. The first entry is marked selected on
     * load, and an item click leaves exactly one entry selected.
     */
    private List<PayWayInfo> payWayInfos = new ArrayList<>();

    /**
     * Builds a popup whose ViewPager holds a summary page (page 0) and a pay-way list (page 1).
     * Tapping the pay-type row moves to the list, and picking a way or pressing back returns to
     * the summary.
     */
    private void showPayPub() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.cash_deposit_pay_dialog_layout, null);
        final ViewPager viewPager = view.findViewById(R.id.dialog_viewPager);
        List<View> views = new ArrayList<>();
        final View pay_dialog_item1 = inflater.inflate(R.layout.pay_dialog_item1, null);
        View pay_dialog_item2 = inflater.inflate(R.layout.pay_dialog_item2_new, null);
        views.add(pay_dialog_item1);
        views.add(pay_dialog_item2);
        TextView tv_pay_amount = pay_dialog_item1.findViewById(R.id.tv_pay_amount);
        final TextView tv_order_type = pay_dialog_item1.findViewById(R.id.tv_order_type);
        tv_order_type.setText(jumpTitle);
        TextView tv_pay_bottom = pay_dialog_item1.findViewById(R.id.tv_pay_bottom);
        tv_pay_bottom.setText("确认支付");
        tv_pay_bottom.setBackgroundResource(R.drawable.bg_insurance_detail_button_yellow);
        tv_pay_bottom.setTextColor(0xff333333);
        TextView tv_pay_amount_name = pay_dialog_item1.findViewById(R.id.tv_pay_amount_name);
        tv_pay_amount_name.setText("缴纳金额");
        tv_pay_amount.setText(amount + "元");
        RelativeLayout layout_pay_type = pay_dialog_item1.findViewById(R.id.layout_pay_type);
        ImageView iv_close = pay_dialog_item1.findViewById(R.id.iv_close);
        final ImageView iv_pay_icon = pay_dialog_item1.findViewById(R.id.iv_pay_icon);
        final TextView tv_pay_name = pay_dialog_item1.findViewById(R.id.tv_pay_name);

        // Restores the current choice into the summary. If several entries were selected, the last
        // one wins; if none is, payType keeps its old value.
        for (int i = 0;i < payWayInfos.size(); i++){
            if (payWayInfos.get(i).isSelect()){
                ImgDataUtil.loadImage(this,payWayInfos.get(i).getIconUrl(),iv_pay_icon);
                tv_pay_name.setText(payWayInfos.get(i).getName());
                payType = payWayInfos.get(i).getType();
            }
        }
        layout_pay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        ListView lv = pay_dialog_item2.findViewById(R.id.lv_pay);

        payWayadapter = new PayWayAdapter(payWayInfos,this);
        lv.setAdapter(payWayadapter);
        ImageView iv_return = pay_dialog_item2.findViewById(R.id.iv_return);
        // Focusable and outside-touchable, with a background drawable set, so a tap outside the
        // popup closes it.
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On N and later the popup is placed at window coordinates just below viewLime. For
        // example, viewLime at y 300 with height 2 gives y 302. Older versions use showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] a = new int[2];
            viewLime.getLocationInWindow(a);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY,0,a[1]+viewLime.getHeight());
        } else {
            pop.showAsDropDown(viewLime);
        }
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Makes the tapped entry the only selected one, then updates payType and the
                // summary row to match.
                for (int i = 0; i < payWayInfos.size(); i++) {
                    if (i==position){
                        payWayInfos.get(i).setSelect(true);
                    }else {
                        payWayInfos.get(i).setSelect(false);
                    }
                }
                payWayadapter.notifyDataSetChanged();
                payType = payWayInfos.get(position).getType();
                ImgDataUtil.loadImage(VipPayActivity.this,payWayInfos.get(position).getIconUrl(),iv_pay_icon);
                tv_pay_name.setText(payWayInfos.get(position).getName());
                viewPager.setCurrentItem(0);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        tv_pay_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the order request for the chosen way and closes the popup at once. The
                // SDK step follows when the server answers.
                switch (payType){
                    case "1":
                        getZfbString(amount);
                        pop.dismiss();
                        break;
                    case "2":
                        wxPayOrder(amount);
                        pop.dismiss();
                        break;
                }

            }
        });
        VipPayActivity.MyPagerAdapter mAdapter = new VipPayActivity.MyPagerAdapter(views);
        viewPager.setAdapter(mAdapter);
        //避免底层左右滑动
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 微信支付申请订单
     */
    private void wxPayOrder(String amount) {
        // The loading indicator shown here is dismissed in doWork once the order data arrives.
        ShowLoading(this);
        // Asks the server for WeChat pay parameters. The busCode, the privilege id and the
        // referrer tel tie the order to this privilege.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "pay/wechatAppToken.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("amount", amount);
        prams.put("busCode", "by_privilege");
        prams.put("params1", model.getPrivilegeId());
        prams.put("params2", referrerTel);
        InterfaceHead head = new InterfaceHead();
        // The body is the params map encoded together with the stored "tel" preference.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this,true, WXPay.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                DismissLoading(VipPayActivity.this);
                WXPay wxPay = (WXPay) data;
                // payWeChat runs only when the response carries order data. An empty response just
                // closes the loading indicator.
                if (null != wxPay && null != wxPay.data) {
                    payWeChat(wxPay.data);
                }
            }

            @Override
            public void doKeyError() {
                // A key error reissues the same request with the same amount.
                wxPayOrder(amount);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);
    }

    /**
     * Registers the returned appid and then sends a PayReq built from the server fields, with the
     * fixed package value "Sign=WXPay". The outcome is not read here, so finishing depends on an
     * isPayFinish event reaching onEventBus.
     */
    private void payWeChat(WXPay model) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp(model.appid);
        PayReq request = new PayReq();
        request.appId = model.appid;
        request.partnerId = model.partnerid;
        request.prepayId = model.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = model.noncestr;
        request.timeStamp = model.timestamp;
        request.sign = model.sign;
        // An exception from sendReq is only printed, so the user gets no message when the request
        // cannot be sent.
        try {
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public static final String PAY_SUCESESS = "action_pay_sucess";

    /**
     * Runs on the main thread. Only isPayFinish triggers the re-post of payQySuccess, the clearing
     * of the activity group and finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message){
        if(message.type == Const.isPayFinish){
            EventBus.getDefault().post(new MessageEvent(Const.payQySuccess));
            clearQyActivity();
            finish();
        }
    }

    /**
     * 获取支付宝支付申请订单
     */
    private void getZfbString(String amount) {
        // Same parameters as the WeChat request, sent to the Alipay token endpoint. The response's
        // data string is the order info passed to pay.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "pay/alipayAppToken.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("amount", amount);
        prams.put("busCode", "by_privilege");
        prams.put("params1", model.getPrivilegeId());
        prams.put("params2", referrerTel);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this,true, PayInfo.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                DismissLoading(VipPayActivity.this);
                PayInfo payInfo = (PayInfo) data;
                if (null != payInfo && null != payInfo.data) {
                    pay(payInfo.data);
                }
            }

            @Override
            public void doKeyError() {
                // A key error reissues the same request with the same amount.
                getZfbString(amount);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);
    }

    /**
     * 支付宝sdk
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is handed back to the main thread through mHandler under SDK_PAY_FLAG.
     */
    private void pay(String info) {
        final String orderInfo = info;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Logger.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    // Only the status code decides the outcome; resultInfo is read but not
                    // checked.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new MessageEvent(Const.isPayFinish));

                        // The subscriber uses MAIN mode and this code already runs on the main
                        // thread, so onEventBus, which requests finish, runs before this toast
                        // line.
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Starts true, so the agreement counts as accepted until the checkbox is tapped. payAction
     * checks it before opening the referrer dialog.
     */
    private boolean isCheckedXy = true;
    @OnClick({R.id.tv_contract_name, R.id.iv_byqy_select, R.id.ll_jmxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Unchecking greys out tvPay and disables it, and checking again restores its colour
            // and enables it.
            case R.id.iv_byqy_select:
                if (isCheckedXy){
                    isCheckedXy = false;
                    ivByqySelect.setImageResource(R.mipmap.icon_unselect_circle);
                    tvPay.setBackgroundColor(0xFFE7E8EC);
                    tvPay.setEnabled(false);
                }else {
                    isCheckedXy = true;
                    ivByqySelect.setImageResource(R.mipmap.icon_byqy_selected);
                    tvPay.setBackgroundColor(0xFFFAE44C);
                    tvPay.setEnabled(true);
                }
                break;
            // A URL ending in ".pdf" opens in ContractTemplateActivity, and any other URL opens in
            // AdPicHomeJumpActivity. Either way the contract name is passed as the title.
            case R.id.tv_contract_name://加盟协议查看合同

                if (!TextUtils.isEmpty(privilegeDetailUrl)) {
                    String url = privilegeDetailUrl;
                    Intent intent = null;
                    if (!url.endsWith(".pdf")) {
                        intent = new Intent(VipPayActivity.this, AdPicHomeJumpActivity.class);
                        intent.putExtra("jumpUrl", url);
                        intent.putExtra("jumpTitle", tvContractName.getText().toString());
                    } else {
                        intent = new Intent(VipPayActivity.this, ContractTemplateActivity.class);
                        intent.putExtra("pdfUrl", url);
                        intent.putExtra("title", tvContractName.getText().toString());
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                break;
        }
    }
    /**
     * With isAllowBuy "1" and the agreement accepted, it opens the referrer dialog, and the pay
     * flow continues in its confirm callback. With "1" but not accepted, it only shows a toast.
     * With "2", it opens RefundActivity with the privilege id. Any other value does nothing.
     */
    private void payAction() {
        // 是否允许购买(1:允许,2:退款中)
        if ("1".equals(model.getIsAllowBuy())){
            if (!isCheckedXy){
                ToastUtils.with(this).show("请阅读并勾选<<"+tvContractName.getText().toString()+">>");
                tvPay.setEnabled(true);
            }else {
                //开启键盘弹出框
                EditReferrerTelDialogUtils.getInstance().getDialog(this, jumpTitle, amount, referrerTel, new EditReferrerTelDialogUtils.ActionListener() {
                    @Override
                    public void comfirm(String tel) {
                        referrerTel = tel;
                        // Pay ways are fetched once and then reused, so later attempts open the
                        // popup straight away.
                        if (payWayInfos!=null&&payWayInfos.size()>0){
                            showPayPub();
                        }else {
                            getPayWay();
                        }
                    }
                });
            }
        } else {
            if ("2".equals(model.getIsAllowBuy())){
                //申请退款
                Intent intent = new Intent(this, RefundActivity.class);
                intent.putExtra("id",model.getPrivilegeId());
                startActivity(intent);
            }
        }

    }
    /**
     * 获取支付方式
     */
    private void getPayWay() {
        // On a non-empty list it replaces payWayInfos, marks the first entry selected and opens
        // the popup. A null or empty response, or a key error, leaves the user without a popup.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "pay/payWaySelect.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("busCode", "by_privilege");
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this,true, PayWaySelectModel.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // This local model hides the activity's privilege field inside the callback.
                PayWaySelectModel model = (PayWaySelectModel) data;
                if (null != model && null != model.getData() && !model.getData().isEmpty()){
                    payWayInfos.clear();
                    payWayInfos.addAll(model.getData());
                    payWayInfos.get(0).setSelect(true);
                    showPayPub();
                }
            }
            @Override
            public void doKeyError() {
            }
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);
    }
    /**
     * Serves a fixed list of page views. instantiateItem adds a page to the container and returns
     * that view as its key, isViewFromObject compares by identity, and destroyItem removes the
     * same view. saveState returns null, so no pager state is kept.
     */
    public class MyPagerAdapter extends PagerAdapter {

        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;// 构造方法，参数是我们的页卡，这样比较方便。
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position)); // 删除页卡
        }
        @Override
        public void finishUpdate(View arg0) {
        }
        @Override
        public int getCount() {
            return mListViews.size(); // 返回页卡的数量
        }
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0); // 添加页卡
            return mListViews.get(position); // 返回该页卡
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }
}
