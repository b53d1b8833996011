/*
 * Shows the worker's transaction records as one scrolling list, fetched page by page. Each
 * response holds month groups; these accumulate in Temp_listMonth and are flattened into
 * Temp_list, which the adapter displays directly. Pull-to-refresh resets to page 1 and load-more
 * advances the page. onFinally rolls the page back after a failed load, switches between the list
 * and the empty notice, and stops both spinners. Tapping a row opens the detail screen with that
 * record's list id.
 */
package com.ixreren.worker;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import demon.JiaoYiReRecordM;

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

//交易记录
@SuppressWarnings("ALL")
public class JiaoYiRecordActivity extends BaseActivity {
    @BindView(R.id.rv_jyrecord)
    RecyclerView rvJyrecord;
    @BindView(R.id.rl_jyrecord_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_jyrecord_null)
    TextView tvJyrecordNull;
    private ListAdapter mAdapter;
    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    ArrayList<JiaoYiReRecordM.DataBean.DateDealBean.DealBean> Temp_list = new ArrayList<>();
    /**
     * Month groups from every page loaded since the last page-1 response.
     */
    ArrayList<JiaoYiReRecordM.DataBean.DateDealBean> Temp_listMonth = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-based page number, sent as the "page" parameter.
     */
    int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao_yi_record);
        ButterKnife.bind(this);
        ChangLayTitle("交易记录");
        LayBack();
        init();
        getData(true);
    }

    private void init() {

        linearLayoutManager = new LinearLayoutManager(this);
        rvJyrecord.setLayoutManager(linearLayoutManager);

        mAdapter = new ListAdapter(JiaoYiRecordActivity.this, rvJyrecord, Temp_list, R.layout.item_jyrecord);
        rvJyrecord.setAdapter(mAdapter);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData(true);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances only when more than ten records are shown; otherwise page 1 is
                // fetched again, so 8 records reload page 1 and 11 records request page 2.
                if (Temp_list.size() > 10) {
                    page++;
                } else {
                    page = 1;
                }
                getData(true);
            }
        });
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent in = new Intent(JiaoYiRecordActivity.this, JiaoYiRecoedXQActivity.class);
                // The record's list id is passed as "balanceLogId", the extra the detail screen
                // reads.
                in.putExtra("balanceLogId", Temp_list.get(position + 1).getListId());
                startActivity(in);

            }
        });

        AboutRefresh();
    }

    public void AboutRefresh() {
        // The casts require the layout's refresh header to be a MyselfHeader and its footer a
        // ClassicsFooter; anything else throws ClassCastException.
        final MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        final ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));
        // Both the arrow and the progress drawables are sized to 70 pixels.
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    public void getData(boolean b) {
        // Only user-started loads show the loading dialog; the key-error resend passes false.
        if (b) {
            ShowLoading(this);
        }
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/dealRecord.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("page", page + "");
        // Captures the page this request asked for, so a key error can resend exactly that page
        // even if page changed in the meantime.
        final int requestPage = page;
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, JiaoYiReRecordM.class) {
            // Per-request flag that doWork sets; onFinally uses it to tell success from failure.
            private boolean loaded;

            @Override
            public void doKeyError() {
                page = requestPage;
                getData(false);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                loaded = true;
                final JiaoYiReRecordM model = (JiaoYiReRecordM) data;
                // The first page replaces the month groups. The flat list is rebuilt from them on
                // every page.
                if (page == 1) {
                    Temp_listMonth.clear();
                }
                Temp_list.clear();
                // For example, page 1 with months A and B, then page 2 with month C, leaves A, B,
                // C here, and Temp_list holds their deals in that order.
                Temp_listMonth.addAll(model.getData().getData());
                for (int i = 0; i < Temp_listMonth.size(); i++) {
                    Temp_list.addAll(Temp_listMonth.get(i).getDealList());
                }
                // A full notify is needed because the whole flat list is rebuilt on each response.
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!loaded && page > 1) {
                    page--;
                }
                // An empty flat list hides the RecyclerView and shows the empty notice in its
                // place.
                if (Temp_list.size() == 0) {
                    tvJyrecordNull.setVisibility(View.VISIBLE);
                    rvJyrecord.setVisibility(View.GONE);
                } else {
                    tvJyrecordNull.setVisibility(View.GONE);
                    rvJyrecord.setVisibility(View.VISIBLE);
                }
                DismissLoading(JiaoYiRecordActivity.this);
                // Both spinners are finished, since either a refresh or a load-more may have
                // started this request.
                mRefresh.finishLoadmore();
                mRefresh.finishRefresh();
            }
        }, true, true);
    }

    /**
     * Binds each flattened deal to an item_jyrecord row.
     */
    public class ListAdapter extends BaseLoadMoreHeaderAdapter<JiaoYiReRecordM.DataBean.DateDealBean.DealBean> {

        public ListAdapter(Context mContext, RecyclerView recyclerView, List<JiaoYiReRecordM.DataBean.DateDealBean.DealBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, JiaoYiReRecordM.DataBean.DateDealBean.DealBean s) {
            TextView tv_record_name = (TextView) holder.itemView.findViewById(R.id.tv_record_name);
            TextView tv_mymess_time = (TextView) holder.itemView.findViewById(R.id.tv_mymess_time);
            TextView tv_record_statues = (TextView) holder.itemView.findViewById(R.id.tv_record_statues);
            TextView tv_record_money = (TextView) holder.itemView.findViewById(R.id.tv_record_money);
            if (!TextUtils.isEmpty(s.getBusTypeName())) {
                tv_record_name.setText(s.getBusTypeName());
            } else {
                // Empty values set "" explicitly because recycled rows would otherwise keep a
                // previous record's text.
                tv_record_name.setText("");
            }
            if (!TextUtils.isEmpty(s.getDealStatusDesc())) {
                tv_record_statues.setText(s.getDealStatusDesc());
            } else {
                tv_record_statues.setText("");
            }

            // Color.parseColor throws IllegalArgumentException on a malformed string, so a bad or
            // missing colour falls back to the fixed default.
            if (!TextUtils.isEmpty(s.getDealStatusColor())) {
                try {
                    tv_record_statues.setTextColor(Color.parseColor(s.getDealStatusColor()));
                } catch (Exception e) {
                    tv_record_statues.setTextColor(Color.parseColor("#FF87DBBD"));
                }

            } else {
                tv_record_statues.setTextColor(Color.parseColor("#FF87DBBD"));
            }

            if (!TextUtils.isEmpty(s.getAmountColor())) {
                try {
                    tv_record_money.setTextColor(Color.parseColor(s.getAmountColor()));
                } catch (Exception e) {
                    tv_record_money.setTextColor(Color.parseColor("#FF87DBBD"));
                }

            } else {
                tv_record_money.setTextColor(Color.parseColor("#FF87DBBD"));
            }

            // The amount always gets the 元 suffix, whether or not it is empty.
            tv_record_money.setText(s.getAmount() + "元");
            tv_mymess_time.setText(s.getDealTime());
        }
    }
}
