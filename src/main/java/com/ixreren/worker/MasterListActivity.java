/*
 * Lists workers who can be added to a day's time stage. The user can search by text, tick rows and
 * save the ticked workers to the plan. getData posts the day, stage, search text and page to
 * toAddPlanWorkerList. Its doWork callback replaces or appends rows and switches between the list
 * and the no_data label. The add_master button joins the ticked worker ids with commas and hands
 * them to addWorkerToPlan, which closes the activity once its reply reaches doWork. time and
 * timeStageId come from intent extras read in onCreate and are reused by every request.
 */
package com.ixreren.worker;

import adapter.MasterListAdapter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import demon.ResultM;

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
import utils.ToastUtils;

/**
 * 当天 添加师傅
 */

public class MasterListActivity extends BaseActivity implements View.OnClickListener {
    private TextView join_tv;
    private LinearLayout status_layout;
    private ListView listview;
    private MasterListAdapter masterListAdapter;
    SmartRefreshLayout mRefresh;
    /**
     * Backing list of masterListAdapter, changed only in place. Tick state is stored on the row
     * objects, so any reload that clears the list also drops the ticks.
     */
    List<MasterListModel.DateModel> list = new ArrayList<>();
    List<String> list2 = new ArrayList<>();
    private EditText edite_name;
    private boolean isTotal = false;
    /**
     * Page number of the most recently loaded page, starting at 1. When it is 1, doWork clears the list
     * before adding rows.
     */
    private int page = 1;
    private String time;
    private TextView add_master;
    private String timeStageId;
    private TextView no_data;
    TextView tv_lay_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_layout);
        // initView has to come before the title is set and before getData, since both use views
        // and the adapter it assigns.
        initView();

        tv_lay_title.setText("师傅列表");
        time = getIntent().getStringExtra("time");
        timeStageId = getIntent().getStringExtra("timeStageId");
        // The first load sends an empty search string for page 1.
        getData(time, timeStageId, "", page + "");
        setClickLister();
    }

    private void initView() {
        tv_lay_title = (TextView) findViewById(R.id.tv_lay_title);
        join_tv = (TextView) findViewById(R.id.join_tv);
        status_layout = (LinearLayout) findViewById(R.id.status_layout);
        listview = (ListView) findViewById(R.id.listview);
        add_master = (TextView) findViewById(R.id.add_master);
        edite_name = (EditText) findViewById(R.id.edite_name);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.rl_myorder_refresh);
        no_data=(TextView)findViewById(R.id.no_data);

        masterListAdapter = new MasterListAdapter(getActivity(), list);
        listview.setAdapter(masterListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the row's tick. Re-inserting the same object at the same position leaves
                // the list's order and size unchanged, and the adapter refresh shows the new tick.
                MasterListModel.DateModel dataBean = list.get(position);
                if (dataBean.isCheck()) {
                    dataBean.setCheck(false);
                } else {
                    dataBean.setCheck(true);
                }

                list.remove(position);
                list.add(position, dataBean);
                masterListAdapter.notifyDataSetChanged();

            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // The refresh reuses the current text in edite_name, so the reloaded list keeps
                // the search filter.
                getData(time, timeStageId, edite_name.getText().toString(), page + "");
            }
        });

        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page with the same search text. page itself only advances when
                // doWork receives the reply.
                getData(time, timeStageId, edite_name.getText().toString(), (page + 1) + "");

            }
        });

        AboutRefresh();
    }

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
        join_tv.setOnClickListener(this);
        add_master.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.join_tv:
                // Starts a new search from page 1, so the reply replaces the current rows.
                page = 1;
                getData(time, timeStageId, edite_name.getText().toString(), page + "");
                break;
            case R.id.add_master:
                String workerId = "";
                // Builds a comma-separated id string in list order. Example: rows with ids a, b
                // and c where a and c are ticked give "a,c".
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        if (workerId.equals("")) {
                            workerId = list.get(i).getWorkerId();
                        } else {
                            workerId = workerId + "," + list.get(i).getWorkerId();
                        }
                    }
                }


                // When no row is ticked, a toast is shown and no request is sent.
                if (workerId.equals("")) {
                    ToastUtils.with(this).show("请选择要保存的师傅");
                    return;
                } else {
                    addWorkerToPlan(time, timeStageId, workerId);
                }

                break;
        }
    }


    /**
     * The single stage id is sent under the key "timeStageIds". page1 must be a decimal string,
     * because it is parsed before the request is queued.
     */
    private void getData(String day, String timeStageId, String search, String page1) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/toAddPlanWorkerList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("day", day);
        prams.put("timeStageIds", timeStageId);
        prams.put("search", search);
        prams.put("page", page1);
        final int requestedPage = Integer.parseInt(page1);
        // Logs the full parameter map, including the search text, to logcat.
        Log.i("obj++++", prams.toString());

        new InterfaceHead();
        // The parameters become a JSON body together with the "tel" value stored in preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));


        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, MasterListModel.class) {

            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                mRefresh.finishRefresh();
                mRefresh.finishLoadmore();
                MasterListModel model = (MasterListModel) data;
                // Records the page this reply answered, so the next load-more asks for the one
                // after it.
                page = requestedPage;

                if (page == 1) {
                    list.clear();
                }

                list.addAll(model.getData().getData());


                // The check uses the whole list, not just this reply. An empty page appended after
                // earlier rows keeps the list visible, while an empty first page shows no_data.
                if (list.size() > 0) {
                    listview.setVisibility(View.VISIBLE);
                    no_data.setVisibility(View.GONE);
                } else {
                    listview.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
                masterListAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject jobj) throws JSONException {
                super.onFinally(jobj);
                mRefresh.finishRefresh();
                mRefresh.finishLoadmore();
            }

        }, true, true);

    }

    /**
     * 勾选师傅加入时间阶段
     */
    private void addWorkerToPlan(String day, String timeStageIds, String workerIdsStr) {
        // Sends the day, the stage ids and the comma-joined worker ids, e.g. "a,c", to
        // addWorkerToPlan.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/addWorkerToPlan.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("day", day);
        prams.put("timeStageIds", timeStageIds);
        prams.put("workerIds", workerIdsStr);

        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));


        // The reply is parsed as ResultM and its content is not read. Only reaching doWork
        // matters.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {

            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // Closing the screen is the only action on success; the local list is not updated.
                MasterListActivity.this.finish();

            }

            @Override
            public void onFinally(JSONObject jobj) throws JSONException {
                super.onFinally(jobj);
            }

        }, true, true);

    }
}
