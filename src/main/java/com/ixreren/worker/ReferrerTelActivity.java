/*
 * Collects a referrer's phone number and submits it to the server. The field is prefilled from the
 * intent's "tel" extra, and the right title action first checks that the text is not empty and is
 * exactly 11 characters long. Only then is the number posted; on success a toast is shown and the
 * screen closes.
 */
package com.ixreren.worker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ValidateBasicInfo;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class ReferrerTelActivity extends BaseActivity {
    private TextView tv_notice;

    private EditText et_phone;

    /**
     * Read from the "tel" extra and used only to prefill the input.
     */
    private String referrerTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_referrer_tel);

        ChangLayTitle("推荐人");
        initView();
        setRightText("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkEdit();
            }
        });
    }

    private void checkEdit() {

        if (TextUtils.isEmpty(et_phone.getText())) {
            ToastUtils.with(this).show("请填写推荐人手机号码");
        } else if (et_phone.getText().toString().length() != 11) {
            ToastUtils.with(this).show("请填写格式正确的推荐人手机号码");
        } else {
            submit();
        }
    }

    /**
     * 提交
     */
    private void submit() {

        Request<String> request = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/submitReferrerTel.do", Const.POST);

        Map<String, String> prams = new HashMap<>();
        prams.put("referrerTel", et_phone.getText().toString());
        InterfaceHead head = new InterfaceHead();
        request.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        // Sent with request id 1. doKeyError calls submit again, which resends whatever the box
        // holds at that moment, once for each time doKeyError fires.
        CallServer.getRequestInstance().add(this, 1, request, new CustomHttpListener(this, true, ValidateBasicInfo.class) {
            @Override
            public void doKeyError() {
                submit();
            }

            @Override
            public void doWork(Object data, boolean isOne) {

                ToastUtils.with(ReferrerTelActivity.this).show("提交成功");
                // Closes the screen right after the success toast.
                finish();
            }
        }, false, true);

    }

    private void initView() {
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        et_phone = (EditText) findViewById(R.id.et_phone);
        referrerTel = getIntent().getStringExtra("tel");
        if (!TextUtils.isEmpty(referrerTel)) {
            et_phone.setText(referrerTel);
        }

        // A fixed two-line notice shown under the input.
        tv_notice.setText("1.请填写11位手机号码\n2.推荐人填写一经审核后无法修改");

    }
}
