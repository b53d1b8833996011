/*
 * Lists the orders that belong to one batch deposit payment, identified by the "id" extra that
 * DepositListActivity sends. onCreate reads the id and builds the adapter over the list field, and
 * onResume reloads the orders from the batch record endpoint each time the screen comes back into
 * view. Tapping a row opens the order detail screen for an order taken from that same list.
 */
package com.ixreren.worker.orderDeposit;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.orderDeposit.model.BatchDepositOrderListModel;
import com.ixreren.worker.orderDeposit.model.BatchDepositOrderRecordModel;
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

public class DepositOrderListActivity extends BaseActivity {

    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;

    /**
     * The list is shared with BatchDepositOrderAdapter, so it is cleared and refilled in place
     * rather than replaced with a new list.
     */
    private List<BatchDepositOrderRecordModel> list = new ArrayList<>();
    private BatchDepositOrderAdapter adapter;
    /**
     * The batch payment id from the "id" extra. It is sent as the "id" parameter of every request.
     */
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_order_list);
        ChangLayTitle("查看订单");
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        initAdapter();
    }
    /**
     * Reloading here, rather than in onCreate, refreshes the orders each time the user returns
     * from an order's detail screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData(true);
    }
    private void initAdapter(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this); // 线性布局
        rvOrders.setLayoutManager(linearLayoutManager);

        adapter = new BatchDepositOrderAdapter(this, rvOrders, list, R.layout.worker_income_order_item);
        rvOrders.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(getActivity(), MyOrderDetailNewActivity.class);
                in.putExtra("orderId", list.get(position + 1).getOrderId());
                startActivity(in);
            }
        });
    }

    /**
     * Posts the batch id to orderDeposit/getBatchDepositOrderRecord.do. isCache is passed through
     * as the last argument to CallServer.
     */
    private void getData(boolean isCache) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "orderDeposit/getBatchDepositOrderRecord.do", Const.POST);
        Map<String, String> prams = new HashMap<>();

        prams.put("id", id);

        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));



        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, BatchDepositOrderListModel.class) {

            // A key error is ignored here, so unlike the deposit list screen this request is not
            // retried.
            @Override
            public void doKeyError() {
            }
            @Override
            public void doWork(Object object, boolean isCache) {
                BatchDepositOrderListModel dataBean = (BatchDepositOrderListModel) object;
                // When the response carries a data list, the shared list is cleared and refilled.
                // The adapter is notified only when the new list has entries.
                if (dataBean != null && dataBean.getData() != null) {

                    list.clear();
                    if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                        list.addAll(dataBean.getData());

                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);

            }

        },true, isCache);
    }

}
