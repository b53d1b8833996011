/*
 * Lists the people the user has insured before and hands a tapped person back to the calling
 * screen. onCreate sets the layout and title, initView builds the RecyclerView over the shared
 * list, and getData loads the list from the server. A tap returns name, idCard and the caller's
 * position with result code GET_IDCARD, then finishes.
 */
package com.ixreren.worker.MyInsurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.adapter.HistoryPersonAdapter;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.HistoryPersonModel;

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

public class InsurancePersonnelActivity extends BaseActivity {

    private RecyclerView rv;
    private LinearLayout li_no_data;
    private HistoryPersonAdapter adapter;
    /**
     * Owned by this activity and given to the adapter; it is changed in place so the adapter keeps
     * seeing the same list.
     */
    private List<HistoryPersonModel.Person> list = new ArrayList<>();
    private HistoryPersonModel model;
    /**
     * Result code the caller receives with the chosen person's name and idCard.
     */
    public static final int GET_IDCARD = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_personnel);
        ChangLayTitle("历史参保人");
        initView();
        getData();
    }

    /**
     * Posts an empty parameter map, encoded with the stored tel preference, to the
     * historical-person endpoint and parses the reply as HistoryPersonModel.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/historicalInsuredPerson.do", Const.POST);
        Map<String, String> map = new HashMap<>();
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) map, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, HistoryPersonModel.class) {
            @Override
            public void doWork(Object data, boolean isTur) {
                model = (HistoryPersonModel) data;
                // Clearing first keeps a repeated response, for example after a key-error retry,
                // from duplicating rows.
                if (list.size() > 0) {
                    list.clear();
                }
                // A null model, null data or empty data leaves the list empty, so onFinally shows
                // the no-data layout.
                if (model != null && model.getData() != null && model.getData().size() > 0) {
                    list.addAll(model.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinally(JSONObject result) throws JSONException {
                super.onFinally(result);
                // Chooses between the list and the empty view from the list size after the
                // response has been handled.
                if (list.size() > 0) {
                    rv.setVisibility(View.VISIBLE);
                    li_no_data.setVisibility(View.GONE);
                } else {
                    rv.setVisibility(View.GONE);
                    li_no_data.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void doKeyError() {
                // On a key error the whole request is sent again with no retry limit.
                getData();
            }
        }, true, false);
    }

    private void initView() {
        rv = (RecyclerView) findViewById(R.id.rv);
        li_no_data = (LinearLayout) findViewById(R.id.li_no_data);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        adapter = new HistoryPersonAdapter(list, this, new HistoryPersonAdapter.ClickListener() {
            @Override
            public void onclick(int position) {
                Intent intent = new Intent();
                // Reads the person at the tapped position from the same list the adapter shows.
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("idCard", list.get(position).getIdCard());
                // Echoes the caller's position extra, or -1 if absent, so the caller knows which
                // entry to fill.
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                setResult(GET_IDCARD, intent);
                finish();
            }
        });
        rv.setAdapter(adapter);
    }
}
