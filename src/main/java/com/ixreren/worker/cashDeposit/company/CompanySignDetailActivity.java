/*
 * Shows the details of the user's cash deposit agreement and lets them open the agreement or ask
 * to upgrade their service level. On every resume, getData posts a request to the
 * cashDepositDetail endpoint. Its reply fills the status, amount, lock amount and question list on
 * screen, and sets the applyNo, amount, contract_amount_desc and canUpLevel fields. The two click
 * targets read those fields, so what they pass on or decide depends on the last reply that
 * arrived. The question list reaches the screen through dataList, which the adapter and
 * setWenDaData share.
 */
package com.ixreren.worker.cashDeposit.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.cashDeposit.ContractSearchLinkActivity;
import com.ixreren.worker.cashDeposit.adapter.MyExpandableListViewAdapter;
import com.ixreren.worker.cashDeposit.company.enums.PlanEnum;
import com.ixreren.worker.cashDeposit.company.mdel.BzjWdHelpInfo;
import com.ixreren.worker.cashDeposit.company.mdel.CashDepositDetailModel;
import com.ixreren.worker.cashDeposit.company.utils.CompanyTopLevelDialogUtils;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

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

public class CompanySignDetailActivity extends BaseActivity {

    @BindView(R.id.tv_sign_status)
    TextView tvSignStatus;
    @BindView(R.id.exListView_advisory)
    ExpandableListView exListViewAdvisory;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.check_xy)
    TextView checkXy;
    @BindView(R.id.tv_level_up)
    TextView tvLevelUp;
    private MyExpandableListViewAdapter mAdapter;

    /**
     * The same list object is handed to the adapter, so setWenDaData refills it in place and then
     * notifies the adapter rather than replacing it.
     */
    private List<Map<String, Object>> dataList = new ArrayList<>();
    private String contract_tmpl_url;//协议模板地址
    private String applyNo;
    private String contract_amount_desc;
    private String amount;

    /**
     * Drives visibility: "8" shows the lock amount and hides the agreement link, and "4" shows the
     * upgrade button.
     */
    private String statusCOde;
    @BindView(R.id.tv_lock_amount)
    TextView tv_lock_amount;
    private String lock_amount;
    /**
     * Taken straight from the last reply and read when the upgrade button is tapped.
     */
    private Boolean canUpLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_sign_detail);
        ChangLayTitle("签约详情");
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details are fetched again whenever the screen returns to the foreground, so the screen
        // refreshes after another screen such as the upgrade screen closes.
        getData();
    }

    private void initView() {
        mAdapter = new MyExpandableListViewAdapter(CompanySignDetailActivity.this, dataList);
        exListViewAdvisory.setAdapter(mAdapter);
    }


    @OnClick({R.id.check_xy, R.id.tv_level_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_xy://查看协议
                Intent intent = new Intent(CompanySignDetailActivity.this, ContractSearchLinkActivity.class);
                intent.putExtra("apply_no", applyNo);
                intent.putExtra("contract_amount_desc", contract_amount_desc);
                intent.putExtra("amount", amount);
                startActivity(intent);
                break;
            case R.id.tv_level_up://升级
                // True opens the upgrade screen with the level_up plan type. Otherwise a dialog is
                // shown instead of navigating.
                if (canUpLevel) {
                    Intent intent2 = new Intent(CompanySignDetailActivity.this, ServiceLevelUpActivity.class);
                    intent2.putExtra("type", PlanEnum.level_up.getType());
                    intent2.putExtra("contract_amount_desc", contract_amount_desc);
                    intent2.putExtra("amount", amount);
                    startActivity(intent2);
                } else {
                    showCannotUpDialog();
                }
                break;
        }
    }


    private void showCannotUpDialog() {
        // The dialog helper is obtained through getInstance and builds its dialog on this
        // activity.
        CompanyTopLevelDialogUtils companyTopLevelDialogUtils = CompanyTopLevelDialogUtils.getInstance();
        companyTopLevelDialogUtils.getDialog(CompanySignDetailActivity.this);
    }

    /**
     * 获取数据
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/cashDepositDetail.do", Const.POST);
        //入参
        Map<String, String> prams = new HashMap<String, String>();

        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(CompanySignDetailActivity.this, "tel")));
        CallServer.getRequestInstance().add(CompanySignDetailActivity.this, 0, mRequest, new CustomHttpListener<CashDepositDetailModel>(CompanySignDetailActivity.this, true,
                CashDepositDetailModel.class) {
            @Override
            public void doWork(CashDepositDetailModel jo, boolean isSuccee) {
                // When the reply or its data is null, nothing on screen or in the fields changes.
                if (jo != null && jo.getData() != null) {
                    setWenDaData(jo.getData().getInfo_list());
                    tvSignStatus.setText(jo.getData().getStatus_desc());
                    tvAmount.setText(jo.getData().getContract_amount());
                    amount = jo.getData().getContract_amount();
                    if (!TextUtils.isEmpty(jo.getData().getStatus_code())) {
                        statusCOde = jo.getData().getStatus_code();
                        // For example, status "8" shows tv_lock_amount and hides the agreement
                        // link, while any other non-empty code shows the link. An empty code
                        // leaves both views as they were.
                        if (("8").equals(statusCOde)) {
                            tv_lock_amount.setVisibility(View.VISIBLE);
                            checkXy.setVisibility(View.GONE);
                        } else {
                            checkXy.setVisibility(View.VISIBLE);
                        }
                        if (("4").equals(statusCOde)) {
                            tvLevelUp.setVisibility(View.VISIBLE);
                        } else {
                            tvLevelUp.setVisibility(View.GONE);
                        }
                    }
                    // Empty values leave the earlier value in place, so an agreement tap after a
                    // partial reply still uses the last non-empty applyNo.
                    if (!TextUtils.isEmpty(jo.getData().getApply_no())) {
                        applyNo = jo.getData().getApply_no();
                    }
                    if (!TextUtils.isEmpty(jo.getData().getContract_tmpl_url())) {
                        contract_tmpl_url = jo.getData().getContract_tmpl_url();
                    }
                    if (!TextUtils.isEmpty(jo.getData().getContract_amount_desc())) {
                        contract_amount_desc = jo.getData().getContract_amount_desc();
                    }
                    // This runs after the status check, so status "8" with an empty lock amount
                    // ends with tv_lock_amount hidden.
                    if (!TextUtils.isEmpty(jo.getData().getLock_amount())) {
                        lock_amount = jo.getData().getLock_amount();
                        tv_lock_amount.setText("锁定金额：" + lock_amount + "元");
                    } else {
                        tv_lock_amount.setVisibility(View.GONE);
                    }
                    // Overwritten on every reply, even when the value comes back null.
                    canUpLevel = jo.getData().getCanUpLevel();
                }
            }

            // Key errors are ignored, so the screen keeps whatever it showed before.
            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
            }
        }, true, true);
    }

    private void setWenDaData(List<BzjWdHelpInfo> info_list) {
        // A null or empty list returns before clearing, so the questions from an earlier load stay
        // on screen.
        if (info_list == null || info_list.size() == 0) {
            return;
        }
        if (dataList.size() > 0) {
            dataList.clear();
        }
        // Each reply's items are copied into a local list before being mapped.
        List<BzjWdHelpInfo> list = new ArrayList<>();
        list.addAll(info_list);
        for (int i = 0; i < list.size(); i++) {
            // Each item becomes a map with "title" and "content" entries, the form dataList holds
            // for the adapter. Three items yield three maps in the same order.
            Map<String, Object> map = new HashMap<>();
            map.put("title", list.get(i).getTitle());
            map.put("content", list.get(i).getContent());
            dataList.add(map);
        }
        // Needed because dataList was changed directly; without it the list view would keep
        // showing stale rows.
        mAdapter.notifyDataSetChanged();
    }


}
