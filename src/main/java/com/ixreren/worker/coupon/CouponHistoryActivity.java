/*
 * Shows the user's past coupons. It works the same way as the available-coupons screen, but sends
 * listType "history" and has no navigation link. onCreate binds the views, creates the adapter
 * over Temp_list, then posts the request. On the response, doWork empties the list and
 * initCouponList refills it in place, notifies the adapter and shows either the list or the empty
 * text. The adapter holds this exact list instance, so it must never be replaced, only mutated.
 */
package com.ixreren.worker.coupon;

import adapter.CouponHistoryAdapter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CouponInvoiceModel;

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

public class CouponHistoryActivity extends BaseActivity {

    /**
     * This list is shared with CouponHistoryAdapter by reference, and each response replaces its
     * contents.
     */
    List<CouponInvoiceModel.DataBean> Temp_list = new ArrayList<>();
    CouponHistoryAdapter adapter;

    @BindView(R.id.tv_coupon_history_null)
    TextView tv_coupon_history_null;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_history);
        // This must follow setContentView, because init below touches rv_list.
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("历史红包");
        LayBack();
        init();
        orderList();
    }


    private void orderList() {
        ShowLoading(this);
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/couponList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        // The "history" value is the only thing that separates this request from CouponActivity's,
        // which sends "aval".
        prams.put("listType", "history");
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        // The reply is parsed into CouponInvoiceModel before doWork receives it.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CouponInvoiceModel.class) {
            @Override
            public void doWork(Object out, boolean isFromCache) {
                if (Temp_list != null && Temp_list.size() > 0) {
                    Temp_list.clear(); //不清空的话 会重复显示item
                }
                CouponInvoiceModel bean = (CouponInvoiceModel) out;
                if (bean != null) {
                    initCouponList(bean);
                }
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject json) throws JSONException {
                super.onFinally(json);
                // The spinner shown at the start of orderList is closed here for every outcome the
                // listener routes through onFinally.
                DismissLoading(CouponHistoryActivity.this);
            }

        }, true, true);
    }

    /**
     * Null data leaves the list empty, so the empty-history text is shown. A non-empty list hides
     * the text and shows the RecyclerView.
     */
    private void initCouponList(CouponInvoiceModel bean) {
        if (bean.getData() != null) {
            Temp_list.addAll(bean.getData());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (Temp_list != null && Temp_list.size() > 0) {
            rv_list.setVisibility(View.VISIBLE);
            tv_coupon_history_null.setVisibility(View.GONE);
        } else {
            rv_list.setVisibility(View.GONE);
            tv_coupon_history_null.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.addItemDecoration(new SpacesItemDecoration(32));
        // The adapter is created once over Temp_list, so a later refresh only notifies it instead
        // of rebuilding it.
        if (adapter == null) {
            adapter = new CouponHistoryAdapter(getActivity(), Temp_list);
            rv_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
