/*
 * Collects a free-text material description for an order and posts it with the order id to the
 * orderBuyMaterialInfo endpoint, closing the screen once the request succeeds. Whenever the
 * activity is destroyed, whether after submitting or on leaving without it, it posts a
 * showExpressTipDialog event on the default EventBus.
 */
package com.ixreren.worker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;

import java.util.HashMap;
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

public class AddSignMaterialActivity extends BaseActivity {
    private EditText et_material;
    private Button btn_submit;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sign_material);
        ChangLayTitle("填写材料");
        initView();
    }

    private void initView() {
        et_material = (EditText) findViewById(R.id.et_material);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects both empty and whitespace-only input, since the trimmed text is what
                // gets sent.
                if (TextUtils.isEmpty(et_material.getText()) || TextUtils.isEmpty(et_material.getText().toString().trim())) {
                    ToastUtils.with(AddSignMaterialActivity.this).show("请输入材料名称和规格");
                } else {
                    submit();
                }
            }
        });


    }

    private void submit() {
        final Request<String> mRequest;
        mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/orderBuyMaterialInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        // The order id is read from the intent at each submit, so it must have been passed as the
        // orderId extra when this screen was started.
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        prams.put("remarks", et_material.getText().toString().trim());

        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));

        //加入到请求队列中
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                finish();
            }

            @Override
            public void doKeyError() {
                // On a key error the request is rebuilt and sent again with the current text.
                submit();
            }


            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy on every destroy, including when the user leaves without
        // submitting.
        EventBus.getDefault().post(new MessageEvent(Const.showExpressTipDialog));
        super.onDestroy();
    }
}
