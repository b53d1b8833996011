/*
 * Runs a password-setting screen where the user types a new password twice and then confirms.
 * Focus listeners show a visibility checkbox beside the focused field, and doClick uses those
 * checkboxes to switch masking on or off. On confirm, doClick checks that both fields are filled
 * and equal. It then picks a request from the "ChangePayPsw" and "change" intent extras. Intent
 * extras supply the phone number, code and ID card, while preferences supply the token, "tel" and
 * "login_type". After a login-password change succeeds, stored session keys are reset and
 * LoginActivity is started.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CommonM;
import demon.ForgetPswM;
import demon.ResultM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

import utils.CommonUtils;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class ChangePswActivity extends BaseActivity {
    /**
     * Show/hide toggle for the new-password field; it is only visible while that field has focus.
     */
    @BindView(R.id.cb_changepsw_visible)
    CheckBox cbChangepswVisible;
    @BindView(R.id.cb_changepsw_surevisible)
    CheckBox cbChangepswSurevisible;
    @BindView(R.id.et_newpsw)
    EditText etNewpsw;
    @BindView(R.id.et_surenewpsw)
    EditText etSurenewpsw;
    /**
     * Heading whose text onCreate chooses from the "ChangePayPsw" extra.
     */
    @BindView(R.id.tv_cahnge_mark)
    TextView tvCahngeMark;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        ButterKnife.bind(this);
        AddActivity(this);
        AddareaActivity(this);
        ChangLayTitle("密码设置");
        LayBack();

        init();

        // "1" and a missing or empty extra give the same new-password heading and hint, "2" gives
        // the withdrawal-password wording, and any other non-empty value keeps the layout's own
        // text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ChangePayPsw"))){
            if(getIntent().getStringExtra("ChangePayPsw").equals("1")){
                tvCahngeMark.setText("请设置您的新密码");
                etNewpsw.setHint("请设置您的新密码");
            }else if(getIntent().getStringExtra("ChangePayPsw").equals("2")){
                tvCahngeMark.setText("请设置提现密码");
                etNewpsw.setHint("请设置提现密码");
            }
        }else {
            tvCahngeMark.setText("请设置您的新密码");
            etNewpsw.setHint("请设置您的新密码");
        }



    }

    private void  init(){
        etNewpsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etSurenewpsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Each toggle is shown only while its own field has focus. Hiding a checkbox does not
        // change its checked state or the field's input type, so a shown password stays shown
        // after focus moves.
        etNewpsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    cbChangepswVisible.setVisibility(View.VISIBLE);
                }else{
                    cbChangepswVisible.setVisibility(View.GONE);
                }
            }
        });
        etSurenewpsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    cbChangepswSurevisible.setVisibility(View.VISIBLE);
                }else{
                    cbChangepswSurevisible.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Sends the new login password, with the request chosen by the "change" extra: "forget" uses
     * the phone and code from the intent, and "1" uses the code and the stored "tel". Both read
     * the confirmation field, which doClick has already matched against the first field. If
     * "change" is empty or has another value, no request is sent.
     */
    public void getData(){
        ShowLoading(this);
        Map<String, String> prams = new HashMap<>();
        if(!TextUtils.isEmpty(getIntent().getStringExtra("change"))){
            if(getIntent().getStringExtra("change").equals("forget")){
                Request<String> mRequest;
                mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "register/pwd_forget.do", Const.POST);
                prams.put("mobile", getIntent().getStringExtra("phone"));
                prams.put("vercode", getIntent().getStringExtra("yzm"));
                prams.put("new_password", etSurenewpsw.getText().toString());



                // The map is sent as a JSON body, with an empty second argument here, where the
                // "1" branch passes the stored "tel".
                mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, ""));
                InterfaceHead interfaceHead=new InterfaceHead();

                CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this,true,ResultM.class) {
                    @Override
                    public void doWork(Object result, boolean isCache) {
                            ResultM m=(ResultM)result;
                            // The inner check always passes here because this branch needs
                            // "change" equal to "forget". So every success clears the session keys
                            // and opens LoginActivity.
                            clearActivity();
                            ToastUtils.with(ChangePswActivity.this).show("操作成功");
                            if(!TextUtils.isEmpty(getIntent().getStringExtra("change"))){
                                clearMainActivity();
                                clear();
                                Intent in=new Intent(ChangePswActivity.this, LoginActivity.class);
                                startActivity(in);
                            }
                    }
                    // Calls getData again, which rebuilds the request from the current field
                    // contents and shows the loading indicator again.
                    @Override
                    public void doKeyError() {
                        getData();
                    }
                    @Override
                    public void onFinally(JSONObject object) throws JSONException {
                        super.onFinally(object);
                        // Hides the indicator that getData showed before building the request.
                        DismissLoading(ChangePswActivity.this);
                    }
                }, true, true);
            }
            // A separate if rather than else-if, but both cannot match because "change" cannot
            // equal both "forget" and "1". This branch shows no success toast, and its doKeyError
            // is empty, so it does not retry.
            if(getIntent().getStringExtra("change").equals("1")){
                Request<String> mRequest;
                mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl+ "worker/modify_passwords.do", Const.POST);
                prams.put("verify_code", getIntent().getStringExtra("yzm"));
                prams.put("password", etSurenewpsw.getText().toString());
                InterfaceHead interfaceHead=new InterfaceHead();
                mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this,"tel")));
                CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this,true,ResultM.class) {
                    @Override
                    public void doWork(Object result, boolean isCache) {
                        ResultM m=(ResultM)result;
                        clearActivity();
                        if(!TextUtils.isEmpty(getIntent().getStringExtra("change"))){
                            clearMainActivity();
                            clear();
                            Intent in=new Intent(ChangePswActivity.this, LoginActivity.class);
                            // Passes the stored "login_type" on to the login screen.
                            in.putExtra("login_type", PreferencesUtils.getInt(ChangePswActivity.this,"login_type"));
                            startActivity(in);

                        }
                    }

                    @Override
                    public void doKeyError() {
                    }
                    @Override
                    public void onFinally(JSONObject object) throws JSONException {
                        super.onFinally(object);
                        DismissLoading(ChangePswActivity.this);
                    }
                }, true, true);
            }
        }

    }




    /**
     * Resets the stored session: both login flags go to 0, the "IsOpen" flag goes to 0, and the
     * token, nickname, avatar, "SSPsw", "authStatus" and "paypwd" strings go to empty.
     */
    private void clear(){
        PreferencesUtils.putInt(this, "IsLogin", 0);
        PreferencesUtils.putString(this, "token","");
        PreferencesUtils.putString(this, "nickName","");
        PreferencesUtils.putString(this, "userhead","");
        PreferencesUtils.putInt(this, "IsOpen", 0);
        PreferencesUtils.putString(this, "SSPsw","");
        PreferencesUtils.putString(this, "authStatus","");
        PreferencesUtils.putString(this, "paypwd","");
        PreferencesUtils.putInt(this,"Login",0);
    }

    /**
     * Sends a pay password as plain form fields rather than a JSON body, with the stored token as
     * a header. The ID card, code and phone come from intent extras.
     */
    public void getPayPswData(){
        ShowLoading(this);
        Request<String> mRequest;
        mRequest = NoHttp.createStringRequest(HttpIP.ChangePayPsw, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "token"));
        mRequest.add("payPwd", etSurenewpsw.getText().toString());
        mRequest.add("identityCard", getIntent().getStringExtra("icard"));
        mRequest.add("vercode", getIntent().getStringExtra("yzm"));
        mRequest.add("mobile", getIntent().getStringExtra("phone"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ForgetPswM.class) {
            @Override
            public void doWork(Object result, boolean isCache) {
                ForgetPswM m = (ForgetPswM) result;
                // On success, sets the shared Params.RefreshTX flag to 1 and stores "paypwd" as
                // "1", the same state getFirstPayPswData sets.
                Params.RefreshTX=1;
                PreferencesUtils.putString(ChangePswActivity.this,"paypwd","1");
                clearareaActivity();
            }

            @Override
            public void doKeyError() {
                getPayPswData();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                // Shows the server's "msg" text. getString throws JSONException if the response
                // has no "msg" key.
                CommonUtils.showToask(ChangePswActivity.this, object.getString("msg"));
                DismissLoading(ChangePswActivity.this);
            }
        }, true, true);

    }

    /**
     * Used whenever the "ChangePayPsw" extra is non-empty. It posts both entered passwords to
     * worker/modify_password.do, unlike the worker/modify_passwords.do call in getData, along with
     * the stored "tel".
     */
    public void getFirstPayPswData(){
        ShowLoading(this);

        Request<String> mRequest;
        mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl+ "worker/modify_password.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("password", etNewpsw.getText().toString());
        prams.put("confirm_password", etSurenewpsw.getText().toString());

        InterfaceHead interfaceHead=new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this,"tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this,true,CommonM.class) {
            @Override
            public void doWork(Object result, boolean isCache) {
                CommonM m=(CommonM)result;
                Params.RefreshTX=1;
                PreferencesUtils.putString(ChangePswActivity.this,"paypwd","1");
                clearareaActivity();
            }

            @Override
            public void doKeyError() {
                // Retries by calling this method again, rebuilding the body from the current field
                // contents.
                getFirstPayPswData();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                DismissLoading(ChangePswActivity.this);
            }
        }, true, true);
    }




    @Override
    public void doClick(View view) {
        super.doClick(view);
        // The checkbox state is read inside the click handler, so isChecked already reflects the
        // new state after the click.
        switch (view.getId()){
            case R.id.cb_changepsw_visible:
                if(cbChangepswVisible.isChecked()){
                    // 145 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (1 + 144) and shows the
                    // characters. 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 + 128)
                    // and masks them.
                    etNewpsw.setInputType(145);
                }else {
                    etNewpsw.setInputType(129);
                }
                break;
            case R.id.cb_changepsw_surevisible:
                if(cbChangepswSurevisible.isChecked()){
                    etSurenewpsw.setInputType(145);
                }else {
                    etSurenewpsw.setInputType(129);
                }
                break;
            // Checks run in order: empty new password, then empty confirmation, then mismatch.
            // Only the first failure is shown. For example, "abc" and "abd" fail the third check,
            // and no request is sent.
            case R.id.tv_changepsw_sure:
                if(CommonUtils.getEditText(etNewpsw).isEmpty()){
                    CommonUtils.showToask(this, "请设置新的密码！");
                }else if(CommonUtils.getEditText(etSurenewpsw).isEmpty()){
                    CommonUtils.showToask(this,"请再次输入密码！");
                }else if(!CommonUtils.getEditText(etNewpsw).equals(CommonUtils.getEditText(etSurenewpsw))){
                    CommonUtils.showToask(this, "两次输入密码不一致！");
                }else {
                    // The "ChangePayPsw" extra decides between the pay-password flow and the
                    // login-password flow in getData, which then looks at "change".
                    if(!TextUtils.isEmpty(getIntent().getStringExtra("ChangePayPsw"))){
                        getFirstPayPswData();
                    }else{
                        getData();
                    }
                }
                break;
        }
    }
}
