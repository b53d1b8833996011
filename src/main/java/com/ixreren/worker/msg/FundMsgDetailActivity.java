/*
 * Shows the detail of one fund message, whose id arrives as the "id" intent extra. onCreate looks
 * up the views and then posts that id to "msgCenter/detailMsg.do". The reply is parsed into
 * FundMsgDetailModel and fills an amount text, a status text and a container of rows. setData
 * rebuilds that container, inflating one item view for each returned entry.
 */
package com.ixreren.worker.msg;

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
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

public class FundMsgDetailActivity extends BaseActivity{

    private String id;
    private LinearLayout ll_data;
    private TextView tv_amount, tv_content;

    /**
     * Holds the last parsed response, assigned in doWork.
     */
    private FundMsgDetailModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_msg_detail);
        ChangLayTitle("资金信息");
        // If the extra is missing, id is null and is still put into the request map as it is.
        id = getIntent().getStringExtra("id");
        tv_amount = (TextView)findViewById(R.id.tv_amount);
        tv_content = (TextView)findViewById(R.id.tv_content);
        ll_data = (LinearLayout)findViewById(R.id.ll_data);
        getMessageData();
    }

    private void getMessageData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "msgCenter/detailMsg.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("id", id);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, FundMsgDetailModel.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // A null parse result leaves the screen unchanged. An empty amount clears its
                // text, but an empty status name keeps whatever text the status view already had.
                model = (FundMsgDetailModel) data;
                if (model != null) {
                    if (!TextUtils.isEmpty(model.getData().getAmount())) {
                        tv_amount.setText(model.getData().getAmount());
                    } else {
                        tv_amount.setText("");
                    }
                    if (!TextUtils.isEmpty(model.getData().getStatusName())) {
                        tv_content.setText(model.getData().getStatusName());
                    }
                    // Rows are rebuilt only when the list is non-null, so a null list keeps any
                    // earlier rows.
                    if (model.getData().getListMsg() != null) {
                        setData(model.getData().getListMsg());
                    }
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

            @Override
            public void doKeyError() {

            }
        }, true, true);
    }

    private void setData(List<FundMsgDetailModel.DataBean.ValueBean> list) {
        // Clearing first stops repeated responses from stacking duplicate rows.
        if (ll_data.getChildCount() > 0) {
            ll_data.removeAllViews();
        }
        View v;
        TextView tv_name,tv_value;
        for (int i = 0; i < list.size(); i ++) {
            // Passing ll_data as the parent with attachToRoot false gives the item the container's
            // layout params; it is added to the container explicitly at the end of the loop.
            v = LayoutInflater.from(this).inflate(R.layout.item_fund_msg_content, ll_data, false);
            tv_name = (TextView)v.findViewById(R.id.tv_name);
            tv_value = (TextView)v.findViewById(R.id.tv_value);
            // Each entry's name is shown in tv_value and its code in tv_name. An empty field sets
            // that view to an empty string, replacing any default text from the item layout.
            if (!TextUtils.isEmpty(list.get(i).getName())) {
                tv_value.setText(list.get(i).getName());
            } else {
                tv_value.setText("");
            }
            if (!TextUtils.isEmpty(list.get(i).getCode())) {
                tv_name.setText(list.get(i).getCode());
            } else {
                tv_name.setText("");
            }
            ll_data.addView(v);
        }
    }
}
