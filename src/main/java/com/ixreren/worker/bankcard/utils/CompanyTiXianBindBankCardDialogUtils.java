/*
 * Shows a dialog from one shared instance that loads the given message as a URL in a WebView and
 * offers a checkbox icon and a confirm button. getDialog stores the context and resets the check
 * flag on the shared instance before showing, and the inner dialog reads those fields when it
 * builds its view. On confirm the flag is written to preferences under "companyTxTip" as 1 or 0
 * before the dialog closes; the page loads only if the device is online when the view is built.
 */
package com.ixreren.worker.bankcard.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

import receiver.NetUtils;

import utils.MyWebViewClient;
import utils.PreferencesUtils;

public class CompanyTiXianBindBankCardDialogUtils {

    private Context activity;
    /**
     * A single shared instance, so each getDialog call overwrites activity, payListener and dialog
     * left by the previous call.
     */
    private static CompanyTiXianBindBankCardDialogUtils instance;
    private CommDialog dialog;
    private ActionListener payListener;

    /**
     * Synchronized so that two threads racing on the first call still create only one instance.
     */
    public static synchronized CompanyTiXianBindBankCardDialogUtils getInstance() {
        if (instance == null) {
            instance = new CompanyTiXianBindBankCardDialogUtils();
        }
        return instance;
    }

    /**
     * The message parameter is not shown as text; it is passed on to initUI and loaded as the
     * WebView's URL.
     */
    public void getDialog(Context context, String message, ActionListener payListener) {
        activity = context;
        this.payListener = payListener;
        isSelect = false;
        dialog = new CommDialog(activity, message);
        // widthScale(0.8f) sizes the dialog to 0.8 of the screen width.
        dialog.widthScale(0.8f);
        dialog.show();
        // Tapping outside closes the dialog without running the confirm handler, so nothing is
        // written to preferences in that case.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * An inner, non-static class, so it can reach the outer activity, isSelect and initUI.
     */
    class CommDialog extends BaseDialog<CommDialog> {
        private String message;

        protected CommDialog(Context context, String message) {
            super(context);
            this.message = message;
        }

        @Override
        public View onCreateView() {
            LayoutInflater mInflater = LayoutInflater.from(activity);
            View view = mInflater.inflate(R.layout.layout_dialog_company_tixian_bind_bank, null);
            TextView txt_title = (TextView) view.findViewById(R.id.tv_content);
            final ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
            TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
            WebView webView = (WebView) view.findViewById(R.id.webView);
            // The WebView is configured and told to load while the view is still being inflated,
            // before the dialog draws it.
            initUI(activity, webView, message);
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm always overwrites the stored value: checked gives 1, unchecked gives
                    // 0. The write happens before dismiss so it is saved even as the dialog
                    // closes.
                    if (isSelect) {
                        PreferencesUtils.putInt(activity, "companyTxTip", 1);
                    } else {
                        PreferencesUtils.putInt(activity, "companyTxTip", 0);
                    }

                    dismiss();
                }
            });
            iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Icon and flag flip together, so the value the confirm handler reads is the
                    // one matching the last icon set here.
                    if (isSelect) {
                        iv_select.setImageResource(R.drawable.icon_unselect_grey);
                        isSelect = false;
                    } else {
                        iv_select.setImageResource(R.drawable.icon_select_yellow);
                        isSelect = true;
                    }
                }
            });

            return view;
        }

        @Override
        public void setUiBeforShow() {
        }
    }


    public interface ActionListener {

        void addBank();
    }

    /**
     * Turns on JavaScript, DOM storage, file access and a wide viewport with overview mode, so the
     * page is scaled to fit the dialog width; zoom is allowed but the built-in controls stay
     * hidden.
     */
    private void initUI(Context context, WebView wbUrl, String url) {
        WebSettings webseting = wbUrl.getSettings();
        webseting.setDomStorageEnabled(true);
        webseting.setJavaScriptCanOpenWindowsAutomatically(true);
        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webseting.setSupportZoom(true);
        //设置是否展示webview的缩放工具
        webseting.setBuiltInZoomControls(false);
        //设置webview对文件的访问权限
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true);
        webseting.setUseWideViewPort(true);
        webseting.setLoadWithOverviewMode(true);
        wbUrl.setWebChromeClient(new WebChromeClient());
        wbUrl.setWebViewClient(new MyWebViewClient());
        loadUrl(context, wbUrl, url);
    }

    private void loadUrl(Context context, WebView webView, String url) {
        // Connectivity is checked once, at view creation; when offline the WebView is hidden and
        // not retried, while the checkbox and confirm button still work.
        if (NetUtils.isNetworkConnected(context)) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * The checked state lives on the shared instance, not the dialog. Each getDialog call resets it
     * to false.
     */
    private boolean isSelect;
}
