/*
 * Lists the tasks through which points can be earned. onCreate binds the views and attaches
 * IntegralTaskAdapter to the shared list. Each onResume posts to the task endpoint, and the
 * callback refills the list in place and notifies the adapter. onFinally then shows the no-data
 * text when the list is empty and the RecyclerView otherwise.
 */
package com.ixreren.worker.integral;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.adapter.IntegralTaskAdapter;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.IntegralTaskModel;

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

/***
 * 领任务送积分页面
 */
public class GetTaskIntegralActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    private IntegralTaskAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place; replacing the list would cut the adapter
     * off from the data.
     */
    private List<IntegralTaskModel.TaskBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_task_integral);
        ChangLayTitle("领任务送积分");
        ButterKnife.bind(this);
        // initView needs rv to be bound, so it must follow ButterKnife.bind.
        initView();

    }

    private void initView() {
        LinearLayoutManager l = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(l);
        adapter = new IntegralTaskAdapter(list, this);
        rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen resumes, so changes made elsewhere appear on return.
        getData();
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "integral/integralTask.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        // The body is built from an empty map plus the phone number stored under "tel".
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<IntegralTaskModel>(getActivity(), true, IntegralTaskModel.class) {
            @Override
            public void doKeyError() {
                // Each key error sends one more identical request.
                getData();
            }

            @Override
            public void doWork(IntegralTaskModel t, boolean canceled) {
                IntegralTaskModel model = t;
                // A null response keeps the previously shown tasks; an empty list clears them.
                if (model.getData() == null || model.getData() == null || model.getData().size() == 0) {
                    // In this branch the data is either null or empty, and only the empty case
                    // clears the list.
                    if (model.getData() != null) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    list.clear();
                    list.addAll(model.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // Since a null response keeps the old rows, the no-data text appears only when the
                // list was emptied or never filled.
                if (list.size() == 0) {
                    tv_no_data.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                } else {
                    tv_no_data.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                }
            }
        }, true, false);
    }
}
