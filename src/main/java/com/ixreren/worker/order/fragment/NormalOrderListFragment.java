/*
 * Shows a paged list of orders for one order status, chosen by the first argument. Replies are
 * loaded into Temp_list, which the adapter displays. Page 1 loads the first time the fragment
 * becomes visible. Pull-to-refresh and sticky search events whose flag matches reset the page to
 * 1. Load-more advances the page until the totals are reached. getOrderData sends the page number
 * with filters read from OrderListPageActivity's static fields. Its callback keeps or drops each
 * reply, undoes an unused page step, and switches between the list and the empty view. onCreate
 * must resolve the status before initAdapter runs in onActivityCreated, since initAdapter reads
 * its flag.
 */
package com.ixreren.worker.order.fragment;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.adapter.MyOrderListAdapter;
import com.ixreren.worker.order.OrderListPageActivity;
import com.ixreren.worker.order.model.OrderPageEventModel;
import com.ixreren.worker.order.model.OrderStatusEnum;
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

import fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.Logger;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;

import views.SpacesItemDecoration;

public class NormalOrderListFragment extends BaseFragment implements MyOrderListAdapter.ClicklisterCallback {
    /**
     * Argument keys. param1 holds the status flag resolved through OrderStatusEnum.getEnumsByFlag;
     * param2 is only stored in mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rv_myorder)
    RecyclerView rvMyorder;
    @BindView(R.id.rl_myorder_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_order_null)
    ScrollView tvOrderNull;
    Unbinder unbinder;
    private String orderType;
    private String mParam2;
    private OrderStatusEnum orderStatusEnum;
    /**
     * Passed to the adapter at construction and refilled in place, so each change is followed by
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private ArrayList<OrderListM.DataBean.MyOrderListBean> Temp_list = new ArrayList<>();
    /**
     * One-based page of the next or last request. Load-more raises it before sending, refresh
     * resets it to 1, and onFinally lowers it again when a reply was not used.
     */
    int page = 1;
    private MyOrderListAdapter mAdapter;
    private String searchValue;
    /**
     * Taken from the last accepted reply; load-more stops sending requests once both the record
     * count and the page count are reached.
     */
    private int totalRecord;
    private int totalPage;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private OnFragmentInteractionListener mListener;

    public static NormalOrderListFragment newInstance(String param1, String param2) {
        NormalOrderListFragment fragment = new NormalOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The status is resolved here because initAdapter, getEvent and every request read its
            // flag, code or url.
            orderType = getArguments().getString(ARG_PARAM1);
            orderStatusEnum = OrderStatusEnum.getEnumsByFlag(orderType);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_order_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The subscription is sticky, so an event posted before this registration is still
        // delivered now; onDestroyView removes it.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load shows the loading indicator; later reloads from the refresh listeners
        // pass false because the refresh header is already visible.
        getOrderByType(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * Runs on the main thread and acts only on events whose flag equals this fragment's status
     * flag. "etSearch" stores the typed value and reloads page 1. "dialogSelect" clears it and
     * reloads. An empty tag is ignored. The request itself sends
     * OrderListPageActivity.searchValue, not this field.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(OrderPageEventModel event) {
        if (event.getFlag().equals(orderStatusEnum.getFlag())) {
            switch (event.getTag()) {
                case "":
                    break;
                case "etSearch":
                    searchValue = event.getActionValue();
                    refresh(true);
                    break;
                case "dialogSelect":
                    searchValue = "";
                    event.getActionName();
                    event.getActionValue();
                    refresh(true);
                    break;
            }
        }
    }

    /**
     * Starting again at page 1 makes doWork clear the list before adding the reply.
     */
    private void refresh(boolean b) {
        page = 1;
        getOrderByType(b);
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvMyorder.setLayoutManager(linearLayoutManager);
        // The adapter shares Temp_list and receives the status flag.
        mAdapter = new MyOrderListAdapter(getActivity(), rvMyorder, Temp_list, R.layout.my_order_list_item, orderStatusEnum.getFlag());
        rvMyorder.addItemDecoration(new SpacesItemDecoration(10));
        mAdapter.setClicklisterCallback(this);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //处理item点击事件
                Intent in = new Intent(getActivity(), MyOrderDetailNewActivity.class);
                in.putExtra("status", Temp_list.get(position + 1).getOrderStatusFlagName());
                in.putExtra("orderId", Temp_list.get(position + 1).getOrderId());
                startActivity(in);
            }
        });

