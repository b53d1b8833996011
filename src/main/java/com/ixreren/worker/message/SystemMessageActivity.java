/*
 * Shows one system message, fetched from the message center by the "messageId" intent extra.
 * onCreate sets the title and starts getMessageDetail. Its listener stores the parsed MyMessXQM
 * and its type, then calls setView. Types 31 and 33 show title, date and content and hide the
 * sender view. Type 32 takes the first character of the content as the sender and shows the rest
 * as the body. Any other type leaves the views as the layout defines them. No loading dialog is
 * shown while the request runs.
 */
package com.ixreren.worker.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.MyMessXQM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.AutoLinkTextViewUtil;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class SystemMessageActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_send_name)
    TextView tv_send_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_content)
    TextView tv_content;
    private String MessageType;
    private MyMessXQM model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        AddActivity(this);
        ButterKnife.bind(this);
        ChangLayTitle("系统消息");
        getMessageDetail(true);
    }

    private void getMessageDetail(boolean b) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "msgCenter/detailMsg.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("message_list_id", getIntent().getStringExtra("messageId"));
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        // Uses the same endpoint and request body as the order message screen. The response is
        // parsed into MyMessXQM before doWork runs.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MyMessXQM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                SystemMessageActivity.this.model = (MyMessXQM) data;
                MessageType = SystemMessageActivity.this.model.getData().getMessage_type();
                setView();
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

    private void setView() {
        // Each field is written only when non-empty, so missing values keep the layout's default
        // text.
        if (MessageType.equals("31") || MessageType.equals("33")) {
            if (!TextUtils.isEmpty(model.getData().getTitle())) {
                tv_title.setText(model.getData().getTitle());
            }
            if (!TextUtils.isEmpty(model.getData().getSendTime())) {
                tv_date.setText(model.getData().getSendTime());
            }
            if (!TextUtils.isEmpty(model.getData().getContent())) {
                tv_content.setText(model.getData().getContent());
                // interceptHyperLink is called after setText, so it works on the content just set.
                AutoLinkTextViewUtil.getInstance().interceptHyperLink(tv_content);
            }
            // Types 31 and 33 carry no separate sender, so that view is hidden.
            tv_send_name.setVisibility(View.GONE);
        } else if (MessageType.equals("32")) {
            if (!TextUtils.isEmpty(model.getData().getTitle())) {
                tv_title.setText(model.getData().getTitle());
            }
            if (!TextUtils.isEmpty(model.getData().getSendTime())) {
                tv_date.setText(model.getData().getSendTime());
            }
            if (!TextUtils.isEmpty(model.getData().getContent())) {
                // first character is shown as the sender, the rest as the body
                tv_send_name.setText(model.getData().getContent().substring(0, 1));
                // For example, content "王你好" gives the sender "王" and the body "你好". One-character
                // content leaves the body empty.
                tv_content.setText(model.getData().getContent().substring(1, model.getData().getContent().length()));
                AutoLinkTextViewUtil.getInstance().interceptHyperLink(tv_content);
            }
        }
    }
}
