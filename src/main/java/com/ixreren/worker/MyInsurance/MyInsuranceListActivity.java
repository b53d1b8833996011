/*
 * Shows insurance entries as a paged list with pull-to-refresh and load-more. The page field is
 * shared state: refresh resets it to 1, load-more raises it until totalPage, and each getData call
 * posts its current value. doWork appends the result to Temp_list, clearing it first for page 1.
 * onFinally rolls back a failed page, swaps the list for an empty-state text and stops both
 * spinners. Each row opens either an insurance screen or an order screen through ListAdapter's
 * click handlers.
 */
package com.ixreren.worker.MyInsurance;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.MyInsurance.ywx.YwxListActivity;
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

import demon.InsuranceListM;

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

public class MyInsuranceListActivity extends BaseActivity {
    @BindView(R.id.rv_my_insurance_list)
    RecyclerView rv_my_insurance_list;
    private ListAdapter mAdapter;
    @BindView(R.id.rl_pj)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Adapter rows; cleared by a first-page response and appended to by every other successful
     * page.
     */
    ArrayList<InsuranceListM.DataBean.InsuranceBean> Temp_list = new ArrayList<>();
    /**
     * Page to request next, starting at 1; changed by refresh, load-more, key-error retries and
     * the rollback in onFinally.
     */
    int page = 1;
    /**
     * Parsed from each response and compared with page to decide when load-more stops.
     */
    int totalPage;
    int totalRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_insurance_list);
        ButterKnife.bind(this);
        ChangLayTitle("我的保险");
        LayBack();
        initView();
        getData(true);
    }


    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_my_insurance_list.setLayoutManager(linearLayoutManager);
        mAdapter = new ListAdapter(this, rv_my_insurance_list, Temp_list, R.layout.my_insurance_list_item);
        rv_my_insurance_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1 so doWork clears the old rows before adding
                // the new first page.
                page = 1;
                getData(false);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, pulls from page 1 ask for 2 and then 3; a further
                // pull at page 3 just closes the footer without sending a request.
                if (page >= totalPage) {
                    mRefresh.finishLoadmore();
                } else {
                    page++;
                    getData(false);
                }

            }
        });
        AboutRefresh();
    }

    public void AboutRefresh() {
        // The casts require the layout's header to be a MyselfHeader and its footer a
        // ClassicsFooter; any other type throws ClassCastException here.
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));
        // Arrow and progress icons are both sized to 70 pixels, and header and footer share
        // MainColor as background.
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    private void getData(Boolean showLoading) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/myInsuranceList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("page", page + "");
        // requestPage keeps the page this call asks for, since page can be changed by another
        // gesture before the response arrives.
        final int requestPage = page;
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, InsuranceListM.class) {
            private boolean loaded;

            @Override
            public void doKeyError() {
                // On a key error page is put back to the value this request used and that same
                // page is asked for again.
                page = requestPage;
                getData(false);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                loaded = true;
                DismissLoading(MyInsuranceListActivity.this);
                InsuranceListM model = (InsuranceListM) data;
                // A first-page response replaces the rows and reopens load-more that an earlier
                // last page may have closed.
                if (page == 1) {
                    Temp_list.clear();
                    mRefresh.setLoadmoreFinished(false);
                }
                // totalPage arrives as a string and must parse as an int, or parseInt throws.
                totalPage = Integer.parseInt(model.getData().getTotalPage());
                // The size check passes for any non-null list, so an empty page still reaches
                // notifyDataSetChanged.
                if (model.getData().getData() != null && model.getData().getData().size() >= 0) {
                    Temp_list.addAll(model.getData().getData());
                    mAdapter.notifyDataSetChanged();
                }
                // Reaching the last page closes load-more; for example totalPage 1 closes it right
                // after the first response.
                if (page == totalPage) {
                    mRefresh.setLoadmoreFinished(true);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!loaded && page > 1) {
                    page--;
                }
                // The empty-state text replaces the list whenever no rows remain, whatever the
                // outcome of the request.
                if (Temp_list.isEmpty()) {
                    tv_no_data.setVisibility(View.VISIBLE);
                    rv_my_insurance_list.setVisibility(View.GONE);
                } else {
                    rv_my_insurance_list.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                }
                // Loading is dismissed here as well as in doWork, which covers outcomes where
                // doWork did not run.
                DismissLoading(MyInsuranceListActivity.this);
                // Both spinners are stopped because this request may have come from either the
                // refresh or the load-more gesture.
                mRefresh.finishLoadmore(true);
                mRefresh.finishRefresh(true);
            }
        }, true, true);
    }

    //列表
    public class ListAdapter extends BaseLoadMoreHeaderAdapter<InsuranceListM.DataBean.InsuranceBean> {
        public ListAdapter(Context mContext, RecyclerView recyclerView, List<InsuranceListM.DataBean.InsuranceBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        /**
         * Fills one insurance row and rebinds both click handlers to this entry, so a reused row
         * opens the entry it now shows.
         */
        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final InsuranceListM.DataBean.InsuranceBean insuranceBean) {
            TextView tv_insurance_name = holder.itemView.findViewById(R.id.tv_insurance_name);
            setTextFont(tv_insurance_name);
            TextView tv_begin_time = holder.itemView.findViewById(R.id.tv_begin_time);
            TextView tv_end_time = holder.itemView.findViewById(R.id.tv_end_time);
            TextView tv_total_days = holder.itemView.findViewById(R.id.tv_total_days);
            TextView tv_statusDesc = holder.itemView.findViewById(R.id.tv_statusDesc);
            TextView tv_statusCode = holder.itemView.findViewById(R.id.tv_statusCode);
            TextView tv_order_content = holder.itemView.findViewById(R.id.tv_order_content);
            setTextFont(tv_order_content);
            setTextFont(tv_statusCode);
            setTextFont(tv_statusDesc);
            RelativeLayout layout_insurance_detail = holder.itemView.findViewById(R.id.layout_insurance_detail);
            RelativeLayout layout_order_detail = holder.itemView.findViewById(R.id.layout_order_detail);
            tv_insurance_name.setText(insuranceBean.getInsurance_name());
            // Dates and the day count get fixed labels; for example total_days 30 reads "共30天".
            tv_begin_time.setText("生效日期:" + insuranceBean.getBegin_time());
            tv_end_time.setText("过期日期:" + insuranceBean.getEnd_time());
            tv_total_days.setText("共" + insuranceBean.getTotal_days() + "天");
            tv_statusDesc.setText(insuranceBean.getStatusDesc());
            tv_order_content.setText(insuranceBean.getOrderType() + "  " + "订单号:" + insuranceBean.getOrderId());
            // getStatusCode must be non-null, since a switch on a null String throws; code 1 gives
            // dark text, 2 gives grey, and other codes leave the color unchanged.
            switch (insuranceBean.getStatusCode()) {
                case "1":
                    tv_statusDesc.setTextColor(0xff4f4454);
                    break;
                case "2":
                    tv_statusDesc.setTextColor(0xffbbbbbb);
                    break;
            }
            layout_insurance_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the exact name 施工保障费 opens InsuranceDetailsActivity, and every other
                    // name opens YwxListActivity; both receive the same four extras.
                    if ("施工保障费".equals(insuranceBean.getInsurance_name())) {
                        Intent intent = new Intent(MyInsuranceListActivity.this, InsuranceDetailsActivity.class);
                        intent.putExtra("infoId", insuranceBean.getInfoId());
                        intent.putExtra("insurance_name", insuranceBean.getInsurance_name());
                        intent.putExtra("statusCode", insuranceBean.getStatusCode());
                        intent.putExtra("orderId", insuranceBean.getOrderId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyInsuranceListActivity.this, YwxListActivity.class);
                        intent.putExtra("infoId", insuranceBean.getInfoId());
                        intent.putExtra("insurance_name", insuranceBean.getInsurance_name());
                        intent.putExtra("statusCode", insuranceBean.getStatusCode());
                        intent.putExtra("orderId", insuranceBean.getOrderId());
                        startActivity(intent);
                    }
                }
            });
            layout_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order screen receives only orderId.
                    Intent intent = new Intent(MyInsuranceListActivity.this, MyOrderDetailNewActivity.class);
                    intent.putExtra("orderId", insuranceBean.getOrderId());
                    startActivity(intent);
                }
            });
        }
    }
}
