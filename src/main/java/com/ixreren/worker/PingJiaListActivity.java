/*
 * Shows a paged list of evaluations for either a worker or a company, chosen by which intent extra
 * is non-empty: compUserId or companyId. onCreate installs the matching adapter over its backing
 * list and fires the first request. Pull-to-refresh resets the shared page counter to 1, and
 * load-more increments it, before both call the same fetch method. Each fetch posts the page
 * number; its listener clears the list on page 1, appends rows and notifies the adapter, and in
 * onFinally it closes both refresh indicators and rolls page back when nothing loaded. The two
 * inner adapters draw one row per evaluation, with a tag grid, a five-star row and text fields.
 */
package com.ixreren.worker;

import adapter.BaseLoadMoreHeaderAdapter;
import adapter.PingJiaListTabAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.adapter.WorkerEvaluatePicAdapter;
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

import demon.CompanyPJListM;
import demon.PjListM;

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

import views.MyGridView;

/**
 * Views are injected by ButterKnife.bind in onCreate, so rvPj and mRefresh are null until then.
 */
public class PingJiaListActivity extends BaseActivity {
    @BindView(R.id.rv_pj)
    RecyclerView rvPj;
    @BindView(R.id.rl_pj)
    SmartRefreshLayout mRefresh;
    /**
     * Backing list of the worker adapter; getData fills this same instance in place, so the
     * adapter shows the new rows once notified.
     */
    ArrayList<PjListM.DataBean.PingJiaBean> Temp_list = new ArrayList<>();
    /**
     * Backing list of the company adapter, filled in place by getCompanyData.
     */
    ArrayList<CompanyPJListM.DataBean.EvaluateBean> Temp_Clist = new ArrayList<>();
    /**
     * One-based page number shared by both fetch paths; refresh, load-more, key-error retries and
     * failed loads all change it.
     */
    int page = 1;
    /**
     * Set only by the company response; getData never writes them, so they stay 0 on the worker
     * path.
     */
    int totalPage, totalRecord;
    private ListAdapter mAdapter;
    private CompanyListAdapter mCAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_jia_list);
        ButterKnife.bind(this);
        ChangLayTitle("评价列表");
        LayBack();
        initview();
        // The two checks are independent, so when both extras are present both requests are sent.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("compUserId"))) {
            getData(true);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("companyId"))) {
            getCompanyData(true);
        }

    }


    private void initview() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvPj.setLayoutManager(linearLayoutManager);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("compUserId"))) {

            mAdapter = new ListAdapter(PingJiaListActivity.this, rvPj, Temp_list, R.layout.layout_worker_evaluate);
            rvPj.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });

        }
        // Set after the worker adapter, so if both extras are present this adapter is the one rvPj
        // ends up showing.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("companyId"))) {
            mCAdapter = new CompanyListAdapter(PingJiaListActivity.this, rvPj, Temp_Clist, R.layout.item_pj);
            rvPj.setAdapter(mCAdapter);
            mCAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });

        }

        //配置刷新属性
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before fetching so the listener clears the list instead of appending to
                // it.
                page = 1;
                // A non-empty compUserId takes precedence; any other case falls through to the
                // company fetch.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("compUserId"))) {
                    getData(false);
                } else {
                    getCompanyData(true);
                }

            }
        });

        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the check, so the comparison uses the page about to be
                // requested.
                page++;
                // A fetch is skipped only when the new page equals totalPage and Temp_Clist
                // already holds totalRecord rows; e.g. totalPage 3, totalRecord 25, 20 rows
                // loaded: page becomes 3, 3 equals 3 but 25 differs from 20, so page 3 is still
                // fetched.
                if (page != totalPage || totalRecord != Temp_Clist.size()) {
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("compUserId"))) {
                        getData(false);
                    } else {
                        getCompanyData(true);
                    }
                }


            }
        });


        AboutRefresh();
    }

    /**
     * The casts require the layout's header to be a MyselfHeader and its footer a ClassicsFooter;
     * any other type throws ClassCastException.
     */
    public void AboutRefresh() {
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    /**
     * Fetches one worker page using the current page; b shows the loading dialog, passed true on
     * first load and false on refresh or load-more.
     */
    public void getData(final boolean b) {
        if (b) {
            ShowLoading(PingJiaListActivity.this);
        }

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/eleList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("workerId", getIntent().getStringExtra("compUserId"));
        prams.put("page", page + "");
        // Captured so that a retry after a key error asks for the same page even if page changed
        // in the meantime.
        final int requestPage = page;
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(PingJiaListActivity.this, "tel")));
        CallServer.getRequestInstance().add(PingJiaListActivity.this, 0, mRequest, new CustomHttpListener<PjListM>(PingJiaListActivity.this, true, PjListM.class) {
            // Set by doWork or doKeyError; onFinally reads it to tell a request that produced
            // nothing from one that was handled.
            private boolean loaded;

            // On a key error the page is restored and the same request is sent again with the same
            // dialog flag.
            @Override
            public void doKeyError() {
                loaded = true;
                page = requestPage;
                getData(b);
            }

            @Override

            public void doWork(final PjListM model, boolean isOne) {
                loaded = true;
                // Page 1 means a first load or a refresh, so old rows are dropped before the new
                // page is added.
                if (page == 1) {
                    Temp_list.clear();
                }
                // A null or empty data list leaves the rows as they were, but the adapter is still
                // notified.
                if (model.getData().getData() != null && model.getData().getData().size() > 0) {
                    Temp_list.addAll(model.getData().getData());
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Undoes the load-more increment when nothing loaded: a failed request for page 3
                // sets page back to 2, so the next load-more asks for page 3 again.
                if (!loaded && page > 1) {
                    page--;
                }
                DismissLoading(PingJiaListActivity.this);
                // Both indicators are closed because either gesture may have started this request;
                // false is passed as their success flag.
                mRefresh.finishLoadmore(false);
                mRefresh.finishRefresh(false);
            }
        }, true, b);


    }

    /**
     * Same flow as getData for a company, posting companyId as organCode and also storing the
     * total page and record counts.
     */
    public void getCompanyData(final boolean b) {
        if (b) {
            ShowLoading(PingJiaListActivity.this);
        }

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "company/eleList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("organCode", getIntent().getStringExtra("companyId"));
        prams.put("page", page + "");
        final int requestPage = page;
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(PingJiaListActivity.this, "tel")));
        CallServer.getRequestInstance().add(PingJiaListActivity.this, 0, mRequest, new CustomHttpListener<CompanyPJListM>(PingJiaListActivity.this, true, CompanyPJListM.class) {
            private boolean loaded;

            @Override
            public void doKeyError() {
                loaded = true;
                page = requestPage;
                getCompanyData(b);
            }

            @Override
            public void doWork(final CompanyPJListM model, boolean isOne) {
                loaded = true;
                // Totals arrive as strings and are parsed; a non-numeric value throws
                // NumberFormatException.
                totalPage = Integer.parseInt(model.getData().getTotalPage());
                totalRecord = Integer.parseInt(model.getData().getTotalRecord());
                if (page == 1) {
                    Temp_Clist.clear();
                }
                // Appended with no null or size check, so the response must contain a data list.
                Temp_Clist.addAll(model.getData().getData());
                mCAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                if (!loaded && page > 1) {
                    page--;
                }
                DismissLoading(PingJiaListActivity.this);
                mRefresh.finishLoadmore(false);
                mRefresh.finishRefresh(false);
            }
        }, true, true);


    }

    /**
     * Binds a company evaluation row: optional order type, appraiser name, tag grid, stars,
     * average grade, time and content.
     */
    public class CompanyListAdapter extends BaseLoadMoreHeaderAdapter<CompanyPJListM.DataBean.EvaluateBean> {

        public CompanyListAdapter(Context mContext, RecyclerView recyclerView, List<CompanyPJListM.DataBean.EvaluateBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, CompanyPJListM.DataBean.EvaluateBean s) {
            TextView type,pjname,pjpoints,pjtime,pjcontent;

            LinearLayout pjstar;
            type = (TextView) holder.itemView.findViewById(R.id.tv_pjlist_type);
            pjname = (TextView) holder.itemView.findViewById(R.id.tv_item_pjname);
            pjstar = (LinearLayout) holder.itemView.findViewById(R.id.li_item_pjstar);
            pjpoints = (TextView) holder.itemView.findViewById(R.id.tv_item_pjpoints);
            pjtime = (TextView) holder.itemView.findViewById(R.id.tv_item_pjtime);
            pjcontent = (TextView) holder.itemView.findViewById(R.id.tv_item_pjcontent);
            GridView gv_tab = (GridView) holder.itemView.findViewById(R.id.gv_tab);
            // The tag grid gets a new adapter each bind and is hidden when the evaluation has no
            // tags, so a recycled row keeps no old tags.
            if(s.getEvalutagList()!=null&&s.getEvalutagList().size()>0){
                gv_tab.setVisibility(View.VISIBLE);
                PingJiaListTabAdapter adapter1 = new PingJiaListTabAdapter(s.getEvalutagList(),mContext);
                gv_tab.setAdapter(adapter1);
            }else{
                gv_tab.setVisibility(View.GONE);
            }


            if (TextUtils.isEmpty(s.getOrderTypeName())) {
                type.setVisibility(View.GONE);
            } else {
                type.setVisibility(View.VISIBLE);
                type.setText(s.getOrderTypeName());
            }
            pjname.setText(s.getAppraiserName());
            pjtime.setVisibility(View.VISIBLE);
            // starNum must parse as a number and is truncated: "3.7" gives 3, so stars 1–3 use
            // startwithwhite_per and stars 4–5 use startwithwhite.
            int starts = (int) Double.parseDouble(s.getStarNum());
            // Cleared first because rows are recycled; without it each bind would add five more
            // stars.
            pjstar.removeAllViews();
            for (int i = 0; i < 5; i++) {
                View v = getLayoutInflater().inflate(R.layout.item_star, null);
                ImageView imv_star = (ImageView) v.findViewById(R.id.imv_star);
                if (starts < i + 1) {
                    imv_star.setBackgroundResource(R.drawable.startwithwhite);
                } else {
                    imv_star.setBackgroundResource(R.drawable.startwithwhite_per);
                }
                pjstar.addView(v);

            }
            if (!TextUtils.isEmpty(s.getStarAvgGrade())) {
                pjpoints.setText(s.getStarAvgGrade() + "分");
            } else {
                // Empty fields are set to "" so a recycled row shows no text from an earlier
                // evaluation.
                pjpoints.setText("");
            }
            if (!TextUtils.isEmpty(s.getEvaluateTime())) {
                pjtime.setText(s.getEvaluateTime());
            } else {
                pjtime.setText("");
            }
            if (!TextUtils.isEmpty(s.getEvaluateContent())) {
                pjcontent.setText(s.getEvaluateContent());
            } else {
                pjcontent.setText("");
            }


        }

    }


    /**
     * Binds a worker evaluation row: order type, date, stars, grade, address, tag and picture
     * grids, and content.
     */
    public class ListAdapter extends BaseLoadMoreHeaderAdapter<PjListM.DataBean.PingJiaBean> {

        public ListAdapter(Context mContext, RecyclerView recyclerView, List<PjListM.DataBean.PingJiaBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, PjListM.DataBean.PingJiaBean s) {
            TextView  type_name,tv_date,tv_mp_pjpoints,tv_address,pjcontent;
            ImageView iv_right;
            LinearLayout li_mp_pjstar;
            type_name= (TextView) holder.itemView.findViewById(R.id.type_name);
            tv_date = (TextView)holder. itemView.findViewById(R.id.tv_date);
            li_mp_pjstar = (LinearLayout) holder.itemView.findViewById(R.id.li_mp_pjstar);
            tv_mp_pjpoints= (TextView) holder.itemView.findViewById(R.id.tv_mp_pjpoints);
            iv_right= (ImageView) holder.itemView.findViewById(R.id.iv_right);
            // The right-hand arrow in the shared row layout is always hidden here.
            iv_right.setVisibility(View.GONE);
            tv_address= (TextView) holder.itemView.findViewById(R.id.tv_address);
            pjcontent= (TextView) holder.itemView.findViewById(R.id.tv_evaluate_content);

            MyGridView gv_evaluate_tabs = (MyGridView)holder. itemView.findViewById(R.id.gv_evaluate_tabs);
            MyGridView gv_evaluate_pics = (MyGridView)holder. itemView.findViewById(R.id.gv_evaluate_pics);
            if(s.getEvalutagList()!=null&&s.getEvalutagList().size()>0){
                gv_evaluate_tabs.setVisibility(View.VISIBLE);
                PingJiaListTabAdapter adapter1 = new PingJiaListTabAdapter(s.getEvalutagList(),PingJiaListActivity.this);
                gv_evaluate_tabs.setAdapter(adapter1);
            }else{
                gv_evaluate_tabs.setVisibility(View.GONE);
            }
            // Pictures get their own adapter per bind; the grid is hidden when the list is null or
            // empty.
            if(s.getPicList()!=null&&s.getPicList().size()>0){
                gv_evaluate_pics.setVisibility(View.VISIBLE);
                WorkerEvaluatePicAdapter adapter1 = new WorkerEvaluatePicAdapter(s.getPicList(), PingJiaListActivity.this);
                gv_evaluate_pics.setAdapter(adapter1);
            }else{
                gv_evaluate_pics.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(s.getOrderTypeName())) {
                type_name.setText(s.getOrderTypeName());
            } else {
                type_name.setText("");
            }
            if (!TextUtils.isEmpty(s.getEvaluateTime())) {
                tv_date.setText(s.getEvaluateTime());
            } else {
                tv_date.setText("");
            }
            // Same truncating star count as the company adapter, so starNum must be numeric.
            int starts = (int) Double.parseDouble(s.getStarNum());

            li_mp_pjstar.removeAllViews();
            for (int i = 0; i < 5; i++) {
                View v = getLayoutInflater().inflate(R.layout.item_star, null);
                ImageView imv_star = (ImageView) v.findViewById(R.id.imv_star);
                if (starts < i + 1) {
                    imv_star.setBackgroundResource(R.drawable.startwithwhite);
                } else {
                    imv_star.setBackgroundResource(R.drawable.startwithwhite_per);
                }
                li_mp_pjstar.addView(v);

            }
            if (!TextUtils.isEmpty(s.getStarAvgGrade())) {
                tv_mp_pjpoints.setText(s.getStarAvgGrade() + "分");
            } else {
                // Unlike the company row, a missing grade shows "0分" rather than blank.
                tv_mp_pjpoints.setText("0分");
            }

            if (!TextUtils.isEmpty(s.getWorkAddress())) {
                tv_address.setText(s.getWorkAddress());
            } else {
                tv_address.setText("");
            }

            // Content is hidden rather than blanked when empty, which removes its space from the
            // row.
            if (!TextUtils.isEmpty(s.getEvaluateContent())) {
                pjcontent.setVisibility(View.VISIBLE);
                pjcontent.setText(s.getEvaluateContent());
            } else {
                pjcontent.setVisibility(View.GONE);
            }

        }

    }
}
