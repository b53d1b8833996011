/*
 * Shows one day's planned workers as a paged list. The day comes from the "time" extra. The list
 * supports pull-to-refresh, load-more, tap-to-tick rows and a toggle between descending and
 * ascending time order. Every load goes through getData, which posts the day, a page number and
 * the sort order to the todayPlanWorkerList endpoint. Its doWork callback stores the page it asked
 * for, then either replaces or appends rows in the shared list and redraws the adapter. The fields
 * page and timeColumnOrderBy are shared by the listeners and the reply callbacks. initView must
 * run before any request, because the callbacks use mRefresh and the adapter.
 */
package com.ixreren.worker;

import adapter.JihuaListAdapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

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

import demon.MasterListModel;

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
 * 我的计划
 */

public class JihuaListActivity extends BaseActivity implements View.OnClickListener {
    private ListView listview;
    SmartRefreshLayout mRefresh;
    private JihuaListAdapter paiqiAdapter;
    /**
     * Rows shown by paiqiAdapter. The adapter was built on this same list object, so rows are
     * changed in place and followed by notifyDataSetChanged; assigning a new list would leave the
     * adapter showing the old one.
     */
    List<MasterListModel.DateModel> list = new ArrayList<>();
    List<String> list2 = new ArrayList<>();

    private boolean isTotal = false;
    /**
     * Page number of the most recently loaded page, starting at 1. Setting it to 1 makes doWork replace
     * the rows instead of appending to them.
     */
    private int page = 1;
    String time;
    /**
     * Sort order sent to the server, either "desc" or "asc". It starts as "desc" and each tap on
     * jiedan_time flips it.
     */
    private String timeColumnOrderBy = "desc";
    TextView jiedan_time;
    TextView tv_lay_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jihua_layout);
        // initView has to come first, because the next lines use tv_lay_title and getData's
        // callbacks use mRefresh and paiqiAdapter.
        initView();
        // The same extra is used as the title prefix and as the "day" request parameter, e.g. "12"
        // gives the title "12号计划".
        time = getIntent().getStringExtra("time");
        tv_lay_title.setText(time+"号计划");
        getData(time, page + "", timeColumnOrderBy);
        setClickLister();
    }

    private void initView() {
        jiedan_time = (TextView) findViewById(R.id.jiedan_time);
        tv_lay_title = (TextView) findViewById(R.id.tv_lay_title);
        listview = (ListView) findViewById(R.id.listview);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.rl_myorder_refresh);

        paiqiAdapter = new JihuaListAdapter(getActivity(), list);
        listview.setAdapter(paiqiAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tick flag lives on the row object itself. Removing it and re-inserting it at
                // the same position keeps the list's size and order unchanged, and the adapter
                // refresh redraws the tick.
                MasterListModel.DateModel dataBean = list.get(position);
                if (dataBean.isCheck()) {
                    dataBean.setCheck(false);
                } else {
                    dataBean.setCheck(true);
                }

                list.remove(position);
                list.add(position, dataBean);
                paiqiAdapter.notifyDataSetChanged();

            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the reply clear the list instead of appending to it.
                page = 1;
                getData(time, page + "", timeColumnOrderBy);

            }
        });

        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page is asked for; doWork advances page once it arrives and appends
                // the new rows.
                getData(time, (page + 1) + "", timeColumnOrderBy);

            }
        });

        AboutRefresh();
    }

    /**
     * Casts the header and footer to MyselfHeader and ClassicsFooter, so the layout must use those
     * exact classes or a ClassCastException is thrown. It then gives both the main colour, uses a
     * 70 px arrow and spinner, and sets a scaling header style.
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

    private void setClickLister() {
        jiedan_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.jiedan_time:

                Drawable drawable_bt = null;

                // Any value other than "desc" falls to the else branch and becomes "desc". The
                // icon switches to match the new order and is drawn at the right end of
                // jiedan_time.
                if (timeColumnOrderBy.equals("desc")) {
                    timeColumnOrderBy = "asc";
                    drawable_bt = getResources().getDrawable(R.mipmap.buttom_top_icon);

                } else {
                    drawable_bt = getResources().getDrawable(R.mipmap.buttom_icon);
                    timeColumnOrderBy = "desc";
                }

                jiedan_time.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_bt, null);
                jiedan_time.setCompoundDrawablePadding(4);
                // a new sort order reloads the list from the first page
                page = 1;
                getData(time, page + "", timeColumnOrderBy);

                break;
        }
    }


    /**
     * page1 arrives as a decimal string and is parsed once, so the reply handler knows which page
     * it answered. A non-numeric value would throw NumberFormatException before anything is sent.
     * The timeColumnOrderBy parameter shadows the field: inside doWork the bare name is the order
     * captured when the request was sent, while the qualified name is the current field.
     */
    private void getData(final String day, String page1, String timeColumnOrderBy) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/todayPlanWorkerList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("day", day);
        prams.put("page", page1);
        final int requestedPage = Integer.parseInt(page1);
        prams.put("timeColumnOrderBy",timeColumnOrderBy);

        new InterfaceHead();
        // The parameter map is encoded into a JSON body together with the "tel" value stored in
        // preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));


        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, MasterListModel.class) {

            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // Both indicators are stopped before the order check, so they end even when the
                // reply is dropped.
                mRefresh.finishRefresh();
                mRefresh.finishLoadmore();
                MasterListModel model = (MasterListModel) data;
                // A reply sent before the sort order changed is dropped.
                if (!timeColumnOrderBy.equals(JihuaListActivity.this.timeColumnOrderBy)) {
                    return;
                }
                // Example: with page 2 shown, load-more asks for 3; when the reply arrives page
                // becomes 3 and its rows are appended. A refresh reply sets page to 1 and clears
                // the list first.
                page = requestedPage;
                if (page == 1) {
                    list.clear();
                }
                // The reply model wraps the row list one level down, hence the two getData calls.
                list.addAll(model.getData().getData());

                paiqiAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject jobj) throws JSONException {
                super.onFinally(jobj);
                mRefresh.finishRefresh();
                mRefresh.finishLoadmore();
            }

        }, true, false);

    }
}
