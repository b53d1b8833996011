/*
 * Lets the user write or edit a self-evaluation, prefilled from the "selfEvaluation" intent extra.
 * When the caller passes type 0, the text is handed back through setResult and the screen closes.
 * For any other type, including the default -1 when no extra is given, the text is saved to the
 * server through selfEvaluationSave.do and the screen closes on success.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class SelfEvaluationActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_submit;
    private EditText et_content;
    private String selfEvaluation;
    /**
     * Chooses where the text goes; -1 when the starting intent has no type extra.
     */
    private int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_evaluation);
        ChangLayTitle("自我评价");
        selfEvaluation = getIntent().getStringExtra("selfEvaluation");
        type = getIntent().getIntExtra("type", -1);
        initView();

        if (!TextUtils.isEmpty(selfEvaluation)) {
            et_content.setText(selfEvaluation);
            // Places the cursor after the prefilled text so typing continues at its end.
            et_content.setSelection(selfEvaluation.length());
        }

    }

    private void initView() {
        et_content = findViewById(R.id.et_content);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // Rejects empty and whitespace-only input; the text passed on is the untrimmed
                // original.
                if (TextUtils.isEmpty(et_content.getText().toString()) ||
                        TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtils.with(this).show("请输入自我评价");
                    return;
                }
                if (type == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selfEvaluation", et_content.getText().toString());
                    // The result code is type itself, so the caller receives 0 and reads the text
                    // from the selfEvaluation extra.
                    setResult(type, intent);
                    finish();
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * Posts the text with the parameters encoded together with the phone number stored under
     * "tel", read through the application context. A key error resends the same request; doWork
     * shows a success toast and finishes without inspecting the reply.
     */
    private void submit() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/selfEvaluationSave.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("selfEvaluation", et_content.getText().toString());
        InterfaceHead ih = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson((RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, (PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")))));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {
            @Override
            public void doKeyError() {
                submit();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ToastUtils.with(SelfEvaluationActivity.this).show("操作成功");
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }
}
