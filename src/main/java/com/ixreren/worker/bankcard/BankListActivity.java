/*
 * Shows the list of banks supported for binding, loaded once from the server when the screen is
 * created. initView creates the adapter over bankList first, and the response then adds the banks
 * to that list and notifies the adapter.
 */
package com.ixreren.worker.bankcard;

import android.os.Bundle;
import android.widget.ListView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.bankcard.adapter.BankListAdapter;
import com.ixreren.worker.bankcard.model.BankListModel;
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

public class BankListActivity extends BaseActivity {
    private ListView lv_bank;
    private BankListAdapter adapter;
    /**
     * Starts empty and is passed to the adapter; it is only ever added to, after a successful
     * response.
     */
    private List<BankListModel.DataBean> bankList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ChangLayTitle("支持银行");
        initView();
        // Called after initView because the response handler calls notifyDataSetChanged on the
        // adapter that initView creates.
        getBankList();
    }
    //获取银行列表
    private void getBankList() {
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/bankList.do",
                Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, BankListModel.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                BankListModel model = (BankListModel) data;
                // A missing or empty list leaves the display unchanged, so the screen stays empty.
                if (model != null && model.getData() != null && model.getData().size() > 0) {
                    bankList.addAll(model.getData());
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void doKeyError() {
            }
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    private void initView() {
        lv_bank = (ListView) findViewById(R.id.lv_bank);
        adapter = new BankListAdapter(BankListActivity.this,bankList);
        lv_bank.setAdapter(adapter);
    }
}
