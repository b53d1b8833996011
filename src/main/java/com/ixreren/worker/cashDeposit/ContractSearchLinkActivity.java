/*
 * Shows a contract page in a WebView and lets the user start a surrender request from the title
 * bar. onCreate reads strings from the launching Intent, configures the WebView and shows a
 * blocking progress dialog. getData then posts the apply number and loads the returned URL; the
 * dialog closes when the page reaches 100% or when no URL comes back. The right-side button runs
 * checkTbCondition, whose reply either shows a notice or, by the stored login type, opens the
 * company choice dialog or the reason dialog that submits through applyTuibao. Back presses step
 * through WebView history before closing the screen.
 */
package com.ixreren.worker.cashDeposit;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.cashDeposit.company.ServiceLevelUpActivity;
import com.ixreren.worker.cashDeposit.company.TuiBaoActivity;
import com.ixreren.worker.cashDeposit.company.enums.PlanEnum;
import com.ixreren.worker.cashDeposit.company.utils.CompanyTuiBaoDialogUtils;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CheckTbConditionModel;
import demon.ResultM;
import demon.SingleStringM;

import java.io.File;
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
import utils.ToastUtils;

/**
 * 合同查看链接
 */
public class ContractSearchLinkActivity extends BaseActivity {

    private WebView webView;
    /**
     * Copied from the launching Intent in onCreate and null when an extra is absent; apply_no keys
     * the server requests, and amount, apply_no and contract_amount_desc are forwarded to the next
     * screen by showpop.
     */
    private String apply_no,amount,contract_amount_desc,lock_amount;
    /**
     * Created once by createDialog and reused; dismissed by getData on an empty apply number or
     * empty URL, and by the chrome client when page loading reaches 100%.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_search_link);
        ChangLayTitle("合同详情");
        Intent intent = getIntent();
        apply_no = intent.getStringExtra("apply_no");
        contract_amount_desc = intent.getStringExtra("contract_amount_desc");
        lock_amount = intent.getStringExtra("lock_amount");
        amount = intent.getStringExtra("amount");
        initView();
        setRightText("申请退保", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTbCondition();
            }
        });
        // The dialog must exist before getData runs, because getData's early return on an empty
        // apply_no dismisses it without a null check.
        createDialog();
        getData();
    }

    /**
     * Opens the shared company-side dialog with the amount; a confirm type of 0 goes to
     * TuiBaoActivity, any other value goes to ServiceLevelUpActivity with the level_down plan
     * type. Both targets get the same three extras, and this screen finishes so Back does not
     * return here.
     */
    private void showpop() {
        CompanyTuiBaoDialogUtils.getInstance().getDialog(this, amount, new CompanyTuiBaoDialogUtils.ActionListener() {
            @Override
            public void confirm(int type) {
                Intent intent = null;
                if (type == 0) {
                    //退保
                    intent = new Intent(ContractSearchLinkActivity.this, TuiBaoActivity.class);
                } else {
                    //降级
                    intent = new Intent(ContractSearchLinkActivity.this, ServiceLevelUpActivity.class);
                    intent.putExtra("type", PlanEnum.level_down.getType());
                }
                intent.putExtra("amount", amount);
                intent.putExtra("applyNo", apply_no);
                intent.putExtra("contract_amount_desc", contract_amount_desc);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Lazily builds a non-cancelable dialog and shows it only if hidden, so repeated calls neither
     * create a second dialog nor show it twice.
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
     * 申请退保条件校验
     */
    private void checkTbCondition() {
        // Posts an empty parameter map, encoded together with the stored tel value, to the
        // condition check endpoint.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/checkTbCondition.do", Const.POST);
        Map<String, String> prams = new HashMap();
        InterfaceHead interfaceHead = new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, CheckTbConditionModel.class) {
            @Override
            public void doWork(Object result, boolean isCache) {
                CheckTbConditionModel model = (CheckTbConditionModel) result;
                // A reply whose data carries a non-empty bus code shows only the notice with its
                // error content and last date text; data with an empty bus code does nothing. A
                // null model or null data branches on the stored login_type (default 0): company
                // login gets showpop, any other type gets the reason dialog.
                if (model != null && model.getData() != null) {
                    if (model.getData() != null && !TextUtils.isEmpty(model.getData().getBusCode())) {
                        showErrorDialog(model.getData().getErrorContent(), model.getData().getLastDateDesc());
                    }
                } else {
                    int login_type = PreferencesUtils.getInt(getActivity(), "login_type", 0);
                    if (login_type == Const.company_login) {//公司端
                        showpop();
                    } else {
                        showCancelDialog();
                    }

                }
            }

            @Override
            public void doKeyError() {
            }

            @Override
            public void onFinally(JSONObject jobj) throws JSONException {
                super.onFinally(jobj);
            }
        }, true, false);
    }

    /**
     * Single-button notice: the cancel view is hidden and the confirm button relabelled, and both
     * only dismiss. A non-empty content2 is appended after a blank line, so "A" and "B" show as
     * "A\n\nB"; an empty content2 shows content alone.
     */
    private void showErrorDialog(String content, String content2) {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_simple_dialog, null);
        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_confirm = (TextView) v.findViewById(R.id.tv_dialog_confirm);
        tv_cancel.setVisibility(View.GONE);
        tv_dialog_confirm.setText("我知道了");
        if (!TextUtils.isEmpty(content2)) {
            tv_content.setText(content + "\n\n" + content2);
        } else {
            tv_content.setText(content);
        }
        //dialog弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // An empty ColorDrawable is transparent, so it replaces the default dialog frame and only
        // the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // On a 1080-pixel-wide display this gives (int) 864.0 = 864; the cast drops any fraction.
        // The width is set after create() and before show().
        p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕宽度的80%
        dialog.getWindow().setAttributes(p);     //设置生效

        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Collects a reason in a dialog sized like the notice dialog; it stays open until a non-empty
     * reason is confirmed or it is cancelled.
     */
    private void showCancelDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_single_edittext_dialog, null);
        EditText et_reason = (EditText) v.findViewById(R.id.et_reason);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_confirm = (TextView) v.findViewById(R.id.tv_dialog_confirm);

        //dialog弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕宽度的80%
        dialog.getWindow().setAttributes(p);     //设置生效

        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a toast and keeps the dialog open; otherwise the
                // dialog closes and the text is submitted.
                if (TextUtils.isEmpty(et_reason.getText())) {
                    ToastUtils.with(ContractSearchLinkActivity.this).show("请填写退保原因");
                } else {
                    dialog.dismiss();
                    applyTuibao(et_reason.getText().toString());
                }
            }
        });
    }

    /**
     * Posts apply_no and the typed reason as cause. On success it toasts and finishes this screen;
     * on a key error it reloads the contract page through getData instead of resubmitting the
     * reason.
     */
    private void applyTuibao(String reason) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/applyTuibao.do", Const.POST);
        Map<String, String> prams = new HashMap();
        prams.put("apply_no", apply_no);
        prams.put("cause", reason);
        InterfaceHead interfaceHead = new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {
            @Override
            public void doWork(Object result, boolean isCache) {
                ToastUtils.with(ContractSearchLinkActivity.this).show("操作成功");
                finish();
            }

            @Override
            public void doKeyError() {
                getData();
            }

            @Override
            public void onFinally(JSONObject jobj) throws JSONException {
                super.onFinally(jobj);
            }
        }, true, true);
    }

    /**
     * Requests the contract URL for apply_no. Without an apply number no request is made and the
     * progress dialog is closed.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/getContractSearchLink.do", Const.POST);
        Map<String, String> prams = new HashMap();
        if (!TextUtils.isEmpty(apply_no)) {
            prams.put("apply_no", apply_no);
        } else {
            progressDialog.dismiss();
            return;
        }
        InterfaceHead interfaceHead = new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SingleStringM.class) {
            @Override
            public void doWork(Object result, boolean isCache) {
                SingleStringM model = (SingleStringM) result;
                // A non-empty string is loaded and the progress dialog is left for the chrome
                // client to close at 100%; an empty one closes the dialog at once.
                if (!TextUtils.isEmpty(model.getData())) {
                    setView(model.getData());
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void doKeyError() {
                // Each key error clears the loading state and issues a fresh request; nothing here
                // limits how many times this repeats.
                DismissLoading(getActivity());
                getData();
            }

            @Override
            public void onFinally(JSONObject jobj) throws JSONException {
                super.onFinally(jobj);
                // DismissLoading belongs to the base class and cannot touch the private
                // progressDialog, which is closed only by the paths above and the chrome client.
                DismissLoading(getActivity());
            }
        }, false, false);
    }

    private void setView(String url) {
        webView.loadUrl(url);
    }

    /**
     * Turns on JavaScript and DOM storage, shows zoom controls, uses a wide viewport with overview
     * mode so the page fits the screen width, and enables an application cache of 1024 * 1024 * 16
     * = 16,777,216 bytes.
     */
    private void initView() {
        webView = (WebView) findViewById(R.id.contract_search_webView);
        WebSettings webseting = webView.getSettings();
        webseting.setDomStorageEnabled(true);
        webseting.setJavaScriptCanOpenWindowsAutomatically(true);
        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);//设置缓冲大小，我设的是16M
        // The cache path is the external storage root plus "/MMB_Cache"; when storage is not
        // mounted getSDPath contributes nothing and only "/MMB_Cache" remains.
        String appCachePath = getDirectory();
        webseting.setAppCachePath(appCachePath);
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
        // Default zoom is picked by exact densityDpi: 240 and 213 get FAR, 120 gets CLOSE, and
        // 160, 320 and every other value get MEDIUM; a 480 dpi screen, for example, falls to the
        // last branch and gets MEDIUM.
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
        // Links go through the inner webViewClient so they open inside this WebView; on an SSL
        // error the request is cancelled and that page does not load.
        webView.setWebViewClient(new webViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }
        });
    }

    /**
     * Every navigation is loaded into the same WebView and true is returned, so no link is handed
     * to an external browser.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.i("Url=======", url);
            //如果要在本应用中打开就采用true
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Back first walks the WebView history and finishes the activity only when there is none. Both
     * branches return true so default handling is skipped; any other key returns false without
     * calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                Logger.i("canGoBack------------true", keyCode + "");
                webView.goBack();
                flag = true;
            } else {
                flag = true;
                Logger.i("canGoBack------------flase", keyCode + "");
                finish();
            }
        } else {
            Logger.i("canGoBack------------null", keyCode + "");
        }
        return flag;
    }

    private String getDirectory() {
        String dir = getSDPath() + "/" + "MMB_Cache";
        return dir;
    }

    /**
     * Returns the external storage root when its state is mounted, otherwise an empty string,
     * never null.
     */
    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
        }
        return sdDir != null ? sdDir.toString() : "";
    }

    /**
     * Chrome client set in initView: it grows the app cache quota on demand and closes the loading
     * dialog once a page finishes.
     */
    private WebChromeClient m_chromeClient = new WebChromeClient() {
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Each time the quota is reached the new quota is twice the space needed, so 3 MB
            // needed gives a 6 MB quota.
            long Max = spaceNeeded * 2;
            quotaUpdater.updateQuota(Max);
        }

        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Logger.i("newProgress++++", newProgress + "%");
            // Only a 100% report closes the dialog; the null and isShowing checks make later 100%
            // reports, such as from followed links, do nothing.
            if (newProgress == 100) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        }
    };
}
