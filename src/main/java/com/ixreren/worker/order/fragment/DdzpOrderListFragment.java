/*
 * Shows the orders of one status, loaded page by page from the server into Temp_list, with
 * pull-to-refresh, load-more, per-row selection and a batch action. onCreate picks orderStatusEnum
 * from the argument flag. onCreateView binds the views, registers with EventBus and runs initView,
 * which wires the adapter and the refresh listeners. First visibility, matching events, refresh
 * and load-more all end in getOrderData. Its callbacks either replace the list or append to it,
 * then update the empty placeholder and stop the animations. The checked state lives on each row,
 * and checkSelectData and getOrderIds keep the select-all icon, boolSelect and the count text in
 * step with it.
 */
package com.ixreren.worker.order.fragment;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixreren.worker.InsuranceActivity;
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
import utils.ToastUtils;

import views.SpacesItemDecoration;

/**
 * Activities that contain this fragment must implement the
 * {@link DdzpOrderListFragment.OnFragmentInteractionListener} interface.
 */
public class DdzpOrderListFragment extends BaseFragment implements View.OnClickListener, MyOrderListAdapter.ClicklisterCallback {
    /**
     * Argument keys: param1 carries the status flag that selects orderStatusEnum, and param2 is
     * kept in mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String orderType;

    @BindView(R.id.rv_myorder)
    RecyclerView rvMyorder;
    @BindView(R.id.rl_myorder_refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Set in onCreateView and released in onDestroyView. Releasing it nulls the bound view fields
     * below.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_order_null)
    ScrollView tvOrderNull;
    @BindView(R.id.tv_check_all)
    LinearLayout tvCheckAll;
    @BindView(R.id.piliang_layout)
    LinearLayout piliang_layout;
    @BindView(R.id.ll_dqrorderNum)
    LinearLayout llDqrorderNum;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_orderYjNum)
    TextView tvOrderYjNum;
    @BindView(R.id.select_all)
    TextView select_all;
    @BindView(R.id.tv_pilang_caozuo)
    TextView tv_pilang_caozuo;
    @BindView(R.id.piliang_line)
    View piliang_line;
    private OnFragmentInteractionListener mListener;
    /**
     * Rows of every page loaded so far, each carrying its own checked state. It is given to the
     * adapter, changed in place, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<OrderListM.DataBean.MyOrderListBean> Temp_list = new ArrayList<>();

    /**
     * One-based page of the latest request. refresh resets it to 1 and load-more raises it.
     * onFinally lowers it again when a later-page request produced no handled reply.
     */
    int page = 1;
    private MyOrderListAdapter mAdapter;
    private String searchValue;
    private String mParam2;
    private OrderStatusEnum orderStatusEnum;

    /**
     * Mirrors the select-all icon. checkSelectData sets it true only while every loaded row is
     * checked, and the select-all click flips it.
     */
    private boolean boolSelect;

    /**
     * Stores both strings in the fragment arguments, where onCreate reads them back.
     */
    public static DdzpOrderListFragment newInstance(String param1, String param2) {
        DdzpOrderListFragment fragment = new DdzpOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Totals from the latest accepted response. The load-more listener uses them to decide whether
     * another page exists.
     */
    private int totalPage;
    private int totalRecord;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // orderStatusEnum supplies the flag, the url and the adapter mode. initView, getEvent and
        // getOrderData all dereference it, so the arguments must be present before the view is
        // created.
        if (getArguments() != null) {
            orderType = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            orderStatusEnum = OrderStatusEnum.getEnumsByFlag(orderType);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ddzp_order_list, container, false);
        // Binding has to precede initView, which uses the bound views. Registering here pairs with
        // the unregister in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Because the subscriber is sticky, the last event of this type that was posted sticky is
        // delivered at once on registration.
        EventBus.getDefault().register(this);
        initView();

        return view;
    }

