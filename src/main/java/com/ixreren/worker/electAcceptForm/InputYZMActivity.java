/*
 * Collects a six-character code from the YZMutils input view and posts it to the checkSmsCode
 * endpoint, together with the order id and file id taken from the launching Intent. When the
 * response arrives it shows a success toast and calls clearActivity. onCreate must bind the views
 * before setEvent runs, because setEvent dereferences yzm and btn_confirm.
 */
package com.ixreren.worker.electAcceptForm;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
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

import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.custom.YZMutils;

public class InputYZMActivity extends BaseActivity {

    private YZMutils yzm;
    private Button btn_confirm;
    private String orderId;
    private String fileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_yzm);
        AddActivity(this);
        ChangLayTitle("验证码");
        initView();
        // orderId and fileId come straight from the Intent extras and are sent as-is. If the
        // caller leaves either one out, the request carries a null for it.
        orderId=getIntent().getStringExtra("orderId");
        fileId=getIntent().getStringExtra("fileId");
        setEvent();
    }

    private void setEvent() {
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check rejects only codes shorter than 6 characters, so any code of 6 or more
                // is sent unchanged.
                if (yzm.getPhoneCode().length() < 6) {
                    ToastUtils.with(InputYZMActivity.this).show("请输入6位验证码");
                } else {
                    checkSmsCode( yzm.getPhoneCode());
                }
            }
        });

        // Both input callbacks are empty, so the confirm button is the only path to checkSmsCode.
        yzm.setOnInputListener(new YZMutils.OnInputListener() {
            @Override
            public void onInput() {

            }

            @Override
            public void onSuccess(String inputTxt) {
            }
        });
    }
    private void checkSmsCode(String code ){
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerOrder/checkSmsCode.do",
                Const.POST);
        Map<String, String> parms = new HashMap<>();
        parms.put("orderId", orderId);
        parms.put("fileId", fileId);
        parms.put("code",code);
        InterfaceHead head = new InterfaceHead();
        // The cast is valid because parms is created as a HashMap. The body is built from these
        // parameters plus the "tel" value stored in preferences.
        String param = RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) parms, PreferencesUtils.getString(this, "tel"));
        mRequest.setDefineRequestBodyForJson(param);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ResultM>(this, true, ResultM.class) {
            @Override
            public void doWork(ResultM data, boolean isOne) {
                // The response body is never read here. Once doWork is called, the toast and
                // clearActivity follow whatever the ResultM contains.
                ToastUtils.with(InputYZMActivity.this).show("操作成功");
                clearActivity();
            }

            @Override
            public void doKeyError() {

            }
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

        }, true, true);
    }
    List<String> list=new ArrayList<>();
    private void initView() {
        yzm = (YZMutils) findViewById(R.id.layout_yzm);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
    }
}
