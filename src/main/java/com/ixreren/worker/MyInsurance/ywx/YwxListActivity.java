/*
 * Lists the "师傅保障费" covers bought for an order and opens AddYwxActivity to buy more. The order ids
 * come from the intent, and getData loads the list, the notice URL and the order status. The add
 * button is blocked when the status is "ywc". A purchase that returns an Intent triggers a reload
 * plus a dialog offering another purchase.
 */
package com.ixreren.worker.MyInsurance.ywx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.ContractTemplateActivity;
import com.ixreren.worker.MyInsurance.gzzrx.BuyGzzrxDialogUtils;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.adapter.InsuranceListAdapter;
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

public class YwxListActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_add, no_data;
    private RecyclerView rv;
    private InsuranceListAdapter adapter;
    private String orderId;
    /**
     * Raw "orderId" extra, possibly comma-separated; orderId is its first id, taken the same way
     * as in AddYwxActivity.
     */
    private String orderIdList;
    private List<YwxListModel.DataBean.InfoListBean> list = new ArrayList<>();
    private String kindCode;
    /**
     * Order status from the last list response; tv_add checks it before opening the purchase
     * screen.
     */
    private String orderStatus;
    /**
     * Notice URL from the last response, opened by the "保障须知" title button.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_new);
        ChangLayTitle("师傅保障费");
        orderIdList = getIntent().getStringExtra("orderId");
        if (orderIdList.contains(",")) {
            orderId = orderIdList.substring(0, orderIdList.indexOf(","));
        } else {
            orderId = orderIdList;
        }
        kindCode = getIntent().getStringExtra("kindCode");
        initView();
        setRightText("保障须知", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(YwxListActivity.this,ContractTemplateActivity.class);
                in.putExtra("pdfUrl",url);
                in.putExtra("title","保障须知");
                startActivity(in);
            }
        });
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        no_data = (TextView) findViewById(R.id.tv_no_data);
        rv = (RecyclerView) findViewById(R.id.rv_insurance);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new InsuranceListAdapter(list,this);
        rv.setAdapter(adapter);
    }

    private void getData() {
        // Posts orderId and kindCode, defaulting to "10" when the extra is absent. The list is
        // refilled in place so the adapter built in initView stays bound to it.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/myBuyInsuranceList.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId", orderId);
        prams.put("kindCode", kindCode==null?"10":kindCode);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, YwxListModel.class) {
            @Override
            public void doKeyError() {
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                YwxListModel model = (YwxListModel) data;
                if (model != null && model.getData() != null) {
                    if(!TextUtils.isEmpty(model.getData().getInsurance_notice_url())){
                        url = model.getData().getInsurance_notice_url();
                    }
                    if (list.size() > 0) {
                        list.clear();
                    }
                    orderStatus = model.getData().getOder_status();
                    if(model.getData()!=null&&model.getData().getInfoList()!=null&&model.getData().getInfoList().size()>0){
                        list.addAll(model.getData().getInfoList());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Visibility follows the list: any rows show the RecyclerView, no rows show the
                // no-data text instead.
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_add:
                // "ywc" orders get a toast instead of a purchase screen.
                if ("ywc".equals(orderStatus)) {
                    ToastUtils.with(this).show("已完工订单不需要购买福利保障");
                } else {
                    Intent intent = new Intent(this,AddYwxActivity.class);
                    // Forwards the full raw extra, so a comma list makes AddYwxActivity use its
                    // batch endpoint.
                    intent.putExtra("orderId",getIntent().getStringExtra("orderId"));
                    startActivityForResult(intent,1);
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful purchase returns a non-null Intent, so backing out of AddYwxActivity
        // neither reloads the list nor shows the dialog.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    getData();
                    showBuySuccessDialog();
                    break;
            }
        }
    }

    private void showBuySuccessDialog() {
        // "继续购买" reopens AddYwxActivity with the same request code 1, so each further purchase
        // again reloads the list and shows this dialog; cancel does nothing.
        BuyGzzrxDialogUtils.getInstance().getCommonDialog(this, "提示", "已经购买成功，是否再次购买。", "考虑一下", "继续购买", new BuyGzzrxDialogUtils.TabClickListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm() {
                Intent intent = new Intent(YwxListActivity.this, AddYwxActivity.class);
                intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                startActivityForResult(intent, 1);
            }
        });
    }
}
