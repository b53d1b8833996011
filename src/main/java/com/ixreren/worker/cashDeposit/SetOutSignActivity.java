/*
 * Shows a cash-deposit contract for the user to read and sign. On launch, getdata posts the
 * business type to setOutSign.do and stores the reply in model. setView then loads the contract
 * page into the WebView, fills the signer labels and wires the customer-service phone action. The
 * sign button needs the agree toggle to be on and a loaded model. It then posts the contract id to
 * officialSign.do, and a success reply opens a dialog whose confirm button closes the screen.
 */
package com.ixreren.worker.cashDeposit;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.SetOutSignM;
import demon.SignModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.MyWebViewClient;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class SetOutSignActivity extends BaseActivity {

    private WebView webView;
    private TextView  tv_user, tv_idCard,sign_company_name;
    private TextView nav_text_right1;
    private Button btn_signOn;
    private ImageView iv_agree;
    private LinearLayout lv_agree;

    /**
     * Agreement flag switched by the agree row; it starts false on every launch, and signing is
     * refused while it is false.
     */
    private boolean isChoice=false;

    /**
     * Reply from the setOutSign request; it is null until that reply arrives and is replaced whole
     * by each successful reply.
     */
    private SetOutSignM model;
    /**
     * Business type sent with the contract request, taken from the "type" extra; initView replaces
     * an empty or absent value with "15".
     */
    private String busType;

    /**
     * Kept in a field so the dialog's own confirm button can dismiss it.
     */
    private AlertDialog alertDialog;
    private Map<String, Object> dataMap;
    private Map<String, Object> dataMap2;
    private String tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_out_sign);
        ChangLayTitle("签约保证金合同");
        HiddenLayBack();
        // Read before initView, which defaults an empty value, and before getdata, which sends it.
        busType=getIntent().getStringExtra("type");
        initView();
        // The request goes out before the listeners are attached; a sign tap before its reply
        // finds model null and does nothing.
        getdata();
        setListener();
    }

    private void setListener() {
        lv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and swaps the icon together, so the checkbox image always matches
                // isChoice.
                if(isChoice){
                    isChoice=false;
                    iv_agree.setImageResource(R.drawable.icon_cash_deposit_unselect);
                }else{
                    isChoice=true;
                    iv_agree.setImageResource(R.drawable.icon_cash_deposit_select);
                }
            }
        });
        //确定按键事件
        btn_signOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signing needs agreement, a loaded model with data, and a non-empty service
                // phone. A null model or null data ignores the tap silently, while an empty phone
                // shows a data-error toast.
                if(isChoice){
                    if(model != null && model.getData() != null){
                        if(!TextUtils.isEmpty(model.getData().getService_tel())){
                            officialSign();
                        }else {
                            Toast.makeText(SetOutSignActivity.this,"数据异常",Toast.LENGTH_LONG).show();
                        }
                    }
                }else {
                    Toast.makeText(SetOutSignActivity.this,"请阅读并同意合同内容",Toast.LENGTH_LONG).show();
                }

            }
        });

    }
    //正式签约请求
    private void officialSign(){
        // Loading is closed in onFinally when the request is sent, or in the else branch when it
        // is not, so every path dismisses it.
        ShowLoading(getActivity());
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/officialSign.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // The contract id is posted only when a template URL came back; setView loads no contract
        // without one, and then nothing is sent.
        if(!TextUtils.isEmpty(model.getData().getContract_tmpl_url())){
            prams.put("contract_id", model.getData().getContract_id());
            InterfaceHead header = new InterfaceHead();
            mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip
                    ((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
            CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SignModel.class) {
                @Override
                public void doWork(Object data, boolean isOne) {
                    SignModel model=(SignModel)data;
                    // Only the exact string "1" counts as success; any other value, null included,
                    // shows the server's error message instead.
                    if("1".equals(model.getData().getIsSuccess())){
                        //签约成功弹出提示框
                        showMyDialog();
                    }else{
                        ToastUtils.with(SetOutSignActivity.this).show(model.getData().getErrorMsg()
                        );
                    }
                }

                @Override
                public void doKeyError() {
                    // Rebuilds and resends the whole request with a fresh listener, which shows
                    // the loading indicator again.
                    officialSign();
                }
                @Override
                public void onFinally(JSONObject obj) throws JSONException {
                    super.onFinally(obj);
                    DismissLoading(getActivity());
                }
            }, true, true);
        }else{
            DismissLoading(getActivity());
        }
    }
    //拨打电话方法
    private void call(String phone){
        // A null or empty number does nothing.
        if(!TextUtils.isEmpty(phone)){
            // Removes hyphens and parentheses only, e.g. "(01)-234-5" becomes "012345"; spaces and
            // other characters are kept.
            phone = phone.replaceAll("[-()]", "");
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void showMyDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                SetOutSignActivity.this);
        View dialogView = LayoutInflater.from(SetOutSignActivity.this).inflate(
                R.layout.sign_dialog_layout, null);
        Button btn_confirm = (Button) dialogView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭当前页面
                alertDialog.dismiss();
                finish();
            }
        });
        builder.setView(dialogView);
        // show() builds and displays the dialog in one step, and the field is set before any click
        // on the confirm button can happen.
        alertDialog = builder.show();
        // A ColorDrawable made with no color is transparent, so only the inflated layout's own
        // background shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    private void getdata() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/setOutSign.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("busType",busType);

        InterfaceHead header = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip
                ((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SetOutSignM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // Stores the reply before setView runs, because setView and the click handlers
                // read the field rather than a parameter.
                model=(SetOutSignM)data;
                setView();
            }

            @Override
            public void doKeyError() {
                // Resends the contract request with the same busType.
                getdata();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                JSONObject re = obj.getJSONObject("result");
                String code = re.getString("code");
                String message = re.getString("message");
            }
        }, true, true);

    }

    private void setView() {
        //拨打客服电话
        setRightText("联系客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty service phone makes the tap do nothing.
                if(!TextUtils.isEmpty(model.getData().getService_tel())){
                    call(model.getData().getService_tel());
                }
            }
        });
        //从后台获取签约合同内容
        if( !TextUtils.isEmpty(model.getData().getContract_tmpl_url())){
            webView.loadUrl(model.getData().getContract_tmpl_url());
            String strUser = "签约人: ";
            String strCardNum = "身份证: ";
            // Name, phone and company name are all set only inside this ID check, so an empty ID
            // number leaves all three labels unset.
            if(!TextUtils.isEmpty(model.getData().getIdentity_card())){
                //设置身份证号码格式
               String tvCard=strCardNum + spaceAt4(model.getData().getIdentity_card());
                tv_idCard.setText(tvCard);
                //设置用户名号码国内格式
                String tvUser = strUser + model.getData().getFull_name() + " " + spaceAt4(model.getData().getMobile());
                tv_user.setText(tvUser);
                // The company line shows only when the stored login_type (0 when unset) equals
                // Const.company_login and a company name came back; otherwise it is hidden.
                if(PreferencesUtils.getInt(this, "login_type",0) == Const.company_login&&!TextUtils.isEmpty(model.getData().getCompany_name())){
                    sign_company_name.setVisibility(View.VISIBLE);
                    sign_company_name.setText("企业名称:"+model.getData().getCompany_name());
                }else{
                    sign_company_name.setVisibility(View.GONE);
                }
            }
        }
    }

    //国内号码格式
    public String spaceAt4(String text)
    {
        // Text shorter than four characters comes back unchanged, and null comes back as an empty
        // string.
        if (text == null || text.length() < 4) return text == null ? "" : text;
        StringBuilder sb  = new StringBuilder();
        // Writes four-character groups, each followed by a space, until at most eight characters
        // remain. It then adds one more group, a space and the rest, so the last group has 1 to 4
        // characters. A text exactly 4 long gives "1234 " with a trailing space.
        for (int i = 0, N = text.length(); i < N; i += 4)
        {
            // The first index that reaches this branch still has at least four characters left, so
            // substring(i, i + 4) stays in range. For "12345678901", i=0 leaves 11 and writes
            // "1234 ". At i=4, 7 remain, which finishes the text as "1234 5678 901".
            if (N - i <= 8)
            {
                sb.append(text.substring(i, i + 4)).append(" ");
                sb.append(text.substring(i + 4));
                break;
            }
            sb.append(text.substring(i, i + 4)).append(" ");
        }
        return sb.toString();
    }

    private void initView() {
        if(TextUtils.isEmpty(busType)){
            // Default business type, used when the launching intent supplies none.
            busType="15";
        }
        tv_user= (TextView) findViewById(R.id.sign_per);
        tv_idCard= (TextView) findViewById(R.id.tv_idCard);
        btn_signOn= (Button) findViewById(R.id.btn_sign_on);
        iv_agree= (ImageView) findViewById(R.id.iv_agree);
        lv_agree= (LinearLayout) findViewById(R.id.lv_agree);
        webView = (WebView) findViewById(R.id.sign_webView);
        sign_company_name= (TextView) findViewById(R.id.sign_company_name);
        WebSettings webseting = webView.getSettings();
        webseting.setDomStorageEnabled(true);
        webseting.setJavaScriptCanOpenWindowsAutomatically(true);
        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Cache limit is 1024 * 1024 * 16 = 16,777,216 bytes, stored under the directory from
        // getDirectory.
        webseting.setAppCacheMaxSize(1024 * 1024 * 16);
        webseting.setAppCachePath(getDirectory());
        webseting.setSupportZoom(true);
        webseting.setBuiltInZoomControls(true);
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setJavaScriptEnabled(true);
        webseting.setUseWideViewPort(false);
        webseting.setLoadWithOverviewMode(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Default zoom follows screen density: 240 and TV density (213) use FAR, and 120 uses
        // CLOSE. 160, XHIGH (320) and every other density use MEDIUM.
        int mDensity = metrics.densityDpi;
        Log.i("content", "densityDpi = " + mDensity);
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
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new MyWebViewClient());
    }
    private String getDirectory() {
        // When external storage is not mounted, getSDPath returns "", so the path becomes
        // "/MMB_Cache" at the filesystem root.
        String dir = getSDPath() +  "/MMB_Cache";
        return dir;
    }
    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
        }
        // An empty string rather than null, so callers can concatenate it directly.
        return sdDir != null ? sdDir.toString(): "";
    }
    /**
     * Keeps navigation inside the WebView: each requested URL is loaded in the same view, and
     * returning true marks the request as handled.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