    /**
     * Only events whose flag equals this fragment's status flag take effect. A search or a dialog
     * selection restarts from page 1 with the loading indicator, and other tags are ignored. The
     * request itself reads the search and filter values from OrderListPageActivity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(OrderPageEventModel event) {
        if (event.getFlag().equals(orderStatusEnum.getFlag())) {
            switch (event.getTag()) {
                case "etSearch":
                    searchValue = event.getActionValue();
                    refresh(true);
                    break;
                case "dialogSelect":
                    searchValue = "";
                    refresh(true);
                    break;
                default:
                    break;
            }
        }

    }

    private void refresh(boolean b) {
        page = 1;
        getOrderByType(b);
    }


    /**
     * The initial load runs on first visibility rather than in onCreateView, with the loading
     * indicator shown.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        refresh(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    private void initView() {
        // Shows the batch bar and the selected-count line and hides the second count. It then sets
        // the batch label and a zero count highlighted in 0xffff8752.
        piliang_layout.setVisibility(View.VISIBLE);
        llDqrorderNum.setVisibility(View.VISIBLE);
        piliang_line.setVisibility(View.VISIBLE);
        tvOrderNum.setVisibility(View.VISIBLE);
        tvOrderYjNum.setVisibility(View.GONE);
        tv_pilang_caozuo.setText("批量指派");
        tvOrderNum.setText(CommonUtils.setColor("已选0个订单", "0", 0xffff8752));
        tvCheckAll.setOnClickListener(this);
        tv_pilang_caozuo.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvMyorder.setLayoutManager(linearLayoutManager);
        mAdapter = new MyOrderListAdapter(getActivity(), rvMyorder, Temp_list, R.layout.my_order_list_item, orderStatusEnum.getFlag());
        rvMyorder.addItemDecoration(new SpacesItemDecoration(10));
        mAdapter.setClicklisterCallback(this);
        // Opens the detail screen for a tapped row, passing the status name and order id read from
        // Temp_list at position + 1.
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(getActivity(), MyOrderDetailNewActivity.class);
                in.putExtra("status", Temp_list.get(position + 1).getOrderStatusFlagName());
                in.putExtra("orderId", Temp_list.get(position + 1).getOrderId());
                startActivity(in);
            }
        });
        rvMyorder.setAdapter(mAdapter);

        // Pull-to-refresh restarts at page 1 without the loading dialog.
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
                // Asks for another page unless the list already holds totalRecord rows and page
                // has reached totalPage, in which case it only stops the footer. Example:
                // totalRecord 45, 20 rows and page 2 request page 3. totalRecord 45, 45 rows,
                // totalPage 3 and page 3 just finish. While there are fewer rows than totalRecord,
                // it requests regardless of totalPage.
                if (totalRecord <= Temp_list.size()) {
                    if (totalPage <= page) {
                        mRefresh.finishLoadmore();
                    } else {
                        page++;
                        getOrderByType(false);
                    }

                } else {
                    page++;
                    getOrderByType(false);
                }
            }
        });
        AboutRefresh();
    }

    /**
     * 设置刷新头和加载尾的样式
     */
    public void AboutRefresh() {
        // The casts require the layout's refresh header to be a MyselfHeader and its footer a
        // ClassicsFooter, otherwise a ClassCastException is thrown. The arrow and progress
        // drawables are set to 70 px.
        MyselfHeader mClassicsHeader = (MyselfHeader) (mRefresh.getRefreshHeader());
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        //设置 Footer 为 圆圈旋转
        mClassicsFooter.setProgressResource(R.drawable.loading);
//        去除上啦和下拉的背景颜色
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.white));
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.white));
//设置 Header 为 拉伸效果时Scale（默认Translate）
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    private void getOrderByType(boolean isShowLoading) {

        getOrderData(isShowLoading);
    }

    /**
     * 订单列表
     */
    public void getOrderData(final boolean showLoading) {
        // Posts to the base url plus the status url. The page is captured in requestPage so that
        // the callbacks know which page a reply belongs to, even after page has moved on.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + orderStatusEnum.getUrl(), Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("page", page + "");
        final int requestPage = page;
        prams.put("markPage", orderStatusEnum.getFlag());
        // The search text and the area and brand filters come from static fields of
        // OrderListPageActivity.
        prams.put("searchValue", OrderListPageActivity.searchValue);
        prams.put("selAreaCode", OrderListPageActivity.selAreaCode);
        prams.put("selBrandCode", OrderListPageActivity.selBrandCode);
        // Location is sent only when both stored coordinates are above zero, formatted through
        // CommonUtils.formatDoubleNumber.
        if (Params.lag > 0.0000 && Params.lng > 0.0000) {
            prams.put("latitude", String.valueOf(CommonUtils.formatDoubleNumber(Params.lag, 6, 5)));
            prams.put("longitude",  String.valueOf(CommonUtils.formatDoubleNumber(Params.lng, 6, 5)));
        }

        Log.i("obj+++", prams.toString());
        new InterfaceHead();
        // The JSON body is encoded together with the phone number saved under the preference key
        // tel.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, OrderListM.class) {
            // Set by doWork or doKeyError, so that onFinally can tell whether this request
            // produced a handled reply.
            private boolean received;

            @Override
            public void doKeyError() {
                received = true;
                getOrderData(showLoading);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                OrderListM model = (OrderListM) data;
                // A reply sent before a search, a filter or a reload reset the page is dropped.
                if (requestPage > page) {
                    received = true;
                    return;
                }
                // Both totals arrive as strings and go through Integer.parseInt, so a non-numeric
                // value throws NumberFormatException here.
                totalPage = Integer.parseInt(model.getData().getTotalPage());
                totalRecord = Integer.parseInt(model.getData().getTotalRecord());
                // 第一页时清空旧数据
                if (requestPage == 1) {
                    Temp_list.clear();
                }
                // Pages after the first append, so rows accumulate in the order the replies are
                // accepted.
                Temp_list.addAll(model.getData().getData());
                mAdapter.notifyDataSetChanged();
                received = true;
                // After onDestroyView the bound views are null. The list is still updated, but the
                // selection UI is skipped.
                if (select_all == null) {
                    return;
                }
                checkSelectData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // Undoes the load-more increment when nothing was handled, so the next attempt
                // asks for the same page: a failed page 3 sets page back to 2.
                if (!received && page > 1) {
                    page--;
                }
                // Skips the view work once the view is destroyed. Otherwise it swaps the
                // placeholder and the list by whether Temp_list is empty and stops both refresh
                // animations.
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
        // The host activity must implement OnFragmentInteractionListener, or attaching throws.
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
        // Unbinding nulls the view fields that the response callbacks check. Unregistering stops
        // events from reaching a fragment that has no views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void isSelect(OrderListM.DataBean.MyOrderListBean bean) {
        for (int i = 0; i < Temp_list.size(); i++) {
            if (Temp_list.get(i).getOrderId().equals(bean.getOrderId())) {
                if (bean.isCheck()) {//选中
                    Temp_list.get(i).setCheck(false);
                } else {
                    Temp_list.get(i).setCheck(true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        checkSelectData();
    }

    private void checkSelectData(){
        //判断是否每一项都是选中状态
        boolean allSelect = true;
        // An empty list never counts as all selected, so the select-all icon stays unchecked.
        if (Temp_list.size() == 0) {
            allSelect = false;
        } else {
            for (int i = 0; i < Temp_list.size(); i++) {
                if (!Temp_list.get(i).isCheck()) {
                    allSelect = false;
                    break;
                }
            }
        }
        if (allSelect) {
            select_all.setBackgroundResource(R.mipmap.icon_invoice_checkp);
            boolSelect = true;
        } else {
            select_all.setBackgroundResource(R.mipmap.icon_invoice_checkn);
            boolSelect = false;
        }
        // Called to refresh the selected-count text; the returned ids are not used here.
        getOrderIds();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check_all:     //全选
                // Flips boolSelect and writes it to every row. A fully checked list becomes all
                // unchecked, and an empty or partly checked one becomes all checked.
                if (Temp_list.size() != 0) {
                    if (boolSelect == false) {
                        select_all.setBackgroundResource(R.mipmap.icon_invoice_checkp);
                        boolSelect = true;
                    } else {
                        select_all.setBackgroundResource(R.mipmap.icon_invoice_checkn);
                        boolSelect = false;
                    }

                    for (int i = 0; i < Temp_list.size(); i++) {
                        Temp_list.get(i).setCheck(boolSelect);
                    }

                    mAdapter.notifyDataSetChanged();
                    getOrderIds();
                } else {
                    ToastUtils.with(getActivity()).show("暂无订单");
                }

                break;

            case R.id.tv_pilang_caozuo: //批量操作

                // Only the dzp flag has a batch action. For any other flag the button does
                // nothing.
                switch (orderStatusEnum.getFlag()) {
                    case "dzp"://批量指派
                        if (Temp_list.size() == 0) {
                            ToastUtils.with(getActivity()).show("暂无订单");
                            return;
                        }
                        // Checked ids are joined with a trailing comma, so A1 and B2 give A1,B2,
                        // and the result is passed to InsuranceActivity as orderId. An empty
                        // string means no row is checked.
                        StringBuilder orderIds = new StringBuilder();
                        for (int i = 0; i < Temp_list.size(); i++) {
                            if (Temp_list.get(i).isCheck()) {
                                orderIds.append(Temp_list.get(i).getOrderId() + ",");
                            }
                        }
                        if (TextUtils.isEmpty(orderIds.toString())) {
                            ToastUtils.with(getActivity()).show("请选择订单");
                            return;
                        }

                        Intent intent = new Intent(getActivity(), InsuranceActivity.class);
                        intent.putExtra("orderId", orderIds.toString());
                        startActivity(intent);
                        break;
                }
                break;

        }
    }

    /**
     * Counts the checked rows, shows the count highlighted in the selected-count text, and returns
     * their ids joined the same way as in the batch click.
     */
    private String getOrderIds() {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (int i = 0; i < Temp_list.size(); i++) {
            if (Temp_list.get(i).isCheck()) {
                count++;
                sb.append(Temp_list.get(i).getOrderId() + ",");
            }
        }
        String s = "已选" + count + "个订单";
        tvOrderNum.setText(CommonUtils.setColor(s, String.valueOf(count), 0xffff8752));
        return sb.toString();
    }
}
