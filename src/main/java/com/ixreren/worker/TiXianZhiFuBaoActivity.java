/*
 * Lets a worker withdraw the amount from the "money" extra to the account typed into edTxZfb.
 * Tapping tvTxOk first checks the name and account fields. If the stored "paypwd" flag is "0" it
 * opens ChangePayPswActivity; otherwise it shows a password popup. Confirming the popup calls
 * getData, which posts the amount, password and account with the saved token. ShowSucessPop turns
 * the server result into a result popup whose button calls clearActivity.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CommonM;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

import utils.CommonUtils;
import utils.MyTools;
import utils.Params;
import utils.PreferencesUtils;

public class TiXianZhiFuBaoActivity extends BaseActivity {

	@BindView(R.id.ed_tx_name)
	EditText edTxName;
	@BindView(R.id.ed_tx_zfb)
	EditText edTxZfb;
	@BindView(R.id.tv_tx_num)
	TextView tvTxNum;
	@BindView(R.id.tv_tx_ok)
	TextView tvTxOk;
	/**
	 * Password popup, rebuilt on each ShowPsw call; it is held in a field so the popup's own click
	 * listeners can dismiss it.
	 */
	private PopupWindow pop_psw;
	@BindView(R.id.view_tx)
	View viewTx;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ti_xian_zhi_fu_bao);
		// Binding must follow setContentView, because the generated binding looks the annotated
		// views up in the inflated layout.
		ButterKnife.bind(this);
		AddActivity(this);
		ChangLayTitle("支付宝提现");
		LayBack();
		init();
	}

	public void init() {
		// getData reads the amount back from this TextView, so whatever the "money" extra holds is
		// exactly what gets submitted.
		tvTxNum.setText(getIntent().getStringExtra("money"));
	}

	public void getData(final String paw) {
		ShowLoading(this);
		Request<String> mRequest = NoHttp.createStringRequest(HttpIP.TiXian, Const.POST);
		mRequest.addHeader("token",PreferencesUtils.getString(this,"token"));
		mRequest.add("amount", tvTxNum.getText().toString());
		mRequest.add("payPwd", paw);
		mRequest.add("alipay", edTxZfb.getText().toString());
		// paw is the password typed in the popup; the listener captures it so doKeyError can
		// resend the identical request.
		CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonM>(this, true, CommonM.class) {

			@Override
			public void doWork(CommonM ed, boolean isOne) {
				// Tells other screens to reload after a successful withdrawal; code 100 selects
				// the success text in the popup.
				Params.NeedRefresh = 1;
				ShowSucessPop(true, 100);
			}


			@Override
			public void onFinally(JSONObject object) throws JSONException {
				super.onFinally(object);
				// Other results are handled here rather than in doWork: 101 shows the failure text
				// and 103 the prompt to set a withdrawal password; any other code shows no popup.
				if ("101".equals(object.getString("msgcode"))) {
					ShowSucessPop(false, 101);
				}
				if ("103".equals(object.getString("msgcode"))) {
					ShowSucessPop(false, 103);
				}

				DismissLoading(TiXianZhiFuBaoActivity.this);

			}

			public void doKeyError() {
				getData(paw);
			}


		}, true, true);

	}

	@Override
	public void doClick(View v) {
		super.doClick(v);
		switch (v.getId()) {
			case R.id.tv_tx_ok:
				if (MyTools.IsEmpty(edTxName)) {
					CommonUtils.showToask(this, "请输入您的真实姓名！");
					return;
				}
				if (MyTools.IsEmpty(edTxZfb)) {
					CommonUtils.showToask(this, "请输入您的支付宝账号！");
					return;
				}
				// A stored "paypwd" of "0" sends the user to set a payment password (Set=1)
				// instead of asking for one.
				if ("0".equals(PreferencesUtils.getString(this, "paypwd"))) {
					Intent in = new Intent(this, ChangePayPswActivity.class);
					in.putExtra("Set", "1");
					startActivity(in);
					return;
				}
				ShowPsw();
				break;
		}
	}

	private void ShowPsw() {

		View view = LayoutInflater.from(this).inflate(R.layout.pop_paypsw, null);
		ImageView imv_poppsw_del = (ImageView) view.findViewById(R.id.imv_poppsw_del);
		TextView tv_poppsw_ok = (TextView) view.findViewById(R.id.tv_poppsw_ok);
		final EditText ed_pop_psw = (EditText) view.findViewById(R.id.ed_pop_psw);
		pop_psw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable lets the password field take keyboard input; a non-null background is what
		// lets touches outside the popup dismiss it.
		pop_psw.setFocusable(true);
		pop_psw.setBackgroundDrawable(new BitmapDrawable());
		pop_psw.setOutsideTouchable(true);
		// From Android 7.0 on, the popup is placed with showAtLocation at the window y just below
		// viewTx, e.g. viewTx top at 300 with height 2 gives y 302; older versions anchor it with
		// showAsDropDown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			int[] location = new int[2];
			viewTx.getLocationInWindow(location);
			pop_psw.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewTx.getHeight());
		} else {
			pop_psw.showAsDropDown(viewTx);
		}

		imv_poppsw_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pop_psw.dismiss();
			}
		});

		tv_poppsw_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty password stops here with a toast and the popup stays open; otherwise
				// the request starts and the popup closes.
				if (TextUtils.isEmpty(ed_pop_psw.getText().toString())) {

					CommonUtils.showToask(TiXianZhiFuBaoActivity.this, "请输入支付密码！");
					return;
				}
				getData(ed_pop_psw.getText().toString());
				pop_psw.dismiss();
			}
		});

	}

	public void ShowSucessPop(boolean Sucess, int num) {
		View view = LayoutInflater.from(this).inflate(R.layout.pop_register, null);
		TextView tv_popr_timer = (TextView) view.findViewById(R.id.tv_popr_timer);
		TextView tv_pop_s = (TextView) view.findViewById(R.id.tv_pop_s);
		TextView tv_popr_phone = (TextView) view.findViewById(R.id.tv_popr_phone);
		TextView tv_pop_mark = (TextView) view.findViewById(R.id.tv_pop_mark);
		TextView tv_popr_gotologin = (TextView) view.findViewById(R.id.tv_popr_gotologin);
		// The shared pop_register layout is reused, so its timer, extra text and phone views are
		// hidden and only the message and button remain.
		tv_popr_timer.setVisibility(View.INVISIBLE);
		tv_pop_s.setVisibility(View.INVISIBLE);
		tv_popr_phone.setVisibility(View.GONE);
		// Only 100, 101 and 103 set text; any other num leaves the layout's own text in place.
		if (num == 100) {

			tv_pop_mark.setText("提现成功!");
			tv_popr_gotologin.setText("确定");
		} else if (num == 101) {
			tv_pop_mark.setText("提现失败!");
			tv_popr_gotologin.setText("确定");
		} else if (num == 103) {
			tv_pop_mark.setText("您还未设置提现密码!");
			tv_popr_gotologin.setText("去设置");
		}
		final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			int[] location = new int[2];
			view.getLocationInWindow(location);
			pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
		} else {
			pop.showAsDropDown(viewTx);
		}

		tv_popr_gotologin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button acts the same for every code, including 103 with its "去设置" label: it
				// closes the popup and calls clearActivity.
				pop.dismiss();
				clearActivity();
			}
		});

	}
}
