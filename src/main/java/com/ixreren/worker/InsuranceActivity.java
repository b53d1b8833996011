/*
 * Loads an order's insurance summary and its assigned-worker list from the server and shows them
 * on this screen. The "orderId" extra may hold several comma-separated ids: the first one
 * (orderId) goes into every request here and into the adapter, while the full string (orderIdList)
 * is passed on to the screens opened from here. getData posts the request, and setView writes the
 * parsed model into the bound views and into listMaster, the list the adapter displays. getData
 * runs again on resume, on a Const.buyInsuranceSuccess bus event, after any return with request
 * code 101, and after the adapter's setMasterMoney or deleteMaster calls succeed.
 */
package com.ixreren.worker;

import adapter.ZhipaiMasterAdater;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.MyInsurance.gzzrx.GzzrxListActivity;
import com.ixreren.worker.MyInsurance.ywx.YwxListActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.MyOrderInsuranceModel;
import demon.ResultModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.MessageEvent;
import utils.PreferencesUtils;
import utils.RequesterUtil;

import views.MyListView;

/**
 * Implements the adapter's OnClickerLister so that rows in the worker list can call setMasterMoney
 * and deleteMaster back on this screen.
 */
public class InsuranceActivity extends BaseActivity implements ZhipaiMasterAdater.OnClickerLister {
    @BindView(R.id.tv_insurance_content)
    TextView tv_insurance_content;
    @BindView(R.id.tv_insurance_tip_title)
    TextView tv_insurance_tip_title;
    @BindView(R.id.tv_insurance_content_2)
    TextView tv_insurance_content_2;
    @BindView(R.id.ll_gzzrx)
    LinearLayout ll_gzzrx;
    @BindView(R.id.tv_gzzrx_num)
    TextView tv_gzzrx_num;
    @BindView(R.id.ll_ywx)
    LinearLayout ll_ywx;
    @BindView(R.id.tv_ywx_num)
    TextView tv_ywx_num;
    @BindView(R.id.listView)
    MyListView listView;
    /**
     * HTML notice text from the last response that had one; an empty value in a later response
     * leaves the previous text in place.
     */
    private String insuranceTip;
    /**
     * First id of orderIdList; sent in every request from this screen and given to the adapter.
     */
    private String orderId;
    /**
     * Raw "orderId" extra, possibly comma-separated; forwarded unchanged to the child screens.
     */
    private String orderIdList;
    @BindView(R.id.zhipai_layout)
    LinearLayout zhipai_layout;
    @BindView(R.id.zhipai_master_layout)
    RelativeLayout zhipai_master_layout;
    @BindView(R.id.workerNum)
    TextView workerNum;
    ZhipaiMasterAdater zhipaiMasterAdater;
    /**
     * Shared with the adapter by reference, so setView changes it in place and then notifies the
     * adapter instead of replacing it.
     */
    List<MyOrderInsuranceModel.WorkerListVoList> listMaster = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        ButterKnife.bind(this);
        orderIdList = getIntent().getStringExtra("orderId");
        // Keeps only the text before the first comma: "12,34,56" gives orderId "12", and "12"
        // gives "12".
        if(orderIdList.contains(",")){
            orderId = orderIdList.substring(0, orderIdList.indexOf(","));
        }else {
            orderId  = orderIdList;
        }
        // Must come after orderId is set, because initView passes orderId to the adapter.
        initView();

