/*
 * Lets a user reset or change the login password using an SMS verification code. onCreate picks
 * change mode when the intent carries a non-empty "change" extra, filling the phone from saved
 * preferences and locking it; otherwise the user types the phone. Tapping the code button
 * validates the phone and calls getYZMData, whose success starts the countdown runnable on
 * handler_time. Tapping submit validates every field and calls checkYanZM, whose success opens the
 * login type screen and finishes this one. The timer field is shared by the runnable's ticks and
 * resets, and onDestroy removes any pending tick.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.login.LoginTypeSelectActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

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
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class ForgetPswActivity extends BaseActivity {


    @BindView(R.id.cb_register_psw)
    CheckBox cb_register_psw;

    @BindView(R.id.cb_register_surepsw)
    CheckBox cb_register_surepsw;

    @BindView(R.id.et_register_phone)
    EditText et_register_phone;

    @BindView(R.id.ppe_pwd)
    EditText ppe_pwd;

    @BindView(R.id.tv_register_getma)
    TextView tvForgetpswGetma;

    @BindView(R.id.et_register_psw)
    EditText et_register_psw;

    @BindView(R.id.et_register_repsw)
    EditText et_register_repsw;

    @BindView(R.id.tv_register)
    TextView tv_register;

    /**
     * Seconds left in the resend countdown; the runnable counts it down and sets it back to 60 on
     * reaching zero, so the next send starts from 60 again.
     */
    private int timer = 60;
    private Handler handler_time = new Handler();
    /**
     * Each run lowers timer by one and, while it is above zero, shows the remaining seconds, greys
     * and disables the button, and reschedules itself one second later. Example: after a send it
     * shows 59, then 58 a second later, and on the 60th run timer hits 0, the button is clickable
     * again with its first label and color.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timer--;
            if (timer == 0) {
                tvForgetpswGetma.setClickable(true);
                tvForgetpswGetma.setText("获取验证码");
                tvForgetpswGetma.setTextColor(Color.parseColor("#ffe300"));
                timer = 60;
            } else {
                handler_time.postDelayed(this, 1000);
                tvForgetpswGetma.setText(timer + "秒后继续");
                tvForgetpswGetma.setClickable(false);
                tvForgetpswGetma.setTextColor(getResources().getColor(R.color.tTextGray));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        ButterKnife.bind(this);
        AddActivity(this);
        // In change mode the phone comes from preferences (companyTel when login_type equals
        // Const.company_login, tel otherwise) and the field is disabled, so the code can only go
        // to the saved number.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("change"))){
            ChangLayTitle("修改登录密码");
            if (PreferencesUtils.getInt(this,"login_type")==Const.company_login){
                et_register_phone.setText(PreferencesUtils.getString(this,"companyTel"));
            }else {
                et_register_phone.setText(PreferencesUtils.getString(this,"tel"));
            }
            et_register_phone.setEnabled(false);
        }else {
            ChangLayTitle("忘记密码");
        }
        LayBack();
        init();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so the runnable does not touch this activity's views
        // after it is destroyed.
        handler_time.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void init() {
        // All four views route to this activity's onClick, where the switch dispatches by view id.
        cb_register_psw.setOnClickListener(this);
        cb_register_surepsw.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tvForgetpswGetma.setOnClickListener(this);
        // Each show-password checkbox is visible only while its own password field has focus.
        et_register_psw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cb_register_psw.setVisibility(View.VISIBLE);
                } else {
                    cb_register_psw.setVisibility(View.GONE);
                }
            }
        });
        et_register_repsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cb_register_surepsw.setVisibility(View.VISIBLE);
                } else {
                    cb_register_surepsw.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_register_getma:
                //发送验证码
                if (MyTools.IsEmpty(et_register_phone)) {
                    CommonUtils.showToask(this, "请输入手机号码！");
                } else if (et_register_phone.getText().length() != 11 || !(et_register_phone.getText().toString().startsWith("1"))) {
                    CommonUtils.showToask(this, "请输入正确的手机号码！");
                } else {
                    getYZMData();//获取验证码数据
                }
                break;
            case R.id.cb_register_psw:
                //选中显示密码
                if (cb_register_psw.isChecked()) {
                    // 0x91 is TYPE_CLASS_TEXT with the visible-password variation. 0x81 below is
                    // TYPE_CLASS_TEXT with the password variation, which masks the input.
                    et_register_psw.setInputType(0x00000091);
                } else {
                    et_register_psw.setInputType(0x00000081);
                }
                break;
            case R.id.cb_register_surepsw:
                //选中显示密码
                if (cb_register_surepsw.isChecked()) {
                    et_register_repsw.setInputType(0x00000091);
                } else {
                    et_register_repsw.setInputType(0x00000081);
                }
                break;
            case R.id.tv_register:
                //验证验证码
                if (MyTools.IsEmpty(et_register_phone)) {
                    CommonUtils.showToask(this, "请输入手机号码！");
                } else if (et_register_phone.getText().length() != 11 || !(et_register_phone.getText().toString().startsWith("1"))) {
                    CommonUtils.showToask(this, "请输入正确的手机号码！");
                } else {
                    // Checks run in order and stop at the first failure, so only one toast shows:
                    // code, new password, repeated password, then equality of the two.
                    if (TextUtils.isEmpty(ppe_pwd.getText().toString())) {
                        CommonUtils.showToask(this, "请输入验证码！");
                    } else if (CommonUtils.getEditText(et_register_psw).isEmpty()) {
                        CommonUtils.showToask(this, "请设置新的密码！");
                    } else if (CommonUtils.getEditText(et_register_repsw).isEmpty()) {
                        CommonUtils.showToask(this, "请再次输入密码！");
                    } else if (!CommonUtils.getEditText(et_register_psw).equals(CommonUtils.getEditText(et_register_repsw))) {
                        CommonUtils.showToask(this, "两次输入密码不一致！");
                    } else {
                        checkYanZM();
                    }
                }
                break;
        }
    }

    /**
     * Posts phone, code and new password as a JSON body; whether the code is right is decided by
     * the server, and only the success callback moves on.
     */
    private void checkYanZM() {
        //参数
        Map<String, String> prams = new HashMap<String, String>();
        //网络请求
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "register/pwd_forget.do", Const.POST);
        prams.put("mobile", et_register_phone.getText().toString());
        prams.put("vercode", ppe_pwd.getText().toString());
        // The repeat field is sent, which onClick has already required to equal et_register_psw.
        prams.put("new_password", et_register_repsw.getText().toString());
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, ""));
        InterfaceHead head = new InterfaceHead();
        // On success the user goes to the login type screen with the saved login_type and this
        // screen finishes; doKeyError is empty here, so the user stays on this screen.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ResultM>(this, true, ResultM.class) {
            @Override
            public void doWork(ResultM data, boolean isOne) {
                ToastUtils.with(ForgetPswActivity.this).show("操作成功");
                //成功后回到登入页面
                Intent in = new Intent(ForgetPswActivity.this, LoginTypeSelectActivity.class);
                in.putExtra("login_type", PreferencesUtils.getInt(ForgetPswActivity.this, "login_type"));
                startActivity(in);
                finish();
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, true);
    }

    /**
     * Requests an SMS code for the typed phone; the countdown starts only when the server reports
     * success, so a failed send leaves the button clickable.
     */
    public void getYZMData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/sendSmsCode.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("mobile", et_register_phone.getText().toString());
        prams.put("busCode", "32");
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, ""));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ResultM>(this, true, ResultM.class) {
            @Override
            public void doWork(ResultM data, boolean isOne) {
                // Removing first keeps a single countdown chain if a send succeeds while one is
                // running; the first tick comes after 600 ms, later ones every second.
                handler_time.removeCallbacks(runnable);
                handler_time.postDelayed(runnable, 600);
            }

            @Override
            public void doKeyError() {
                // On doKeyError the same send is issued again with whatever the phone field holds
                // at that moment.
                getYZMData();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, true);
    }

}
