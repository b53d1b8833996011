/*
 * Shows a limit count and an amount passed in through the intent, then runs a payment in two
 * dialogs when the confirm button is tapped. The first dialog shows payTip; its pay callback posts
 * to workerAccount/payLimit.do. The second dialog shows the text the server returns, and its
 * confirm closes this screen. The activity keeps no state beyond the three intent strings and the
 * views.
 */
package com.ixreren.worker.rejectOrderRestrict;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.SingleStringM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CompanyPayDXDialogUtils;
import utils.CompanyPaySuccessDialogUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class DiXiaoActivity extends BaseActivity implements View.OnClickListener {

    private String times;
    private String thawlimitAmount;
    private String payTip;

    private TextView tv_time ;
    private TextView tv_price ;
    private Button btn_confirm ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_di_xiao);


        this.ChangLayTitle("支付费用抵消");

       // Each extra is read once here. A missing extra stays null, and the concatenations in
       // initView then display it as "null".
       times = getIntent().getStringExtra("times");
       thawlimitAmount = getIntent().getStringExtra("thawlimitAmount");
       payTip = getIntent().getStringExtra("payTip");

        initView();

    }

    private void initView() {
        tv_time = (TextView)findViewById(R.id.tv_time);
        // For example, times "3" is shown as "3次", and thawlimitAmount "50" is shown as "50元".
        tv_time.setText(times+"次");
        tv_price = (TextView)findViewById(R.id.tv_price);
        tv_price.setText(thawlimitAmount+"元");
        btn_confirm =(Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                showPayNoticeDialog();
                break;
        }
    }



    private void showPayNoticeDialog() {

        // The request is only sent from the notice dialog's pay callback, never directly from the
        // button tap.
        CompanyPayDXDialogUtils.getInstance().getDialog(DiXiaoActivity.this, payTip, new CompanyPayDXDialogUtils.PayListener() {
            @Override
            public void pay() {

                sendPayData();
            }
        });
    }
    private void sendPayData() {
        Request<String> mRequest;
        // A POST request to the shared base URL followed by the payLimit path.
        mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/payLimit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        // flag "1" is the only parameter this code puts into the body.
        prams.put("flag","1");

        InterfaceHead lastHead = new InterfaceHead();

        // The body is the JSON that encodeParameterNoEncrip builds from the parameter map and the
        // "tel" value stored in preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(DiXiaoActivity.this, true, SingleStringM.class) {
            @Override
            public void doKeyError() {
                // A key error sends the whole request again by calling this method anew. No retry
                // count is kept here, so each key error starts another attempt.
                sendPayData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {


                SingleStringM model = (SingleStringM) data;
                // The success dialog appears only when the response carries a non-null data
                // string, and that string becomes its text.
                if (model.getData() != null) {
                    showPaySuccessDialog(model.getData());
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, false, false);


    }

    private void showPaySuccessDialog(String data) {

        CompanyPaySuccessDialogUtils.getInstance().getDialog(DiXiaoActivity.this, data, new CompanyPaySuccessDialogUtils.PayListener() {
            @Override
            public void confirm() {
                // Calls BaseActivity's clearActivity, then finishes this screen.
                clearActivity();
                finish();
            }
        });
    }




}
