/*
 * Shows the coverage records bought for an order and lets the user buy more. onCreate reads the
 * comma-separated order id extra and keeps the first id for the query. It then wires the views in
 * initView, and getData posts that id with kindCode to the insurance list endpoint. The response
 * refills the list shared with the adapter and stores the notice url and order status, which the
 * title button and the add button read later. Coming back from the purchase screen with a result
 * intent reloads the list and offers a repeat purchase.
 */
package com.ixreren.worker.MyInsurance.gzzrx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.ContractTemplateActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class GzzrxListActivity extends BaseActivity {

    /**
     * The adapter holds this same list object, so it is only cleared and refilled in place, never
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<GzzrxListModel.DataBean.InfoListBean> list = new ArrayList<>();
    private GzzrxListAdapter adapter;
    private TextView tv_add;
    private TextView no_data;
    private RecyclerView rv;
    /**
     * Raw extra, which may hold several ids joined by commas. It is passed on unchanged to the
     * purchase screen, while only the first id is queried here.
     */
    private String orderIdList;
    private String orderId;
    private String kindCode;
    private String orderStatus;

    /**
     * Set only when a response carries a non-empty url, so an empty value in a later response
     * keeps the previous address.
     */
    private String url;  //保障须知页面地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gzzrx_list);
        ChangLayTitle("施工保障费");
        orderIdList = getIntent().getStringExtra("orderId");
        // For "a,b,c" orderId becomes "a"; for "a" with no comma the whole string is used.
        if (orderIdList.contains(",")) {
            orderId = orderIdList.substring(0, orderIdList.indexOf(","));
        } else {
            orderId = orderIdList;
        }
        kindCode = getIntent().getStringExtra("kindCode");
        // Must run before getData, because the response callbacks use adapter, rv and no_data.
        initView();
        setRightText("保障须知", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(GzzrxListActivity.this, ContractTemplateActivity.class);
                in.putExtra("pdfUrl", url);
                in.putExtra("title", "保障须知");
                startActivity(in);
            }
        });
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/myBuyInsuranceList.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId", orderId);
        // When the caller passes no kindCode, "11" is sent instead.
        prams.put("kindCode", kindCode == null ? "11" : kindCode);
        InterfaceHead headInfo = new InterfaceHead();
        // The JSON body is built from the parameters together with the "tel" value stored in
        // preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<GzzrxListModel>(getActivity(), true, GzzrxListModel.class) {
            @Override
            public void doKeyError() {
                // Re-issues the same request from the start.
                getData();
            }

            @Override
            public void doWork(GzzrxListModel gzzrxListModel, boolean isOne) {
                if (gzzrxListModel != null && gzzrxListModel.getData() != null) {
                    if (!TextUtils.isEmpty(gzzrxListModel.getData().getInsurance_notice_url())) {
                        url = gzzrxListModel.getData().getInsurance_notice_url();
                    }
                    // Clearing before addAll makes a reload replace the rows instead of appending
                    // duplicates.
                    if (list.size() > 0) {
                        list.clear();
                    }
                    // Read by the add button to decide whether buying is allowed.
                    orderStatus=gzzrxListModel.getData().getOder_status();
                    if (gzzrxListModel.getData() != null) {
                        if (gzzrxListModel.getData().getInfoList() != null && gzzrxListModel.getData().getInfoList().size() > 0) {
                            list.addAll(gzzrxListModel.getData().getInfoList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // Done in onFinally, so the empty view also appears when the result holds no
                // records.
                if (list.size() > 0) {
                    rv.setVisibility(View.VISIBLE);
                    no_data.setVisibility(View.GONE);
                } else {
                    rv.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }

            }
        }, true, true);
    }

    private void initView() {
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling equals on the literal tolerates a null orderStatus before any response
                // arrives; null falls through to the purchase screen.
                if ("ywc".equals(orderStatus)) {
                    ToastUtils.with(GzzrxListActivity.this).show("已完工订单不需要购买");
                }else {
                    Intent intent = new Intent(GzzrxListActivity.this, AddGzzrxActivity.class);
                    // Forwards the original extra, with all the ids, not just the first one.
                    intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                    // Request code 1 is the one handled in onActivityResult.
                    startActivityForResult(intent, 1);
                }
            }
        });

        no_data = (TextView) findViewById(R.id.tv_no_data);
        rv = (RecyclerView) findViewById(R.id.rv_insurance);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new GzzrxListAdapter(list, GzzrxListActivity.this);
        rv.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without a result intent, such as backing out, neither reloads nor shows the
        // dialog.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    getData();
                    showBuySuccess();
                    break;
            }
        }
    }

    /**
     * Confirming reopens the purchase screen with request code 1, so each successful buy can lead
     * to another prompt; cancelling just closes the dialog.
     */
    private void showBuySuccess() {
        BuyGzzrxDialogUtils.getInstance().getCommonDialog(this,"提示", "已经购买成功，是否再次购买。", "考虑一下", "继续购买", new BuyGzzrxDialogUtils.TabClickListener() {
            @Override
            public void confirm() {
                Intent intent = new Intent(GzzrxListActivity.this, AddGzzrxActivity.class);
                intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                startActivityForResult(intent, 1);
            }

            @Override
            public void cancel() {
            }
        });
    }


}
