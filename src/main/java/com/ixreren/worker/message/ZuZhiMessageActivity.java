/*
 * Shows one organization message, fetched by the "messageId" intent extra, like the other message
 * screens. onCreate binds the views and starts getMessageDetail, which shows a loading dialog when
 * b is true. The listener stores the parsed MyMessXQM and calls setView. setView fills title,
 * date, company name and content without branching on message type. Each value is written only
 * when non-empty, so blank values keep the layout's default text.
 */
package com.ixreren.worker.message;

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

import demon.MyMessXQM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

public class ZuZhiMessageActivity extends BaseActivity {
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_name)
	TextView tv_name;
	@BindView(R.id.tv_date)
	TextView tv_date;
	@BindView(R.id.tv_action)
	TextView tv_action;
	private MyMessXQM model;
	private String MessageType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zu_zhi_message);
		ButterKnife.bind(this);
		getMessageDetail(true);
		ChangLayTitle("组织消息");
	}

	private void getMessageDetail(boolean b) {
		// The dialog opened here is closed in onFinally under the same flag, so it is dismissed
		// only if it was shown.
		if (b)
			ShowLoading(this);
		Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "msgCenter/detailMsg.do", Const.POST);
		Map<String, String> prams = new HashMap<String, String>();
		prams.put("message_list_id", getIntent().getStringExtra("messageId"));
		new InterfaceHead();
		mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
		// doWork runs only after the response has been parsed into MyMessXQM, so setView can read
		// model without a null check on it.
		CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MyMessXQM.class) {
			@Override
			public void doWork(Object data, boolean isOne) {
				ZuZhiMessageActivity.this.model = (MyMessXQM) data;
				MessageType = ZuZhiMessageActivity.this.model.getData().getMessage_type();
				setView();
			}

			@Override
			public void doKeyError() {

			}

			@Override
			public void onFinally(JSONObject obj) throws JSONException {
				super.onFinally(obj);
				if (b)
					DismissLoading(ZuZhiMessageActivity.this);
			}
		}, true, true);
	}

	private void setView() {
		if (!TextUtils.isEmpty(model.getData().getTitle())) {
			tv_title.setText(model.getData().getTitle());
		}
		if (!TextUtils.isEmpty(model.getData().getSendTime())) {
			tv_date.setText(model.getData().getSendTime());
		}
		// msgInfo is checked for null before the company name is read from it. The other fields
		// come directly from the top-level data object.
		if (model.getData().getMsgInfo() != null
				&& !TextUtils.isEmpty(model.getData().getMsgInfo().getCompanyName())) {
			tv_name.setText(model.getData().getMsgInfo().getCompanyName());
		}
		// The content is shown as it is, with no sender split and no link handling, unlike the
		// system message screen.
		if (!TextUtils.isEmpty(model.getData().getContent())) {
			tv_action.setText(model.getData().getContent());
		}
	}
}
