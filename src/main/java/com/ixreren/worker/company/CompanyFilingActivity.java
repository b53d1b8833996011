/*
 * Shows the company's filing summary (bound phone, email and company review status) and opens the
 * screen that changes each item. Each onResume posts to company/myCompany.do, and setView writes
 * the parsed CompanyModel into the views. setView also caches the email and status values. onClick
 * later reads that cache to choose the email screen and to fill the extras for MyCompanyActivity.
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

import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class CompanyFilingActivity extends BaseActivity implements View
        .OnClickListener {
    @BindView(R.id.layout_space_set)
    RelativeLayout layout_space_set;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.layout_company_email)
    RelativeLayout layout_company_email;
    @BindView(R.id.tv_company_email)
    TextView tv_company_email;
    @BindView(R.id.layout_company_content)
    RelativeLayout layout_company_content;
    @BindView(R.id.tv_company_content_status)
    TextView tv_company_content_status;
    @BindView(R.id.layout_company_partner)
    RelativeLayout layout_company_partner;
    @BindView(R.id.tv_company_partner)
    TextView tv_company_partner;

    /**
     * Passed unchanged to MyCompanyActivity. It becomes "1" whenever a load with data omits it, so
     * it is non-null after any such load.
     */
    private String isModify;
    /**
     * These four status fields are overwritten only when the server sends a non-empty value. An
     * empty field keeps what an earlier load stored, which is null before the first load.
     */
    private String companyStatus;
    private String companyStatusName;
    private String accountStatus;
    private String accountStatusName;
    /**
     * Set only when a load returns a mail address. onClick uses it to choose between the change
     * flow and the add flow.
     */
    private String email;


    /**
     * Binding has to follow setContentView so the lookups find the layout's rows. Loading is left
     * to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_card);
        ButterKnife.bind(this);
        ChangLayTitle("企业备案");
        initView();
    }

    private void initView() {
        layout_space_set.setOnClickListener(this);
        layout_company_email.setOnClickListener(this);
        layout_company_content.setOnClickListener(this);
        layout_company_partner.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the summary when the user comes back from any screen
        // started in onClick.
        getData();
    }

    /**
     * Posts an empty parameter map, encoded with the phone stored under the "tel" preference. The
     * listener parses the reply as CompanyModel and passes it to setView, and a key error rebuilds
     * and resends the request through getData.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil
                .httpUrl
                + "company/myCompany.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap<String, String>) prams,
                        PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(
                getActivity(),
                0,
                mRequest,
                new CustomHttpListener<CompanyModel>(this, true,
                        CompanyModel.class) {
                    @Override
                    public void doKeyError() {
                        getData();
                    }

                    @Override
                    public void doWork(CompanyModel model, boolean isOne) {
                        setView(model);
                    }

                    @Override
                    public void onFinally(JSONObject obj) throws
                            JSONException {
                        super.onFinally(obj);
                    }
                }, true, false);
    }

    /**
     * Does nothing when the model or its data is null, so the views and cached fields from the
     * previous load stay as they were.
     */
    private void setView(CompanyModel model) {
        if (model != null && model.getData() != null) {
            // An empty phone shows a placeholder text, and onClick then passes that text on as
            // "oldphone".
            if (!TextUtils.isEmpty(model.getData().getTel())) {
                tv_tel.setText(model.getData().getTel());
            } else {
                tv_tel.setText("暂无");
            }
            if (!TextUtils.isEmpty(model.getData().getMail())) {
                email = model.getData().getMail();
                tv_company_email.setText(model.getData().getMail());
            } else {
                tv_company_email.setText("点击添加");
            }

            if (!TextUtils.isEmpty(model.getData().getAccountStatus())) {
                accountStatus = model.getData().getAccountStatus();
            }
            if (!TextUtils.isEmpty(model.getData().getAccountStatusName())) {
                accountStatusName = model.getData().getAccountStatusName();
            }
            if (!TextUtils.isEmpty(model.getData().getCompanyStatus())) {
                companyStatus = model.getData().getCompanyStatus();
            }
            if (!TextUtils.isEmpty(model.getData().getCompanyStatusName())) {
                companyStatusName = model.getData().getCompanyStatusName();
            }
            if (!TextUtils.isEmpty(model.getData().getIsModify())) {
                isModify = model.getData().getIsModify();
            } else {
                isModify = "1";
            }

            // Status "1" gets the highlight color and any other value, null included, gets grey.
            // The status name is shown in both cases.
            if ("1".equals(model.getData().getCompanyStatus())) {
                tv_company_content_status.setTextColor(0xff3fd4ff);
                tv_company_content_status.setText(model.getData()
                        .getCompanyStatusName());
            } else {
                tv_company_content_status.setTextColor(0xff999999);
                tv_company_content_status.setText(model.getData()
                        .getCompanyStatusName());
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * super.onClick runs first. The switch then starts the screen for the tapped row, and ids it
     * does not list do nothing here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent in;
        switch (v.getId()) {
            case R.id.layout_space_set:
                in = new Intent(CompanyFilingActivity.this, ChangeBindTelActivity.class);
                in.putExtra("oldphone", tv_tel
                        .getText().toString());
                startActivity(in);
                break;
            case R.id.layout_company_email:
                // A cached email opens the change flow. Otherwise AddCompanyEmailActivity opens
                // with tag "0".
                if (!TextUtils.isEmpty(email)) {
                    in = new Intent(CompanyFilingActivity.this, GetChangeCompanyEmailYZMActivity
                            .class);
                } else {
                    in = new Intent(CompanyFilingActivity.this, AddCompanyEmailActivity.class);
                    in.putExtra("tag", "0");
                }
                startActivity(in);
                break;
            case R.id.layout_company_content:
                in = new Intent(CompanyFilingActivity.this, MyCompanyActivity.class);
                // These extras come from the cached fields. They can be null if no load with data
                // has finished yet.
                in.putExtra("accountStatus", accountStatus);
                in.putExtra("accountStatusName", accountStatusName);
                in.putExtra("companyStatus", companyStatus);
                in.putExtra("companyStatusName", companyStatusName);
                in.putExtra("isModify", isModify);
                Logger.i("isModify===", isModify);
                startActivity(in);
                break;
            case R.id.layout_company_partner:
                in = new Intent(CompanyFilingActivity.this, CompanyPartnerActivity
                        .class);
                startActivity(in);
                break;
        }
    }
}
