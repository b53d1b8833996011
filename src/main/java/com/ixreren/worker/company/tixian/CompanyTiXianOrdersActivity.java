/*
 * Shows a paged, pull-to-refresh list of orders that can be withdrawn, lets the user tick single
 * orders or all of them, and returns the chosen ids and their summed amount to the calling screen.
 * onCreate builds the adapter first and then calls getData, whose reply handler fills the shared
 * list, resets every new row to unselected and redraws the header checkbox and totals. The list,
 * the page counter and the allChecked flag are shared by the item callbacks, the click handler and
 * the network callbacks, so each path that changes selection recomputes the header icon and totals
 * afterwards. Refresh resets page to 1 and load-more advances it, and both then call getData
 * again.
 */
package com.ixreren.worker.company.tixian;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.company.tixian.adapter.CompanySelectOrderAdapter;
import com.ixreren.worker.company.tixian.model.OrderInfo;
import com.ixreren.worker.company.tixian.model.OrderWithdrawListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class CompanyTiXianOrdersActivity extends BaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.isAllCheck)
    ImageView isAllCheck;
    @BindView(R.id.total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.order_num)
    TextView tvOrderNum;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    // 是否全选
    private boolean allChecked;
    private CompanySelectOrderAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place (clear, addAll, setSelect) and
     * the adapter is then notified, so it must not be replaced by a new list.
     */
    private List<OrderInfo> list = new ArrayList<>();
    /**
     * Page count from the last reply with data; it stays 0 until then, which keeps load-more off.
     */
    private int totalPage;
    /**
     * 1-based page for the next request; onRefresh resets it to 1 and onLoadMoreRequested raises
     * it by one.
     */
    private int page = 1;
    private OrderWithdrawListModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_ti_xian);
        ButterKnife.bind(this);
        ChangLayTitle("提现");
        // The adapter and its empty view must exist before getData, because the reply handlers
        // notify the adapter and toggle that empty view.
        initAdapter();
        getData();
    }


    private void initAdapter() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter = new CompanySelectOrderAdapter(this, R.layout.company_select_order_item, list, new CompanySelectOrderAdapter.ItemSelectListener() {
            @Override
            public void setSelect(OrderInfo orderInfo) {
                // Finds the row with the same order id; on duplicate ids the last match wins.
                int position = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (orderInfo.getOrderId().equals(list.get(i).getOrderId())) {
                        position = i;
                    }
                }
                // Flips that row's selection, and only that one row is redrawn.
                if (list.get(position) != null && !list.get(position).isSelect()) {
                    list.get(position).setSelect(true);
                } else {
                    list.get(position).setSelect(false);
                }

                adapter.notifyItemRangeChanged(position, 1);
                // The header checkbox follows the rows: it is shown ticked only when every row is
                // selected.
                if (checkIsAllChecked()) {
                    allChecked = true;
                    isAllCheck.setImageResource(R.mipmap.icon_invoice_checkp);
                } else {
                    isAllCheck.setImageResource(R.mipmap.icon_invoice_checkn);
                    allChecked = false;
                }
                setSelectOrderData();
            }

            @Override
            public void checkDetail(OrderInfo orderInfo) {
                // Passes the five amount fields of the tapped order to the detail screen under the
                // keys it reads back.
                Intent intent = new Intent(CompanyTiXianOrdersActivity.this, OrderAmountDetailActivity.class);
                intent.putExtra("amount", orderInfo.getAmount());
                intent.putExtra("orderAmount", orderInfo.getOrderAmount());
                intent.putExtra("bxAmount", orderInfo.getBxAmount());
                intent.putExtra("cfAmount", orderInfo.getCfAmount());
                intent.putExtra("jlAmount", orderInfo.getJlAmount());
                startActivity(intent);

            }
        });

        adapter.setOnLoadMoreListener(this);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Inflated against the list's parent but not attached; the adapter shows it in place of
        // rows when the list is empty.
        View notDataView = LayoutInflater.from(this).inflate(
                R.layout.message_empty_view, (ViewGroup) rvList.getParent(), false);
        adapter.setEmptyView(notDataView);
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.VISIBLE);
        }

        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
    }

    /**
     * Flips allChecked and its icon; the caller then copies the new value onto every row.
     */
    private void setAllCheckView() {
        if (allChecked) {
            isAllCheck.setImageResource(R.mipmap.icon_invoice_checkn);
            allChecked = false;
        } else {
            isAllCheck.setImageResource(R.mipmap.icon_invoice_checkp);
            allChecked = true;
        }
    }


    /**
     * 设置选中订单的金额数据
     */
    private void setSelectOrderData() {
        // Counts selected rows and adds their amounts with BigDecimal, starting from zero; with no
        // selection both texts show 0.
        int orderNum = 0;
        double totalAmount = 0;
        BigDecimal total = new BigDecimal(totalAmount);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                orderNum++;
                BigDecimal amount = new BigDecimal(list.get(i).getAmount());
                total = total.add(amount);

            }
        }
        tvOrderNum.setText(orderNum + "");
        // The displayed total is BigDecimal's string form, and the confirm button returns this
        // exact text as amount.
        tvTotalAmount.setText(total + "");
    }

    @OnClick({R.id.isAllCheck, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.isAllCheck:
                // With no orders the toggle is refused, so the header is never ticked over an
                // empty list.
                if (list.size() == 0) {
                    ToastUtils.with(this).show("暂无订单");
                    return;
                }
                setAllCheckView();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(allChecked);
                }
                setSelectOrderData();
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_confirm:
                // Ids are checked rather than the count, so selected rows that all have empty ids
                // do not allow confirming.
                String orderid = getSelectIds();
                if (TextUtils.isEmpty(orderid)) {
                    ToastUtils.with(this).show("请选择订单");
                    return;
                }
                // Hands orderIds (comma-joined) and the total text back to the caller in the
                // result intent, then closes.
                Intent intent = new Intent();
                intent.putExtra("orderIds", orderid);
                intent.putExtra("amount", tvTotalAmount.getText().toString());
                setResult(3, intent);
                finish();
                break;
        }
    }

    /**
     * 获取选择的订单 id 以英文逗号隔开
     */
    private String getSelectIds() {
        // Example: selected ids A and C with B unselected build "A,C," and the trailing comma is
        // cut to give "A,C"; no selection gives "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect() && !TextUtils.isEmpty(list.get(i).getOrderId())) {
                sb.append(list.get(i).getOrderId() + ",");
            }
        }
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/orderWithdrawList.do", Const.POST);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("page", page + "");
        // Captured so the reply is compared with the page it asked for, not with the page at reply
        // time.
        final int requestPage = page;
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) parameter, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, OrderWithdrawListModel.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // A reply sent before a refresh reset the page is dropped.
                if (requestPage > page) {
                    return;
                }
                model = (OrderWithdrawListModel) data;
                if (model != null && model.getData() != null) {
                    // totalPage is only updated when the reply has data; otherwise the previous
                    // count is kept.
                    totalPage = model.getData().getTotalPage();
                }
                // A first-page reply replaces the list, which is how refresh drops older rows;
                // later pages append.
                if (requestPage == 1) {
                    list.clear();
                }
                if (model != null && model.getData() != null && model.getData().getData() != null && model.getData().getData().size() > 0) {
                    for (int i = 0; i < model.getData().getData().size(); i++) {
                        // New rows arrive unselected, so after a load-more the header checkbox
                        // drops back to unticked.
                        model.getData().getData().get(i).setSelect(false);
                    }
                    list.addAll(model.getData().getData());
                    Logger.i("msg+++", list.toString());
                }
                if (checkIsAllChecked()) {
                    allChecked = true;
                    isAllCheck.setImageResource(R.mipmap.icon_invoice_checkp);
                } else {
                    isAllCheck.setImageResource(R.mipmap.icon_invoice_checkn);
                    allChecked = false;
                }
                setSelectOrderData();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
                // Example: with totalPage 3, load-more stays on after pages 1 and 2 and is turned
                // off after page 3.
                if (page < totalPage) {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                } else {
                    adapter.setEnableLoadMore(false);
                }
                // The empty view is shown only when the whole list is empty, after any clearing or
                // appending.
                if (list.size() == 0) {
                    adapter.getEmptyView().setVisibility(View.VISIBLE);
                } else {
                    adapter.getEmptyView().setVisibility(View.GONE);
                }
            }

            @Override
            public void doKeyError() {

            }
        }, true, true);
    }

    /**
     * Returns false for an empty list, so there is never an all-selected state with no rows;
     * otherwise true only if no row is unselected.
     */
    private boolean checkIsAllChecked() {
        boolean b = true;
        if (list.size() == 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isSelect()) {
                b = false;
                break;
            }
        }
        return b;
    }

    @Override
    public void onLoadMoreRequested() {
        // Stops requests past the last page; page is raised before getData so the request carries
        // the new number.
        if (page < totalPage) {
            ++page;
            getData();
        }
    }

    @Override
    public void onRefresh() {
        // Back to the first page; the reply for page 1 then clears and refills the list.
        page = 1;
        getData();
    }

}
