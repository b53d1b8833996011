/*
 * Shows one tab of the dispute list, with pull-to-refresh and load-more, in one of two modes
 * chosen by the type argument. Type "99" loads other disputes from otherDispute.do into
 * OtherDisputeAdapter; any other type loads order disputes for a status from orderDispute.do into
 * OrderDisputeAdapter. Lifecycle order matters: onAttach stores the context, onCreate reads the
 * arguments, onCreateView binds the views, and onActivityCreated sets up the list and loads page
 * 1. Both loaders share page and totalPage. A response for page 1 replaces the list, later pages
 * append to it, and onFinally switches between the list and the empty view and ends both refresh
 * spinners.
 */
package com.ixreren.worker.dispute;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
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

/**
 * 订单纠纷列表
 * Use the {@link OrderDisputeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OrderDisputeFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by OrderDisputeFragment_ViewBinding during onCreateView; null before then.
     */
    @BindView(R.id.rv_myorder)
    RecyclerView rvMyorder;
    @BindView(R.id.rl_myorder_refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Argument keys: param1 holds type, param2 holds status, param3 holds typeName.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private View fview;

    private Context context;
    private OrderDisputeAdapter orderDisputeAdapter;
    private OtherDisputeAdapter otherDisputeAdapter;

    /**
     * The page last requested, starting at 1. totalPage comes from the most recent successful
     * response and bounds load-more.
     */
    private int page = 1;
    private int totalPage;
    /**
     * "99" selects the other-dispute mode; any other value is sent on to the apply screens as the
     * dispute type.
     */
    private String type;
    private int status;
    private String typeName;
    /**
     * These lists are the same objects the adapters hold, so they are only cleared and appended in
     * place, never replaced.
     */
    private List<OrderDisputeListModel.DataBean.OrderBean> orderList = new ArrayList<>();//订单纠纷列表
    private List<OtherDisputeModel.Data.Otherbean> otherList = new ArrayList<>();//其他纠纷列表

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @param param3 Parameter 3.
     * @return A new instance of fragment OrderDisputeFragment.
     */
    public static OrderDisputeFragment newInstance(String param1, int param2,String param3) {
        OrderDisputeFragment fragment = new OrderDisputeFragment();
        Bundle args = new Bundle();
        // onCreate reads these back into type, status and typeName.
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    public OrderDisputeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, type stays null and status stays 0.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            status = getArguments().getInt(ARG_PARAM2);
            typeName = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fview = inflater.inflate(R.layout.fragment_order_dispute, container, false);
        ButterKnife.bind(this, fview);

        return fview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context was stored in onAttach, which runs before this method.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvMyorder.setLayoutManager(layoutManager);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the response handler clear the list before it adds the
                // new data.
                page = 1;
                if (type.equals("99")) {
                    getOtherApplyData();
                } else {
                    getOrderApplyData(status);
                }


            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Paging stops once page reaches the last totalPage from the server. For
                // example, with totalPage 3, load-more requests pages 2 and 3, then stops.
                if (page >= totalPage) {
                    //结束加载更多
                    mRefresh.finishLoadmore();
                } else {
                    page++;
                    if (type.equals("99")) {
                        getOtherApplyData();
                    } else {
                        getOrderApplyData(status);
                    }
                }

            }
        });
        AboutRefresh();
        // The constant is on the left here, so a null type falls through to order-dispute mode.
        if ("99".equals(type)) {
            otherDisputeAdapter = new OtherDisputeAdapter(getActivity(), rvMyorder, otherList, R.layout.order_dispute_item_layout);
            otherDisputeAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, ApplyDisputeDetailActivity.class);
                    intent.putExtra("id", otherList.get(position + 1).getDisputeId());
                    intent.putExtra("type", "99");
                    intent.putExtra("childType", "");
                    startActivity(intent);
                }

            });
            rvMyorder.setAdapter(otherDisputeAdapter);//设置适配器
            page = 1;
            getOtherApplyData();

        } else {
            orderDisputeAdapter = new OrderDisputeAdapter(context, rvMyorder, orderList, R.layout.order_dispute_item_layout, new OrderDisputeAdapter.ActionListener() {
                @Override
                public void applyDispute(String orderId) {
                    Intent in = null;
                    // Only status 0 (not yet applied) and 1 (applied) open a screen; any other
                    // status leaves the intent null and the tap does nothing.
                    if (status == 0) {
                        // 未申请
                        in = new Intent(context, ApplyDisputeActivity.class);
                    } else if (status == 1) {
                        in = new Intent(context, ApplyDisputeDetailActivity.class);
                        // 已申请
                    }
                    if (in != null) {
                        in.putExtra("id", orderId);
                        in.putExtra("type", type);
                        in.putExtra("typeName", typeName);
                        in.putExtra("childType", "");
                        context.startActivity(in);
                    }
                }

                @Override
                public void toOrderDetail(String orderId) {
                    // The order detail screen receives only the order id.
                    Intent in = new Intent(context, MyOrderDetailNewActivity.class);
                    in.putExtra("orderId", orderId);
                    context.startActivity(in);

                }
            });
            rvMyorder.setAdapter(orderDisputeAdapter);//设置适配器
            // Row taps in this mode go through ActionListener, so the base item click is left
            // empty.
            orderDisputeAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }

            });

            page = 1;
            getOrderApplyData(status);
        }

    }

    public void AboutRefresh() {
        // The layout must declare a MyselfHeader and a ClassicsFooter; any other header or footer
        // type makes these casts throw ClassCastException.
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));
        // Arrow and progress icon sizes are given in pixels, not dp.
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    private void getOtherApplyData() {
        // POSTs the current page; the body is built from the parameters and the stored "tel"
        // preference.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/otherDispute.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        // The page goes out as text, for example page 2 is sent as "2".
        prams.put("page", "" + page);

        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap<String, String>) prams, PreferencesUtils.getString(context, "tel")));
        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener(context, true, OtherDisputeModel.class) {
            private boolean loaded;

            @Override
            public void doWork(Object data, boolean isOne) {
                // loaded stays false unless doWork runs, and onFinally uses it to tell whether
                // this page actually arrived.
                loaded = true;
                OtherDisputeModel model = (OtherDisputeModel) data;
                if (model != null && model.getData() != null) {
                    // totalPage is refreshed on each success, so a list that shrinks on the server
                    // also shortens paging.
                    totalPage = model.getData().getTotalPage();

                    // Page 1 replaces the list and later pages append. An empty or null data list
                    // adds nothing but still triggers a redraw.
                    if (page == 1) {//刷新
                        otherList.clear();
                    }
                    if (model.getData().getData() != null && model.getData().getData().size() > 0) {
                        otherList.addAll(model.getData().getData());
                    }
                    otherDisputeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!loaded && page > 1) {
                    page--;
                }
                // The empty view appears only after the whole list is empty, not when a later page
                // returns nothing.
                if (otherList.size() > 0) {

                    rvMyorder.setVisibility(View.VISIBLE);
                    tvOrderNull.setVisibility(View.GONE);
                } else {
                    rvMyorder.setVisibility(View.GONE);
                    tvOrderNull.setVisibility(View.VISIBLE);

                    // The empty message follows the status field even in this mode, which sends no
                    // status to the server.
                    if (status == 0) {
                        tv_no_data.setText("暂无可申请纠纷的订单哦");
                    } else {
                        tv_no_data.setText("暂无已申请的记录哦");
                    }
                }
                //结束加载更多
                mRefresh.finishLoadmore(true);
                //结束刷新
                mRefresh.finishRefresh(true);
            }
        }, true, false);
    }

    @BindView(R.id.tv_order_null)
    LinearLayout tvOrderNull;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * The status parameter is used, not the field. It is sent to the server and chooses the
     * empty-state message. refreshData stores the value it passes in the field.
     */
    public void getOrderApplyData(final int status) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/orderDispute.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("page", "" + page);
        // The status is sent as text, for example 0 becomes "0".
        prams.put("status", "" + status);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap<String, String>) prams, PreferencesUtils.getString(context, "tel")));
        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener(context, true, OrderDisputeListModel.class) {
            private boolean loaded;

            @Override
            public void doWork(Object data, boolean isOne) {
                // As in getOtherApplyData, this flag tells onFinally whether data arrived.
                loaded = true;

                OrderDisputeListModel model = (OrderDisputeListModel) data;
                if (model != null && model.getData() != null) {

                    totalPage = model.getData().getTotalPage();

                    if (page == 1) {//刷新
                        orderList.clear();
                    }
                    if (model.getData().getData() != null && model.getData().getData().size() > 0) {
                        orderList.addAll(model.getData().getData());
                    }
                    orderDisputeAdapter.notifyDataSetChanged();


                }
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // For example, if loading page 3 fails, page goes back to 2 and the next load-more
                // asks for 3 again. A failed page 1 is kept as it is.
                if (!loaded && page > 1) {
                    page--;
                }
                // An empty list shows the empty view with a message chosen by the status passed to
                // this call.
                if (orderList.size() == 0) {
                    rvMyorder.setVisibility(View.GONE);
                    tvOrderNull.setVisibility(View.VISIBLE);
                    if (status == 0) {
                        tv_no_data.setText("暂无可申请纠纷的订单哦");
                    } else {
                        tv_no_data.setText("暂无已申请的记录哦");
                    }
                } else {
                    // The list is restored only when the empty view is currently showing;
                    // otherwise visibility is left as it is.
                    if (rvMyorder.getVisibility() == View.GONE && tvOrderNull.getVisibility() == View.VISIBLE) {
                        rvMyorder.setVisibility(View.VISIBLE);
                        tvOrderNull.setVisibility(View.GONE);
                    }
                }
                //结束加载更多
                mRefresh.finishLoadmore(true);
                //结束刷新
                mRefresh.finishRefresh(true);
            }
        }, true, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building intents and requests, and used from onActivityCreated onward.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Public entry to reload from page 1. In order mode it also replaces the stored status, so
     * later refreshes and load-mores use the new one.
     */
    public void refreshData(int status) {
        page = 1;
        if ("99".equals(type)) {
            getOtherApplyData();
        } else {
            // In other-dispute mode the status argument is ignored and the stored status is kept.
            this.status = status;
            getOrderApplyData(status);
        }

    }

}
