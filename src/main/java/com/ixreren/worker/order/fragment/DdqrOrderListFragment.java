/*
 * Shows a paged list of orders for one order status, lets the user tick orders and see their
 * combined deposit, and passes the ticked order ids to the host activity for batch receiving.
 * onCreate resolves the status from the first argument; this status supplies both the request URL
 * and the flag that EventBus events must match. First visibility, pull-to-refresh, matching events
 * and the adapter's refresh callback all reset page to 1 and call getDqrOrderData, while load-more
 * raises page first. The reply clears or extends order_List, which the adapter shares, then
 * onFinally switches the empty, list and batch views and stops the refresh spinners. The host must
 * implement DdqrFragmentInteractionListener or onAttach throws.
 */
package com.ixreren.worker.order.fragment;

import adapter.BaseLoadMoreHeaderAdapter;
import adapter.WaitOrderDJDListAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixreren.worker.R;
import com.ixreren.worker.WaitOrderDetailsActivity;
import com.ixreren.worker.order.OrderListPageActivity;
import com.ixreren.worker.order.OrderSeachInterface;
import com.ixreren.worker.order.model.OrderPageEventModel;
import com.ixreren.worker.order.model.OrderStatusEnum;
import com.ixreren.worker.order.model.PlJDOrderDepositModel;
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

import demon.WaitOrderListM;

import fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonDialogUtils;
import utils.CommonUtils;
import utils.Logger;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.SpacesItemDecoration;

