/*
 * Shows the list of dispute categories fetched from the server and opens the apply list for the
 * chosen one. onCreate looks up the container before getData posts a request with no parameters.
 * The response reaches setView, which rebuilds one inflated row per category; each row opens
 * DisputeApplyListActivity with the tip, the category code and its name. A non-empty tip from the
 * response is also kept in the static field tip, which DisputeBuChongActivity reads for its notice
 * bar.
 */
package com.ixreren.worker.dispute;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

public class DisputeTypeActivity extends BaseActivity {
    private LinearLayout ll_type;//类别
    /**
     * Static so that other screens can read it. It is only overwritten with a non-empty tip, so it
     * keeps the last one received for as long as the process lives.
     */
    public static String tip;
    private String tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_type);
        ChangLayTitle("交易纠纷");
        // initView must run first, because the response handler adds rows to ll_type.
        initView();
        getData();
    }

    private void getData() {
        // 创建请求对象
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/disputeType.do", Const.POST);
        // No parameters, but the body still goes through the same encoding with the stored "tel"
        // value.
        Map<String, String> prams = new HashMap<>();

        // 添加到请求队列
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<DisputeTypeModel>(this, true, DisputeTypeModel.class) {

            @Override
            public void doWork(DisputeTypeModel model, boolean isNetData) {
                setView(model);
            }

            @Override
            public void doKeyError() {
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);

            }
        }, true, true);
    }

    private void setView(final DisputeTypeModel model) {
        // Clears earlier rows so that a repeated response does not duplicate them.
        if (ll_type.getChildCount() > 0) {
            ll_type.removeAllViews();
        }
        if (model != null && model.getData() != null) {
            if (!TextUtils.isEmpty(model.getData().getTip())) {
                tips = model.getData().getTip();
                tip = tips;
            }
            if (model.getData().getList() != null && model.getData().getList().size() > 0) {
                for (int i = 0; i < model.getData().getList().size(); i++) {
                    View v = LayoutInflater.from(this).inflate(R.layout.item_dispute_type_layout, ll_type, false);
                    TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                    // An empty name leaves the row's default text.
                    if (!TextUtils.isEmpty(model.getData().getList().get(i).getName())) {
                        tv_name.setText(model.getData().getList().get(i).getName());
                    }
                    // Copied into a final local so each listener keeps its own index.
                    final int finalI = i;
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(DisputeTypeActivity.this, DisputeApplyListActivity.class);
                            // tips holds the value from the latest response, or null if this
                            // screen has never received a tip.
                            in.putExtra("tips",tips);
                            // Code and name are read from the model at click time, using the index
                            // captured above.
                            in.putExtra("type", model.getData().getList().get(finalI).getCode());
                            in.putExtra("typeName", model.getData().getList().get(finalI).getName());
                            startActivity(in);
                        }
                    });
                    ll_type.addView(v);
                }
            }
        }
    }


    private void initView() {
        ll_type = (LinearLayout) findViewById(R.id.ll_type);
    }
}
