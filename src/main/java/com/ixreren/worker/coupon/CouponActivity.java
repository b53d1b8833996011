/*
 * Lists the user's currently available coupons, with a link that opens the history screen.
 * onCreate binds the views, builds the adapter over the shared Temp_list, posts a couponList
 * request with listType "aval", and wires the history link. When the response arrives, doWork
 * empties Temp_list and initCouponList refills it in place, notifies the adapter and switches
 * between the list and the empty-state text. The adapter was built over this same list instance,
 * so the list must be mutated rather than reassigned.
 */
package com.ixreren.worker.coupon;

import adapter.CouponAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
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

public class CouponActivity extends BaseActivity {


    /**
     * Both the adapter and the response handler share this list, so it is filled and cleared in
     * place.
     */
    List<CouponInvoiceModel.DataBean> Temp_list = new ArrayList<>();
    private CouponAdapter mAdapter;
    @BindView(R.id.tv_coupon_null)
    TextView tv_coupon_null;
    @BindView(R.id.ll_skip_history_coupon)
    LinearLayout ll_skip_history_coupon;
    @BindView(R.id.rv_coupon_list)
    RecyclerView rv_coupon_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Binding has to follow setContentView so the ids exist, and it has to precede init and
        // initListener, which use the bound fields.
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("我的红包");
        ShowCouponVisible(this);
        LayBack();
        // The adapter is created before the request goes out, so it already exists when the
        // response is handled.
        init();
        orderList();
        initListener();

    }

    private void initListener() {
        ll_skip_history_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CouponActivity.this, CouponHistoryActivity.class));
            }
        });
    }

    private void orderList() {
        ShowLoading(this);
        // Posts to the couponList endpoint. Only the listType value differs from the history
        // screen's request.
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/couponList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("listType", "aval");
        new InterfaceHead();
        // The JSON body is built from the params together with the phone number stored under the
        // "tel" preference.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        // The listener parses the reply into CouponInvoiceModel and passes it to doWork as out.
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
                // The loading indicator is dismissed here, whichever branch the response took.
                DismissLoading(CouponActivity.this);
            }

        }, true, true);
    }

    /**
     * A null data list adds nothing, so the empty text shows. For example, 3 coupons make the list
     * visible and hide the text, while 0 coupons do the reverse.
     */
    private void initCouponList(CouponInvoiceModel bean) {
        if (bean.getData() != null) {
            Temp_list.addAll(bean.getData());
        }
        // This guards a call before init, although onCreate always runs init first.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (Temp_list != null && Temp_list.size() > 0) {
            rv_coupon_list.setVisibility(View.VISIBLE);
            tv_coupon_null.setVisibility(View.GONE);
        } else {
            rv_coupon_list.setVisibility(View.GONE);
            tv_coupon_null.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        //设置RecyclerView装饰器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_coupon_list.setLayoutManager(linearLayoutManager);
        rv_coupon_list.addItemDecoration(new SpacesItemDecoration(32));
        // The adapter is created only once and is attached to Temp_list by reference, so later
        // refreshes only need notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new CouponAdapter(getActivity(), Temp_list);
            rv_coupon_list.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
