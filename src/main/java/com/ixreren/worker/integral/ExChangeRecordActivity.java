/*
 * Shows the user's exchange records in a vertical list. onCreate binds the views and attaches an
 * adapter over the shared list, and each onResume posts a request to the record endpoint. The
 * response callback replaces the list contents and notifies the adapter. onFinally then shows
 * either the list or the no-data text, depending on whether the list is empty.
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
import com.ixreren.worker.adapter.IntegralRecordAdapter;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ExChangeRecordListModel;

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
 * 兑换记录
 */

public class ExChangeRecordActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * The adapter holds this same list instance, so the list is cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private List<ExChangeRecordListModel.RecordBean> list = new ArrayList<>();
    private IntegralRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_change_record);
        ChangLayTitle("兑换记录");
        ButterKnife.bind(this);
        // initView uses rv, which stays null until ButterKnife.bind has run, so the two calls must
        // stay in this order.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refreshes the records every time the screen comes back to the
        // foreground, not only on first creation.
        getData();
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "integral/recordOfExchange.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        // The parameter map is empty, so the body carries only what the encoder adds from the
        // phone number stored under "tel" in preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<ExChangeRecordListModel>(getActivity(), true, ExChangeRecordListModel.class) {
            @Override
            public void doKeyError() {
                // Each key error sends one more identical request.
                getData();
            }

            @Override
            public void doWork(ExChangeRecordListModel t, boolean canceled) {
                ExChangeRecordListModel model = t;
                // A null or empty response empties list, so rows from an earlier load are
                // removed from the screen.
                if (model.getData() == null || model.getData().size() == 0) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    // Always true here, because the null and empty cases were handled in the first
                    // branch.
                    if (model.getData().size() > 0) {
                        list.clear();
                        list.addAll(model.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // With zero records, rv becomes GONE and tv_no_data VISIBLE; with one or more
                // records, the reverse.
                if (list.size() == 0) {
                    rv.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.VISIBLE);
                } else {
                    rv.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                }
            }
        }, true, false);
    }

    private void initView() {
        LinearLayoutManager l = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(l);
        adapter = new IntegralRecordAdapter(list, this);
        rv.setAdapter(adapter);
    }
}
