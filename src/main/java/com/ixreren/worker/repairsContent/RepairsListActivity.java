/*
 * Lists the repair lines of one order and drives the actions around them. The list reloads on
 * every resume. Each item can be deleted or opened for editing, and buttons open the add-repair
 * and add-tool screens or apply for the order through applyCAA. Each reload stores isAllowAdd,
 * which together with the "status" extra decides which add buttons show. It also refills the list
 * shared with the adapter, and shows the worker tools and tool remark when present. The add and
 * edit screens simply finish, so returning triggers onResume and therefore a fresh getData.
 */
package com.ixreren.worker.repairsContent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreren.worker.AppointMentDialogUtils;
import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.repairsContent.adapter.ResOrderRepairsAdapter;
import com.ixreren.worker.repairsContent.model.ResOrderRepairsContent;
import com.ixreren.worker.repairsContent.model.ResOrderRepairsContentListModel;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ApplyCAAModel;
import demon.ResultM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.MessageEvent;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.MyListView;

public class RepairsListActivity extends BaseActivity {

    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tv_add_tool)
    TextView tvAddTool;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_tools)
    TextView tvTools;
    @BindView(R.id.ll_tools_str)
    LinearLayout llToolsStr;

    /**
     * Rows shown by the adapter. The adapter's delete and update callbacks pass row positions that
     * index into this list, so it must stay the same instance and only be changed in place.
     */
    private List<ResOrderRepairsContent> list = new ArrayList<>();

    private ResOrderRepairsAdapter adapter;

    private String orderId;
    /**
     * Order status from the "status" extra. setButton only compares it with "apply_accept".
     */
    private String orderStatus;
    @BindView(R.id.tv_tools_remark)
    TextView tvToolsRemark;
    @BindView(R.id.ll_tvtools_remark)
    LinearLayout llTvtoolsRemark;
    @BindView(R.id.ll_tools)
    LinearLayout llTools;

    /**
     * Holds "1" when the server allows adding lines. It starts as "0" and is overwritten by every
     * successful getData.
     */
    private String isAllowAdd = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repairs_list);
        ChangLayTitle("报修内容");
        ButterKnife.bind(this);
        orderStatus = getIntent().getStringExtra("status");
        orderId = getIntent().getStringExtra("orderId");
        // The adapter is bound here, and onResume, which always follows onCreate, fills the list.
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in the add, update and tool screens.
        getData();
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/getRepairsContentList.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        InterfaceHead mHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(RepairsListActivity.this, 0, mRequest, new CustomHttpListener(RepairsListActivity.this, true, ResOrderRepairsContentListModel.class) {
            @Override
            public void doWork(Object o, boolean isCache) {
                ResOrderRepairsContentListModel model = (ResOrderRepairsContentListModel) o;
                isAllowAdd = model.getData().getIsAllowAdd();
                // Buttons are updated from the new isAllowAdd before the list itself is refreshed.
                setButton();
                // Clearing before adding keeps repeated reloads from duplicating rows. A null or
                // empty reply leaves the list empty.
                list.clear();
                if (model.getData().getOrderRepairsContentList() != null && model.getData().getOrderRepairsContentList().size() > 0) {
                    list.addAll(model.getData().getOrderRepairsContentList());
                }
                adapter.notifyDataSetChanged();

                // The tool block shows only when a tool string came back. The remark row inside it
                // is shown or hidden only in that case, and with no tools the whole block is
                // hidden whatever the remark holds.
                if (!TextUtils.isEmpty(model.getData().getWorkerWorkTool())) {
                    llTools.setVisibility(View.VISIBLE);
                    llToolsStr.setVisibility(View.VISIBLE);
                    tvTools.setText(model.getData().getWorkerWorkTool());
                    if (!TextUtils.isEmpty(model.getData().getWorkerWorkRemarks())) {
                        llTvtoolsRemark.setVisibility(View.VISIBLE);
                        tvToolsRemark.setText(model.getData().getWorkerWorkRemarks());
                    } else {
                        llTvtoolsRemark.setVisibility(View.GONE);
                    }
                } else {
                    llTools.setVisibility(View.GONE);
                }
            }

            @Override
            public void doKeyError() {
                // A key error sends the list request again.
                getData();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                // Hides the loading indicator once the response has been handled.
                DismissLoading(RepairsListActivity.this);
            }
        }, true, true);
    }

    /**
     * With isAllowAdd "1", the add area, add-tool button and add icon show, and the apply button
     * shows only for "apply_accept". Otherwise only the apply button shows, and only for
     * "apply_accept". For example, isAllowAdd "0" with status "apply_accept" leaves just the apply
     * button; any other status hides the add area.
     */
    private void setButton() {
        if ("1".equals(isAllowAdd)) {
            llAdd.setVisibility(View.VISIBLE);
            tvAddTool.setVisibility(View.VISIBLE);
            if ("apply_accept".equals(orderStatus)) {
                tvAdd.setVisibility(View.VISIBLE);
            } else {
                tvAdd.setVisibility(View.GONE);
            }
            iv_add.setVisibility(View.VISIBLE);
        } else {
            if ("apply_accept".equals(orderStatus)) {
                llAdd.setVisibility(View.VISIBLE);
                tvAddTool.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);
                iv_add.setVisibility(View.GONE);
            } else {
                llAdd.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                iv_add.setVisibility(View.GONE);
            }
        }
    }

    private void initAdapter() {
        // Both callbacks receive a row position and look the item up in list to get its id.
        adapter = new ResOrderRepairsAdapter(this, list, new ResOrderRepairsAdapter.ActionListener() {
            @Override
            public void delete(int position) {
                deleteItem(list.get(position).getId());
            }

            @Override
            public void update(int position) {
                // The edit screen receives the order id and the line's id, and this screen reloads
                // when it comes back.
                String id = list.get(position).getId();
                Intent intent = new Intent(RepairsListActivity.this, UpdateRepairsActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        lv.setAdapter(adapter);
    }

    private void deleteItem(String id) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/deleteRepairsContent.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        // The line to delete is sent as "selectId" alongside the order id.
        prams.put("selectId", id);
        InterfaceHead mHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(RepairsListActivity.this, 0, mRequest, new CustomHttpListener(RepairsListActivity.this, true, ResultM.class) {
            @Override
            public void doWork(Object o, boolean isCache) {
                ToastUtils.with(RepairsListActivity.this).show("操作成功");
                // Calling onResume here reruns getData, which refreshes the list after the delete.
                onResume();
            }

            @Override
            public void doKeyError() {
                // On a key error the list is reloaded; the delete is not resent.
                getData();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                DismissLoading(RepairsListActivity.this);
            }
        }, true, true);
    }


    /**
     * Every close, including the ones triggered after applying, reports result code 1 with an
     * empty intent to the caller.
     */
    @Override
    public void finish() {
        Intent mIntent = new Intent();
        setResult(1, mIntent);
        super.finish();
    }


    @OnClick({R.id.tv_add, R.id.iv_add, R.id.tv_add_tool})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Applying is attempted only when every line has a status; otherwise a prompt asks
                // for the repair content to be filled in.
                if (checkData()) {
                    applyCAA();
                } else {
                    ToastUtils.with(this).show("请填写根据现场施工情况如实填写报修内容");
                }
                break;
            case R.id.iv_add:
                Intent intent = new Intent(this, AddWorkerRepairsActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.tv_add_tool:
                Intent intent1 = new Intent(this, AddWorkerToolsActivity.class);
                intent1.putExtra("orderId", orderId);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Returns false at the first line whose status code is empty or "0", and true otherwise,
     * including for an empty list. For example, codes ["1", "0"] give false at the second line.
     */
    private boolean checkData() {
        boolean isFinshed = true;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).getRepairsStatusCode()) || "0".equals(list.get(i).getRepairsStatusCode())) {
                isFinshed = false;
                break;
            }
        }
        return isFinshed;
    }

    /**
     * Posts the order id to workerOrder/applyCAA.do and parses the reply as ApplyCAAModel.
     */
    private void applyCAA() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/applyCAA.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        InterfaceHead mHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ApplyCAAModel.class) {

            @Override
            public void doKeyError() {
                // A key error resends the same apply request.
                applyCAA();
            }

            @Override
            public void doWork(Object o, boolean isCache) {
                ApplyCAAModel model = (ApplyCAAModel) o;
                // The static action flag on MyOrderDetailNewActivity is set to 4 on every
                // successful reply, before deciding between a notice and closing.
                MyOrderDetailNewActivity.MY_ORDER_ACTION = 4;
                if (model.getData() != null) {
                    setNotice(model.getData());
                } else {
                    finish();
                }
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                // getJSONObject and getString throw JSONException when "result" or "code" is
                // absent, and the method declares that exception.
                JSONObject resObject = jo.getJSONObject("result");
                String type = resObject.getString("code");
                if ("15146110".equals(type)) {

                }
            }
        }, true, true);
    }

    /**
     * A non-empty code other than "20" opens a notice dialog, but only if a message is present.
     * Blank right or left button texts fall back to default confirm and cancel labels. Code "20"
     * shows a prompt to complete the repair information, and an empty code does nothing.
     */
    private void setNotice(final ApplyCAAModel.ResApplyCAAInfo data) {
        if (!TextUtils.isEmpty(data.getCode()) && !"20".equals(data.getCode())) {
            if (!TextUtils.isEmpty(data.getMessage())) {
                AppointMentDialogUtils utils = new AppointMentDialogUtils(getActivity());
                utils.showNormalNoticeDialog("温馨提示", data.getMessage(), TextUtils.isEmpty(data.getRightText()) ? "确认" : data.getRightText(), TextUtils.isEmpty(data.getLeftText()) ? "取消" : data.getLeftText(), "", new AppointMentDialogUtils.ActionListener() {
                    @Override
                    public void ensure() {
                        // Confirming routes by the same code the reply carried.
                        noticeAction(data.getCode());
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void resaon(String type, String reason) {

                    }
                });
            }
        } else if ("20".equals(data.getCode())) {
            ToastUtils.with(this).show("请将各项报修信息填写完整");
        }
    }

    /**
     * Code "10" posts to_pic_page and closes, "30" posts to_ele_page and closes, and "20" shows
     * the completion prompt. Any other code does nothing.
     */
    private void noticeAction(String code) {
        switch (code) {
            case "10":
                EventBus.getDefault().post(new MessageEvent(Const.to_pic_page));
                finish();
                break;
            case "20":
                ToastUtils.with(this).show("请将各项报修信息填写完整");
                break;
            case "30":
                EventBus.getDefault().post(new MessageEvent(Const.to_ele_page));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
