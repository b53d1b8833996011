/*
 * Shows a grid of work tools for an order, lets the worker toggle any number of them, and submits
 * the selected codes as one comma-joined string with an optional remark. The tools list is shared
 * by the grid adapter, the click handler and the load callback. The adapter is built over that
 * list first, and the loader replaces its contents in place, so notifyDataSetChanged redraws
 * without a new adapter. Selection lives in each item's check flag, which is read only at submit.
 * With nothing selected, a toast is shown and no request is sent.
 */
package com.ixreren.worker.repairsContent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.repairsContent.adapter.WorkerToolsAdapter;
import com.ixreren.worker.repairsContent.model.BaseKVBean;
import com.ixreren.worker.repairsContent.model.WorkerToolsModel;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

import views.MyGridView;

/**
 * @ClassName: AddWorkerToolsActivity
 * @Description: 添加报修工具
 */
public class AddWorkerToolsActivity extends BaseActivity {

    /**
     * Grid of tool items whose checked state is drawn by WorkerToolsAdapter.
     */
    @BindView(R.id.gv_tools)
    MyGridView gvTools;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private WorkerToolsAdapter adapter;
    /**
     * The same list instance is handed to the adapter. It must be changed in place with clear and
     * addAll, never reassigned, or the grid would keep drawing the old list.
     */
    private List<BaseKVBean> tools = new ArrayList<>();

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_worker_tools);
        ButterKnife.bind(this);
        ChangLayTitle("添加工具");

        // Order id from the "orderId" extra, sent as "orderId" at submit.
        orderId = getIntent().getStringExtra("orderId");

        // The adapter must exist before getTools, because the load callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        getTools();
    }

    private void initAdapter() {
        adapter = new WorkerToolsAdapter(tools, this);
        gvTools.setAdapter(adapter);
        gvTools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the item's check flag: a selected tool becomes unselected and vice versa.
                if (tools.get(position).isCheck()) {
                    tools.get(position).setCheck(false);
                } else {
                    tools.get(position).setCheck(true);
                }
                // Redraws the grid so the toggled check state shows.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getTools() {

        // Loads the tool options from common/getWorkerWorkTool.do with no parameters.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/getWorkerWorkTool.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead mHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(AddWorkerToolsActivity.this, 0, mRequest, new CustomHttpListener(AddWorkerToolsActivity.this, true, WorkerToolsModel.class) {
            @Override
            public void doWork(Object o, boolean isCache) {
                WorkerToolsModel model = (WorkerToolsModel) o;
                // A null or empty reply keeps the current list. Otherwise the list is replaced
                // wholesale, which also drops any selection made before the reply arrived.
                if (model.getData() != null && model.getData().size() > 0) {
                    tools.clear();
                    tools.addAll(model.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
            }
        }, true, false);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // An empty string means no tool is checked.
        String codeStr = checkSelectData();
        if (TextUtils.isEmpty(codeStr)) {
            ToastUtils.with(AddWorkerToolsActivity.this).show("请选择工具");
        } else {
            submit(codeStr);
        }
    }

    private void submit(String codeStr) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/submitToolRemark.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        prams.put("tool", codeStr);
        // The remark is added only when the field is non-empty and is trimmed first, so a remark
        // of only spaces is sent as an empty string.
        if (!TextUtils.isEmpty(etRemark.getText())) {
            prams.put("remark", etRemark.getText().toString().trim());
        }
        InterfaceHead mHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(AddWorkerToolsActivity.this, 0, mRequest, new CustomHttpListener(AddWorkerToolsActivity.this, true, ResultM.class) {

            @Override
            public void doWork(Object o, boolean isCache) {
                ToastUtils.with(AddWorkerToolsActivity.this).show("操作成功");
                finish();
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
            }
        }, true, false);
    }


    /**
     * Joins the codes of checked tools in list order. For example, with codes A, B and C where A
     * and C are checked, it returns "A,C"; with none checked, it returns "".
     */
    private String checkSelectData() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tools.size(); i++) {
            if (tools.get(i).isCheck()) {
                // A comma goes before the second and later codes only, so the result has no
                // leading or trailing separator.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(tools.get(i).getCode());
            }
        }
        Logger.i("checkSelectData+++", sb.toString());
        return sb.toString();
    }
}