public class DdqrOrderListFragment extends BaseFragment implements View.OnClickListener,WaitOrderDJDListAdapter.ClickCheckCallback {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.ll_dqrorderNum)
    LinearLayout llDqrorderNum;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_orderYjNum)
    TextView tvOrderYjNum;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.tv_check_all)
    LinearLayout tvCheckAll;
    @BindView(R.id.select_all)
    TextView select_all;
    @BindView(R.id.piliang_line)
    View piliang_line;
    @BindView(R.id.rl_myorder_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.piliang_layout)
    LinearLayout piliang_layout;
    @BindView(R.id.rv_myorder)
    RecyclerView rvMyorder;
    @BindView(R.id.tv_order_null)
    ScrollView tvOrderNull;
    @BindView(R.id.tv_pilang_caozuo)
    TextView tv_pilang_caozuo;

    /**
     * Total pages and records reported by the latest accepted list reply; the load-more listener
     * and the last-page check compare against them.
     */
    private int totalPage;
    private int totalRecord;
    private WaitOrderDJDListAdapter ddqrAdapter;
    /**
     * The adapter holds this same list instance, so every change made here is followed by
     * notifyDataSetChanged to show it.
     */
    private List<WaitOrderListM.DataBean.WaitOrderBean> order_List = new ArrayList<>();
    /**
     * Page to request next: reset to 1 for reloads, raised before a load-more request, and lowered
     * again in onFinally when that request produced no reply.
     */
    int page = 1;
    /**
     * Mirrors the select-all icon; checkSelectData recomputes it from the items and the select-all
     * click toggles it.
     */
    private boolean boolSelect;
    Unbinder unbinder;
    private String orderType;
    private OrderStatusEnum orderStatusEnum;

    /**
     * param1 is the status flag that OrderStatusEnum.getEnumsByFlag resolves in onCreate; param2
     * is only stored in mParam2.
     */
    public static DdqrOrderListFragment newInstance(String param1, String param2) {
        DdqrOrderListFragment fragment = new DdqrOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public DdqrOrderListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderType = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Resolved even without arguments; every request URL and event flag check later reads
        // orderStatusEnum.
        orderStatusEnum = OrderStatusEnum.getEnumsByFlag(orderType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view ;
        view = inflater.inflate(R.layout.fragment_ddqr_order_list, container, false);
        // The unbinder is released in onDestroyView, after which the bound view fields are null,
        // so late replies check for that.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Registered after initView so that a sticky event delivered right away finds the adapter
        // and listeners ready when its refresh reply arrives.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(OrderPageEventModel event) {
        // Only events whose flag matches this fragment's status react. The event is sticky, so one
        // posted before registration is delivered when onActivityCreated registers. Both tags reload from
        // page 1; the search and filter values are read from OrderListPageActivity's static fields
        // inside getDqrOrderData.
        if (event.getFlag().equals(orderStatusEnum.getFlag())) {
            switch (event.getTag()) {
                case "etSearch":
                    String searchValue = OrderListPageActivity.searchValue;
                    refresh(true);
                    break;
                case "dialogSelect":
                    String actionName = event.getActionName();
                    String actionValue = event.getActionValue();
                    refresh(true);
                    break;
                case "":
                default:
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load waits until the fragment is first visible and shows the loading
        // indicator.
        refresh(true);
    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (!isVisible) {
            Logger.i("onFragmentVisibleChange+++false",getClass().getName());
        }
    }

    /**
     * Setting page to 1 makes the reply clear order_List instead of appending to it.
     */
    private void refresh(boolean showLoading){
        page=1;
        getDqrOrderData(showLoading);
    }

    private void initView() {
        tv_pilang_caozuo.setText("批量接单");
        iv_tip.setOnClickListener(this);
        // The selection label starts at zero, with the count highlighted in the same color value
        // that getOrderIds uses for later counts.
        tvOrderNum.setText(CommonUtils.setColor("已选0个订单","0", -30894));

        tvCheckAll.setOnClickListener(this);
        tv_pilang_caozuo.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvMyorder.setLayoutManager(linearLayoutManager);
        rvMyorder.addItemDecoration(new SpacesItemDecoration(10));
        // The adapter's refresh callback reloads page 1 with the loading indicator, and its detail
        // callback opens the order with the id and type it is given.
        ddqrAdapter = new WaitOrderDJDListAdapter(getActivity(), rvMyorder, order_List,
                R.layout.wait_order_list_item_new, new WaitOrderDJDListAdapter.OrderReceListener() {
            @Override
            public void ShowRecePop(String orderId, String type) {
                Intent intent=new Intent(getActivity(), WaitOrderDetailsActivity.class);
                intent.putExtra("orderId",orderId);
                intent.putExtra("type",type);
                startActivity(intent);
            }

            @Override
            public void refresh() {
                // Reloads the list from page 1 so the response replaces it.
                page = 1;
                getDqrOrderData(true);
            }
        });
        ddqrAdapter.setClickCheckCallback(this);
        rvMyorder.setAdapter(ddqrAdapter);
        ddqrAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent =new Intent(getActivity(), WaitOrderDetailsActivity.class);
                Logger.i("position+++",position+"///"+order_List.get(position+1).getOrderId());

                intent.putExtra("orderId",order_List.get(position+1).getOrderId());
                intent.putExtra("type",order_List.get(position+1).getPageFlag());
                intent.putExtra("countdownFlag",order_List.get(position+1).getCountdownFlag());
                startActivity(intent);
            }
        });
        // Pull-to-refresh reloads page 1 without the loading indicator, since the refresh header
        // already shows progress.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Logger.i("orderList+++++",page+"/"+totalPage);
                page = 1;
                getDqrOrderData(false);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Logger.i("orderList+++++",page+"/"+totalPage);
                // Asks for the next page while the server reports more records than are held or
                // more pages than the current one; for example totalPage 3 and page 2 sends page
                // 3, and otherwise the footer spinner is just stopped.
                if (totalRecord>order_List.size()||totalPage>page) {
                    page++;
                    getDqrOrderData(false);
                }else {
                    mRefresh.finishLoadmore();
                }
            }
        });
        AboutRefresh();
    }

    /**
     * Casts the header and footer, so the layout must declare a MyselfHeader and a ClassicsFooter
     * or a ClassCastException is thrown.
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

    public void getDqrOrderData(boolean showLoading) {
        // The endpoint comes from the status enum, so each status fragment posts to its own URL
        // with the same parameters.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl+orderStatusEnum.getUrl(), Const.POST);
        final Map<String, String> prams = new HashMap();
        prams.put("page",page+"");
        // Captured so the reply can be compared with page as it is when the reply arrives.
        final int requestPage = page;
        prams.put("searchValue", OrderListPageActivity.searchValue);
        prams.put("selAreaCode", OrderListPageActivity.selAreaCode);
        prams.put("selBrandCode", OrderListPageActivity.selBrandCode);
        // Coordinates are sent only when both stored values are positive, and are passed through
        // formatDoubleNumber first.
        if (Params.lag > 0 && Params.lng > 0) {//纬度,经度
            prams.put("latitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lag, 6, 5)));
            prams.put("longitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lng, 6, 5)));
        }
        InterfaceHead head = new InterfaceHead();
        // The parameter map is encoded together with the phone number kept in preferences under
        // "tel".
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, WaitOrderListM.class) {
            // Set when doWork or doKeyError runs; onFinally reads it to tell whether a load-more
            // request got a usable reply.
            private boolean received;

            @Override
            public void doKeyError() {
                received = true;
                getDqrOrderData(showLoading);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                WaitOrderListM model = (WaitOrderListM) data;
                // A reply sent before a search, a filter or a reload reset the page is dropped.
                if (requestPage > page) {
                    received = true;
                    return;
                }
                // Both totals are parsed with Integer.parseInt, so a missing or non-numeric value
                // throws before received is set, and onFinally then lowers page.
                totalPage   = Integer.parseInt(model.getData().getTotalPage());
                totalRecord = Integer.parseInt(model.getData().getTotalRecord());
                // Page 1 replaces the list and later pages append to it. Any path that calls this
                // without resetting page (doKeyError) reloads the
                // current page and appends if it is above 1.
                if (requestPage==1){
                    order_List.clear();
                }
                if (model.getData().getData() != null && model.getData().getData().size() > 0) {
                    for (int i = 0; i < model.getData().getData().size(); i++) {
                        // Only orders with a positive countdown are kept, and each one is stamped
                        // with CommonUtils.getTime() when it arrives.
                        if (model.getData().getData().get(i).getCountdown() > 0) {
                            Logger.i("time++++",model.getData().getData().get(i).getCountdown()+"");
                            model.getData().getData().get(i).setResultTime(CommonUtils.getTime());
                            order_List.add(model.getData().getData().get(i));
                        }
                    }
                }

                ddqrAdapter.notifyDataSetChanged();
                received = true;
                // After onDestroyView the bound fields are null, so a reply arriving then updates
                // the list but touches no views.
                if (mRefresh == null) {
                    return;
                }
                Logger.i("page++++",page+"/"+totalPage);
                // Load-more is turned off only when the current page equals totalPage; for example
                // page 2 of 2 turns it off, while page 1 of 2 leaves it on.
                if (page==totalPage){
                    mRefresh.setLoadmoreFinished(true);
                }else {
                    mRefresh.setLoadmoreFinished(false);
                }
                // Recomputes the select-all icon and, if any kept order is ticked, asks for their
                // deposit total.
                if (order_List.size()>0){
                    checkSelectData();
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // Undoes the raise made by load-more when no reply was handled; for example page
                // goes 2 to 3, the request fails, and page returns to 2 so the next load-more asks
                // for page 3 again.
                if (!received && page > 1) {
                    page--;
                }
                // A null view here means the views were unbound before the reply came, so nothing
                // is updated.
                if (tvOrderNull == null) {
                    return;
                }
                if (order_List.size()==0){
                    tvOrderNull.setVisibility(View.VISIBLE);
                    rvMyorder.setVisibility(View.GONE);
                }else {
                    tvOrderNull.setVisibility(View.GONE);
                    rvMyorder.setVisibility(View.VISIBLE);
                }
                // The batch bar, its divider and the selection count show only when more than one
                // order is listed.
                if (order_List.size()>1){
                    piliang_layout.setVisibility(View.VISIBLE);
                    piliang_line.setVisibility(View.VISIBLE);
                    llDqrorderNum.setVisibility(View.VISIBLE);
                }else {
                    piliang_line.setVisibility(View.GONE);
                    llDqrorderNum.setVisibility(View.GONE);
                    piliang_layout.setVisibility(View.GONE);
                }
                mRefresh.finishLoadmore();
                mRefresh.finishRefresh();
            }
        },true,showLoading);
    }

    /**
     * Select-all counts as on only when the list is non-empty and every item is ticked; an empty
     * list leaves it off.
     */
    private void checkSelectData() {
        boolean allSelect = true;
        if (order_List.size() == 0)
            allSelect = false;
        for (int i = 0; i < order_List.size(); i++) {
            if (!order_List.get(i).isCheck()) {
                allSelect = false;
                break;
            }
        }
        if (allSelect) {
            select_all.setBackgroundResource(R.mipmap.icon_invoice_checkp);
            boolSelect = true;
        } else {
            select_all.setBackgroundResource(R.mipmap.icon_invoice_checkn);
            boolSelect = false;
        }
        setSelectOrderNum();
    }

    /**
     * The deposit query runs only when at least one order is ticked; with none, getOrderIds has
     * already hidden the deposit text and tip icon.
     */
    private void setSelectOrderNum() {
        String orderIds = getOrderIds();
        if (!TextUtils.isEmpty(orderIds)) {
            duoShaoYajinBuYiDingYaoJiao(orderIds);
        }
    }

    /**
     * Builds the ticked ids with a trailing comma and also updates the count label; for example
     * ticked orders A and B give "A,B," and "已选2个订单" with the 2 highlighted.
     */
    private String getOrderIds() {
        int count = 0;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < order_List.size(); i++) {
            if (order_List.get(i).isCheck()) {
                count++;
                sb.append(order_List.get(i).getOrderId() + ",");
            }
        }
        String text = "已选" + count + "个订单";
        tvOrderNum.setText(CommonUtils.setColor(text,String.valueOf(count),-30894));
        if (count==0){
            tvOrderYjNum.setVisibility(View.GONE);
            iv_tip.setVisibility(View.GONE);
        }
        return sb.toString();
    }

    /**
     * 查询所选订单的合计接单押金及押金提示
     *
     */
    private void duoShaoYajinBuYiDingYaoJiao(String orderIdList) {
        // Posts the comma-joined ids, encoded with the same stored phone number as the list
        // request.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "orderDeposit/duoShaoYajinBuYiDingYaoJiao.do", Const.POST);
        final Map<String, String> prams = new HashMap();
        prams.put("orderIds", orderIdList);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(),
                true, PlJDOrderDepositModel.class) {
            // A key error here is ignored with no retry, leaving the deposit views as they were.
            @Override
            public void doKeyError() {
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                PlJDOrderDepositModel model = (PlJDOrderDepositModel) data;
                if (model != null && model.getData() != null) {
                    // An empty deposit amount hides the deposit text and clears it, so an old
                    // total never stays on screen.
                    if (!TextUtils.isEmpty(model.getData().getDepositAmount())) {
                        tvOrderYjNum.setVisibility(View.VISIBLE);
                        String text = "，合计接单押金" + model.getData().getDepositAmount() + "元";
                        tvOrderYjNum.setText(CommonUtils.setColor(text,
                                model.getData().getDepositAmount(),-30894));
                    }else {
                        tvOrderYjNum.setVisibility(View.GONE);
                        tvOrderYjNum.setText("");
                    }

                    // The tip icon shows only when the paid flag is the string "true" and the info
                    // text is non-empty; the text is kept for the icon's dialog.
                    if ("true".equals(model.getData().getCashDepositPayed())&&!TextUtils.isEmpty(model.getData().getCashDepositPayedInfo())) {
                        cashDepositPayedInfo = model.getData().getCashDepositPayedInfo();
                        iv_tip.setVisibility(View.VISIBLE);
                    }else {
                        cashDepositPayedInfo = "";
                        iv_tip.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        },true,false);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private DdqrFragmentInteractionListener mListener;
    private String mParam2;
    /**
     * Filled or cleared by each deposit reply and read by the tip icon click, which opens a dialog
     * only when it is non-empty.
     */
    private String cashDepositPayedInfo = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, because the batch action calls it without
        // a null check.
        if (context instanceof DdqrFragmentInteractionListener) {
            mListener = (DdqrFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.i("onDetach++++++++",getClass().getName());
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onActivityCreated, so events are
        // handled only while the views are bound.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void isSelectCheck(WaitOrderListM.DataBean.WaitOrderBean waitOrderBean) {
        for (int i = 0; i < order_List.size(); i++) {
            if (order_List.get(i).getOrderId().equals(waitOrderBean.getOrderId())) {
                if (waitOrderBean.isCheck()) {
                    order_List.get(i).setCheck(false);
                } else {
                    order_List.get(i).setCheck(true);
                }
            }
        }
        ddqrAdapter.notifyDataSetChanged();
        checkSelectData();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_tip:
                if (!TextUtils.isEmpty(cashDepositPayedInfo)) {
                    CommonDialogUtils.getInstance().getDialog(getActivity(), "温馨提示",
                            cashDepositPayedInfo, "", "我知道了", new CommonDialogUtils.TabClickListener() {
                                @Override
                                public void cancel() {
                                }

                                @Override
                                public void confirm() {
                                }
                            });
                }
                break;
            // Select-all reverses its current state and applies it to every order, then updates
            // the count and the deposit query; with no orders it only shows a toast.
            case R.id.tv_check_all:
                if (order_List.size() == 0) {
                    ToastUtils.with(getActivity()).show("暂无订单");
                    return;
                }
                if (!boolSelect) {
                    select_all.setBackgroundResource(R.mipmap.icon_invoice_checkp);
                    boolSelect = true;
                } else {
                    select_all.setBackgroundResource(R.mipmap.icon_invoice_checkn);
                    boolSelect = false;
                }
                for (int i = 0; i < order_List.size(); i++) {
                    order_List.get(i).setCheck(boolSelect);
                }
                ddqrAdapter.notifyDataSetChanged();
                setSelectOrderNum();
                break;
            case R.id.tv_pilang_caozuo:
                // Only the "ddqr" status runs the batch action; "dzp" and any other flag do
                // nothing.
                switch (orderStatusEnum.getFlag()) {
                    case "dzp":
                    default:
                        break;
                    case "ddqr":
                        if (order_List.size() == 0) {
                            ToastUtils.with(getActivity()).show("暂无订单");
                            return;
                        }
                        String orderids = getOrderIds();
                        if (TextUtils.isEmpty(orderids)) {
                            ToastUtils.with(getActivity()).show("请选择订单");
                            return;
                        }
                        // The host receives the ids joined by commas, with a trailing comma, and
                        // performs the pre-receiving check.
                        mListener.beforeOrderReceivingCheck(orderids);
                        break;
                }
                break;
        }
    }

    /**
     * Implemented by the host activity and obtained in onAttach; it also brings in the
     * OrderSeachInterface methods.
     */
    public interface DdqrFragmentInteractionListener extends OrderSeachInterface {
        void onFragmentInteraction(Uri uri);
        void beforeOrderReceivingCheck(String orderIds);
    }

}
