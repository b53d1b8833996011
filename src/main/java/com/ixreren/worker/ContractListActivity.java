/*
 * Shows the signed-in worker's contracts in a vertical list. onCreate builds the list with an
 * adapter over the shared list field, then posts a request to the contract endpoint. The response
 * handler replaces the list contents and tells the adapter to redraw. initView must run before
 * getData, because the handler calls notifyDataSetChanged on the adapter that initView creates.
 */
package com.ixreren.worker;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixreren.worker.adapter.ContractListAdapter;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ContractListModel;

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

import views.SpacesItemDecoration;

public class ContractListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ContractListAdapter contractListAdapter;
    /**
     * Shared with the adapter, which reads it directly; it is refilled in place rather than
     * replaced, so the adapter keeps seeing the same list.
     */
    private List<ContractListModel.ContractBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_list);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        ChangLayTitle("我的合同");
        initView();
        getData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        contractListAdapter = new ContractListAdapter(list, this);
        // Adds a gap of 20, in whatever unit SpacesItemDecoration takes, between rows.
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        recyclerView.setAdapter(contractListAdapter);
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/seeContract.do", Const.POST);
        Map<String, String> Params = new HashMap<String, String>();
        InterfaceHead Head = new InterfaceHead();//Head信息
        // The parameter map is sent empty; the only value passed with it is the phone number
        // stored under the "tel" preference key.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) Params, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ContractListModel.class) {
            @Override
            public void doKeyError() {
                // On a key error the same request is sent again by calling this method once more.
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ContractListModel model = (ContractListModel) data;
                if (model != null) {
                    // A null or empty data array leaves the previous rows on screen instead of
                    // clearing them.
                    if (model.getData() != null && model.getData().size() > 0) {
                        list.clear();
                        list.addAll(model.getData());
                        contractListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }
}