        rvMyorder.setAdapter(mAdapter);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Logger.i("orderList+++++", page + "/" + totalPage);
                page = 1;
                getOrderByType(false);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Logger.i("orderList+++++", page + "/" + totalPage);
                // Finishes without a request only when both totals are reached. Example: with
                // totalRecord 25 and totalPage 3, page 3 holding 25 items stops. Page 2 holding 20
                // items moves to page 3 and sends.
                if (totalRecord <= Temp_list.size() && totalPage <= page) {
                    mRefresh.finishLoadmore();
                } else {
                    page++;
                    getOrderByType(false);
                }
            }
        });
        AboutRefresh();
    }

    /**
     * The casts require the layout to use a MyselfHeader header and a ClassicsFooter footer; any
     * other type throws ClassCastException here.
     */
    public void AboutRefresh() {
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.white));
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.white));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    private void getOrderByType(boolean isShowLoading) {
        // For code "0" no request is sent. onFinally never runs, so any refresh indicator already
        // showing is finished here.
        if (!orderStatusEnum.getCode().equals("0")) {
            getOrderData(isShowLoading);
        } else {
            mRefresh.finishLoadmore();
            mRefresh.finishRefresh();
        }
    }

    public void getOrderData(final boolean showLoading) {
        // The status supplies the endpoint path appended to the base URL, and the request is
        // posted.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + orderStatusEnum.getUrl(), Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("page", "" + page);
        // Records the page this request was sent for, because page can change before the reply
        // arrives.
        final int requestPage = page;
        prams.put("markPage", orderStatusEnum.getFlag());
        prams.put("searchValue", OrderListPageActivity.searchValue);
        prams.put("selAreaCode", OrderListPageActivity.selAreaCode);
        prams.put("selBrandCode", OrderListPageActivity.selBrandCode);
        // Coordinates are sent only when both stored values are positive.
        if (Params.lag > 0 && Params.lng > 0) {
            prams.put("latitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lag, 6, 5)));
            prams.put("longitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lng, 6, 5)));
        }
        Log.i("obj+++",prams.toString());
        new InterfaceHead();
        // The JSON body is built from the parameters together with the "tel" value kept in
        // preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, OrderListM.class) {
            // Set once a reply has been used or deliberately dropped; onFinally uses it to decide
            // whether load-more's page step must be undone.
            private boolean received;

            @Override
            public void doKeyError() {
                received = true;
                getOrderData(showLoading);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                final OrderListM model = (OrderListM) data;
                // A reply sent before a search, a filter or a reload reset the page is dropped.
                if (requestPage > page) {
                    received = true;
                    return;
                }
                // Both totals arrive as strings, and Integer.parseInt throws NumberFormatException
                // if either is not a whole number.
                totalPage = Integer.parseInt(model.getData().getTotalPage());
                totalRecord = Integer.parseInt(model.getData().getTotalRecord());
                // Page 1 replaces the list and later pages append. Example: 10 items from page 1
                // plus 10 from page 2 gives 20, and a refresh then leaves only the new first 10.
                if (requestPage == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getData().getData());
                mAdapter.notifyDataSetChanged();
                received = true;
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // Example: load-more raised page from 2 to 3 and the request failed, so page
                // returns to 2 and the next load-more asks for page 3 again.
                if (!received && page > 1) {
                    page--;
                }
                // After onDestroyView the unbinder has nulled the views, so a late reply must not
                // touch them.
                if (tvOrderNull == null) {
                    return;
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
        }, true, showLoading);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the null check in onFinally depends on; the
        // EventBus registration made in onCreateView ends here.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void isSelect(OrderListM.DataBean.MyOrderListBean bean) {

    }
}
