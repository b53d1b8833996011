/*
 * Shows a dialog from one shared instance that loads the message as a URL in a WebView and offers
 * a single add-bank action. Outside taps are disabled and the back key is consumed, so the
 * add-bank text is the only close path in this code; it dismisses and then calls addBank.
 * getDialog stores the context and listener that the inner dialog reads when building its view.
 */
package com.ixreren.worker.bankcard.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

import receiver.NetUtils;

import utils.MyWebViewClient;

public class TiXianBindBankCardDialogUtils {

    private Context activity;
    private static TiXianBindBankCardDialogUtils instance;
    private CommDialog dialog;
    private ActionListener payListener;

    public static synchronized TiXianBindBankCardDialogUtils getInstance() {
        if (instance == null) {
            instance = new TiXianBindBankCardDialogUtils();
        }
        return instance;
    }

    /**
     * The message is loaded as a URL, not displayed. payListener must be non-null, because the
     * add-bank click calls it without a check.
     */
    public void getDialog(Context context, String message, ActionListener payListener) {
        activity = context;
        this.payListener = payListener;
        dialog = new CommDialog(activity, message);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Registered after show(). Returning true for BACK consumes both the key-down and key-up
        // events, so the dialog stays open; other keys return false and get normal handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
    }

    class CommDialog extends BaseDialog<CommDialog> {
        private String message;

        protected CommDialog(Context context, String message) {
            super(context);
            this.message = message;
        }

        @Override
        public View onCreateView() {
            LayoutInflater mInflater = LayoutInflater.from(activity);
            View view = mInflater.inflate(R.layout.layout_dialog_tixian_bind_bank, null);
            TextView txt_title = (TextView) view.findViewById(R.id.tv_content);
            if (!TextUtils.isEmpty(message)) {
            }
            TextView tv_add_bank = (TextView) view.findViewById(R.id.tv_add_bank);
            WebView webView = (WebView) view.findViewById(R.id.webView);
            initUI(activity, webView, message);
            tv_add_bank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismiss runs before addBank, so the callback is free to open another screen
                    // or call getDialog again without this dialog staying on top.
                    dismiss();
                    payListener.addBank();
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
     * Turns on JavaScript, DOM storage and file access, scales the page to the dialog width, then
     * starts loading through loadUrl.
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
        // When offline the WebView is hidden and not retried, but the add-bank text stays usable,
        // so the dialog can still be closed.
        if (NetUtils.isNetworkConnected(context)) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
        }
    }

}
