/*
 * Shows a worker's account amounts and deposit signing status, and opens the matching screen when
 * a row is tapped. Each resume calls getData, which posts to the account-info endpoint and fills
 * the amount views. Its onFinally then starts three more posts: pay-password state, deposit
 * signing status and the bound payout account. Their replies go into shared preferences, a static
 * flag and the model field. Every request sends an empty parameter map encoded together with the
 * "tel" preference. Views must be bound in onCreateView before init or any reply touches them, and
 * the deposit row's click reads the model that the status reply leaves.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.AccountSaveActivity;
import com.ixreren.worker.BindApilyActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TiXianActivity;
import com.ixreren.worker.WaitReceiveMoneyActivity;
import com.ixreren.worker.cashDeposit.PayCashDepositActivity;
import com.ixreren.worker.cashDeposit.SetOutSignActivity;
import com.ixreren.worker.cashDeposit.SignDetailsActivity;
import com.ixreren.worker.coupon.CouponActivity;
import com.ixreren.worker.orderDeposit.DepositListActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CashDepositFlagM;
import demon.CheckPwdM;
import demon.MyAccountM;
import demon.PayAccountM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

/**
 * Implements the click listener itself, so init registers this one object on every tappable row
 * and onClick dispatches on the view id.
 */
public class AccountCapitalFragment extends Fragment implements View.OnClickListener {


    /**
     * The generated binding class fills these fields inside ButterKnife.bind and assigns them
     * directly, so they stay package-visible rather than private.
     */
    @BindView(R.id.ll_integral)
    LinearLayout
            ll_integral;
    @BindView(R.id.tv_integral_value)
    TextView
            tv_integral_value;
    @BindView(R.id.tv_daishoukuan)
    TextView
            tv_daishoukuan;
    @BindView(R.id.tv_account_money)
    TextView
            tvAccountMoney;
    @BindView(R.id.tv_total_income)
    TextView
            tv_total_income;
    @BindView(R.id.tv_draft_payable)
    TextView
            tv_draft_payable;
    @BindView(R.id.tv_deposit_lock)
    TextView
            tv_deposit_lock;
    @BindView(R.id.tv_account_tixian)
    TextView
            tvAccountTixian;
    @BindView(R.id.ll_account_zhaq)
    LinearLayout
            llAccountZhaq;
    @BindView(R.id.ll_coupon)
    LinearLayout
            ll_coupon;
    @BindView(R.id.tv_coupon_count)
    TextView
            tv_coupon_count;
    @BindView(R.id.ll_ya_jin)
    LinearLayout
            ll_ya_jin;
    @BindView(R.id.tv_baoZj_status)
    TextView
            tv_baoZj_status;
    @BindView(R.id.ll_baoZhengJin)
    LinearLayout
            ll_baoZhengJin;
    @BindView(R.id.ll_daishoukuan)
    LinearLayout
            ll_daishoukuan;
    @BindView(R.id.iv_coupon_tips)
    ImageView
            iv_coupon_tips;

