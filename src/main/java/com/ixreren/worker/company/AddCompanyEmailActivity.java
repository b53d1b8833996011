/*
 * Lets the user enter a company email, checks it on the device, and posts it to the server's
 * company mail save endpoint. A tap on the submit view goes through onClick validation to
 * submit(), which sends the request; a server success shows a toast and closes the screen.
 */
package com.ixreren.worker.company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class AddCompanyEmailActivity extends BaseActivity {

    private EditText et_email;
    private TextView tv_submit;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_company_email);
        ChangLayTitle("企业邮箱");
        tag = getIntent().getStringExtra("tag");
        initView();
    }

    private void initView() {
        et_email = (EditText) findViewById(R.id.et_email);

        tv_submit = (TextView) findViewById(R.id.tv_submit);
        // The activity itself is the listener, so taps land in onClick below.
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // The empty check runs first, so a blank field gets its own prompt instead of the
                // format error.
                if (TextUtils.isEmpty(et_email.getText())) {
                    ToastUtils.with(AddCompanyEmailActivity.this).show("请输入企业邮箱");
                } else if (!CommonUtils.isEmail(et_email.getText().toString())) {
                    ToastUtils.with(AddCompanyEmailActivity.this).show("邮箱格式有误,请重新输入");
                } else {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new POST each call and reads the field at that moment, so a retry sends whatever
     * text is in the box then.
     */
    private void submit() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "company/companyMailSave.do",
                Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("mail", et_email.getText().toString());
        new InterfaceHead();
        // The JSON body combines the mail parameter with the phone number stored under the "tel"
        // preference.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {


            @Override
            public void doKeyError() {
                // A key error resends the whole request by calling submit() again; each further
                // key error triggers another call.
                submit();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // Only a successful response closes the screen; on failure the user stays here and
                // can edit and resubmit.
                ToastUtils.with(AddCompanyEmailActivity.this).show("操作成功");
                finish();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

}
