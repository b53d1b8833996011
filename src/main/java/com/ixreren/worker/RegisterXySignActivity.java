/*
 * Shows a sign-up contract for the logged-in user and lets them sign it. On creation the views are
 * bound, setOutSign.do is requested, and its SetOutSignM reply is kept in the model field. setView
 * then loads the contract template URL into the WebView and fills in the signer name, phone, ID
 * number and, for company logins, the company name. The user must tick the agree icon before the
 * sign button posts the contract id to officialSign.do, and a success reply opens a confirmation
 * dialog whose button closes the activity. Contact support dials the service number from the same
 * model, so neither action does anything useful until the first request has returned.
 */
package com.ixreren.worker;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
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

import utils.CommonDialogUtils;
import utils.MyWebViewClient;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class RegisterXySignActivity extends BaseActivity {
    private TextView tv_user,tv_idCard,nav_text_right1,sign_company_name;
    private Button btn_signOn;
    private ImageView iv_agree;
    /**
     * Agreement state toggled by the agree icon; signing is refused while it is false.
     */
    private boolean isChoice = false;
    /**
     * Set to true once showErrorDialog builds its dialog.
     */
    private boolean showDialog =false;
    private Map<String,Object> dataMap,dataMap2;
    private Dialog dialog;
    /**
     * Reply of setOutSign.do; null until getdata's callback runs, so every reader checks it and
     * its data before use.
     */
    private SetOutSignM model;
    private String tel;
    private WebView webView;
    /**
     * Confirmation dialog from showMyDialog, held so its own button can dismiss it.
     */
    private AlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_out_sign);
        ChangLayTitle("签约注册协议");
        // Dials only once the model holds a non-empty service number; a tap before the data loads
        // does nothing.
        setRightText("联系客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(model!=null&&model.getData()!=null&&!TextUtils.isEmpty(model.getData().getService_tel())){
                    call(model.getData().getService_tel());
                }
            }
        });

        HiddenLayBack();
        // Views must be bound before getdata, because its callback calls setView, which writes
        // into them.
        initView();
        getdata();
        setListener();
    }

    private void setListener() {
        iv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips isChoice and swaps the icon, so the image always matches the flag.
                if(isChoice){
                    isChoice = false;
                    iv_agree.setImageResource(R.drawable.icon_cash_deposit_unselect);
                }else{
                    isChoice = true;
                    iv_agree.setImageResource(R.drawable.icon_cash_deposit_select);
                }
            }
        });
        btn_signOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isChoice){
                    // The check is on the service number rather than the contract URL;
                    // officialSign itself skips the request when the contract template URL is
                    // empty.
                    if(model!=null&&model.getData()!=null&&!TextUtils.isEmpty(model.getData().getService_tel())){
                        officialSign();
                    }else{
                        Toast.makeText(RegisterXySignActivity.this,"数据异常",Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(RegisterXySignActivity.this,"请阅读并同意合同内容",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Posts the contract_id from the loaded model to officialSign.do, with the parameters encoded
     * together with the phone number saved under "tel". The loading indicator is shown only when a
     * request is actually sent, and onFinally hides it whatever the outcome.
     */
    private void officialSign() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/officialSign.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        if(!TextUtils.isEmpty(model.getData().getContract_tmpl_url())){
            ShowLoading(getActivity());
            prams.put("contract_id",model.getData().getContract_id());
            InterfaceHead ih=new InterfaceHead();
            mRequest.setDefineRequestBodyForJson((RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, (PreferencesUtils.getString(getActivity(), "tel")))));
            // Inside doWork the local model is the SignModel reply and shadows the field; an
            // isSuccess of "1" means signed, and any other value shows the server's error message.
            CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SignModel.class) {
                @Override
                public void doWork(Object data, boolean isOne) {
                    SignModel model= (SignModel) data;
                    if ("1".equals(model.getData().getIsSuccess())) {
                        showMyDialog();
                    }else{
                        ToastUtils.with(RegisterXySignActivity.this).show(model.getData().getErrorMsg());
                    }
                }

                @Override
                public void doKeyError() {
                    // On a key error the whole request is rebuilt and sent again.
                    officialSign();
                }

                @Override
                public void onFinally(JSONObject object) throws JSONException {
                    super.onFinally(object);
                    DismissLoading(getActivity());
                }
            }, true, true);
        }
    }
    /**
     * Strips the literal sequence "-)(" from the number, so "400-)(123" becomes "400123". It then
     * starts ACTION_CALL only if the CALL_PHONE permission is already granted; otherwise a toast
     * says the permission has not been given.
     */
    private void call(String tel) {
        if (!TextUtils.isEmpty(tel)) {
            if (tel.contains("-)(")) {
                tel = tel.replace("-)(", "");
            }
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.with(this).show("尚未授权电话权限");
            } else {
                this.startActivity(intent);
            }
        }
    }
    /**
     * Builds the success dialog from sign_dialog_layout; its confirm button dismisses the dialog
     * and finishes the activity, ending the signing flow.
     */
    private void showMyDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(RegisterXySignActivity.this);
        View view = LayoutInflater.from(this).inflate(R.layout.sign_dialog_layout, null);
        Button btn=  view.findViewById(R.id.btn_confirm);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                RegisterXySignActivity.this.finish();
            }
        });
        builder.setView(view);
        alertDialog = builder.show();
        // A ColorDrawable created without a colour is transparent, so only the custom layout shows
        // instead of the default dialog background.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }
    /**
     * Requests the signing data with busType "11". doWork stores the parsed SetOutSignM in the
     * field and calls setView, and a key error repeats the request.
     */
    private void getdata() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/setOutSign.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("busType","11");
        InterfaceHead ih=new InterfaceHead();
        mRequest.setDefineRequestBodyForJson((RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, (PreferencesUtils.getString(getActivity(), "tel")))));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SetOutSignM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                model= (SetOutSignM) data;
                setView();
            }

            @Override
            public void doKeyError() {
                getdata();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Expects a result object holding code and message; the org.json getters throw
                // JSONException if any of these keys is absent.
                JSONObject re = obj.getJSONObject("result");
                String code = re.getString("code");
                String message = re.getString("message");
            }
        }, true, true);
    }

    /**
     * Shows a one-button notice whose confirm action finishes the activity; the cancel callback
     * does nothing.
     */
    private void showErrorDialog(String message) {
        showDialog = true;
        dialog = CommonDialogUtils.getInstance().getDialog(RegisterXySignActivity.this, "温馨提示", message, "", "我知道了",
                new CommonDialogUtils.TabClickListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void confirm() {
                        RegisterXySignActivity.this.finish();
                    }
                });
        // Touching outside cannot close the notice, so confirm or back are the only ways out, and
        // both leave the activity.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Acting only when the repeat count is 0 handles one back press once, even if the
                // key is held down.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    RegisterXySignActivity.this.finish();
                    return true;
                } else {
                    return false;
                }
            }

        });
    }

    /**
     * Fills the screen only when the data carries a contract template URL. The signer and ID
     * labels and the company row are set only when an ID number is present; otherwise they keep
     * their layout text.
     */
    private void setView() {
        if(model.getData()!=null&&!TextUtils.isEmpty(model.getData().getContract_tmpl_url())){
            webView.loadUrl(model.getData().getContract_tmpl_url());
            String strUser = "签约人: ";
            String strCardNum = "身份证: ";
            if(!TextUtils.isEmpty(model.getData().getIdentity_card())){
                strCardNum+=spaceAt4(model.getData().getIdentity_card());
                tv_idCard.setText(strCardNum);
                strUser+=(model.getData().getFull_name()+" "+spaceAt4(model.getData().getMobile()));
                tv_user.setText(strUser);
                // The company name is shown only for a company login with a non-empty name; every
                // other case hides the row.
                if (PreferencesUtils.getInt(this,"login_type",0)==Const.company_login
                        &&!TextUtils.isEmpty(model.getData().getCompany_name())) {
                    sign_company_name.setVisibility(View.VISIBLE);
                    sign_company_name.setText("企业名称:" + model.getData().getCompany_name());
                } else {
                    sign_company_name.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Adds a space after each group of four characters until at most eight remain, then appends
     * one more group of four and the rest. An 11-character mobile number abcdefghijk gives "abcd
     * efgh ijk", and an 18-character ID gives groups of 4, 4, 4, 4 and 2.
     */
    public String spaceAt4(String str) {
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i += 4) {
            if (length - i <= 8) {
                sb.append(str.substring(i, i + 4)).append(" ");
                sb.append(str.substring(i + 4));
                break;
            }
            sb.append(str.substring(i, i + 4)).append(" ");
        }
        return sb.toString();
    }
    private void initView() {
        tv_user=  findViewById(R.id.sign_per);
        tv_idCard=  findViewById(R.id.tv_idCard);
        btn_signOn=  findViewById(R.id.btn_sign_on);
        iv_agree=  findViewById(R.id.iv_agree);
        webView= findViewById(R.id.sign_webView);
        sign_company_name=findViewById(R.id.sign_company_name);
        // JavaScript, file access and zoom are enabled; wide viewport together with overview mode
        // loads the contract page zoomed out to the screen width.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Keeps each link followed inside this WebView by loading the URL itself and returning true.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);  //使用当前WebView处理跳转
            return true;    //true表示此事件在此处被处理，不需要再广播
        }
    }
}