    @BindView(R.id.ll_account_baoyue)
    LinearLayout
            ll_account_baoyue;
    @BindView(R.id.tv_baoyue_status)
    TextView
            tv_baoyue_status;
    /**
     * Root view inflated in onCreateView and handed back to the framework.
     */
    private View fview;
    /**
     * Latest deposit-status reply, written by getCashDepositStatus and read by the deposit row's
     * click; null until the first reply has been handled.
     */
    private CashDepositFlagM model;
    private String tagBaoYue="1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_ attributes have no parent to
        // resolve against.
        fview = inflater.inflate(R.layout.account_fragment_layout, null);
        // Binding has to come before init, which calls setOnClickListener on the bound fields.
        ButterKnife.bind(this, fview);
        // Paired with the unregister in onDestroyView. This class has no @Subscribe method, which
        // EventBus refuses with an exception; it is caught so that the view is still created.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        init();
        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the amounts are fetched again after returning from any
        // screen opened in onClick.
        getData(false);
    }

    /**
     * 查询绑定账户信息
     */
    private void QueryPayAccount() {
        // Fetches the bound payout account; it is only started from getData's onFinally or from
        // its own key-error retry.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl
                + "workerAccount/getBindingAccount.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        // The body is the empty map encoded together with the stored "tel" preference, the same
        // body shape every request here sends.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        // Queued through CallServer with the activity as context and request id 0; the listener
        // parses the reply into PayAccountM before doWork runs.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener
                (getActivity(), true, PayAccountM.class) {
            @Override
            public void doKeyError() {
                // Re-issues the identical request by calling this method again when the listener
                // reports a key error.
                QueryPayAccount();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                PayAccountM model = (PayAccountM) data;
                // Each value is cached only when non-empty, so a blank field in the reply keeps
                // whatever value was stored under that key before.
                if (!TextUtils.isEmpty(model.getData().bindFlag)) {
                    PreferencesUtils.putString(getActivity(), "bindFlag", model.getData().bindFlag);
                }
                if (!TextUtils.isEmpty(model.getData().getAccountTypeName())) {
                    PreferencesUtils.putString(getActivity(), "accountTypeName", model.getData().getAccountTypeName());
                }
                if (!TextUtils.isEmpty(model.getData().getReceiptAccount())) {
                    PreferencesUtils.putString(getActivity(), "receiptAccount", model.getData().getReceiptAccount());
                }
                // Written on every reply, blank or not, into a static field of BindApilyActivity,
                // which therefore holds the value from the last reply handled here.
                BindApilyActivity.closeBingingBankFlag = model.getData().getCloseBingingBankFlag();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * 获取保证金签约状态
     */
    private void getCashDepositStatus() {
        // Fetches the deposit signing status; the parsed reply is kept in model so the deposit
        // row's click can choose a screen from it.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/cashDepositFlag.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener
                (getActivity(), true, CashDepositFlagM.class) {
            @Override
            public void doKeyError() {
                getCashDepositStatus();
            }

            @Override
            public void doWork(Object data, boolean isOne) {

                model = (CashDepositFlagM) data;
                // Only the status description is shown; the numeric status code is used later,
                // when the row is tapped.
                tv_baoZj_status.setText(model.getData().getStatus_desc());
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    private void init() {
        tvAccountTixian.setOnClickListener(this);
        llAccountZhaq.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
        ll_ya_jin.setOnClickListener(this);
        ll_baoZhengJin.setOnClickListener(this);
        ll_daishoukuan.setOnClickListener(this);
        ll_integral.setOnClickListener(this);
        ll_account_baoyue.setOnClickListener(this);
    }

    private void setCouponPointVisible() {
        // The tip shows only while no "RedPoint" value is stored. Then it is made visible and "1"
        // is saved. Example: with nothing stored, the first successful account load shows the
        // icon; the load on the next resume finds "1" and hides it.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "RedPoint"))) {
            iv_coupon_tips.setVisibility(View.GONE);
        } else {
            iv_coupon_tips.setVisibility(View.VISIBLE);
            PreferencesUtils.putString(getActivity(), "RedPoint", "1");
        }

    }

    /**
     * 查询支付密码状态
     */
    private void checkPayPwd() {
        // Asks for the pay-password state and caches it under "paypwd"; an empty reply leaves the
        // earlier stored value in place.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/checkPayPwd.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener
                (getActivity(), true, CheckPwdM.class) {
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
            }
        }, true, false);
    }

    /**
     * Loads the account amounts and then chains the three other status requests. isRefresh is
     * passed as CallServer's last argument and is carried through a key-error retry unchanged.
     */
    public void getData(boolean isRefresh) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl
                + "workerAccount/accountInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity
                        (), "tel")));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener
                (getActivity(), true, MyAccountM.class) {
            @Override
            public void doKeyError() {
                getData(isRefresh);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                MyAccountM model = (MyAccountM) data;
                // Null amounts become "0.00".
                tvAccountMoney.setText((model.getData().getAccount_amount() == null ? "0.00" : model.getData().getAccount_amount()));
                tv_total_income.setText((model.getData().getTotal_amount() == null ? "0.00" : model.getData().getTotal_amount()));
                tv_draft_payable.setText((model.getData().getUsable_amount() == null ? "0.00" : model.getData().getUsable_amount()));
                tv_deposit_lock.setText((model.getData().getLock_amount() == null ? "0.00" : model.getData().getLock_amount()));
                // The pending amount gets a "元" suffix appended and is not passed to setsize, so
                // it keeps plain styling.
                tv_daishoukuan.setText((model.getData().getWait_receipt_amount() == null ? "0.00元" : model.getData().getWait_receipt_amount() + "元"));
                // setsize resizes the digits after a '.'. An amount such as "12" has no '.', so
                // only the monospace span is applied.
                setsize(tvAccountMoney);
                setsize(tv_deposit_lock);
                setsize(tv_draft_payable);
                setsize(tv_total_income);
                setCouponPointVisible();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Starting these three here chains them after the account reply instead of sending
                // them alongside it; each passes false, not isRefresh, as its last argument.
                checkPayPwd();
                getCashDepositStatus();
                QueryPayAccount();
            }
        }, true, isRefresh);
    }
    private void initBaoYueStatus(MyAccountM model){
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_account_tixian:
                // Passes the usable amount shown in tv_draft_payable as the "amount" extra. It
                // takes the plain text without spans, and an empty value or the literal text
                // "null" becomes "0.00".
                Intent in = new Intent(getActivity(), TiXianActivity.class);
                if (!TextUtils.isEmpty(tv_draft_payable.getText().toString())) {
                    String str=tv_draft_payable.getText().toString();
                    if (str.equals("null")||str.equals("")){
                        str="0.00";
                    }
                    in.putExtra("amount", str);
                } else {
                    in.putExtra("amount", "0.00");
                }
                startActivity(in);
                break;
            case R.id.ll_coupon:
                Intent in2 = new Intent(getActivity(), CouponActivity.class);
                startActivity(in2);
                break;
            case R.id.ll_ya_jin:
                Intent in3 = new Intent(getActivity(), DepositListActivity.class);
                startActivity(in3);
                break;
            case R.id.ll_baoZhengJin:
                // Only codes 1, 2, 3, 4, 5 and 8 open a screen; any other number does nothing.
                // Text that is not a number makes parseInt throw. Before the status reply has
                // arrived, or after it failed, a tap does nothing.
                if (model == null) {
                    break;
                }
                switch (Integer.parseInt(model.getData().getStatus_code())) {
                    case 1:
                        Intent intent2 = new Intent(getActivity(), PayCashDepositActivity.class);
                        startActivity(intent2);
                        break;
                    case 2:
                        Intent intent22 = new Intent(getActivity(), SetOutSignActivity
                                .class);
                        startActivity(intent22);
                        break;
                    // Cases 5, 4, 8 and 3 all open SignDetailsActivity with contract_amount,
                    // service_tel and status. Case 5 adds the error description and the failure
                    // label, case 4 adds apply_no and no label, and cases 8 and 3 send the same
                    // in-progress label.
                    case 5:
                        Intent intent3 = new Intent(getActivity(), SignDetailsActivity
                                .class);
                        intent3.putExtra("contract_amount", model.getData().getContract_amount());
                        intent3.putExtra("sign_error_desc", model.getData().getSign_error_desc());
                        intent3.putExtra("service_tel", model.getData().getService_tel());
                        intent3.putExtra("status", model.getData().getStatus_code());
                        intent3.putExtra("deposit", "签约失败");
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent33 = new Intent(getActivity(), SignDetailsActivity
                                .class);
                        intent33.putExtra("contract_amount", model.getData().getContract_amount());
                        intent33.putExtra("apply_no", model.getData().getApply_no());
                        intent33.putExtra("service_tel", model.getData().getService_tel());
                        intent33.putExtra("status", model.getData().getStatus_code());
                        startActivity(intent33);
                        break;
                    case 8:
                        Intent intent38 = new Intent(getActivity(), SignDetailsActivity
                                .class);
                        intent38.putExtra("contract_amount", model.getData().getContract_amount());
                        intent38.putExtra("service_tel", model.getData().getService_tel());
                        intent38.putExtra("status", model.getData().getStatus_code());
                        intent38.putExtra("deposit", "签约中");
                        startActivity(intent38);
                        break;

                    case 3:
                        Intent intent4 = new Intent(getActivity(), SignDetailsActivity
                                .class);
                        intent4.putExtra("contract_amount", model.getData().getContract_amount());
                        intent4.putExtra("service_tel", model.getData().getService_tel());
                        intent4.putExtra("status", model.getData().getStatus_code());
                        intent4.putExtra("deposit", "签约中");
                        startActivity(intent4);
                        break;
                }
                break;
            case R.id.ll_daishoukuan:
                Intent in4 = new Intent(getActivity(), WaitReceiveMoneyActivity.class);
                startActivity(in4);
                break;
            case R.id.ll_account_zhaq:
                Intent in5 = new Intent(getActivity(), AccountSaveActivity.class);
                startActivity(in5);
                break;
        }
    }

    /**
     * Draws the integer part in monospace and the digits after the first '.' at an absolute pixel
     * size: 64 for the main balance and 25 for the others. The parameter shadows the field of the
     * same name, so the id check is what picks out the main balance. Example: "123.45" gives
     * before = 3, monospace over "123" (0..3) and the size span over "45" (4..6); the '.' itself
     * gets neither span. Empty text is left unchanged.
     */
    public void setsize(TextView tvAccountMoney) {

        if (!TextUtils.isEmpty(tvAccountMoney.getText().toString())) {
            String str=tvAccountMoney.getText().toString();
            if (str.equals("null")||str.equals("")){
                str="0.00";
            }
            int before = str.indexOf(".") < 0 ? str.length() : str.indexOf(".");
            SpannableString msp = new SpannableString(str);
            msp.setSpan(new TypefaceSpan("monospace"), 0, before, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // monospace是字体类型
            if (tvAccountMoney.getId() == R.id.tv_account_money) {
                msp.setSpan(new AbsoluteSizeSpan(64), Math.min(before + 1, str.length()), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 后面数字字体大小控制
            } else {
                msp.setSpan(new AbsoluteSizeSpan(25), Math.min(before + 1, str.length()), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 后面数字字体大小控制
            }
            tvAccountMoney.setText(msp);
            tvAccountMoney.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
