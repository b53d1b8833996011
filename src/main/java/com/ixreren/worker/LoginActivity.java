/*
 * Checks the entered account and password and posts them to the login endpoint. On success it
 * copies the reply into preferences and static Const fields, registers the push alias and tags,
 * and configures LocationService. It then sends a second request whose answer picks the next
 * screen. login_type is read once in onCreate and drives the title, the hint, the checks, the
 * isCompany flag, what is stored as tel and the final screen. The order matters: doWork stores tel
 * before getValidateBasicsInfo reads it back from preferences, and both requests send themselves
 * again from doKeyError.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ixreren.worker.information.InformationEditActivity;
import com.ixreren.worker.service.LocationService;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.LoginM;
import demon.ValidateBasicInfo;

import java.util.HashMap;
import java.util.HashSet;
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

/**
 * Password login. "login_type" from the intent picks a person (phone number) or a company
 * (account) login; without it the screen logs in a person. After a successful login the basic-info
 * check decides between MainActivity and InformationEditActivity. Registration and the forgotten
 * password screen are opened from here.
 */
public class LoginActivity extends BaseActivity {
    private EditText et_login_phone;
    private EditText et_login_psw;
    private CheckBox cb_login_psw;
    private TextView tv_login;
    private TextView tv_login_register;
    private TextView tv_login_forget;
    /**
     * Every branch tests only for Const.company_login, so any other value is handled as a person
     * login.
     */
    private int login_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // LoginTypeSelectActivity finishes every screen added here.
        AddloginActivity(this);
        login_type = getIntent().getIntExtra("login_type", Const.person_login);
        if (login_type == Const.company_login) {
            ChangLayTitle("企业登录");
        } else {
            ChangLayTitle("个人登录");
        }
        LayBack();
        initView();
    }

    private void initView() {
        et_login_phone = (EditText) findViewById(R.id.et_login_phone);
        et_login_psw = (EditText) findViewById(R.id.et_login_psw);
        cb_login_psw = (CheckBox) findViewById(R.id.cb_login_psw);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_login_register = (TextView) findViewById(R.id.tv_login_register);
        tv_login_forget = (TextView) findViewById(R.id.tv_login_forget);
        if (login_type == Const.company_login) {
            et_login_phone.setHint("请输入账号");
        } else {
            et_login_phone.setHint("请输入手机号码");
        }
        et_login_psw.setHint("请输入密码");
        // All four listeners are the activity itself; onClick dispatches on the view id.
        cb_login_psw.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_login_register.setOnClickListener(this);
        tv_login_forget.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cb_login_psw:
                // Checked shows the password as plain text; unchecked masks it again.
                if (cb_login_psw.isChecked()) {
                    et_login_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_login_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_login:
                // login is sent only when checkInput passes; otherwise checkInput has already
                // shown the toast for the first problem.
                if (checkInput()) {
                    login();
                }
                break;
            case R.id.tv_login_register:
                Intent in = new Intent(this, RegisterPhoneActivity.class);
                // The current login type is passed on to RegisterPhoneActivity under the same
                // extra key.
                in.putExtra("login_type", login_type);
                startActivity(in);
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Only the first failing check is shown. A person login needs 11 characters starting with "1";
     * a company account is only checked for being present.
     */
    private boolean checkInput() {
        if (login_type == Const.company_login) {
            if (MyTools.IsEmpty(et_login_phone)) {
                CommonUtils.showToask(this, "请输入账号！");
                return false;
            }
        } else {
            if (MyTools.IsEmpty(et_login_phone)) {
                CommonUtils.showToask(this, "请输入手机号码！");
                return false;
            }
            // For example, 1234567890 (10 characters) and 21234567890 (starts with 2) both fail;
            // only the length and the first character are checked here.
            String phone = et_login_phone.getText().toString();
            if (phone.length() != 11 || !phone.startsWith("1")) {
                CommonUtils.showToask(this, "请输入正确的手机号码！");
                return false;
            }
        }
        // The password is only checked for presence; no length rule applies.
        if (MyTools.IsEmpty(et_login_psw)) {
            CommonUtils.showToask(this, "请输入密码！");
            return false;
        }
        return true;
    }

    /**
     * type "1" is a password login; isCompany is "1" for a company account and "0" for a person.
     */
    private void login() {
        // The phone field is sent as mobile for both kinds of login, so a company account number
        // also travels under that key.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "login/worker_login.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("mobile", et_login_phone.getText().toString());
        prams.put("password", et_login_psw.getText().toString());
        prams.put("type", "1");
        if (login_type == Const.company_login) {
            prams.put("isCompany", "1");
        } else {
            prams.put("isCompany", "0");
        }
        // The map becomes the JSON body through encodeParameterNoEncrip with an empty second
        // argument; getValidateBasicsInfo passes the stored tel in that place instead.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, ""));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, LoginM.class) {
            @Override
            public void doKeyError() {
                // doKeyError posts login again with the current field values, and each further key
                // error repeats this.
                login();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                LoginM loginM = (LoginM) data;
                PreferencesUtils.putInt(LoginActivity.this, "login_type", login_type);
                // tel must be stored before getValidateBasicsInfo, which sends it. A company keeps
                // its account as tel and its phone as companyTel.
                if (login_type == Const.company_login) {
                    PreferencesUtils.putString(LoginActivity.this, "tel", loginM.getData().getAccountNumber());
                    PreferencesUtils.putString(LoginActivity.this, "companyTel", loginM.getData().getTel());
                } else {
                    PreferencesUtils.putString(LoginActivity.this, "tel", loginM.getData().getTel());
                }
                // Optional values are written only when non-empty, so an empty field in the reply
                // leaves any earlier stored value in place.
                if (!TextUtils.isEmpty(loginM.getData().getWorkerId())) {
                    PreferencesUtils.putString(LoginActivity.this, "workerId", loginM.getData().getWorkerId());
                    // workerId, and below it WORK_CARURL, are also kept in static Const fields
                    // besides preferences.
                    Const.workerId = loginM.getData().getWorkerId();
                }
                if (!TextUtils.isEmpty(loginM.getData().getMax_withdraw_amount())) {
                    PreferencesUtils.putString(LoginActivity.this, "max_withdraw_amount", loginM.getData().getMax_withdraw_amount());
                }
                // homeIsExist and unReadMsgCount are overwritten on every login, unlike the
                // optional values around them.
                PreferencesUtils.putString(LoginActivity.this, "homeIsExist", loginM.getData().getHomeIsExist());
                PreferencesUtils.putInt(LoginActivity.this, "unReadMsgCount", loginM.getData().getUnReadMsgCount());
                // isWorkerManager and isDpdPageShow fall back to the string false, so after login
                // each holds either the reply's value or false.
                if (!TextUtils.isEmpty(loginM.getData().getIsWorkerManager())) {
                    PreferencesUtils.putString(LoginActivity.this, "isWorkerManager", loginM.getData().getIsWorkerManager());
                } else {
                    PreferencesUtils.putString(LoginActivity.this, "isWorkerManager", "false");
                }
                if (!TextUtils.isEmpty(loginM.getData().getIsDpdPageShow())) {
                    PreferencesUtils.putString(LoginActivity.this, "isDpdPageShow", loginM.getData().getIsDpdPageShow());
                } else {
                    PreferencesUtils.putString(LoginActivity.this, "isDpdPageShow", "false");
                }
                if (!TextUtils.isEmpty(loginM.getData().getWorkerCardBaseUrl())) {
                    PreferencesUtils.putString(LoginActivity.this, "workerCardBaseUrl", loginM.getData().getWorkerCardBaseUrl());
                    Const.WORK_CARURL = loginM.getData().getWorkerCardBaseUrl();
                }
                if (!TextUtils.isEmpty(loginM.getData().getWorkerAddrInterval())) {
                    PreferencesUtils.putString(LoginActivity.this, "workerAddrInterval", loginM.getData().getWorkerAddrInterval());
                }
                if (!TextUtils.isEmpty(loginM.getData().getLocationFrequency())) {
                    PreferencesUtils.putString(LoginActivity.this, "locationFrequency", loginM.getData().getLocationFrequency());
                }
                if (!TextUtils.isEmpty(loginM.getData().getPush_alias())) {
                    // The push alias and tags are registered with JPush using sequence number 1;
                    // tags go through filterValidTags first, and an empty or missing tag list
                    // skips the call.
                    JPushInterface.setAlias(LoginActivity.this, 1, loginM.getData().getPush_alias());
                }
                if (loginM.getData().getPush_tags() != null && loginM.getData().getPush_tags().size() > 0) {
                    JPushInterface.setTags(LoginActivity.this, 1, JPushInterface.filterValidTags(new HashSet<String>(loginM.getData().getPush_tags())));
                }
                // setLocationService runs before the validation request, so tracking is configured
                // whatever that request returns.
                setLocationService(loginM);
                getValidateBasicsInfo();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * Same rules as the start screen: the reply's distance and intervals go to LocationService,
     * and getAutoOpenTimerTask "0" keeps the service stopped.
     */
    private void setLocationService(LoginM loginM) {
        // A value that isn't a whole number falls back to 100; an empty value leaves the current
        // static value as it is.
        if (!TextUtils.isEmpty(loginM.getData().getAllowErrorDistance())) {
            try {
                LocationService.LOCATION_ERROR_DISTANCE = Integer.parseInt(loginM.getData().getAllowErrorDistance());
            } catch (Exception e) {
                LocationService.LOCATION_ERROR_DISTANCE = 100;
            }
        }
        if (!TextUtils.isEmpty(loginM.getData().getLocationFrequency())) {
            try {
                // For example, 5000 sets 5000, while 5s fails to parse and sets 10000.
                LocationService.LOCATION_MIN_TIME = Integer.parseInt(loginM.getData().getLocationFrequency());
            } catch (Exception e) {
                LocationService.LOCATION_MIN_TIME = 10000;
            }
        }
        Intent intent = new Intent(this, LocationService.class);
        // The interval decides the service. Empty stops it; a number is stored, then
        // autoOpenTimerTask "0" stops the service and any other value starts it when it isn't
        // already running. A non-number such as abc sets 60000 but throws before the start or stop
        // step, so the service is left as it was.
        if (!TextUtils.isEmpty(loginM.getData().getWorkerAddrInterval())) {
            try {
                LocationService.LOCATION_UPDATE_TIME = Integer.parseInt(loginM.getData().getWorkerAddrInterval());
                if ("0".equals(loginM.getData().getAutoOpenTimerTask())) {
                    stopService(intent);
                } else if (!CommonUtils.isServiceRunning(this, "com.ixreren.worker.service.LocationService")) {
                    // From Android 8.0, a service started from the background must go through
                    // startForegroundService, and the service must then call startForeground
                    // itself.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        startService(intent);
                    } else {
                        startForegroundService(intent);
                    }
                }
            } catch (Exception e) {
                LocationService.LOCATION_UPDATE_TIME = 60000;
            }
        } else {
            stopService(intent);
        }
    }

    /**
     * 资料完整性校验: "1" opens MainActivity; otherwise a person completes the profile first and a
     * company goes to MainActivity.
     */
    private void getValidateBasicsInfo() {
        Request<String> request = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/validateBasicsInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        // The parameter map is empty; only the stored tel, written in doWork, is passed to the
        // encoder with it.
        request.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 1, request, new CustomHttpListener(this, true, ValidateBasicInfo.class) {
            @Override
            public void doKeyError() {
                getValidateBasicsInfo();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ValidateBasicInfo basicInfo = (ValidateBasicInfo) data;
                // workerStatus, isPay and isPayTip are written only when non-empty, so earlier
                // values are kept otherwise.
                if (!TextUtils.isEmpty(basicInfo.getData().getWorkerStatus())) {
                    PreferencesUtils.putString(LoginActivity.this, "workerStatus", basicInfo.getData().getWorkerStatus());
                }
                if (!TextUtils.isEmpty(basicInfo.getData().getIsPay())) {
                    PreferencesUtils.putString(LoginActivity.this, "isPay", basicInfo.getData().getIsPay());
                }
                if (!TextUtils.isEmpty(basicInfo.getData().getIsPayTip())) {
                    PreferencesUtils.putString(LoginActivity.this, "isPayTip", basicInfo.getData().getIsPayTip());
                }
                clearMainActivity();
                Intent intent;
                // A company login goes to MainActivity whatever validateResult says; a person
                // needs "1", and for example "0" or null opens InformationEditActivity with type
                // common.
                if ("1".equals(basicInfo.getData().getValidateResult()) || login_type == Const.company_login) {
                    intent = new Intent(LoginActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(LoginActivity.this, InformationEditActivity.class);
                    intent.putExtra("type", "common");
                }
                startActivity(intent);
                // The login screen finishes only here, after the validation reply, so it stays
                // open while either request is pending.
                finish();
            }
        }, false, true);
    }
}
