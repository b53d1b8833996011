/*
 * Shows the company filing screen with two rows: company details and company account. Every time
 * the screen resumes, getData fetches the company record, and setView stores its status, modify
 * flag and URL into fields. onClick then reads those fields to decide where each row leads. The
 * details row either opens the editor directly or first shows a notice dialog. The dialog can open
 * the editor or a PDF screen for the URL. The account row is blocked until the company status is
 * "1".
 */
package com.ixreren.worker.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.MyCompanyActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CompanyModel;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PopupUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class CompanyBeiAnActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layout_company_content)
    RelativeLayout layout_company_content;
    @BindView(R.id.tv_company_content_status)
    TextView tv_company_content_status;
    @BindView(R.id.layout_company_account)
    RelativeLayout layout_company_account;
    @BindView(R.id.tv_company_account_status)
    TextView tv_company_account_status;

    /**
     * These fields are null until the first response arrives. A tap before then sends the details
     * row through the dialog with a null URL, and the account row shows the "complete company info
     * first" toast.
     */
    private String isModify;
    private String companyStatus;
    private String accountStatus;
    private String companyStatusName;
    private String accountStatusName;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_bei_an);
        ButterKnife.bind(this);
        ChangLayTitle("申请备案");
        layout_company_account.setOnClickListener(this);
        layout_company_content.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume refreshes the status after returning from MyCompanyActivity or
        // CompanyAccountActivity.
        getData();
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "company/myCompany.do",
                Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(this, true, CompanyModel.class) {

            @Override
            public void doKeyError() {
                // A key error repeats the fetch by calling getData() again.
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                CompanyModel model = ((CompanyModel) data);
                setView(model);

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    private void setView(CompanyModel d) {
        // A null model or missing data leaves the fields and views as they were.
        if (d == null || d.getData() == null) {
            return;
        }
        // The same status name is shown on both rows.
        if (!TextUtils.isEmpty(d.getData().getCompanyStatusName())) {
            companyStatusName = d.getData().getCompanyStatusName();
            tv_company_content_status.setText(companyStatusName);
            tv_company_account_status.setText(companyStatusName);
        }
        if (!TextUtils.isEmpty(d.getData().getCompanyStatus())) {
            companyStatus = d.getData().getCompanyStatus();
            // Only status "1" gets the highlight colour; any other non-empty value is grey. An
            // empty value leaves both colour and companyStatus unchanged.
            if ("1".equals(companyStatus)) {
                tv_company_content_status.setTextColor(0xFF3FD4FF);
                tv_company_account_status.setTextColor(0xFF3FD4FF);
            } else {
                tv_company_content_status.setTextColor(0xFF999999);
                tv_company_account_status.setTextColor(0xFF999999);
            }

        }
        // A missing flag defaults to "1", which routes the details row through the notice dialog.
        if (!TextUtils.isEmpty(d.getData().getIsModify())) {
            isModify = d.getData().getIsModify();
        } else {
            isModify = "1";
        }
        if (!TextUtils.isEmpty(d.getData().getUrl())) {
            url = d.getData().getUrl();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_company_content:
                // Only "0" skips the dialog; "1", any other value or null shows it first.
                if ("0".equals(isModify)) {
                    Intent intent = new Intent(getActivity(), MyCompanyActivity.class);
                    intent.putExtra("isModify", isModify);
                    intent.putExtra("companyStatus", companyStatus);
                    startActivity(intent);
                } else {
                    showBeiAnDialog(url);
                }
                break;
            case R.id.layout_company_account:
                // Any value but "1", including null before the first load, blocks the account
                // screen.
                if (!"1".equals(companyStatus)) {
                    ToastUtils.with(this).show("请先完善企业信息");
                } else {
                    Intent intent = new Intent(getActivity(), CompanyAccountActivity.class);
                    intent.putExtra("isModify", isModify);
                    if (intent != null)
                        startActivity(intent);
                }
                break;

            default:
                break;
        }

    }


    /**
     * Confirm opens the same editor with the same extras as the direct path. downLoad passes the
     * URL to the PDF screen along with a fixed title.
     */
    private void showBeiAnDialog(final String url) {
        PopupUtils.getInstance().getBeiAnNoticeDialog(this, url, new PopupUtils.BeiAnNoticeDialogAction() {
            @Override
            public void confirm() {
                Intent intent = new Intent(getActivity(), MyCompanyActivity.class);
                intent.putExtra("isModify", isModify);
                intent.putExtra("companyStatus", companyStatus);
                startActivity(intent);
            }

            @Override
            public void downLoad() {
                Intent intent = new Intent(getActivity(), PDfFileShareAndDownloadActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "示例公司委托申请证明");
                startActivity(intent);
            }
        });

    }

}