        getData();
        ChangLayTitle("师傅与保险");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the screen returns to the foreground, so changes made on child
        // screens show up here.
        getData();
    }

    /**
     * Delivered on the main thread, so the refetch and the view updates in setView happen on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        if (message.type == Const.buyInsuranceSuccess) {
            getData();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {

        ll_ywx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InsuranceActivity.this, YwxListActivity.class);
                // Passes the full id list, not just orderId, together with a fixed kindCode for
                // that list screen.
                intent.putExtra("orderId",orderIdList);
                intent.putExtra("kindCode","10");
                startActivity(intent);
            }
        });

        ll_gzzrx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InsuranceActivity.this, GzzrxListActivity.class);
                intent.putExtra("orderId",orderIdList);
                intent.putExtra("kindCode","11");
                startActivity(intent);
            }
        });

        tv_insurance_content_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppointMentDialogUtils utils = new AppointMentDialogUtils(getActivity());
                // Shows the notice text kept by setView as HTML in a dialog.
                utils.showHtmlTextNoticeDialog("施工免责告知书", insuranceTip, "我知道了", "", new AppointMentDialogUtils.ActionListener() {
                    @Override
                    public void ensure() {

                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void resaon(String time, String reason) {

                    }
                });
            }
        });

        zhipai_master_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InsuranceActivity.this ,ZhipaiMasterActivity.class);
                intent.putExtra("orderId",orderIdList);
                // Request code 101 is matched in onActivityResult, which refetches the data.
                startActivityForResult(intent,101);
            }
        });

        // The adapter gets listMaster and the first order id, and this activity receives its row
        // callbacks.
        zhipaiMasterAdater = new ZhipaiMasterAdater(getActivity() ,listMaster ,orderId);
        zhipaiMasterAdater.setClickerLister(this);
        listView.setAdapter(zhipaiMasterAdater);
    }



    private void getData() {
        // Posts orderId plus the stored "tel" preference as a JSON body; the response is parsed
        // into MyOrderInsuranceModel and handed to setView.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/insuranceMainPage.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId", orderId);

        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, MyOrderInsuranceModel.class) {

            @Override
            public void doKeyError() {
                getData();
            }

            @Override
            public void doWork(Object object, boolean isOne) {
                MyOrderInsuranceModel model = (MyOrderInsuranceModel) object;

                setView(model);
            }


            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, false, true);
    }

    /**
     * Non-empty response fields overwrite the text views, and empty ones leave the earlier text in
     * place, except the two counts, which fall back to a placeholder.
     */
    private void setView(MyOrderInsuranceModel model) {
        if (!TextUtils.isEmpty(model.getData().getSgmzgzsContent())) {
            insuranceTip = model.getData().getSgmzgzsContent();
        }
        tv_insurance_tip_title.setText("福利保障");
        if (!TextUtils.isEmpty(model.getData().getWelfareIntro())) {
            tv_insurance_content.setText(model.getData().getWelfareIntro());
        }
        // The notice link line is shown only when some notice text has been received, so the
        // dialog opened by tapping it has content.
        if (!TextUtils.isEmpty(insuranceTip)) {
            tv_insurance_content_2.setVisibility(View.VISIBLE);
            tv_insurance_content_2.setText(Html.fromHtml("4、请您仔细阅读并查看 <font color=\"#37B8FC\">《施工免责告知书》</font>。"));
        } else {
            tv_insurance_content_2.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(model.getData().getAlreadyBuyGzzrxNum())){
            tv_gzzrx_num.setText(model.getData().getAlreadyBuyGzzrxNum());
        }else {
            tv_gzzrx_num.setText("无");
        }
        if(!TextUtils.isEmpty(model.getData().getAlreadyBuyRsywxNum())){
            tv_ywx_num.setText(model.getData().getAlreadyBuyRsywxNum());
        }else {
            tv_ywx_num.setText("无");
        }

        // The worker section is shown only when the flag is exactly the string "true"; a null
        // descriptor, a null flag or any other value hides it.
        if(model.getData().getOrderAssginedWorkerDescObj() != null
                && model.getData().getOrderAssginedWorkerDescObj().getManagementWorkerLayerShow() != null
                && model.getData().getOrderAssginedWorkerDescObj().getManagementWorkerLayerShow().equals("true")){
            zhipai_layout.setVisibility(View.VISIBLE);
            // With 3 assigned workers the label shows 3; a null or empty list shows 0.
            if(model.getData().getOrderAssginedWorkerDescObj().getAssignedWorkerListVoList() != null&&model.getData().getOrderAssginedWorkerDescObj().getAssignedWorkerListVoList().size() >0){
                workerNum.setText("已指派师傅" + model.getData().getOrderAssginedWorkerDescObj().getAssignedWorkerListVoList().size() + "人");
            }else {
                workerNum.setText("已指派师傅" + "0" + "人");
            }
            // Clearing before adding makes the adapter show exactly the latest list; a null list
            // leaves it empty.
            listMaster.clear();
            if(model.getData().getOrderAssginedWorkerDescObj().getAssignedWorkerListVoList() != null){
                listMaster.addAll(model.getData().getOrderAssginedWorkerDescObj().getAssignedWorkerListVoList());
            }
            zhipaiMasterAdater.notifyDataSetChanged();
        }else {
            zhipai_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {//请求标识
            // Refreshes whatever resultCode the worker screen returned with.
            case 101:
                getData();
                break;
            default:
                break;
        }

    }

    /**
     * Called by the adapter to update a worker's price and remark on this order; on result code
     * "0" the whole page is refetched so the list shows the new values, and any other code leaves
     * the screen as it was.
     */
    @Override
    public void setMasterMoney(String workerId, String price, String remark) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagementOrder/updateWorkerOrderAssign.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId",orderId);
        prams.put("workerId",workerId);
        prams.put("price",price);
        prams.put("remark",remark);

        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(InsuranceActivity.this, "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultModel.class) {

            @Override
            public void doKeyError() {
            }

            @Override
            public void doWork(Object object, boolean isOne) {
                ResultModel model = (ResultModel) object;
                if(model.getResult().getCode().equals("0")){
                    getData();
                }
            }


            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, false, true);
    }

    /**
     * Called by the adapter to remove a worker from this order; a "0" result code triggers a full
     * refetch, which redraws the worker list and count.
     */
    @Override
    public void deleteMaster(String workerId) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagementOrder/delOrderWorderAssign.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId",orderId);
        prams.put("workerId",workerId);

        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(InsuranceActivity.this, "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultModel.class) {

            @Override
            public void doKeyError() {
            }

            @Override
            public void doWork(Object object, boolean isOne) {
                ResultModel model = (ResultModel) object;
                if(model.getResult().getCode().equals("0")){
                    getData();
                }
            }


            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, false, true);
    }
}
