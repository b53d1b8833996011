/*
 * Shows an apply page for a monthly-plan worker and walks the worker through signing up. On
 * creation it posts help item 298 to the server, takes the returned jump URL and loads it into a
 * configured WebView, or shows a placeholder text if there is no URL or no network. An agree icon
 * toggles isChoice, and the apply button works only while it is set. Applying asks the server for
 * the deposit status and branches on status_code, to a detail screen, an out-sign screen, a
 * pay-deposit dialog, or a business-status update followed by a confirmation dialog. Both dialogs
 * share the alertDialog field.
 */
package com.ixreren.worker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.cashDeposit.PayCashDepositActivity;
import com.ixreren.worker.cashDeposit.SetOutSignActivity;
import com.ixreren.worker.cashDeposit.SignDetailsActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.BaoYueApplyBean;
import demon.CashDepositFlagM;
import demon.ResultM;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import receiver.NetUtils;

import share.Const;

import utils.MessageEvent;
import utils.MyWebViewClient;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

/**
 * 包月师傅申请
 */

public class BaoYueWebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_null_content)
    TextView tv_null_content;
    @BindView(R.id.iv_agree_baoyue)
    ImageView iv_agree_baoyue;
    @BindView(R.id.btn_apply_baoyue)
    Button btn_apply_baoyue;
    /**
     * Holds whichever dialog was shown last, either the deposit dialog or the confirmation dialog;
     * their buttons dismiss it through this field.
     */
    private AlertDialog alertDialog;
    /**
     * Starts true, so the agreement counts as accepted until the icon is tapped; the click
     * listener keeps it in step with the select or unselect icon.
     */
    private boolean isChoice = true;
    /**
     * Read from the "isBaoYue" extra; only its emptiness is checked, and the apply button refuses
     * to query status while it is null or empty.
     */
    private String tagBaoYue;
    private Activity activity;
    /**
     * Deposit amount from the "amout" extra, shown in the pay-deposit dialog; when the extra is
     * absent it stays -1.
     */
    private int amout;
    /**
     * Set on the first key error from getData, so that request is re-sent at most once.
     */
    private boolean helpKeyRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_yue_web_view);
        activity = this;
        ButterKnife.bind(this);
        tagBaoYue = getIntent().getStringExtra("isBaoYue");
        amout = getIntent().getIntExtra("amout", -1);
        // Starts the asynchronous help-content request, whose result later fills the WebView
        // through initData and initUI.
        getData();
        ChangLayTitle("包月师傅申请");
        HideLaySet();
        LayBack();
        initListener();
    }

    private void initListener() {
        iv_agree_baoyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isChoice and swaps the icon, so the flag and the image always
                // match.
                if (isChoice) {
                    isChoice = false;
                    iv_agree_baoyue.setImageResource(R.drawable.icon_cash_deposit_unselect);
                } else {
                    isChoice = true;
                    iv_agree_baoyue.setImageResource(R.drawable.icon_cash_deposit_select);
                }
            }
        });

        btn_apply_baoyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both the agreement and a non-empty tag before any network call; otherwise
                // one of two toasts is shown instead.
                if (isChoice) {
                    if (!TextUtils.isEmpty(tagBaoYue))
                        getCashDepositStatus();
                    else
                        Toast.makeText(BaoYueWebViewActivity.this, "数据异常", Toast.LENGTH_LONG).show();


                } else {
                    Toast.makeText(BaoYueWebViewActivity.this, "请阅读并同意合同内容", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * 询问用户现在有无签约资质（保证金状态）
     */
    private void getCashDepositStatus() {
        // The loading indicator shown here is dismissed in both doKeyError and onFinally below.
        ShowLoading(getActivity());
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/cashDepositFlag.do", Const.POST);
        // The map stays empty, so the body carries only the encoded empty parameters plus the
        // "tel" value saved in preferences.
        Map<String, String> prams = new HashMap<String, String>();
        new InterfaceHead();
        // The cast to HashMap holds because prams is created as a HashMap just above.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, CashDepositFlagM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                CashDepositFlagM model = (CashDepositFlagM) data;
                // If the model, its data or the status code is missing, nothing happens apart from
                // the loading indicator being dismissed.
                if (null != model && null != model.getData() && !TextUtils.isEmpty(model.getData().getStatus_code())) {
                    // Status "5" opens the sign-detail screen with the failure description and the
                    // label "签约失败"; status "3" opens the same screen with the label "签约中" and no
                    // error text.
                    if ("5".equals(model.getData().getStatus_code())) {
                        Intent intent = new Intent(activity, SignDetailsActivity.class);
                        intent.putExtra("contract_amount", model.getData().getContract_amount());
                        intent.putExtra("sign_error_desc", model.getData().getSign_error_desc());
                        intent.putExtra("service_tel", model.getData().getService_tel());
                        intent.putExtra("deposit", "签约失败");
                        startActivity(intent);
                    } else if ("4".equals(model.getData().getStatus_code())) {
                        // Status "4" does not open a screen here; it chains a second request that
                        // sets the worker to open for business.
                        getUpDateStatus();
                    } else if ("3".equals(model.getData().getStatus_code())) {
                        Intent intent = new Intent(activity, SignDetailsActivity.class);
                        intent.putExtra("contract_amount", model.getData().getContract_amount());
                        intent.putExtra("service_tel", model.getData().getService_tel());
                        intent.putExtra("deposit", "签约中");
                        startActivity(intent);

                    } else if ("2".equals(model.getData().getStatus_code())) {
                        // Status "2" opens the out-sign screen with no extras.
                        Intent intent = new Intent(BaoYueWebViewActivity.this.getActivity(), SetOutSignActivity.class);
                        startActivity(intent);
                    } else if ("1".equals(model.getData().getStatus_code())) {
                        // Status "1" only opens the dialog; paying happens after the worker
                        // confirms in it.
                        showApplyDialog();//弹出到 支付保证金弹窗

                    } else {
                        // Any other non-empty code ends in this toast.
                        ToastUtils.with(activity).show("数据异常");
                    }
                }
            }


            @Override
            public void doKeyError() {
                DismissLoading(BaoYueWebViewActivity.this.getActivity());
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(BaoYueWebViewActivity.this.getActivity());
            }
        }, true, true);
    }


    /**
     * 更新工人的营业状态
     */
    private void getUpDateStatus() {
        // Sends toBeStatus "ing" with the stored "tel"; on success it shows the confirmation
        // dialog.
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/updateWorkerBiz.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("toBeStatus", "ing");//这里是营业中 ing
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(activity, 0, mRequest, new CustomHttpListener(activity, true, ResultM.class) {


            @Override
            public void doKeyError() {
                DismissLoading(BaoYueWebViewActivity.this);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // The confirmation dialog is shown whatever the response body contains, because
                // data is never inspected.
                showMyDialog();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(BaoYueWebViewActivity.this);
            }


        }, true, true);
    }


    private void getData() {
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/help_content.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // The help item id is fixed at 298 and sent as the string "298".
        prams.put("id", 298 + "");
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(activity, 0, mRequest, new CustomHttpListener(activity, true, BaoYueApplyBean.class) {

            @Override
            public void doKeyError() {
                DismissLoading(BaoYueWebViewActivity.this);
                // Re-sends the same request once on a key error. The retry shows a new
                // loading indicator.
                if (!helpKeyRetried) {
                    // The flag is set before the call, so a key error on the retry does not start
                    // a third request.
                    helpKeyRetried = true;
                    getData();
                }
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                BaoYueApplyBean baoYueApplyBean = (BaoYueApplyBean) data;
                // A null bean leaves the WebView untouched, so the layout's default visibility
                // stays in place.
                if (baoYueApplyBean != null) {
                    initData(baoYueApplyBean);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(BaoYueWebViewActivity.this);
            }
        }, true, true);
    }

    /**
     * Builds the signing confirmation dialog; its content text is hidden, leaving only the title
     * and the confirm button.
     */
    private void showMyDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.sign_dialog_layout, null);
        TextView tv_title_confirm = (TextView) view.findViewById(R.id.tv_title_sign);
        TextView tv_content_confirm = (TextView) view.findViewById(R.id.tv_content_sign);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        tv_content_confirm.setVisibility(View.GONE);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳至账单页面，刷新
                EventBus.getDefault().post(new MessageEvent(Const.toAccountMoneyBaoYue));

                // Order matters: the event is posted first, then MainActivity starts, the dialog
                // is dismissed and this activity finishes, so the back stack does not return here.
                startActivity(new Intent(BaoYueWebViewActivity.this, MainActivity.class));
                alertDialog.dismiss();
                finish();
            }
        });
        builder.setView(view);
        alertDialog = builder.show();
        // A ColorDrawable with no arguments is transparent, so the inflated layout supplies the
        // visible background.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }


    /**
     * 弹出支付保证金的弹窗。
     */
    private void showApplyDialog() {
        // Builds the deposit notice dialog with cancel and pay buttons, reusing alertDialog so
        // that either button can dismiss it.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog, null);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        TextView tv_dialog_tip = (TextView) view.findViewById(R.id.dialog_tip);
        tv_dialog_title.setText("申请须知");
        // For example, amout 500 gives the tip "包月师傅需缴纳500元保证金".
        tv_dialog_tip.setText("包月师傅需缴纳" + amout + "元保证金");
        tv_dialog_cancel.setText("取消");
        tv_dialog_confirm.setText("立即缴纳");
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay screen starts first and the dialog is dismissed after it, leaving this
                // activity on the stack under it.
                startActivity(new Intent(BaoYueWebViewActivity.this, PayCashDepositActivity.class));
                alertDialog.dismiss();
            }
        });
        builder.setView(view);
        alertDialog = builder.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    private void initData(BaoYueApplyBean baoYueApplyBean) {
        // Only the ad jump URL from the response is used; initUI decides between loading it and
        // showing the placeholder.
        String jumpUrl = baoYueApplyBean.getData().getAdJumpUrl();
        initUI(jumpUrl);
    }

    private WebChromeClient m_chromeClient = new WebChromeClient() {
        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded,
                                             long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the requested space each time the app cache fills; a 4 MB request
            // raises the quota to 8 MB.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }


    };

    private void initUI(String jumpUrl) {
        WebSettings webseting = webView.getSettings();
        webseting.setDomStorageEnabled(true);
        webseting.setJavaScriptCanOpenWindowsAutomatically(true);
        webseting.setUseWideViewPort(true);
        // TEXT_AUTOSIZING exists from KitKat on, so older versions fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // 1024 * 1024 * 16 is 16,777,216 bytes, a 16 MB app-cache limit.
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);
        // When external storage is not mounted, getSDPath returns "", so this path becomes
        // "/MMB_Cache".
        webseting.setAppCachePath(getDirectory());
        webseting.setSupportZoom(true);
        webseting.setBuiltInZoomControls(true);
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true);
        webseting.setLoadWithOverviewMode(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Maps screen density to default zoom: 240 and 213 dpi give FAR, 120 gives CLOSE, and 160,
        // 320 or any other value gives MEDIUM.
        int mDensity = metrics.densityDpi;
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
        // Both clients are set before any load, so the first page already uses them.
        webView.setWebChromeClient(m_chromeClient);
        webView.setWebViewClient(new MyWebViewClient());
        // An empty URL hides the WebView and shows the placeholder text.
        if (!TextUtils.isEmpty(jumpUrl)) {
            loadUrl(jumpUrl);
        } else {
            tv_null_content.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    private void loadUrl(String url) {

        // Offline, the URL is not loaded at all; the placeholder is shown, and nothing in this
        // class loads it again later.
        if (NetUtils.isNetworkConnected(this)) {
            webView.setVisibility(View.VISIBLE);
            tv_null_content.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            tv_null_content.setVisibility(View.VISIBLE);
        }
    }

    private String getDirectory() {
        // Appends "/MMB_Cache" to the external storage root, or to "" when no storage is mounted.
        String dir = getSDPath() + "/MMB_Cache";
        return dir;
    }

    private String getSDPath() {
        File sdDir = null;
        // Only the MEDIA_MOUNTED state counts as available; any other state leaves sdDir null.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        if (sdDir != null) {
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
        super.onDestroy();
        // Passing true also removes the WebView's disk cache files when this screen is destroyed.
        webView.clearCache(true);
    }


}
