/*
 * Account-security screen that shows a masked phone number, whether a pay password is set, a
 * stored on/off switch and the bound payout account. onCreate binds views and calls init, which
 * reads the stored switch and login type. onResume refreshes the phone and pay-password labels
 * from preferences and then calls QueryPayAccount on every return to the screen. The server reply
 * is copied into preferences, and the labels are drawn from those stored values, not straight from
 * the reply. doClick starts other screens and writes the switch state back to preferences.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.bankcard.BankCardDetailActivity;
import com.ixreren.worker.company.ChangeBindTelActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.PayAccountM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class AccountSaveActivity extends BaseActivity {

    @BindView(R.id.tv_save_sslogin)
    TextView tvSaveSslogin;
    @BindView(R.id.cb_user_protocol)
    CheckBox cbUserProtocol;
    @BindView(R.id.view_account)
    View viewAccount;
    @BindView(R.id.tv_save_phone)
    TextView tvSavePhone;
    @BindView(R.id.tv_save_paypsw)
    TextView tvSavePaypsw;
    @BindView(R.id.tv_save_zfb)
    TextView tvSaveZfb;
    @BindView(R.id.tv_save_bind_account)
    TextView tv_save_bind_account;
    /**
     * Mirror of the stored "IsOpen" int; 0 means off and any other value is treated as on by init.
     */
    int IsOpen;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_save);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("账户安全");
        LayBack();
        init();

    }

    /**
     * Posts to workerAccount/getBindingAccount.do with an empty parameter map; the body is
     * produced by RequesterUtil's encodeParameterNoEncrip from that map and the stored "tel".
     */
    private void QueryPayAccount() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerAccount/getBindingAccount.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip
                ((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        // The listener is typed to PayAccountM, so doWork receives the parsed reply model.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PayAccountM>(this, true, PayAccountM.class) {
            @Override
            public void doWork(PayAccountM model, boolean isError) {
                PayAccountM model1 = model;
                // bindFlag is written only when the reply has one, so an empty flag keeps whatever
                // value was stored before; the two keys below are overwritten with "" instead.
                if(!TextUtils.isEmpty(model1.getData().getBindFlag())) {
                    PreferencesUtils.putString(AccountSaveActivity.this,"bindFlag",model1.getData().getBindFlag());
                }
                if(!TextUtils.isEmpty(model1.getData().getAccountTypeName())) {
                    PreferencesUtils.putString(AccountSaveActivity.this,"accountTypeName",model1.getData().getAccountTypeName());
                }else{
                    PreferencesUtils.putString(AccountSaveActivity.this,"accountTypeName","");
                }
                if(!TextUtils.isEmpty(model1.getData().getReceiptAccount())) {
                    PreferencesUtils.putString(AccountSaveActivity.this,"receiptAccount",model1.getData().getReceiptAccount());
                }else {
                    PreferencesUtils.putString(AccountSaveActivity.this, "receiptAccount", "");
                }
                // A static on BindApilyActivity, so that screen reads the flag from this reply
                // without receiving it in an intent.
                BindApilyActivity.closeBingingBankFlag = model1.getData().getCloseBingingBankFlag();
                // Read back from preferences, so a stale stored flag still drives this branch when
                // the reply's flag was empty.
                if("0".equals(PreferencesUtils.getString(AccountSaveActivity.this,"bindFlag"))) {
                    tv_save_bind_account.setText("");
                    tv_save_bind_account.setTextColor(0xFF666666);
                    // The bound-account block below sets tvSaveZfb again in every path, so its
                    // final text is decided there.
                    tvSaveZfb.setText("");
                }else {
                    tv_save_bind_account.setTextColor(0xFF37B8FC);
                    tv_save_bind_account.setText("");
                }

                if(!TextUtils.isEmpty(PreferencesUtils.getString(AccountSaveActivity.this,"receiptAccount"))) {
                    // Only non-bank-card accounts show text. For example, a stored type "X" with
                    // account "123" gives "X 123", while a bank card or an empty account gives "".
                    if (!"银行卡".equals(PreferencesUtils.getString(AccountSaveActivity.this, "accountTypeName"))) {
                        tvSaveZfb.setText(PreferencesUtils.getString(AccountSaveActivity.this, "accountTypeName") + " " + PreferencesUtils.getString(AccountSaveActivity.this, "receiptAccount"));
                    }else{
                        tvSaveZfb.setText("");
                    }
                }else {
                    tvSaveZfb.setText("");
                }
                // Set after each successful reply, as a shared static flag for other screens to
                // read.
                Params.NeedRefresh =1;
            }

            @Override
            public void doKeyError() {
                // Re-issues the whole request, including the fresh body, each time the listener
                // reports a key error.
                QueryPayAccount();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, true);
    }

    /**
     * Keeps the first three and everything from index 7 on, replacing indexes 3 to 6 with four
     * asterisks. For example, "13812345678" becomes "138****5678" and "12345678" becomes
     * "123****8". Null or strings of seven characters or fewer leave the text unchanged.
     */
    private void reSetPhone(TextView tv, String phone) {
        if (phone != null && phone.length() > 7) {
            String qPhone = phone.substring(0, 3);
            String hPhone = phone.substring(7);
            String secrectPhone = qPhone + "****" + hPhone;
            tv.setText(secrectPhone);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A login type that is neither company nor person updates no phone text here.
        if (PreferencesUtils
                .getInt(this, "login_type") == Const.company_login) {
            reSetPhone(tvSavePhone, PreferencesUtils.getString(this, "companyTel"));

        } else if(PreferencesUtils
                .getInt(this, "login_type") == Const.person_login){
            reSetPhone(tvSavePhone, PreferencesUtils.getString(this, "tel"));
        }


        // Only the stored value "1" counts as a pay password already set; doClick uses the same
        // test to choose which screen to open.
        if (!"1".equals(PreferencesUtils.getString(this,"paypwd"))){
            tvSavePaypsw.setText("设置");

        }else {
            tvSavePaypsw.setText("修改");
        }
        // Runs on each resume, so the bound account is refreshed after returning from the binding
        // screens opened in doClick.
        QueryPayAccount();
    }

    public void init() {
        IsOpen = PreferencesUtils.getInt(this, "IsOpen");
        if (IsOpen == 0) {
            cbUserProtocol.setChecked(false);
            tvSaveSslogin.setText("已关闭");
        } else {
            cbUserProtocol.setChecked(true);
            tvSaveSslogin.setText("已开启");
        }

        // Company logins hide the bound-account label, although QueryPayAccount still writes text
        // to it.
        if (PreferencesUtils
                .getInt(this, "login_type") == Const.company_login){
            // 公司
            tv_save_bind_account.setVisibility(View.GONE);
        }else{
            // 个人
            tv_save_bind_account.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doClick(View v) {
        // The base class is called first, so its own click handling runs before these cases.
        super.doClick(v);
        Intent in;
        switch (v.getId()) {
            case R.id.ll_account_zhaq:
                in = new Intent(AccountSaveActivity.this, ChangeBindTelActivity.class);
                startActivity(in);
                break;
            case R.id.li_bind_bank:
                in = new Intent(AccountSaveActivity.this, BankCardDetailActivity.class);
                startActivity(in);
                break;
            case R.id.li_account_loginpsw:
                in = new Intent(AccountSaveActivity.this, ForgetPswActivity.class);
                // The "change" extra is set to "1" here, which is not done for the other screens
                // this method opens.
                in.putExtra("change","1");
                startActivity(in);
                break;
            case R.id.ll_account_paypsw:
                // When no pay password is stored as "1", ChangePswActivity is opened with
                // "ChangePayPsw" set to "2"; otherwise ChangePayPswActivity is opened.
                if (!"1".equals(PreferencesUtils.getString(this,"paypwd"))){
                    in = new Intent(AccountSaveActivity.this,ChangePswActivity.class);
                    in.putExtra("ChangePayPsw","2");
                    startActivity(in);

                }else {
                    in = new Intent(AccountSaveActivity.this, ChangePayPswActivity.class);
                    startActivity(in);
                }
                break;
            case R.id.cb_user_protocol:
                // The field and the stored "IsOpen" that init() reads both follow the checkbox.
                if (cbUserProtocol.isChecked()) {
                    IsOpen = 1;
                } else {
                    IsOpen = 0;
                }
                // Saved right away, so the next init, including one after a restart, shows the new
                // state.
                PreferencesUtils.putInt(this, "IsOpen", IsOpen);
                break;
            default:
                break;
        }
    }
}
