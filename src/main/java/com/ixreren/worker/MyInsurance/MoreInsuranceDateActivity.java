/*
 * Shows the coverage date ranges for one order and worker. onCreate reads the kind, orderId and
 * workerId extras from the launching Intent and sets a title for kind 10 or 11. It then binds
 * views, builds the adapter over the activity's list and posts one request. A successful response
 * is appended to that same list and the adapter is told to redraw. ListAdapter turns each entry
 * into a row with a type, status text, a begin~end date span and a background tint chosen by
 * status code.
 */
package com.ixreren.worker.MyInsurance;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.MoreInsuranceDateM;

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

public class MoreInsuranceDateActivity extends BaseActivity {

    @BindView(R.id.rv_date_list)
    RecyclerView rv_date_list;
    private ListAdapter adapter;
    /**
     * getData appends to this list and then notifies the adapter it was given to, so rows appear
     * only through that notify call.
     */
    private List<MoreInsuranceDateM.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_insurance_date);
        //10：师傅保障费 11：施工保障费
        if (getIntent().getStringExtra("kind").equals("10")){
            ChangLayTitle("师傅保障费日期");
        }else if (getIntent().getStringExtra("kind").equals("11")){
            ChangLayTitle("施工保障费日期");
        }
        // Binding runs after setContentView so the layout's views exist for rv_date_list, which
        // initView and getData both use.
        ButterKnife.bind(this);
        LayBack();
        initView();
        getData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_date_list.setLayoutManager(linearLayoutManager);
        adapter = new ListAdapter(this, rv_date_list, list, R.layout.item_more_insurance_date_list);
        adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        rv_date_list.setAdapter(adapter);
    }

    private void getData() {
        // Posts orderId, workerId and kind from the Intent as a JSON body built by RequesterUtil
        // with the saved tel preference.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/workerMoreBxTime.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        prams.put("workerId", getIntent().getStringExtra("workerId"));
        prams.put("kind", getIntent().getStringExtra("kind"));
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MoreInsuranceDateM.class) {
            @Override
            public void doKeyError() {
                // On a key error the whole request is rebuilt and sent again with the same
                // parameters.
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                MoreInsuranceDateM model = (MoreInsuranceDateM) data;
                // Only a non-empty result is appended, and nothing clears the list first, so each
                // successful response adds its entries after any already shown.
                if (model.getData() != null && model.getData().size() > 0) {
                    list.addAll(model.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);
    }

    //列表
    public class ListAdapter extends BaseLoadMoreHeaderAdapter<MoreInsuranceDateM.DataBean> {
        public ListAdapter(Context mContext, RecyclerView recyclerView, List<MoreInsuranceDateM.DataBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        /**
         * Looks up the row's views on every bind and fills them from one entry.
         */
        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, MoreInsuranceDateM.DataBean moreInsuranceDateM) {
            TextView tv_date = holder.itemView.findViewById(R.id.tv_date);
            TextView tv_status = holder.itemView.findViewById(R.id.tv_status);
            TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
            RelativeLayout layout_date = holder.itemView.findViewById(R.id.layout_date);

            // Views may be reused across rows, so an empty type both clears the text and hides the
            // view instead of leaving an earlier row's name.
            if (!TextUtils.isEmpty(moreInsuranceDateM.getType())) {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(moreInsuranceDateM.getType());
            } else {
                tv_name.setText("");
                tv_name.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(moreInsuranceDateM.getBxStatusDesc())) {
                tv_status.setText(moreInsuranceDateM.getBxStatusDesc());
            }
            // Builds the span from whichever ends exist: begin A and end B give "A~B", only end B
            // gives "~B", only A gives "A", and neither gives an empty string.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(moreInsuranceDateM.getBeginTime())) {
                sb.append(moreInsuranceDateM.getBeginTime());
            }
            if (!TextUtils.isEmpty(moreInsuranceDateM.getEndTime())) {
                sb.append("~" + moreInsuranceDateM.getEndTime());
            }
            tv_date.setText(sb.toString());
            // Status code 1 tints the row 0xffe7eef0 and any other non-empty code paints it white;
            // an empty code leaves the background as it was.
            if (!TextUtils.isEmpty(moreInsuranceDateM.getBxStatusCode())) {
                if (moreInsuranceDateM.getBxStatusCode().equals("1")) {
                    layout_date.setBackgroundColor(0xffe7eef0);
                } else {
                    layout_date.setBackgroundColor(0xffffffff);
                }
            }
        }
    }
}
