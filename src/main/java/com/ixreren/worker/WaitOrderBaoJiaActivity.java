/*
 * Lets a worker enter a labour price plus optional materials and other prices for an order and
 * submit them as a quote. The "type" extra picks the mode. "dqd" submits a new quote. "ybj" first
 * loads the stored quote into the fields through searchWorkerQuote, then submits an update. Any
 * other value leaves the title alone and makes submitBj do nothing. onClick copies the field texts
 * into the price fields that submitBj sends. On success the activity sends a local broadcast and
 * finishes.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;
import demon.SearchWorkerQuote;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonTextWatcher;
import utils.NoticeDialogUtils;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class WaitOrderBaoJiaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Prices copied from the edit texts by onClick; submitBj sends these fields, not the live
     * text, so onClick must set them first.
     */
    private String labourPrice;
    private String materialsPrice;
    private String otherPrice;
    private String isBuygzzrx;

    @BindView(R.id.et_labour_price)
    EditText et_labour_price;
    @BindView(R.id.et_materials_price)
    EditText et_materials_price;
    @BindView(R.id.et_other_price)
    EditText et_other_price;
    @BindView(R.id.tv_submit_bj)
    TextView tv_submit_bj_price;
    @BindView(R.id.tv_insurance_title)
    TextView tv_insurance_title;
    @BindView(R.id.tv_insurance_gg)
    TextView tv_insurance_gz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_order_bao_jia);
        ButterKnife.bind(this);
        LayBack();
        initView();
        // The empty check also guards the switch, since switching on a null String throws
        // NullPointerException.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            switch (getIntent().getStringExtra("type")) {
                case "dqd":
                    ChangLayTitle("抢单报价");
                    break;
                case "ybj":
                    ChangLayTitle("修改报价");
                    tv_submit_bj_price.setText("修改报价");
                    tv_submit_bj_price.setBackgroundResource(R.drawable.bg_insurance_detail_button_orange);
                    searchWorkerQuote();
                    break;
            }
        }
    }

    private void searchWorkerQuote() {
        // Asks the server for the quote already stored for orderId; RequesterUtil builds the JSON
        // body from the parameter map and the saved "tel".
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/searchWorkerQuote.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<SearchWorkerQuote>(this, true, SearchWorkerQuote.class) {
            @Override
            public void doKeyError() {
                searchWorkerQuote();
            }

            @Override
            public void doWork(SearchWorkerQuote model, boolean isOne) {
                setView(model);
            }

            private void setView(SearchWorkerQuote model) {
                // Only non-empty server prices overwrite a field, so a blank price from the server
                // keeps whatever the field already shows.
                if (!TextUtils.isEmpty(model.getData().getLabourPrice())) {
                    et_labour_price.setText(model.getData().getLabourPrice());
                }
                if (!TextUtils.isEmpty(model.getData().getMaterialsPrice())) {
                    et_materials_price.setText(model.getData().getMaterialsPrice());
                }
                if (!TextUtils.isEmpty(model.getData().getOtherPrice())) {
                    et_other_price.setText(model.getData().getOtherPrice());
                }
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);

            }
        }, true, true);
    }

    private void initView() {
        tv_submit_bj_price.setOnClickListener(this);
        et_materials_price.addTextChangedListener(new CommonTextWatcher(2, et_materials_price));
        et_labour_price.addTextChangedListener(new CommonTextWatcher(2, et_labour_price));
        et_other_price.addTextChangedListener(new CommonTextWatcher(2, et_other_price));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("isBuygzzrx"))) {
            isBuygzzrx = getIntent().getStringExtra("isBuygzzrx");
        }
        // The notice and bxNotice extras fill the two insurance texts; a missing or empty extra
        // hides its view instead of showing a blank line.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("notice"))) {
            tv_insurance_title.setText(getIntent().getStringExtra("notice"));
        } else {
            tv_insurance_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bxNotice"))) {
            tv_insurance_gz.setText(getIntent().getStringExtra("bxNotice"));
        } else {
            tv_insurance_gz.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_submit_bj:
                // Labour price is required. Materials and other prices are optional, and an empty
                // field leaves its stored value unchanged: null on the first tap, or the text from
                // an earlier tap.
                if (!TextUtils.isEmpty(et_labour_price.getText())) {
                    labourPrice = et_labour_price.getText().toString();
                } else {
                    ToastUtils.with(this).show("未设置人工费");
                    return;
                }
                if (!TextUtils.isEmpty(et_materials_price.getText())) {
                    materialsPrice = et_materials_price.getText().toString();
                }
                if (!TextUtils.isEmpty(et_other_price.getText())) {
                    otherPrice = et_other_price.getText().toString();
                }
                submitBj();
                break;
        }
    }

    private void submitBj() {
        String type = getIntent().getStringExtra("type");
        // Rejecting other types first also ensures the switch below assigns mRequest before it is
        // used.
        if (!"dqd".equals(type) && !"ybj".equals(type)) {
            return;
        }
        ShowLoading(this);
        Request<String> mRequest = null;
        switch (type) {
            case "dqd":
                mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/workerQuoteSubmit.do", Const.POST);
                // Only the new-quote path resets WaitOrderRefresh to 0.
                Params.WaitOrderRefresh = 0;
                break;
            case "ybj":
                mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/updateWorkerQuote.do", Const.POST);
                break;
        }
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        // Optional prices may be null here when their fields were never filled.
        prams.put("labour_price", labourPrice);
        prams.put("materials_price", materialsPrice);
        prams.put("other_price", otherPrice);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ResultM>(this, true, ResultM.class) {
            @Override
            public void doKeyError() {
                // The retry calls submitBj again, which re-reads type, shows the loading view
                // again and resends the stored price fields.
                submitBj();
            }

            @Override
            public void doWork(ResultM info, boolean isOne) {
                ToastUtils.with(WaitOrderBaoJiaActivity.this).show("报价成功!");
                // 发送广播
                Intent intent = new Intent("android.intent.action.WAIT_ORDER_ACTION");
                intent.putExtra("toIndex", 1);
                LocalBroadcastManager.getInstance(WaitOrderBaoJiaActivity.this).sendBroadcast(intent);
                finish();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
            }
        }, true, true);
    }

    private void showNoticeDialog(String str) {
        // Shows str in the shared notice dialog; both callbacks are empty, so confirm and cancel
        // do nothing beyond what NoticeDialogUtils itself does.
        NoticeDialogUtils.getInstance().getDialog(this, str, new NoticeDialogUtils.ClickListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancle() {

            }
        });
    }
}
