/*
 * Shows a signed deposit contract's amount and customer-service phone, both taken from the
 * launching intent's extras, with a button that opens the contract lookup for the intent's
 * apply_no. The intent is stored in onCreate before initView and checkContract read it. initView
 * must run first because it finds the button that checkContract wires. The status request here
 * passes its reply to setView, which still takes the amount from the intent.
 */
package com.ixreren.worker.cashDeposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CashDepositFlagM;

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

public class SignSuccessActivity extends BaseActivity {

    private TextView tvAmount, tvTel;
    private Button btn_checkContract;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_success);
        ChangLayTitle("签约详情");
        intent = getIntent();
        LayBack();
        initView();
        checkContract();
    }

    /**
     * Posts the status request and passes the parsed reply to setView; a key error resends it.
     */
    private void getCashDepositStatus() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/cashDepositFlag.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        InterfaceHead header = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip
                ((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, CashDepositFlagM.class) {
            @Override
            public void doKeyError() {
                getCashDepositStatus();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                CashDepositFlagM model = (CashDepositFlagM) data;
                setView(model);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    private void setView(CashDepositFlagM model) {
        // Takes the amount from the intent extra, not from the model; a missing extra becomes the
        // text "null" through string concatenation.
        tvAmount.setText(""+intent.getStringExtra("contract_amount"));
    }

    private void checkContract() {
        //转发带者apply_no的查看合同按键事件
        final String  apply_no = intent.getStringExtra("apply_no");
        Logger.i("apply_no-------",intent.getStringExtra("apply_no"));
        btn_checkContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i("apply_no-------",intent.getStringExtra("apply_no"));
                Intent intent = new Intent(SignSuccessActivity.this,ContractSearchLinkActivity.class);
                intent.putExtra("apply_no",apply_no);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        tvAmount = (TextView) findViewById(R.id.tv_cash_deposit_amount);
        // Set here as well as in setView; a missing extra shows "null".
        tvAmount.setText(""+intent.getStringExtra("contract_amount"));
        tvTel = (TextView) findViewById(R.id.tv_customer_service_phone1);
        tvTel.setText("客服电话: " + intent.getStringExtra("service_tel"));
        // The contract button is the view with id btn_reSign in this layout.
        btn_checkContract = (Button) findViewById(R.id.btn_reSign);
    }
}
