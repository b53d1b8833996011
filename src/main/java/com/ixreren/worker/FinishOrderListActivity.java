/*
 * Shows a paged list of the worker's orders fetched from the server, with pull-to-refresh and
 * load-more. An optional "type" intent extra picks the mode. When it is non-empty, the title
 * changes and each request goes to the second endpoint with the type sent as markPage. Otherwise
 * the first endpoint is used with only the page. Both fetch methods share the page counter,
 * totalPage and Temp_list: a response's doWork rewrites the list and totalPage, and onFinally
 * switches between the empty view and the list and closes the spinners.
 */
package com.ixreren.worker;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.adapter.MyOrderListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.MyselfHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.OrderListM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;

import views.SpacesItemDecoration;

public class FinishOrderListActivity extends BaseActivity {

    @BindView(R.id.rv_myorder)
    RecyclerView rvMyorder;

    @BindView(R.id.rl_myorder_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_order_null)
    ScrollView tvOrderNull;
    /**
     * Rows behind the list. Every fetch changes this one instance in place and then calls
     * notifyDataSetChanged, and item clicks read orders from it.
     */
    private ArrayList<OrderListM.DataBean.MyOrderListBean> Temp_list = new ArrayList<>();
    /**
     * 1-based page to request next; onLoadmore increments it before fetching, so it names the page
     * in flight, and a failed load-more gives it back.
     */
    int page = 1;
    /**
     * Page count from the last successful response. It is 0 until one arrives, so a load-more
     * before then only closes the footer.
     */
    private int totalPage;
    private MyOrderListAdapter mAdapter;
    /**
     * Read once in initView. Empty or absent selects the finished-order request; any other value
     * selects the typed request.
     */
    private String type;//类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_order_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so it makes the first load. Later it re-fetches the
        // current page with isClear set: with page 3 loaded, returning reloads page 3 and keeps
        // the rows of pages 1 and 2.
        getOrderByType(type, true, true);
    }

    /**
     * Chooses between the two getOrderData overloads by whether type is empty; TextUtils.isEmpty
     * treats null as empty.
     */
    private void getOrderByType(String type, boolean isClear, boolean isShowLoding) {
       if(!TextUtils.isEmpty(type)){
           getOrderData(type, isClear, isShowLoding);
       }else {
           getOrderData( isClear, isShowLoding);
       }
    }

    private void initView() {
        type=getIntent().getStringExtra("type");
        // The same non-empty test as getOrderByType, so the title always matches the endpoint
        // used.
        if(!TextUtils.isEmpty(type)){
            ChangLayTitle("异常订单");
        }else {
            ChangLayTitle("完工订单");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMyorder.setLayoutManager(linearLayoutManager);
        mAdapter = new MyOrderListAdapter(this, rvMyorder, Temp_list, R.layout.my_order_list_item, "");
        rvMyorder.addItemDecoration(new SpacesItemDecoration(30));
        rvMyorder.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(getActivity(), MyOrderDetailNewActivity.class);
                in.putExtra("status", Temp_list.get(position + 1).getOrderStatusFlagName());
                in.putExtra("orderId", Temp_list.get(position + 1).getOrderId());
                startActivity(in);

            }
        });
        // Refresh resets the counter to 1, so doWork clears the old rows itself; isClear stays
        // false because no removal is needed.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Logger.i("orderList+++++", page + "/" + totalPage);
                page = 1;
                getOrderByType(type, false, false);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Logger.i("orderList+++++", page + "/" + totalPage);
                // Example: with totalPage 3 and page 3 nothing is left, so only the footer is
                // closed. With page 2, it becomes 3 and that page is fetched.
                if (page >= totalPage) {
                    mRefresh.finishLoadmore();
                } else {
                    page++;
                    getOrderByType(type, false, false);
                }

            }
        });
        AboutRefresh();
    }

    // 刷新
    public void AboutRefresh() {
        // The casts require the layout to declare a MyselfHeader header and a ClassicsFooter
        // footer; any other kind throws ClassCastException here.
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    public void getOrderData(final boolean isClear, boolean isShowLoding) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/ywc_orderList.do",
                Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("page", page + "");
        // Captured so that a retry resends this exact page even after the shared counter has
        // moved.
        final int requestPage = page;
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams,
                PreferencesUtils.getString(this.getActivity(), "tel")));
        CallServer.getRequestInstance().add(this.getActivity(), 0, mRequest, new CustomHttpListener(this.getActivity(), true, OrderListM.class) {
                    private boolean loaded;

                    @Override
                    public void doKeyError() {
                        // Re-sends the same request with the same flags and page; onFinally may have
                        // given the page back by then, so it is set again first.
                        page = requestPage;
                        getOrderData(isClear, isShowLoding);
                    }

                    @Override
                    public void doWork(Object data, boolean isOne) {
                        loaded = true;
                        OrderListM mOderlistm = (OrderListM) data;
                        // Read fresh from each response, so the load-more limit follows the
                        // server. A non-numeric value makes parseInt throw.
                        totalPage = Integer.parseInt(mOderlistm.getData().getTotalPage());
                        // Page 1 means a first load, refresh or resume at the top, so the old rows
                        // go before the new ones are added; later pages append.
                        if (page == 1) {
                            Temp_list.clear();
                        }
                        // For a re-fetch of a later page, rows equal to the incoming ones are
                        // dropped first, so a page already shown is not listed twice.
                        if (isClear){
                            Temp_list.removeAll(mOderlistm.getData().getData());
                        }
                        Temp_list.addAll(mOderlistm.getData().getData());
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        // A failed load-more gives its page back, so the next one asks for it again;
                        // onResume's re-fetch (isClear) keeps it, since its rows are already shown.
                        if (!loaded && !isClear && page > 1) {
                            page--;
                        }
                        // Decided from the whole list, not just this response, so a failed
                        // load-more keeps earlier rows visible.
                        if (Temp_list.size() == 0) {
                            tvOrderNull.setVisibility(View.VISIBLE);
                            rvMyorder.setVisibility(View.GONE);
                        } else {
                            tvOrderNull.setVisibility(View.GONE);
                            rvMyorder.setVisibility(View.VISIBLE);
                        }
                        DismissLoading(getActivity());
                        // Both are finished whichever gesture started the request, so neither
                        // spinner stays open.
                        mRefresh.finishLoadmore();
                        mRefresh.finishRefresh();
                    }
                },
                true, isShowLoding);
    }
    /**
     * Same flow as the untyped overload, but it posts to the second endpoint with the type as
     * markPage. Its loading flag to CallServer is fixed at false, and its onFinally does not call
     * DismissLoading.
     */
    public void getOrderData(String type,final boolean isClear, boolean isShowLoding) {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/wwcnew_orderList.do",
                Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("page", page + "");
        prams.put("markPage", type);
        final int requestPage = page;
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams,
                PreferencesUtils.getString(this.getActivity(), "tel")));
        CallServer.getRequestInstance().add(this.getActivity(), 0, mRequest, new CustomHttpListener(this.getActivity(), true, OrderListM.class) {
                    private boolean loaded;

                    @Override
                    public void doKeyError() {
                        // Restores the page this request was sent for, then retries with the same
                        // type and flags.
                        page = requestPage;
                        getOrderData(type,isClear, isShowLoding);
                    }

                    @Override
                    public void doWork(Object data, boolean isOne) {
                        loaded = true;
                        OrderListM mOderlistm = (OrderListM) data;
                        totalPage = Integer.parseInt(mOderlistm.getData().getTotalPage());
                        // Same clear-then-append rule as the untyped request.
                        if (page == 1) {
                            Temp_list.clear();
                        }
                        if (isClear){
                            Temp_list.removeAll(mOderlistm.getData().getData());
                        }
                        Temp_list.addAll(mOderlistm.getData().getData());
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        // Same page give-back as the untyped request: only a failed load-more past
                        // page 1 steps back.
                        if (!loaded && !isClear && page > 1) {
                            page--;
                        }
                        if (Temp_list.size() == 0) {
                            tvOrderNull.setVisibility(View.VISIBLE);
                            rvMyorder.setVisibility(View.GONE);
                        } else {
                            tvOrderNull.setVisibility(View.GONE);
                            rvMyorder.setVisibility(View.VISIBLE);
                        }
                        mRefresh.finishLoadmore();
                        mRefresh.finishRefresh();
                    }
                },
                true, false);
    }
}
