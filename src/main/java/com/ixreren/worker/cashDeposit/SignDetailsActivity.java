/*
 * Shows the current state of the user's cash-deposit signing and offers the action that state
 * allows. Each time the screen comes to the foreground it posts to cashDepositFlag.do and stores
 * the reply in model. setView then chooses labels, layouts and buttons from the status code. The
 * re-sign button either opens the signing screen and closes this one, or in status "8" posts a
 * cancel and fetches the status again. The check button opens the contract lookup for the
 * application's apply_no. Both listeners read the shared model, which stays null until the first
 * reply.
 */
package com.ixreren.worker.cashDeposit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CashDepositFlagM;
import demon.ResultM;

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

public class SignDetailsActivity extends BaseActivity {

    private TextView tvAmount,tvTel, tvStatus,tvContent,tv_success_status;
    /**
     * Latest status reply; each refresh replaces it, and both click handlers read it.
     */
    private CashDepositFlagM model;
    private Button btn_reSign,btn_check;
    private LinearLayout ll_success,ll_sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_details);
        ChangLayTitle("签约详情");
        LayBack();
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the status whenever the screen returns,
        // for example after the contract lookup is closed.
        getCashDepositStatus();
    }

    //获取签约状态数据
    private void getCashDepositStatus() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/cashDepositFlag.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        InterfaceHead header = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip
                ((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, CashDepositFlagM.class) {
            @Override
            public void doKeyError() {
                // Resends the status request.
                getCashDepositStatus();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // Stored before setView because the button handlers read the same field later.
                model = (CashDepositFlagM) data;
                setView();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }
    private void setListener() {
        btn_reSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In status "8" this button cancels the pending application. In every other status
                // it opens the signing screen and closes this one. Before the status reply has
                // arrived, or after it failed, a tap does nothing.
                if(model == null){
                    return;
                }
                if("8".equals(model.getData().getStatus_code())){
                    //拆机退保申请后取消申请按钮
                    repealApplyTuibao();
                }else{
                    Intent intent = new Intent(SignDetailsActivity.this,SetOutSignActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(model == null){
                    return;
                }
                // Passes this application's apply_no to the lookup screen; this screen is not
                // finished and stays beneath it.
                Logger.i("apply_no-------",model.getData().getApply_no());
                Intent intent = new Intent(SignDetailsActivity.this,ContractSearchLinkActivity.class);
                intent.putExtra("apply_no",model.getData().getApply_no());
                startActivity(intent);
            }
        });
    }
    //取消申请
    private void repealApplyTuibao() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/repealApplyTuibao.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // Uses the loaded model; this runs only from the re-sign handler after its null check, or
        // again from doKeyError.
        prams.put("apply_no", model.getData().getApply_no());
        InterfaceHead header = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip
                ((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {
            @Override
            public void doKeyError() {
                repealApplyTuibao();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ToastUtils.with(SignDetailsActivity.this).show("操作成功");
                // Fetches the status again so setView redraws with what the server now reports.
                getCashDepositStatus();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }
    private void initView() {
        tvAmount = (TextView) findViewById(R.id.tv_cash_deposit_amount);
        tvTel = (TextView) findViewById(R.id.tv_customer_service_phone);
        tvStatus = (TextView) findViewById(R.id.tv_sign_status);
        tvContent = (TextView) findViewById(R.id.sign_status_description);
        btn_reSign= (Button) findViewById(R.id.btn_reSign);
        btn_check= (Button) findViewById(R.id.btn_check);
        tv_success_status= (TextView) findViewById(R.id.tv_success_status);
        ll_success= (LinearLayout) findViewById(R.id.ll_success);
        ll_sign= (LinearLayout) findViewById(R.id.ll_sign);
    }


    private void setView() {
        // The description goes to the success-layout label for status "4" and to the general
        // status label otherwise; an empty description leaves both labels as they were.
        if(!TextUtils.isEmpty(model.getData().getStatus_desc())){
            if("4".equals(model.getData().getStatus_code())){
                tv_success_status.setText(model.getData().getStatus_desc());
            }else {
                tvStatus.setText(model.getData().getStatus_desc());
            }
        }
        // Empty phone or amount values leave the previous text in place.
        if(!TextUtils.isEmpty(model.getData().getService_tel())){
            tvTel.setText("客服电话:" + model.getData().getService_tel());
        }
    if(!TextUtils.isEmpty(model.getData().getContract_amount())){
            tvAmount.setText(model.getData().getContract_amount());
        }
    // Each listed status sets which layout and which buttons show; any other code leaves them as
    // the layout file or an earlier refresh set them.
    switch (model.getData().getStatus_code()) {
        case "3":
            // Under review: no action is offered, only the sign layout with its message.
            tvContent.setText("加紧审核中,请耐心等待!");
            btn_reSign.setVisibility(View.GONE);
            btn_check.setVisibility(View.GONE);
            ll_success.setVisibility(View.GONE);
            ll_sign.setVisibility(View.VISIBLE);
            break;
        case "4":
            // Signed: only the contract-view button and the success layout show.
            btn_reSign.setVisibility(View.GONE);
            btn_check.setVisibility(View.VISIBLE);
            ll_success.setVisibility(View.VISIBLE);
            ll_sign.setVisibility(View.GONE);
            break;
        case "5":
            // Signing failed: the server's error text, when present, replaces the description, and
            // the re-sign button is offered.
            if(!TextUtils.isEmpty(model.getData().getSign_error_desc())){
                tvContent.setText(model.getData().getSign_error_desc());
            }
            btn_check.setVisibility(View.GONE);
            ll_success.setVisibility(View.GONE);
            ll_sign.setVisibility(View.VISIBLE);
            btn_reSign.setVisibility(View.VISIBLE);
            break;
        case "8":
            //拆机退保申请
            tvContent.setText(model.getData().getStatus_desc());
            // A non-empty error description overwrites the status description set just above.
            if(!TextUtils.isEmpty(model.getData().getSign_error_desc())){
                tvContent.setText(model.getData().getSign_error_desc());
            }
            btn_check.setVisibility(View.GONE);
            ll_success.setVisibility(View.GONE);
            ll_sign.setVisibility(View.VISIBLE);
            btn_reSign.setVisibility(View.VISIBLE);
            // The button now cancels the application instead of re-signing, matching the status
            // "8" branch of its click handler.
            btn_reSign.setText("取消申请");
            break;

        default:
            break;
    }

    }
}
