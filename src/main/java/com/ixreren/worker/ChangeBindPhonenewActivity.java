/*
 * Second step of changing the bound phone: the user types a new number, requests a text code for
 * it, and submits both to worker/exchange_bindings.do. doClick validates the field with MyTools
 * checks, and on submit it also refuses a number equal to the "oldphone" extra set by
 * ChangeBindPhoneActivity before calling getData. A successful exchange stores the new number
 * under "tel", sets Params.NeedRefresh and calls clearareaActivity. The send button uses the same
 * Handler countdown as the first step, cancelled in onDestroy.
 */
package com.ixreren.worker;

import PswKeyboard.PayPwdEditText;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CommonM;
import demon.ResultM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.MyTools;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;

/**
 * 绑定手机修改：输入新手机号和验证码完成换绑
 */

public class ChangeBindPhonenewActivity extends BaseActivity {
	@BindView(R.id.et_forgetpsw_phone)
	EditText etForgetpswPhone;
	@BindView(R.id.tv_forgetpsw_getma)
	TextView tvForgetpswGetma;
	@BindView(R.id.tv_forgetpsw)
	TextView tvForgetpsw;
	@BindView(R.id.ppe_forgetpswpwd)
	PayPwdEditText ppeForgetpswpwd;
	@BindView(R.id.view_line)
	View viewLine;
	/**
	 * Set only by the code widget's finish listener; it stays null until a finished code is
	 * reported, and getData sends it as verify_code.
	 */
	private String YanZhengMa_str;
	private String yanzhengma;
	private int timer = 60;
	private Handler handler_time = new Handler();
	/**
	 * Same countdown as the first step: each tick decrements timer and re-posts itself one second
	 * later until timer reaches 0, which re-enables the button and resets timer to 60.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			timer--;
			if (timer == 0) {
				tvForgetpswGetma.setClickable(true);
				tvForgetpswGetma.setText("获取验证码");
				tvForgetpswGetma.setBackgroundResource(R.drawable.ed_getma);
				tvForgetpswGetma.setTextColor(getResources().getColor(R.color.WhiteColor));
				timer = 60;

			} else {
				handler_time.postDelayed(this, 1000);
				tvForgetpswGetma.setText(timer + "秒后继续");
				tvForgetpswGetma.setClickable(false);
				tvForgetpswGetma.setBackgroundResource(R.drawable.ed_getmagray);
				tvForgetpswGetma.setTextColor(getResources().getColor(R.color.tTextGray));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_psw);
		ButterKnife.bind(this);
		ChangLayTitle("绑定手机修改");
		LayBack();
		AddareaActivity(this);
		init();
	}

	private void init() {
		// Reuses the first step's layout, relabelling the submit button and leaving the phone
		// field editable and empty.
		tvForgetpsw.setText("完成绑定");
		etForgetpswPhone.setHint("请输入新手机号");
		ppeForgetpswpwd.initStyle(R.drawable.edit_num_bg, 4, 6f, R.color.WhiteColor, R.color.FirstGray, 35);
		ppeForgetpswpwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
			@Override
			public void onFinish(String code) {
				YanZhengMa_str = code;
			}
		});
	}

	@Override
	public void doClick(View v) {
		super.doClick(v);
		switch (v.getId()) {
			case R.id.tv_forgetpsw_getma:
				if (MyTools.IsEmpty(etForgetpswPhone)) {
					CommonUtils.showToask(this, "请输入手机号码！");
				} else {
					// The format toast is shown when MyTools.IsMobile returns true; only a false
					// result lets a code be requested.
					if (MyTools.IsMobile(etForgetpswPhone)) {
						CommonUtils.showToask(this, "请输入正确的手机号码！");
					} else {
						getYZMData();
					}
				}
				break;
			case R.id.tv_forgetpsw:
				if (MyTools.IsEmpty(etForgetpswPhone)) {
					CommonUtils.showToask(this, "请输入手机号码！");
				} else {
					if (MyTools.IsMobile(etForgetpswPhone)) {
						CommonUtils.showToask(this, "请输入正确的手机号码！");
					} else {
						// The number already verified in the first step is refused; a missing
						// "oldphone" extra never matches, so any number that passes the earlier
						// checks also passes this one.
						if (etForgetpswPhone.getText().toString().equals(getIntent().getStringExtra("oldphone"))) {
							CommonUtils.showToask(this, "请输入新的手机号码！");
						} else {
							if (TextUtils.isEmpty(YanZhengMa_str)) {
								CommonUtils.showToask(this, "请输入验证码！");
							} else {
								getData(true);
							}
						}
					}
				}
				break;

		}
	}

	/**
	 * Requests a code for the new number with busCode "34"; on success it cancels any running
	 * countdown and starts a new one 600 ms later. Unlike the first step, onFinally shows no
	 * message.
	 */
	public void getYZMData() {
		Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/sendSmsCode.do", Const.POST);
		Map<String, String> prams = new HashMap<>();
		prams.put("mobile", etForgetpswPhone.getText().toString());
		prams.put("busCode", "34");
		mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, ""));
		CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
			@Override
			public void doWork(Object data, boolean isOne) {
				ResultM m = (ResultM) data;
				handler_time.removeCallbacks(runnable);
				handler_time.postDelayed(runnable, 600);
			}

			@Override
			public void doKeyError() {
				getYZMData();
			}

			@Override
			public void onFinally(JSONObject obj) throws JSONException {
				super.onFinally(obj);
			}
		}, true, true);
	}

	/**
	 * Sends new_tel and verify_code, keyed with the stored "tel", which at this point still holds
	 * the old number. On success it overwrites "tel" with the new number so later requests that
	 * read it use the new value, sets Params.NeedRefresh to 1 and calls clearareaActivity.
	 */
	public void getData(final boolean b) {
		if (b) ShowLoading(this);
		Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/exchange_bindings.do", Const.POST);
		Map<String, String> prams = new HashMap<>();
		prams.put("new_tel", etForgetpswPhone.getText().toString());
		prams.put("verify_code", YanZhengMa_str);
		mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
		CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class) {
			@Override
			public void doWork(Object data, boolean isOne) {
				CommonM m = (CommonM) data;
				Params.NeedRefresh=1;
				PreferencesUtils.putString(ChangeBindPhonenewActivity.this, "tel",etForgetpswPhone.getText().toString());
				clearareaActivity();
			}

			@Override
			public void doKeyError() {
				// A key error re-sends the request with the same loading choice b.
				getData(b);
			}

			@Override
			public void onFinally(JSONObject obj) throws JSONException {
				super.onFinally(obj);
				// Runs after both success and failure, closing the dialog opened when b was true.
				DismissLoading(ChangeBindPhonenewActivity.this);
			}
		}, true, true);

	}

	@Override
	protected void onDestroy() {
		// Removing pending ticks keeps the countdown from touching views after the activity is
		// destroyed.
		handler_time.removeCallbacks(runnable);
		super.onDestroy();
	}

	/**
	 * Shows the phone_wrong layout in a full-screen popup, using showAtLocation below viewLine on
	 * API 24 and up and showAsDropDown on older versions; no listeners are attached to its
	 * contents.
	 */
	public void ShowPop() {
		final View view = LayoutInflater.from(this).inflate(R.layout.phone_wrong, null);
		final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			int[] location = new int[2];
			viewLine.getLocationInWindow(location);
			pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewLine.getHeight());
		} else {
			pop.showAsDropDown(viewLine);
		}

	}
}
