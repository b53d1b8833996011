/*
 * Shows an online registration contract that the worker reads, agrees to and signs. onCreate takes
 * the business type and title from the intent, falling back to defaults, then binds the views and
 * posts setOutSign.do. The response is stored in model, and setView renders it into the WebView
 * and the signer rows. The agree icon toggles isChoice, and the sign button calls officialSign
 * only when isChoice is set and model holds a service phone. A successful officialSign.do reply
 * opens a dialog whose button, like the back key, finishes with result code 2.
 */
package com.ixreren.worker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.SetOutSignM;
import demon.SignModel;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.MyWebViewClient;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class TakeOrderOnLineContractActivity extends BaseActivity {
    /**
     * Response of setOutSign.do, which stays null until doWork assigns it; the sign button checks
     * it and its data before use, and officialSign reads its contract id.
     */
    private SetOutSignM model;
    private Button btn_signOn;

    /**
     * Agreement state flipped by the agree icon; while it is false, signing is refused with a
     * toast.
     */
    private boolean isChoice = false;
    private ImageView iv_agree;
    private TextView tv_user, tv_idCard;
    private WebView webView;
    private TextView sign_company_name;

    /**
     * Sent as busType to setOutSign.do, and defaults to "12" when the intent carries none.
     */
    private String busType;
    private String title;
    private Map<String, Object> dataMap;
    private Map<String, Object> dataMap2;
    private String tel;


    private TextView nav_text_right1;
    /**
     * Success dialog, kept in a field so its confirm button can dismiss it.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_out_sign);

        busType = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");

        if (TextUtils.isEmpty(busType)) {
            busType = "12";//线上接单
        }


        if (TextUtils.isEmpty(title)) {
            title = "线上注册协议";
        }
        // Shows the intent or default title for now; setView may later replace it with the
        // contract name from the server.
        ChangLayTitle(title);
        // initView must run before getdata, because the response callback writes into the views
        // that initView looks up.
        initView();
        getdata();
        setListener();

    }


    private void setListener() {
        iv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isChoice and swaps the icon to match.
                if (isChoice) {
                    isChoice = false;
                    iv_agree.setImageResource(R.drawable.icon_cash_deposit_unselect);
                } else {
                    isChoice = true;
                    iv_agree.setImageResource(R.drawable.icon_cash_deposit_select);
                }
            }
        });

        btn_signOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChoice) {
                    // An empty service phone is treated as a sign that the contract data did not
                    // load, so the data error toast is shown instead of signing.
                    if (model != null && model.getData() != null && !TextUtils.isEmpty(model.getData().getService_tel())) {
                        officialSign();
                    } else {
                        Toast.makeText(TakeOrderOnLineContractActivity.this, "数据异常", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(TakeOrderOnLineContractActivity.this, "请阅读并同意合同内容", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void officialSign() {

        // Posts the contract id from the setOutSign.do reply to officialSign.do, encoded together
        // with the phone number stored under the tel preference.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/" + "officialSign.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        if (!TextUtils.isEmpty(model.getData().getContract_id())) {
            prams.put("contract_id", model.getData().getContract_id());
        } else {
            // Without a contract id no request is sent and the user sees nothing.
            return;
        }
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SignModel.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // This local SignModel shadows the model field, which still holds the contract
                // data.
                SignModel model = (SignModel) data;
                // An isSuccess of "1" resets Params.jumpType and MainActivity.jdyqDialog, then
                // shows the success dialog; any other value shows the server's errorMsg.
                if ("1".equals(model.getData().getIsSuccess())) {
                    Params.jumpType = "0";
                    MainActivity.jdyqDialog = null;
                    showMyDialog();
                } else {
                    ToastUtils.with(TakeOrderOnLineContractActivity.this).show(model.getData().getErrorMsg());
                }
            }

            @Override
            public void doKeyError() {
                // On a key error the same request is sent again.
                officialSign();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Hides the loading indicator whatever the outcome.
                DismissLoading(getActivity());
            }
        }, true, true);
    }

    /**
     * @param phone 拨打电话
     */

    private void call(String phone) {
        // Empty or null numbers are ignored; replace strips only the exact sequence "-)(", not
        // each of those characters separately.
        if (!TextUtils.isEmpty(phone)) {
            String str = phone.replace("-)(", "");
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + str));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The call starts only when CALL_PHONE is already granted; otherwise a toast is shown
            // and no permission is requested.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED) {
                ToastUtils.with(this).show("尚未授权电话权限");
            } else {
                startActivity(intent);
            }
        }
    }


    /**
     * 直装合同注册成功弹出框
     */
    private void showMyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.sign_dialog_layout, null);
        Button btn = (Button) v.findViewById(R.id.btn_confirm);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent();
                // Result code 2 is the same one the back key returns, so the caller sees both
                // paths alike.
                setResult(2, intent);
                finish();
            }
        });
        builder.setView(v);
        alertDialog = builder.show();
        // A transparent ColorDrawable replaces the window background, so the inflated layout
        // supplies the visible frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());


    }


    private void getdata() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/" + "setOutSign.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("busType", busType);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        // On success, doWork stores the reply in model and renders it through setView.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SetOutSignM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                model = (SetOutSignM) data;
                setView();
            }

            @Override
            public void doKeyError() {
                // On a key error the request is sent again.
                getdata();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Reads code and message from the reply's result object; getJSONObject and
                // getString throw JSONException when those keys are missing.
                JSONObject result1 = obj.getJSONObject("result");
                String code = result1.getString("code");
                String message = result1.getString("message");
            }
        }, true, true);
    }


    private void setView() {
        // Nothing is shown unless the reply carries a contract template URL.
        if (!TextUtils.isEmpty(model.getData().getContract_tmpl_url())) {
            if (!TextUtils.isEmpty(model.getData().getContract_name())) {
                ChangLayTitle(model.getData().getContract_name());
            }
            // When isNeedSign is "1", HiddenLayBack is called.
            if ("1".equals(model.getData().getIsNeedSign())) {
                HiddenLayBack();
            }
            webView.loadUrl(model.getData().getContract_tmpl_url());
            String strUser = "签约人: ";
            String strCardNum = "身份证: ";
            // The signer, ID and company rows are filled only when an identity card number is
            // present.
            if (!TextUtils.isEmpty(model.getData().getIdentity_card())) {
                strCardNum = strCardNum + spaceAt4(model.getData().getIdentity_card());
                tv_idCard.setText(strCardNum);

                strUser = strUser + model.getData().getFull_name() + " " + spaceAt4(model.getData().getMobile());
                tv_user.setText(strUser);

                // The company row is shown only for a company login with a non-empty company name;
                // otherwise it is hidden.
                if (PreferencesUtils.getInt(this, "login_type", 0) == Const.company_login && !TextUtils.isEmpty(model.getData().getCompany_name())) {
                    sign_company_name.setVisibility(View.VISIBLE);
                    sign_company_name.setText("企业名称:" + model.getData().getCompany_name());

                } else {
                    sign_company_name.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Splits input into space-separated groups of four until eight or fewer characters remain,
     * then adds one more group of four and appends the rest whole. An 18-character ID gives groups
     * of 4, 4, 4, 4 and 2, and an 11-character mobile "abcdefghijk" gives "abcd efgh ijk". The
     * input needs at least four characters for the first substring.
     */
    public String spaceAt4(String input) {
        StringBuilder output = new StringBuilder();
        int len = input.length();
        for (int i = 0; i < len; i += 4) {
            if (len - i <= 8) {
                // 余下不超过8个字符时，取4个后把剩余全部接上
                output.append(input.substring(i, i + 4)).append(" ");
                output.append(input.substring(i + 4));
                break;
            } else {

                output.append(input.substring(i, i + 4)).append(" ");
            }
        }
        return output.toString();
    }

    private void initView() {

        tv_user = (TextView) findViewById(R.id.sign_per);
        tv_idCard = (TextView) findViewById(R.id.tv_idCard);
        btn_signOn = (Button) findViewById(R.id.btn_sign_on);
        iv_agree = (ImageView) findViewById(R.id.iv_agree);
        webView = (WebView) findViewById(R.id.sign_webView);
        sign_company_name = (TextView) findViewById(R.id.sign_company_name);

        //开启javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        //允许访问文件
        webSettings.setAllowFileAccess(true);

        webSettings.setBuiltInZoomControls(true);

        //支持缩放
        webSettings.setBuiltInZoomControls(true);

        webSettings.setSupportZoom(true);

        // Wide viewport with overview mode fits the page to the screen width, and SINGLE_COLUMN
        // lays the text out in one column.
        webSettings.setUseWideViewPort(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        //重写WebViewClient以实现自己的点击处理
        webView.setWebViewClient(new MyWebViewClient());


    }

    /**
     * Keeps followed links inside the same WebView by loading them there and returning true.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.i("onPause");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets result 2 and finishes; the method returns false for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按返回键
            Intent intent = new Intent();
            setResult(2, intent);
            finish();
        }

        return false;
    }


    @Override
    protected void onDestroy() {
        Logger.i("onDestroy");
        super.onDestroy();
    }
}
