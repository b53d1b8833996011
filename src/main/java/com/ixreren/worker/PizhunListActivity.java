/*
 * Shows pending applications, loaded page by page from the server, and lets the user check rows
 * and approve or reject them in one batch. The field list backs the adapter, and page, applyType
 * and isTotal hold the paging, tab and select-all state that the callbacks read and reset.
 * onCreate builds the views and loads page 1 of the "join" tab. Pull-to-refresh, load-more, search
 * and the two tab buttons all go through getData, whose callback appends or replaces rows. The
 * approve and reject buttons join the ids of the checked rows into one string for processApproval,
 * which either closes the screen or reloads it.
 */
package com.ixreren.worker;

import adapter.PizhunAdapter;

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

public class PizhunListActivity extends BaseActivity implements View.OnClickListener {

    TextView     tv_lay_title;
    SmartRefreshLayout mRefresh;
    private TextView seach_tv, join_tv, exsit_tv, refuse_tv, total_select, agree_tv;
    private LinearLayout total_layout, status_layout;
    /**
     * This same list object is handed to PizhunAdapter, so every change to it must be followed by
     * notifyDataSetChanged; the checked state of a row lives in its DateModel, not in the
     * ListView.
     */
    List<MasterListModel.DateModel> list = new ArrayList<>();
    List<String> list2 = new ArrayList<>();
    private ListView       listview;
    private PizhunAdapter pizhunAdapter;
    private EditText       edite_name;
    /**
     * The last page requested, kept as an int but sent as a string; load-more raises it before
     * sending, and onFinally lowers it again when that request fails.
     */
    private int page = 1;
    private TextView no_data;
    /**
     * Sent as the applyType parameter and compared in getData's callback so replies meant for the
     * other tab are dropped.
     */
    private String applyType = "join";//join入驻,exit退出
    /**
     * 用户全选Button的状态
     */
    private boolean isTotal = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pizhun_layout);
        initView();
        tv_lay_title.setText("待批准的申请");
        // The first load uses page 1, an empty name filter and the "join" tab, so the screen opens
        // on join applications.
        getData("" + page, "", applyType);
        setClickLister();
    }

    private void initView() {
        tv_lay_title = (TextView) findViewById(R.id.tv_lay_title);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.rl_myorder_refresh);
        seach_tv = (TextView) findViewById(R.id.seach_tv);
        join_tv = (TextView) findViewById(R.id.join_tv);
        exsit_tv = (TextView) findViewById(R.id.exsit_tv);
        refuse_tv = (TextView) findViewById(R.id.refuse_tv);
        total_layout = (LinearLayout) findViewById(R.id.total_layout);
        status_layout = (LinearLayout) findViewById(R.id.status_layout);
        total_select = (TextView) findViewById(R.id.total_select);
        listview = (ListView) findViewById(R.id.listview);
        agree_tv = (TextView) findViewById(R.id.agree_tv);
        edite_name = (EditText) findViewById(R.id.edite_name);
        no_data = (TextView) findViewById(R.id.no_data);
        pizhunAdapter = new PizhunAdapter(getActivity(), list);
        listview.setAdapter(pizhunAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped row's flag; removing and re-adding the same object at the
                // same position leaves the order unchanged. Tapping a single row does not change
                // isTotal or its icon.
                MasterListModel.DateModel dataBean = list.get(position);
                if (dataBean.isCheck()) {
                    dataBean.setCheck(false);
                } else {
                    dataBean.setCheck(true);
                }
                list.remove(position);
                list.add(position, dataBean);
                pizhunAdapter.notifyDataSetChanged();
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is not cleared here; the old rows stay visible until the page-1 reply
                // arrives and its callback clears them.
                page = 1;
                getData("" + page, edite_name.getText().toString(), applyType);
                isTotal=false;
                total_select.setBackgroundResource(R.drawable.choice_no_b);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter is raised before the call, so the request carries the next page; for
                // example page 2 becomes 3, and if that request fails onFinally puts it back to 2.
                page = page + 1;
                getData("" + page, edite_name.getText().toString(), applyType);
                isTotal=false;
                total_select.setBackgroundResource(R.drawable.choice_no_b);
            }
        });
        AboutRefresh();

    }

    /**
     * Both casts need the layout's header to be a MyselfHeader and its footer a ClassicsFooter, or
     * they throw ClassCastException. Arrow and progress drawables are set to 70 px.
     */
    public void AboutRefresh(){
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
        exsit_tv.setOnClickListener(this);
        refuse_tv.setOnClickListener(this);
        total_layout.setOnClickListener(this);
        agree_tv.setOnClickListener(this);
        seach_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The list is cleared and redrawn at once so the old tab's rows disappear. applyType
            // is changed before getData so the stale-reply check in the callback compares against
            // the new tab.
            case R.id.join_tv:
                join_tv.setBackgroundResource(R.drawable.button_backgroud_blue);
                exsit_tv.setBackgroundResource(R.drawable.button_backgroud_white);
                status_layout.setBackgroundResource(R.drawable.button_backgroud_blue2);
                join_tv.setTextColor(getResources().getColor(R.color.white));
                exsit_tv.setTextColor(getResources().getColor(R.color.gray));
                page = 1;
                list.clear();
                pizhunAdapter.notifyDataSetChanged();
                applyType = "join";
                getData("" + page, edite_name.getText().toString(), applyType);
                isTotal=false;
                total_select.setBackgroundResource(R.drawable.choice_no_b);
                break;
            // Search keeps the current rows until the reply replaces them, and unlike the other
            // reloads it leaves isTotal and its icon as they are.
            case R.id.seach_tv:
                page = 1;
                getData("" + page, edite_name.getText().toString(), applyType);
                break;
            case R.id.exsit_tv:
                join_tv.setBackgroundResource(R.drawable.button_backgroud_white);
                exsit_tv.setBackgroundResource(R.drawable.button_backgroud_red);
                status_layout.setBackgroundResource(R.drawable.button_backgroud_red2);
                join_tv.setTextColor(getResources().getColor(R.color.gray));
                exsit_tv.setTextColor(getResources().getColor(R.color.white));
                page = 1;
                list.clear();
                pizhunAdapter.notifyDataSetChanged();
                applyType = "exit";
                getData("" + page, edite_name.getText().toString(), applyType);
                isTotal=false;
                total_select.setBackgroundResource(R.drawable.choice_no_b);
                break;
            /**
             * 全选功能
             */
            case R.id.total_layout:
                // On an empty list a tap while unmarked changes nothing, so the mark cannot be set
                // with no rows to check.
                if (isTotal) {
                    for (int i = 0; i < list.size(); i++) {
                        MasterListModel.DateModel dataBean = list.get(i);
                        dataBean.setCheck(false);
                    }
                    isTotal = false;
                    total_select.setBackgroundResource(R.drawable.choice_no_b);
                } else {
                    if(list.size()>0){
                        for (int i = 0; i < list.size(); i++) {
                            MasterListModel.DateModel dataBean = list.get(i);
                            dataBean.setCheck(true);
                        }
                        isTotal = true;
                        total_select.setBackgroundResource(R.drawable.choice_pre_b);

                    }
                }
                pizhunAdapter.notifyDataSetChanged();
                break;
            case R.id.refuse_tv://拒绝
                // Builds a comma-separated list of the checked rows' record ids in list order; for
                // example, checked rows with ids a and c give "a,c". An empty result means nothing
                // was checked, so the user gets a toast and no request is sent.
                String recordId = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        if (recordId.equals("")) {
                            recordId = list.get(i).getRecordId();
                        } else {
                            recordId = recordId + "," + list.get(i).getRecordId();
                        }
                    }
                }
                if (recordId.equals("")) {
                    ToastUtils.with(this).show("请选择要拒绝的师傅");
                } else {
                    processApproval("reject", recordId);
                }
                break;
            case R.id.agree_tv://通过
                // Same id collection as the reject case, sent with type "agree".
                String recordId2 = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        if (recordId2.equals("")) {
                            recordId2 = list.get(i).getRecordId();
                        } else {
                            recordId2 = recordId2 + "," + list.get(i).getRecordId();
                        }
                    }
                }
                if (recordId2.equals("")) {
                    ToastUtils.with(this).show("请选择要通过的师傅");
                } else {
                    processApproval("agree", recordId2);
                }
                break;
        }
    }

    private void getData(String page, String name, String applyType) {
        // Posts page, name and applyType as a JSON body built by RequesterUtil, together with the
        // "tel" value read from preferences.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/toDisposeInviteList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("page", page);
        prams.put("name", name);
        prams.put("applyType", applyType);
        Log.i("obj+++++", prams.toString());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, MasterListModel.class) {
            // Set only when doWork runs, so onFinally can tell a failed request from a successful
            // one.
            private boolean loaded;

            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                loaded = true;
                // The spinners are stopped before the stale check, so they also stop for a reply
                // that is then dropped.
                mRefresh.finishRefresh();
                mRefresh.finishLoadmore();
                MasterListModel model = (MasterListModel) data;
                // A reply sent before the tab changed or the page was reset is dropped.
                if (!applyType.equals(PizhunListActivity.this.applyType) || Integer.parseInt(page) > PizhunListActivity.this.page) {
                    // For example, load-more asks for page 3 and a refresh then resets page to 1
                    // before the reply arrives; 3 > 1, so that reply is ignored, while the page-1
                    // reply still gets through.
                    return;
                }
                // Inside this callback a bare "page" would be the String parameter; only a
                // first-page request replaces the list, and later pages append to it.
                if (page.equals("1")) {
                    list.clear();
                }
                // Rows come from the nested data list of the reply and are appended after any
                // existing rows.
                list.addAll(model.getData().getData());
                // Whether the list or the no_data text shows depends on the total row count after
                // the append, not on the size of this page alone.
                if (list.size() > 0) {
                    listview.setVisibility(View.VISIBLE);
                    no_data.setVisibility(View.GONE);
                } else {
                    listview.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
                pizhunAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!loaded && PizhunListActivity.this.page > 1 && Integer.parseInt(page) == PizhunListActivity.this.page) {
                    PizhunListActivity.this.page--;
                }
                // Also stops the spinners when doWork never ran.
                mRefresh.finishRefresh();
                mRefresh.finishLoadmore();
            }
        }, true, true);

    }

    /**
     * type is "agree" or "reject", and recordId is the comma-separated id string built in onClick,
     * sent as recordIds.
     */
    private void processApproval(String type, String recordId) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/processApproval.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("type", type);
        prams.put("recordIds", recordId);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {

            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // Approval closes the screen; rejection stays and reloads the first page with no
                // name filter, then clears the select-all mark.
                if (type.equals("agree")) {
                    // After an approval the activity closes without reloading the list.
                    finish();
                } else {
                    page = 1;
                    // The reload passes an empty name, so it ignores any text still in the name
                    // box.
                    getData("" + page, "", applyType);
                    isTotal=false;
                    total_select.setBackgroundResource(R.drawable.choice_no_b);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);

    }

}
