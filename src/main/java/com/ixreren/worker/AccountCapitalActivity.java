/*
 * Account-funds screen: each resume posts to the account-info endpoint, writes the returned
 * amounts into the text views, styles them with setsize, and keeps the raw balance, notice text
 * and deposit status code in fields. When that call finishes, company logins may get a one-time
 * notice dialog, and then a pay-password check runs; when the check finishes, it requests the
 * bound pay account, so the three requests always go in that order. Click handling opens the
 * related screens, using the stored fields to choose the target. Until the first account response
 * arrives, the balance and deposit-status clicks do nothing.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.cashDeposit.PayCashDepositActivity;
import com.ixreren.worker.cashDeposit.SetOutSignActivity;
import com.ixreren.worker.cashDeposit.SignDetailsActivity;
import com.ixreren.worker.cashDeposit.company.CompanyPayCashDepositActivity;
import com.ixreren.worker.cashDeposit.company.CompanySignDetailActivity;
import com.ixreren.worker.cashDeposit.company.mdel.CashDepositDetailModel;
import com.ixreren.worker.coupon.CouponActivity;
import com.ixreren.worker.orderDeposit.DepositListActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CheckPwdM;
import demon.MyAccountM;
import demon.PayAccountM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.CompanyOldTiXianNoticeDialogUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class AccountCapitalActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.tv_account_tixian)
	TextView tvAccountTixian;
	@BindView(R.id.tv_account_money)
	TextView tvAccountMoney;
	@BindView(R.id.tv_daishoukuan)
	TextView tv_daishoukuan;
	@BindView(R.id.tv_total_income)
	TextView tv_total_income;
	@BindView(R.id.tv_coupon_count)
	TextView tv_coupon_count;
	@BindView(R.id.tv_draft_payable)
	TextView tv_draft_payable;
	@BindView(R.id.tv_deposit_lock)
	TextView tv_deposit_lock;
	@BindView(R.id.ll_coupon)
	LinearLayout ll_coupon;
	@BindView(R.id.ll_ya_jin)
	LinearLayout ll_ya_jin;
	@BindView(R.id.ll_baoZhengJin)
	LinearLayout ll_baoZhengJin;
	@BindView(R.id.ll_daishoukuan)
	LinearLayout ll_daishoukuan;
	@BindView(R.id.ll_account_zhaq)
	LinearLayout llAccountZhaq;
	@BindView(R.id.ll_account_baoyue)
	LinearLayout ll_account_baoyue;
	@BindView(R.id.tv_baoyue_status)
	TextView tv_baoyue_status;
	@BindView(R.id.tv_baoZj_status)
	TextView tv_baoZj_status;
	@BindView(R.id.ll_account_jyjl)
	LinearLayout ll_account_jyjl;
	@BindView(R.id.ll_szbb)
	LinearLayout ll_szbb;
	@BindView(R.id.iv_coupon_tips)
	ImageView iv_coupon_tips;
	@BindView(R.id.ll_integral)
	LinearLayout ll_integral;
	@BindView(R.id.tv_integral_value)
	TextView tv_integral_value;

	/**
	 * Set only when the response gives a non-empty value, so an earlier value survives an empty
	 * one; it may hold text that is not a number.
	 */
	private String originalBalance;
	/**
	 * The value "1" makes ll_integral visible, but only for company logins (see checkShowYYE).
	 */
	private String originalBalanceShowFlag;
	/**
	 * Notice text shown in the company dialog; when it is empty, no dialog is shown.
	 */
	private String windowInformation;

	/**
	 * Deposit status code from the account-info or deposit-detail response; it stays null until
	 * one of them returns.
	 */
	private String statusCOde;
	private String tagBaoYue = "1";

	/**
	 * No data is loaded here; onResume does that, so the figures refresh each time the screen
	 * comes back.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_capital);
		ButterKnife.bind(this);
		ChangLayTitle("账户资金");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getData(false);
	}

	/**
	 * ll_integral shows only when the login type is the company type and the show flag is exactly
	 * "1"; every other case hides it.
	 */
	private void checkShowYYE(){
		if(PreferencesUtils.getInt(getActivity(), "login_type", 0) == Const.company_login){
			if("1".equals(originalBalanceShowFlag)){
				ll_integral.setVisibility(View.VISIBLE);
			}else{
				ll_integral.setVisibility(View.GONE);
			}
		}else{
			ll_integral.setVisibility(View.GONE);
		}
	}

	/**
	 * Cleared after the first automatic dialog, so repeated onResume loads don't show the notice
	 * again.
	 */
	private boolean isshow = true;
	private void showCompanyTiXianOrdersActivity(){
		if(!isshow || TextUtils.isEmpty(windowInformation)){
			return;
		}

		isshow = false;
		CompanyOldTiXianNoticeDialogUtils.getInstance().getDialog(AccountCapitalActivity.this, windowInformation);
	}

	private void initView() {
		tvAccountTixian.setOnClickListener(this);
		llAccountZhaq.setOnClickListener(this);
		ll_coupon.setOnClickListener(this);
		ll_ya_jin.setOnClickListener(this);
		ll_baoZhengJin.setOnClickListener(this);
		ll_daishoukuan.setOnClickListener(this);
		ll_integral.setOnClickListener(this);

		ll_account_baoyue.setOnClickListener(this);
		ll_account_jyjl.setOnClickListener(this);
		ll_szbb.setOnClickListener(this);
		// The settlement-report entry appears only when the "isWorkerManager" preference is
		// exactly "true".
		if (PreferencesUtils.getString(getActivity(), "isWorkerManager") != null
				&& PreferencesUtils.getString(getActivity(), "isWorkerManager").equals("true")) {
			ll_szbb.setVisibility(View.VISIBLE);
		} else {
			ll_szbb.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_account_tixian:
			Intent in = new Intent(getActivity(), TiXianActivity.class);
			// The withdrawable amount is read back from tv_draft_payable's text; an empty or
			// "null" text is sent as "0.00", and "88.50" is sent unchanged.
			if (!TextUtils.isEmpty(tv_draft_payable.getText().toString())) {
				String str = null;
				if(tv_draft_payable.getText().toString().equals("null") || tv_draft_payable.getText().toString().equals("")){
					str = "0.00";
				}else{
					str = tv_draft_payable.getText().toString();
				}
				in.putExtra("amount", str);
			} else {
				in.putExtra("amount", "0.00");
			}
			startActivity(in);
			break;
		case R.id.ll_integral:
			// A balance that is not a number opens the notice dialog instead of the withdraw
			// screen, or does nothing when there is no notice text.
			if (!CommonUtils.isNumber(originalBalance)){
				// 弹出提示窗口
				if(TextUtils.isEmpty(windowInformation)){
					return;
				}
				CompanyOldTiXianNoticeDialogUtils.getInstance().getDialog(AccountCapitalActivity.this, windowInformation);
				return;
			}

			Intent tixian = new Intent(getActivity(), OldTiXianActivity.class);
			tixian.putExtra("originalBalance", originalBalance);
			startActivity(tixian);
			break;
		case R.id.ll_coupon:
			Intent couponIn = new Intent(getActivity(), CouponActivity.class);
			startActivity(couponIn);
			break;
		case R.id.ll_ya_jin:
			Intent yj = new Intent(getActivity(), DepositListActivity.class);
			startActivity(yj);
			break;
		case R.id.ll_baoZhengJin:
			// Routes by the stored status code; before any response it is null and the click is
			// ignored.
			setCashDepositStatus(statusCOde);
			break;
		case R.id.ll_daishoukuan:
			Intent dskin = new Intent(getActivity(), WaitReceiveMoneyActivity.class);
			startActivity(dskin);
			break;
		case R.id.ll_account_zhaq:
			Intent zh = new Intent(getActivity(), AccountSaveActivity.class);
			startActivity(zh);
			break;
		case R.id.ll_account_jyjl:
			Intent intents = new Intent(getActivity(), JiaoYiListActivity.class);
			startActivity(intents);
			break;
		case R.id.ll_szbb:
			Intent bb = new Intent(getActivity(), MoneyBbActivity.class);
			startActivity(bb);
			break;

		default:
			break;
		}
	}

	/**
	 * A key error repeats the call with the same isLoadDialog value.
	 */
	public void getData(final boolean isLoadDialog) {
		Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/accountInfo.do",
				Const.POST);
		Map<String, String> prams = new HashMap<String, String>();
		InterfaceHead head = new InterfaceHead();// 网络头对象
		mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
				PreferencesUtils.getString(getActivity(), "tel")));
		CallServer.getRequestInstance().add(getActivity(), 0, mRequest,
				new CustomHttpListener(getActivity(), true, MyAccountM.class) {

					@Override
					public void doKeyError() {
						getData(isLoadDialog);
					}

					@Override
					public void doWork(Object data, boolean isOne) {
						MyAccountM model = (MyAccountM) data;
						if(!TextUtils.isEmpty(model.getData().getOriginalBalance())){
							originalBalance = model.getData().getOriginalBalance();
						}
						originalBalanceShowFlag = model.getData().getOriginalBalanceShowFlag();
						windowInformation = model.getData().getWindowInformation();

						// 余额为数字时加单位
						if (CommonUtils.isNumber(originalBalance)){
							tv_integral_value.setText(originalBalance+"元");
						}else{
							tv_integral_value.setText(originalBalance);
						}
						// A null amount shows as "0.00" so that setsize always gets text to style.
						tvAccountMoney.setText(model.getData().getAccount_amount() == null ? "0.00" : model.getData().getAccount_amount());
						// 累计收益
						tv_total_income.setText(model.getData().getTotal_amount() == null ? "0.00" : model.getData().getTotal_amount());
						// 可提现 usable_amount
						tv_draft_payable.setText(model.getData().getUsable_amount() == null ? "0.00" : model.getData().getUsable_amount());
						// 押金锁定
						tv_deposit_lock.setText(model.getData().getLock_amount() == null ? "0.00" : model.getData().getLock_amount());
						// 待收款金额
						tv_daishoukuan.setText(model.getData().getWait_receipt_amount() == null ? "0.00元"
								: model.getData().getWait_receipt_amount() + "元");
						// Must run after the texts are set, since setsize restyles the text the
						// view currently holds.
						setsize(tvAccountMoney);
						setsize(tv_deposit_lock);
						setsize(tv_draft_payable);
						setsize(tv_total_income);
						// 保证金状态
						statusCOde = model.getData().getStatus_code();
						tv_baoZj_status.setText(model.getData().getStatus_desc());

						checkShowYYE();

					}

					@Override
					public void onFinally(JSONObject obj) throws JSONException {
						super.onFinally(obj);

						// The notice dialog check and the pay-password chain run in onFinally, so
						// they also follow a response that did not reach doWork.
						if(PreferencesUtils.getInt(getActivity(), "login_type", 0) == Const.company_login){
							showCompanyTiXianOrdersActivity();
						}

						checkPayPwd();
					}

				}, true, isLoadDialog);
	}

	/**
	 * Maps status codes to screens: "1" opens payment, "2" opens signing, "3"/"4"/"5"/"8" open
	 * sign details (company or personal), and "9" opens details for company logins only; any other
	 * code does nothing.
	 */
	private void setCashDepositStatus(String code) {
		// 状态尚未加载
		if (code == null) {
			return;
		}
		switch (code) {
		case "1":
			Intent intent = null;
			if(PreferencesUtils.getInt(getActivity(), "login_type", 0) == Const.company_login){
				intent = new Intent(getActivity(), CompanyPayCashDepositActivity.class);
			}else{
				intent = new Intent(getActivity(), PayCashDepositActivity.class);
			}
			startActivity(intent);
			break;
		case "2":
			// Both login types pass type "15" to the signing screen.
			Intent outSign = new Intent(getActivity(), SetOutSignActivity.class);
			if(PreferencesUtils.getInt(getActivity(), "login_type", 0) == Const.company_login){
				outSign.putExtra("type", "15");
			}else{
				outSign.putExtra("type", "15");
			}
			startActivity(outSign);
			break;
		case "3":
		case "4":
			if(PreferencesUtils.getInt(getActivity(), "login_type", 0) == Const.company_login){
				Intent msignDetail = new Intent(getActivity(), CompanySignDetailActivity.class);
				startActivity(msignDetail);
			}else{
				Intent signDetail = new Intent(getActivity(), SignDetailsActivity.class);
				startActivity(signDetail);
			}
			break;
		case "5":
			if(PreferencesUtils.getInt(getActivity(), "login_type", 0) == Const.company_login){
				Intent msignDetail = new Intent(getActivity(), CompanySignDetailActivity.class);
				startActivity(msignDetail);
			}else{
				Intent signDetail = new Intent(getActivity(), SignDetailsActivity.class);
				// Personal sign details get a label extra for failed ("5") or in-progress ("8")
				// signing; company details get none.
				signDetail.putExtra("deposit", "签约失败");
				startActivity(signDetail);
			}
			break;
		case "8":
			if(PreferencesUtils.getInt(getActivity(), "login_type", 0) == Const.company_login){
				Intent msignDetail = new Intent(getActivity(), CompanySignDetailActivity.class);
				startActivity(msignDetail);
			}else{
				Intent signDetail = new Intent(getActivity(), SignDetailsActivity.class);
				signDetail.putExtra("deposit", "签约中");
				startActivity(signDetail);
			}
			break;
		case "9":
			if (PreferencesUtils.getInt(getActivity(), "login_type", 0) == Const.company_login) {
				Intent msignDetail = new Intent(getActivity(), CompanySignDetailActivity.class);
				startActivity(msignDetail);
			}
			break;
		}
	}

	/**
	 * Asks for deposit details with type "15" and replaces the status code and label only when the
	 * response holds a non-empty code; key errors are ignored here.
	 */
	private void getCompanyCashDepositFlag() {

		Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/cashDepositDetail.do",
				Const.POST);

		Map<String, String> prams = new HashMap<String, String>();
		prams.put("type", "15");
		InterfaceHead head = new InterfaceHead();// 网络头对象
		mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
				PreferencesUtils.getString(getActivity(), "tel")));
		CallServer.getRequestInstance().add(getActivity(), 0, mRequest,
				new CustomHttpListener(getActivity(), true, CashDepositDetailModel.class) {

					@Override
					public void doWork(Object data, boolean isOne) {
						CashDepositDetailModel model = (CashDepositDetailModel) data;
						if (model != null && model.getData() != null && !TextUtils.isEmpty(model.getData().getStatus_code())) {
							statusCOde = model.getData().getStatus_code();
							tv_baoZj_status.setText(model.getData().getStatus_desc());
						}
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

	private void initBaoYueStatus(MyAccountM model) {

	}

	/**
	 * Splits the text at the first dot: the integer part gets a monospace typeface, and the digits
	 * after the dot get a fixed size, 64 for the balance view and 25 for the others. For "123.45",
	 * before is 3, "123" becomes monospace and "45" (indices 4 to 5) is resized. For "100", before
	 * is 3 and the size span is empty.
	 */
	public void setsize(TextView tvsize) {
		if (!TextUtils.isEmpty(tvsize.getText().toString())) {
			String str = null;
			if(tvsize.getText().toString().equals("null") || tvsize.getText().toString().equals("")){
				str = "0.00";
			}else{
				str = tvsize.getText().toString();
			}
			// Without a dot, the whole string counts as the integer part.
			int before = str.indexOf(".") < 0 ? str.length() : str.indexOf(".");
			SpannableString msp = new SpannableString(str);
			msp.setSpan(new TypefaceSpan("monospace"), 0, before, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (tvsize.getId() == R.id.tv_account_money) {
				// Math.min keeps the start within the text when the dot is last or missing.
				msp.setSpan(new AbsoluteSizeSpan(64), Math.min(before + 1, str.length()), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				msp.setSpan(new AbsoluteSizeSpan(25), Math.min(before + 1, str.length()), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			tvsize.setText(msp);
			tvsize.setMovementMethod(LinkMovementMethod.getInstance());
		}

	}

	/**
	 * Red-dot tip: the first call, when "RedPoint" is empty, shows it and stores "1"; every later
	 * call hides it.
	 */
	private void setCouponPointVisible(){
		if(!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(),  "RedPoint"))){
			iv_coupon_tips.setVisibility(View.GONE);
		}else{
			iv_coupon_tips.setVisibility(View.VISIBLE);
			PreferencesUtils.putString(getActivity(),  "RedPoint", "1");
		}
	}

	/**
	 * Saves the returned value under "paypwd" when it is non-empty and sends the check again on a
	 * key error. Its onFinally then requests the bound pay account, so that query always follows
	 * this one.
	 */
	private void checkPayPwd() {

		Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/checkPayPwd.do", Const.POST);

		Map<String, String> prams = new HashMap<String, String>();
		InterfaceHead head = new InterfaceHead();// 网络头对象
		mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
				PreferencesUtils.getString(getActivity(), "tel")));
		CallServer.getRequestInstance().add(getActivity(), 0, mRequest,
				new CustomHttpListener(getActivity(), true, CheckPwdM.class) {
					@Override
					public void doKeyError() {
						checkPayPwd();
					}

					@Override
					public void doWork(Object data, boolean isOne) {
						CheckPwdM model = (CheckPwdM) data;
						if (!TextUtils.isEmpty(model.getData())) {
							PreferencesUtils.putString(getActivity(), "paypwd", model.getData());
						}
					}

					@Override
					public void onFinally(JSONObject obj) throws JSONException {
						super.onFinally(obj);
						// 查询支付账户
						QueryPayAccount();

					}
				}, true, false);
	}
	
	/**
	 * Saves bindFlag, accountTypeName and receiptAccount to preferences only when they are
	 * non-empty, so an empty reply keeps the earlier values. The close-binding flag is written to
	 * BindApilyActivity's static field on every successful response.
	 */
	private void QueryPayAccount() {

		Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/getBindingAccount.do", Const.POST);

		Map<String, String> prams = new HashMap<String, String>();
		InterfaceHead head = new InterfaceHead();// 网络头对象
		mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
				PreferencesUtils.getString(getActivity(), "tel")));
		CallServer.getRequestInstance().add(getActivity(), 0, mRequest,
				new CustomHttpListener(getActivity(), true, PayAccountM.class) {

					@Override
					public void doKeyError() {
						// A key error repeats this query; each new key error repeats it again.
						QueryPayAccount();
					}

					@Override
					public void doWork(Object data, boolean isOne) {
						PayAccountM model = (PayAccountM) data;
						if (!TextUtils.isEmpty(model.getData().bindFlag)) {
							PreferencesUtils.putString(getActivity(), "bindFlag", model.getData().bindFlag);
						}
						if (!TextUtils.isEmpty(model.getData().getAccountTypeName())) {
							PreferencesUtils.putString(getActivity(), "accountTypeName", model.getData().getAccountTypeName());
						}
						if (!TextUtils.isEmpty(model.getData().getReceiptAccount())) {
							PreferencesUtils.putString(getActivity(), "receiptAccount", model.getData().getReceiptAccount());
						}
						BindApilyActivity.closeBingingBankFlag = model.getData().getCloseBingingBankFlag();

					}

					@Override
					public void onFinally(JSONObject obj) throws JSONException {
						super.onFinally(obj);
					}
				}, true, false);
	}

}
