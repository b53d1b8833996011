/*
 * Loads the role list and the first page of workers for the level passed in as "levelId" and shows
 * them in two grids, where only one item in each can be checked. It then posts the chosen level,
 * worker and role to the server and closes the screen when that call reports success. initView
 * starts both requests and wires the grids, buttons and pull-to-refresh. The refresh, load-more
 * and search paths all go through toSetManagerWorkerList and share the page counter. Each response
 * is matched against that counter, so a late or failed page neither overwrites the list nor leaves
 * the counter ahead. The submit button checks that a worker and a role are picked before calling
 * setLayerManager.
 */
package com.ixreren.worker;

import adapter.CengjiListAdapter;
import adapter.CengjiManageAdapter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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

import demon.CengjiManageModel;
import demon.ManageListModel;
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
 * Screen for picking one role and one worker, then assigning that worker as manager of the level
 * given in the "levelId" extra. roleId and workerId hold the current picks, and page is the worker
 * list page most recently requested, stepped back when a load-more fails.
 */
public class CengjiMangerActivity extends BaseActivity implements View.OnClickListener {
    private GridView gridView,gridView2;
    /**
     * Role entries shown in gridView. They are only appended in roleList, which initView calls
     * once, and setCheck flags the one the user picked.
     */
    List<CengjiManageModel.DateModel> list = new ArrayList<>();
    /**
     * Worker entries shown in gridView2. A page 1 response replaces them and any later page is
     * appended.
     */
    List<ManageListModel.DateModel> listMaster = new ArrayList<>();
    private CengjiManageAdapter adapter;
    private CengjiListAdapter cengjiAdapter;
    EditText edite_name;
    TextView tv_lay_title;
    SmartRefreshLayout mRefresh;
    TextView join_tv,select_button;
    private int page=1;
    private String roleId,levelId;
    /**
     * Starts empty, so the submit button shows its prompt until a worker is tapped. The check
     * treats null and "" alike.
     */
    private  String workerId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cengmanage_layout);
        initView();
        setClickLister();

        tv_lay_title.setText("增加管理员");
    }

    /**
     * The role list and the first worker page are requested here, with page still 1 and an empty
     * search, and their results reach the grids through the shared lists and adapters.
     */
    private void initView() {
        levelId = getIntent().getStringExtra("levelId");
        roleList();
        toSetManagerWorkerList(levelId,"",""+page);
        edite_name=findViewById(R.id.edite_name);
        tv_lay_title=findViewById(R.id.tv_lay_title);
        join_tv=findViewById(R.id.join_tv);
        gridView = (GridView) findViewById(R.id.listview);
        gridView2= (GridView) findViewById(R.id.gridview);
        select_button=findViewById(R.id.select_button);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.rl_myorder_refresh);
        String modeType=getIntent().getStringExtra("modeType");
        // A role code may arrive in the "modeType" extra, so a submit can pass the role check
        // without any role tap. Tapping a role replaces this value.
        roleId=modeType;
        adapter=new CengjiManageAdapter(getActivity(),list);
        gridView.setAdapter(adapter);
        cengjiAdapter=new CengjiListAdapter(getActivity(),listMaster,true);
        gridView2.setAdapter(cengjiAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped entry as checked and clears all others. For example,
                // tapping position 2 of five entries leaves just entry 2 checked, and that entry's
                // code becomes roleId.
                CengjiManageModel.DateModel dataBean = list.get(position);
                for (int i = 0; i < list.size(); i++){
                    CengjiManageModel.DateModel dataBean2 = list.get(i);
                    if (position == i){
                        dataBean2.setCheck(true);
                    }else{
                        dataBean2.setCheck(false);
                    }
                }

                roleId = dataBean.getCode();
                adapter.notifyDataSetChanged();

            }
        });
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same single-choice pattern as the role grid and stores the tapped
                // worker's id for submission.
                workerId=listMaster.get(position).getWorkerId();
                for (int i = 0; i < listMaster.size(); i++){
                    ManageListModel.DateModel dataBean2 = listMaster.get(i);
                    if (position == i){
                        dataBean2.setCheck(true);
                    }else{
                        dataBean2.setCheck(false);
                    }
                }

                cengjiAdapter.notifyDataSetChanged();



            }
        });
        join_tv.setOnClickListener(this);
        select_button.setOnClickListener(this);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 with the current search text, so the answer
                // clears the worker list before filling it.
                page = 1;
                toSetManagerWorkerList(levelId,edite_name.getText().toString(),""+page);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter is raised before sending, so doWork can treat a response as current
                // only when its pageNum equals page. onFinally steps the counter back if this page
                // fails.
                page = page + 1;
                toSetManagerWorkerList(levelId,edite_name.getText().toString(),""+page);
            }
        });
        AboutRefresh();
    }
    /**
     * These casts require the layout's refresh header to be a MyselfHeader and its footer a
     * ClassicsFooter; any other type throws ClassCastException here.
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
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Search restarts from page 1 with the typed text, so the answer replaces the worker
            // list instead of adding to it.
            case R.id.join_tv:
                page = 1;
                toSetManagerWorkerList(levelId,edite_name.getText().toString(),""+page);
                break;
            case R.id.select_button:
                // The worker is checked before the role, so when neither is picked only the worker
                // prompt appears.
                if (workerId==null||workerId.equals("")){
                    ToastUtils.with(this).show("请选择管理员");
                }else{
                    if (roleId==null||roleId.equals("")){
                        ToastUtils.with(this).show("请选择角色类型");
                    }else{
                        setLayerManager(levelId,workerId,roleId);

                    }

                }

                break;
        }

    }

    /**
     * Posts an empty parameter map, encoded together with the stored "tel" value, and appends the
     * returned roles. A null role list leaves the grid unchanged, and any exception while handling
     * the response is only printed.
     */
    private void roleList() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/roleList.do",
                Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        Log.i("obj++++", prams.toString());
        InterfaceHead obj = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(),"tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest,
                new CustomHttpListener(getActivity(), true, CengjiManageModel.class) {
                    @Override
                    public void doKeyError() {


                    }

                    @Override
                    public void doWork(Object data, boolean isOne) {
                        try {
                            CengjiManageModel model = (CengjiManageModel) data;
                            if (model.getData().getRoleList()!=null){
                                list.addAll(model.getData().getRoleList());
                                adapter.notifyDataSetChanged();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        super.onFinally(obj);


                    }
                }, true, false);
    }
    /**
     * Sends the level, worker and role ids. On a successful response the activity finishes, and
     * the returned ResultM is not otherwise read.
     */
    private void setLayerManager(String levelId,String workerId,String roleId) {
        String url = RequesterUtil.httpUrl + "workerManagement/setLayerManager.do";
        Request<String> mRequest = NoHttp.createStringRequest(url,
                Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("levelId", levelId);
        prams.put("workerId", workerId);
        prams.put("roleId", roleId);

        Log.i("obj++++", prams.toString());
        InterfaceHead obj = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(),"tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest,
                new CustomHttpListener(getActivity(), true, ResultM.class) {
                    @Override
                    public void doKeyError() {


                    }

                    @Override
                    public void doWork(Object data, boolean isOne) {
                        CengjiMangerActivity.this.finish();


                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        super.onFinally(obj);


                    }
                }, true, false);
    }
    /**
     * Each call keeps its own pageNum, which the listener compares with the field page when the
     * answer arrives. Several requests can therefore be in flight while only the latest one is
     * applied.
     */
    private void toSetManagerWorkerList(String levelId,String search,String pageNum) {
        String url = RequesterUtil.httpUrl + "workerManagement/toSetManagerWorkerList.do";
        Request<String> mRequest = NoHttp.createStringRequest(url,
                Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("levelId", levelId);
        prams.put("search", search);
        prams.put("page", pageNum);

        Log.i("obj++++", prams.toString());
        InterfaceHead obj = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(),"tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest,
                new CustomHttpListener(getActivity(), true, ManageListModel.class) {
                    private boolean loaded;

                    @Override
                    public void doKeyError() {


                    }

                    @Override
                    public void doWork(Object data, boolean isOne) {
                        loaded = true;
                        try {
                            // A response for a page other than the one most recently requested
                            // is outdated and is ignored.
                            if (!pageNum.equals(""+page)){
                                return;
                            }
                            mRefresh.finishRefresh();
                            mRefresh.finishLoadmore();
                            ManageListModel model = (ManageListModel) data;
                            // The page sent with the request decides the handling. Page 1
                            // replaces the list and every later page is appended.
                            if (pageNum.equals("1")){
                                listMaster.clear();
                            }
                            // New entries follow the existing ones. An exception here, such as
                            // from a missing data object, is only printed and leaves the list
                            // unchanged.
                            listMaster.addAll(model.getData().getData());
                            cengjiAdapter.notifyDataSetChanged();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        super.onFinally(obj);
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (!loaded && page > 1 && pageNum.equals(""+page)) {
                            page--;
                        }
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadmore();

                    }
                }, true, false);
    }
}
