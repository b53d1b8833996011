/*
 * Shows the worker's bills awaiting payment: a total amount, a remarks text and a list of bills,
 * with an empty-state label when there are none. Each onResume posts a request through CallServer,
 * and the parsed ReceiveMoneyModel goes to initData. initData refills the single list shared with
 * ReceiveMoneyAdapter and notifies the adapter. Tapping a row opens MyOrderDetailNewActivity for
 * that row's id, and returning from it triggers a fresh load.
 */
package com.ixreren.worker;

import adapter.ReceiveMoneyAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ReceiveMoneyModel;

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

public class WaitReceiveMoneyActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; any use before that call sees null.
     */
    @BindView(R.id.tv_price_dfk)
    TextView tv_price_dfk;
    @BindView(R.id.tv_content_dfk)
    TextView tv_content_dfk;
    @BindView(R.id.rv_list_dfk)
    RecyclerView rv_list_dfk;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Owned by the activity and handed to the adapter by reference, so initData edits it in place
     * instead of replacing it.
     */
    private List<ReceiveMoneyModel.DataBean.BillListBean> list = new ArrayList<>();
    private ReceiveMoneyAdapter mAdapter;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it; initView then relies on rv_list_dfk being bound.
        setContentView(R.layout.activity_wait_receive_money);
        ButterKnife.bind(this);
        activity = this;
        ChangLayTitle("待收款");
        LayBack();
        HideLaySet();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the bills every time the screen returns
        // to the front, including after an order detail screen closes.
        getData();
    }

    private void initView() {

        linearLayoutManager = new LinearLayoutManager(activity);
        rv_list_dfk.setLayoutManager(linearLayoutManager);
        rv_list_dfk.addItemDecoration(new SpacesItemDecoration(30));
        mAdapter = new ReceiveMoneyAdapter(activity, list, mItemClickListener);
        rv_list_dfk.setAdapter(mAdapter);
    }

    public void getData() {
        ShowLoading(activity);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/getWaitBillInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        // The body carries only the stored tel value, because the parameter map is empty.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(activity, "tel")));
        CallServer.getRequestInstance().add(activity, 0, mRequest, new CustomHttpListener(activity, true, ReceiveMoneyModel.class) {
            @Override
            public void doKeyError() {//后台返回数据有错时直接对Activity的处理
                DismissLoading(activity);
            }

            @Override
            public void doWork(Object object, boolean isCache) {//获取到后台数据后调用的方法
                ReceiveMoneyModel dataLista = (ReceiveMoneyModel) object;
                // A null result shows the empty label and hides the list, but rows from an earlier
                // load stay in list.
                if (dataLista != null) {
                    initData(dataLista);
                } else {
                    rv_list_dfk.setVisibility(View.GONE);
                    tv_noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                //无论成功失败都先将我们的Dialog取消
                DismissLoading(activity);
            }
        }, true, true);
    }

    private void initData(ReceiveMoneyModel model) {
        if (list != null) {
            // Cleared first so that a reload replaces rows rather than appending; for example, 3
            // old bills followed by a response with 2 leave exactly 2.
            list.clear();
        }

        if (model.getData() != null && model.getData().getBillList() != null && model.getData().getBillList().size() > 0) {
            rv_list_dfk.setVisibility(View.VISIBLE);
            tv_noData.setVisibility(View.GONE);
            list.addAll(model.getData().getBillList());
        } else {
            rv_list_dfk.setVisibility(View.GONE);
            tv_noData.setVisibility(View.VISIBLE);
        }

        // Notified in both branches, so an empty response also removes the old rows from the
        // adapter.
        mAdapter.notifyDataSetChanged();

        // When data is null the total keeps its previous text, whereas the remarks below fall back
        // to an empty string.
        if (model.getData() != null) {
            if (!TextUtils.isEmpty(model.getData().getTotalAmount())) {
                tv_price_dfk.setText(model.getData().getTotalAmount());
            } else {
                tv_price_dfk.setText("");
            }
        }

        if (model.getData() != null && !TextUtils.isEmpty(model.getData().getRemarks())) {
            tv_content_dfk.setText(model.getData().getRemarks());
        } else {
            tv_content_dfk.setText("");
        }

    }

    ReceiveMoneyAdapter.OnItemClickListener mItemClickListener = new ReceiveMoneyAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, String id) {
            // The id is supplied by the adapter for the tapped row and passed on as the orderId
            // extra.
            Intent in = new Intent(activity, MyOrderDetailNewActivity.class);
            in.putExtra("orderId", id);
            startActivity(in);

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
