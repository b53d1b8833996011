/*
 * Shows a list of electrical inspection items for one order, lets the worker choose an option and
 * quantity for each item, and posts the choices back to the server. onCreate reads the intent
 * extras, then initView wires a RepairsTypeAdapter over the shared list, and getData fills that
 * list from the server. Tapping a row marks the row's current child as selected and opens
 * PollProjectSelectDialogUtil. Its confirm callback writes the choice into the row. The submit
 * button serializes every row not set to "00" through getJsonStr and posts it, then finishes with
 * result code 1 on success.
 */
package com.ixreren.worker.electAcceptForm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.electAcceptForm.adapter.RepairsTypeAdapter;
import com.ixreren.worker.electAcceptForm.model.ReceiptTypeSubmitBean;
import com.ixreren.worker.electAcceptForm.model.XJEleProjectListModel;
import com.ixreren.worker.electAcceptForm.utils.PollProjectSelectDialogUtil;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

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

import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.ToolUtils;

/**
 * 电力巡检：选择项目
 */
public class PollFormProjectSelectActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * The adapter holds this same list object, so getData's addAll and the dialog's in-place edits
     * show up once notifyDataSetChanged is called; replacing the list instead of mutating it would
     * leave the adapter drawing the old one.
     */
    private List<XJEleProjectListModel.DataBean> list = new ArrayList<>();
    private RepairsTypeAdapter adapter;
    /**
     * Read from the intent; sent as "code" when loading the items and as "parentCode" when
     * submitting them.
     */
    private String code;
    /**
     * Read from the intent and sent as "orderId" in both the load and the submit request; null if
     * the starting intent omits it.
     */
    private String orderId;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_form_project_select);
        ButterKnife.bind(this);
        // Extras must be read before initView and getData run, because getData sends orderId and
        // code straight away.
        name = getIntent().getStringExtra("name");
        ChangLayTitle(name);
        code = getIntent().getStringExtra("code");
        orderId = getIntent().getStringExtra("orderId");
        initView();
        getData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(linearLayoutManager);
        // The adapter passes the row position, the row's current selChild and its child list; the
        // activity reads name, unit and selChild from list at that position.
        adapter = new RepairsTypeAdapter(list, new RepairsTypeAdapter.ItemClickListener() {
            @Override
            public void ItemClick(int position, String selectCode ,List<XJEleProjectListModel.DataBean.ChildListBean> childListBeanList) {
                // Marks only the first child whose code equals the row's current selChild; earlier
                // flags are not cleared here. selectCode must be non-null because equals is called
                // on it.
                for (int i = 0; i < childListBeanList.size(); i++) {
                    if (selectCode.equals(childListBeanList.get(i).getCode())){
                        childListBeanList.get(i).setSelect(true);
                        break;
                    }
                }
                // 弹出选择框
                showSelectDialog(list.get(position).getName(), position, childListBeanList,list.get(position).getUnit(),list.get(position).getSelChild());
            }
        }, this);
        rv_list.setAdapter(adapter);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * 弹出选择Dialog
     */
    private void showSelectDialog(String projectName, final int position, List<XJEleProjectListModel.DataBean.ChildListBean> childListBeanList, String unit, String selectCode) {
        // The dialog receives the row's current selChild and unit, and its confirm callback writes
        // back into the row at the captured position.
        PollProjectSelectDialogUtil.getInstance().getDialog(projectName, selectCode, unit, this, childListBeanList, new PollProjectSelectDialogUtil.DialogAction() {
            @Override
            public void confrim(String selectCode, String selectName, String num) {
                list.get(position).setSelChild(selectCode);
                list.get(position).setSelChildStr(selectName);
                // "00" clears the quantity. For example, confirming code "00" with num "5" stores
                // value "", while code "12" with num "5" stores "5". The adapter then shows no "X"
                // suffix for that row, and getJsonStr skips it.
                if (selectCode.equals("00")){
                    list.get(position).setValue("");
                }else{
                    list.get(position).setValue(num);
                }
                // A full refresh is used, so every visible row is rebound from list, not only the
                // edited one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void  submit(){
        // Posts orderId, code under the key parentCode, and the selected rows as JSON; the body is
        // built by RequesterUtil from these params and the stored "tel" preference.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/saveReceiptType.do", Const.POST);
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("orderId", orderId);
        parms.put("parentCode", code);
        parms.put("receiptTypeListJson", getJsonStr());
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) parms, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ResultM>(this, true, ResultM.class) {
            @Override
            public void doWork(ResultM resultM, boolean canceel) {
                ToastUtils.with(PollFormProjectSelectActivity.this).show("提交成功");
                // Result code 1 with an empty intent tells the caller the save succeeded; on
                // failure the activity stays open.
                setResult(1, new Intent());
                finish();
            }
            @Override
            public void doKeyError() {
            }


            @Override
            public void onFinally(JSONObject resultObj) throws JSONException {
                super.onFinally(resultObj);
            }
        }, true, true);
    }

    /**
     * Builds one ReceiptTypeSubmitBean per row with code, selChild and value, and leaves out rows
     * whose selChild is "00". An empty list still goes through the same serialization and
     * trimming.
     */
    private String getJsonStr(){
        List<ReceiptTypeSubmitBean> receiptTypeList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Every row's selChild must be non-null here, since equals is called on it.
            if (!list.get(i).getSelChild().equals("00")){
                ReceiptTypeSubmitBean bean=new ReceiptTypeSubmitBean();
                bean.setCode(list.get(i).getCode());
                bean.setSelChild(list.get(i).getSelChild());
                bean.setValue(list.get(i).getValue());
                receiptTypeList.add(bean);
            }

        }
        String str = ToolUtils.getJson(receiptTypeList);
        // Drops the first eight characters and the last one of ToolUtils.getJson's output, so the
        // result depends on that exact wrapper. For a 20-character string this keeps indices 8 to
        // 18. Output shorter than nine characters makes substring throw
        // StringIndexOutOfBoundsException.
        str=str.substring(8,str.length()-1);
        Logger.i("Strjson+++++++++",str);
        return str;
    }

    /**
     * 获取巡检项目选项
     */
    private void getData() {
        // Requests the inspection items for orderId and code; called once from onCreate after the
        // adapter exists, because doWork notifies it.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/eleXJReceiptType.do", Const.POST);
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("orderId", orderId);
        parms.put("code", code);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) parms, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<XJEleProjectListModel>(this, true, XJEleProjectListModel.class) {
            @Override
            public void doWork(XJEleProjectListModel pollFormModel, boolean canceel) {
                // A null or empty data list leaves the screen empty without any message.
                if (pollFormModel.getData()!=null&&pollFormModel.getData().size()>0){
                    // Appends rather than replaces, so a second call to getData would duplicate
                    // every row.
                    list.addAll(pollFormModel.getData());
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void doKeyError() {
            }


            @Override
            public void onFinally(JSONObject resultObj) throws JSONException {
                super.onFinally(resultObj);
            }
        }, true, true);
    }
}
