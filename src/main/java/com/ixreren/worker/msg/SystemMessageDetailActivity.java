/*
 * Shows one message in full. onCreate reads the "type" and "id" extras, passes the first to
 * ChangLayTitle, and immediately requests the detail for the id. CustomHttpListener parses the
 * response into a SysMsgModel, and doWork stores it in model before calling setView. setView
 * therefore depends on a response having arrived and must not run earlier.
 */
package com.ixreren.worker.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class  SystemMessageDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_content)
    TextView tv_content;

    private String title;
    private String id;
    private SysMsgModel model;
    private String MessageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message_detail);
        AddActivity(this);
        // The views must be bound before getMessageDetail starts, since setView writes into
        // tv_title, tv_date and tv_content.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("type");
        ChangLayTitle(title);
        id = getIntent().getStringExtra("id");
        getMessageDetail();
    }

    /**
     * 消息详情接口
     */
    private void getMessageDetail() {
        // The body holds only the message id, encoded together with the "tel" value saved in
        // preferences.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "msgCenter/detailMsg.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("id",id);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, SysMsgModel.class) {
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // data is already a SysMsgModel because that class was handed to the listener for
                // parsing.
                SystemMessageDetailActivity.this.model = (SysMsgModel) data;
                setView();
            }

            // Nothing happens on a key error, so the fields keep their layout text.
            @Override
            public void doKeyError() {

            }
        }, true, true);
    }

    /**
     * Reads title, creation time and content from model.getData(), and sets empty text for any
     * field that is blank.
     */
    private void setView() {
        if (!TextUtils.isEmpty(model.getData().getTitle())) {
            tv_title.setText(model.getData().getTitle());
        } else {
            tv_title.setText("");
        }
        if (!TextUtils.isEmpty(model.getData().getCreateTime())) {
            tv_date.setText(model.getData().getCreateTime());
        } else {
            tv_date.setText("");
        }
        if (!TextUtils.isEmpty(model.getData().getContent())) {
            tv_content.setText(model.getData().getContent());
        } else {
            tv_content.setText("");
        }
    }
}
