/*
 * Shows the insured-person list for one order, whose id comes from the launching intent's orderId
 * extra. Each time the screen resumes, it posts orderId to the insurance/InsuredDetail.do endpoint
 * through the shared request queue. The returned entries replace the contents of the shared list.
 * The screen then shows either the RecyclerView or the no-data text, depending on whether the list
 * holds anything. Tapping the add view opens AddInsuranceActivity with the same orderId, and
 * returning from it triggers a fresh load through onResume.
 */
package com.ixreren.worker.MyInsurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.adapter.InsuranceListAdapter;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.InsuranceListModel;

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

public class InsuranceNewActivity extends BaseActivity implements View.OnClickListener {

    private InsuranceListAdapter adapter;
    /**
     * Backing list handed to the adapter by reference in initView; it is cleared and refilled in
     * place rather than replaced, so the adapter keeps working on the same object.
     */
    private List<com.ixreren.worker.MyInsurance.ywx.YwxListModel.DataBean.InfoListBean> list = new ArrayList<>();
    private RecyclerView rv;
    private TextView tv_add,no_data;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_new);
        ChangLayTitle("人身意外保障");
        // Can be null when the extra is absent; the value is put into the request parameters as it
        // is.
        orderId = getIntent().getStringExtra("orderId");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list whenever the screen returns to
        // the front, for example after a person was added.
        getData();
    }

    private void initView() {
        tv_add = ((TextView) findViewById(R.id.tv_add));
        no_data = ((TextView) findViewById(R.id.tv_no_data));
        rv = ((RecyclerView) findViewById(R.id.rv_insurance));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new InsuranceListAdapter(list,this);
        rv.setAdapter(adapter);
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/InsuredDetail.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId",orderId);
        InterfaceHead head = new InterfaceHead();
        // The body is the parameter map encoded by RequesterUtil together with the stored tel
        // preference.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, InsuranceListModel.class) {

            @Override
            public void doKeyError() {
                // On a key error the same request is built and sent again from the start.
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                InsuranceListModel obj = (InsuranceListModel) data;
                // Old entries are dropped before new ones are added, so a response replaces the
                // previous contents instead of appending to them.
                if (list.size() > 0) {
                    list.clear();
                }
                if (obj != null && obj.getData() != null && obj.getData().size() > 0) {
                    list.addAll(obj.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinally(JSONObject json) throws JSONException {
                super.onFinally(json);
                // Visibility is decided from the list after the response has been handled, so a
                // null, missing or empty data array ends with the no-data text shown.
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
        switch (view.getId()){
            case R.id.tv_add:
                Intent intent = new Intent(this,AddInsuranceActivity.class);
                // orderId is read again from the launching intent, which gives the same value
                // stored in onCreate.
                intent.putExtra("orderId",getIntent().getStringExtra("orderId"));
                startActivity(intent);
                break;
        }
    }
}
