/*
 * Shows the workers an order can be assigned to in a grid and passes the chosen one to the
 * scheduling screen. getData posts the orderId from the launching Intent and appends the returned
 * workers to the list that backs ZhiPaiAdapter. Tapping a cell starts MasterPaiqiActivity and
 * waits for its result. The Intent carries type "zhipai", the order, and that worker's id, name
 * and level. If that screen returns result code 103, this screen closes as well.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.adapter.ZhiPaiAdapter;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.MasterZhipaiListModel;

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

public class ZhipaiMasterActivity extends BaseActivity {

    private TextView tv_Right;
    private List<MasterZhipaiListModel.DateModel> list=new ArrayList<>();
    ZhiPaiAdapter adapter;
    @BindView(R.id.zhipai_gridview)
    GridView zhipai_gridview;
    private int count=0;
    private String orderId;
    private String workerId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhipai);
        // Binding must run before init, because init uses the bound grid view.
        ButterKnife.bind(this);
        init();
        // orderId is read after init but before getData. The click handler reads the field at tap
        // time, so it still sees this value.
        orderId=getIntent().getStringExtra("orderId");
        getData();
    }

    public void init() {
        ChangLayTitle("指派师傅");
        ImageView view1 = (ImageView) findViewById(R.id.btn_back);
        adapter = new ZhiPaiAdapter(this, R.layout.item_zhipai, list);
        zhipai_gridview.setAdapter(adapter);
        zhipai_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ZhipaiMasterActivity.this, MasterPaiqiActivity.class);
                intent.putExtra("type", "zhipai");
                intent.putExtra("orderId", orderId);
                // Position i indexes the same list the adapter displays.
                intent.putExtra("workerId", list.get(i).getWorkerId());
                intent.putExtra("workName", list.get(i).getWorkerName());
                intent.putExtra("levelId", list.get(i).getLevelId());
                startActivityForResult(intent, 102);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child returning 103 closes this screen
        // regardless of the request code.
        switch (resultCode) {
            case 103:
                finish();
                break;
        }
    }

    private void getData(){
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagementOrder/toAssginOrderWorkerList.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId",orderId);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, MasterZhipaiListModel.class) {
            @Override
            public void doKeyError() {
                // After a key error the same request is sent again.
                getData();
            }

            @Override
            public void doWork(Object data, boolean isCache) {
                MasterZhipaiListModel model= (MasterZhipaiListModel) data;
                // The list is not cleared first, so each successful response adds its workers
                // after any already shown.
                list.addAll(((MasterZhipaiListModel) data).getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        },false, true);
    }
}
