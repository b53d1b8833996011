/*
 * Finishes an engineer's registration and signs the new account in. The phone and SMS code arrive
 * as the "phone" and "yzm" extras; once the form checks in doClick pass, getRegisterData posts
 * them with the entered password. On success a full-screen popup shows the phone, and when its
 * countdown ends, or the user taps go-to-login, login() runs with the same phone and password,
 * stores session values in preferences and registers push alias and tags. getValidateBasicsInfo
 * then opens either MainActivity or InformationEditActivity and finishes this screen.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.ixreren.worker.information.InformationEditActivity;
import com.ixreren.worker.service.LocationService;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.LoginM;
import demon.ResultM;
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
import utils.CountDownTimer;
import utils.Logger;
import utils.MyTools;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class RegisterPswActivity extends BaseActivity {
    @BindView(R.id.et_register_psw)
    EditText etRegisterPsw;
    @BindView(R.id.cb_register_psw)
    CheckBox cbRegisterPsw;
    @BindView(R.id.et_register_repsw)
    EditText etRegisterRepsw;
    @BindView(R.id.cb_register_surepsw)
    CheckBox cbRegisterSurepsw;
    @BindView(R.id.view_rtop)
    View viewRtop;
    /**
     * Follows the agreement checkbox after each click on it; submission reads the checkbox state
     * itself.
     */
    private boolean isRead = true;
    @BindView(R.id.cb_register_xieyi)
    CheckBox cb_register_xieyi;
    /**
     * Countdown leading from the success popup to login(); kept in a field so the go-to-login tap
     * and onDestroy can cancel it.
     */
    private CountDownTimer timer_a;
    /**
     * Kept so onDestroy can dismiss the popup if the screen closes while it is showing.
     */
    private PopupWindow sucessPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_psw);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("填写注册信息");
        setTitleBarBackground(-1);
        LayBack();
        init();
    }

    private void init() {
        etRegisterPsw.setHint("请输入密码");
        etRegisterPsw.addTextChangedListener(new TextWatcher() {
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
        etRegisterRepsw.addTextChangedListener(new TextWatcher() {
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
        // Each visibility checkbox is shown only while its own field has focus, so at most one of
        // the two is visible at a time.
        etRegisterPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    cbRegisterPsw.setVisibility(View.VISIBLE);
                } else {
                    cbRegisterPsw.setVisibility(View.GONE);
                }
            }
        });
        etRegisterRepsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    cbRegisterSurepsw.setVisibility(View.VISIBLE);
                } else {
                    cbRegisterSurepsw.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 工程师注册
     */
    public void getRegisterData() {

        // Phone and code come from the extras set by the phone-verification screen, not from this
        // form; only the password is taken from here, and compCode is sent empty.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "register/worker_reg.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("mobile", getIntent().getStringExtra("phone"));
        prams.put("password", etRegisterPsw.getText().toString());
        prams.put("compCode", "");
        prams.put("smscode", getIntent().getStringExtra("yzm"));
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, ""));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(RegisterPswActivity.this, true, ResultM.class) {

            @Override
            public void doKeyError() {
                // Retries by rebuilding and resending the same request.
                getRegisterData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // TApplication.clearData runs before the popup, and therefore before login()
                // stores the new session values.
                TApplication.gettApplication().clearData(RegisterPswActivity.this);
                ShowSucessPop();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

        }, true, true);

    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
        // Checked shows the password as plain text, unchecked masks it again; the confirm field
        // below follows the same rule.
        case R.id.cb_register_psw:
            if (cbRegisterPsw.isChecked()) {
                etRegisterPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etRegisterPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            break;
        case R.id.cb_register_surepsw:
            if (cbRegisterSurepsw.isChecked()) {
                etRegisterRepsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            } else {
                etRegisterRepsw.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }
            break;
        case R.id.tv_register_xy:
            // Opening the agreement ticks its checkbox first, so returning from the document
            // leaves it accepted.
            cb_register_xieyi.setChecked(true);
            String pdfUrl = "http://resources.example/common/bgt_reg_protocol.pdf";
            Intent in = new Intent(this, ContractTemplateActivity.class);
            in.putExtra("pdfUrl", pdfUrl);
            in.putExtra("title", "注册协议");
            startActivity(in);
            break;
        case R.id.cb_register_xieyi:
            if (!cb_register_xieyi.isChecked()) {
                isRead = false;
                cb_register_xieyi.setChecked(false);
            } else {
                isRead = true;
                cb_register_xieyi.setChecked(true);
            }
            break;
        // Checks run in order and stop at the first failure: password present, confirmation
        // present, both equal, agreement ticked; only then is getRegisterData called. For example
        // "abc" and "abd" stop at the mismatch toast.
        case R.id.tv_register_sure:
            if (MyTools.IsEmpty(etRegisterPsw)) {
                CommonUtils.showToask(this, "请输入新的密码！");
            } else {
                if (MyTools.IsEmpty(etRegisterRepsw)) {
                    CommonUtils.showToask(this, "请再次输入密码！");
                } else {
                    if (!etRegisterPsw.getText().toString().equals(etRegisterRepsw.getText().toString())) {
                        CommonUtils.showToask(this, "两次输入密码不一致！");
                    } else {
                        if (!cb_register_xieyi.isChecked()) {
                            CommonUtils.showToask(this, "请阅读并勾选<<注册协议>>！");
                        } else {
                            getRegisterData();
                        }
                    }
                }

            }
            break;
        default:
            break;
        }
    }

    public void ShowSucessPop() {
        View view = LayoutInflater.from(RegisterPswActivity.this).inflate(R.layout.pop_register, null);
        TextView view1 = (TextView) view.findViewById(R.id.tv_popr_timer);
        TextView tv_popr_phone = (TextView) view.findViewById(R.id.tv_popr_phone);
        TextView tv_popr_gotologin = (TextView) view.findViewById(R.id.tv_popr_gotologin);
        // Shows the phone from the intent extra, the number that was just registered.
        tv_popr_phone.setText(getIntent().getStringExtra("phone"));

        // Full-screen popup; the reference is also kept in sucessPop so onDestroy can close it.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sucessPop = pop;
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On Android N and later it is placed on the decor view at a y offset taken from the
        // content view's window position plus its height; on older versions it drops down below
        // viewRtop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            pop.showAtLocation(RegisterPswActivity.this.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
        } else {
            pop.showAsDropDown(viewRtop);
        }
        // timer_a is assigned below, after this listener is set; the listener reads it only when
        // tapped, by which point the countdown exists.
        tv_popr_gotologin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stop the countdown so login runs only once
                timer_a.cancel();
                timer_a.onFinish();
            }
        });
        // Built with 3000 ms total and 1000 ms interval; onTick does nothing, and onFinish both
        // closes the popup and starts login(), whether reached by the countdown or by the tap
        // above.
        timer_a = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                pop.dismiss();
                login();
            }
        }.start();
    }

    private void login() {
        // Logs in with the registered phone and the password still in the form field; type "1" and
        // isCompany "0" are fixed.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "login/worker_login.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("mobile", getIntent().getStringExtra("phone"));
        prams.put("password", etRegisterPsw.getText().toString());
        prams.put("type", "1");
        prams.put("isCompany", "0");// 0、个人，1、公司
        InterfaceHead headM = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, ""));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(RegisterPswActivity.this, true, LoginM.class) {

            @Override
            public void doKeyError() {
                login();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                Logger.i("data++++++++++", data.toString());
                LoginM loginM = (LoginM) data;
                // RegisterPhoneActivity opens this screen only for person_login, so that type is
                // stored.
                PreferencesUtils.putInt(RegisterPswActivity.this, "login_type", Const.person_login);
                PreferencesUtils.putInt(RegisterPswActivity.this, "unReadMsgCount", loginM.getData().getUnReadMsgCount());

                // tel must be stored here, because getValidateBasicsInfo reads it back from
                // preferences.
                PreferencesUtils.putString(RegisterPswActivity.this, "tel", loginM.getData().getTel());
                // Optional values are written only when non-empty, so an empty field in the
                // response leaves any earlier stored value in place.
                if (!TextUtils.isEmpty(loginM.getData().getWorkerId())) {
                    PreferencesUtils.putString(RegisterPswActivity.this, "workerId", loginM.getData().getWorkerId());
                    // The worker id is kept both in preferences and in the static Const.workerId.
                    Const.workerId = loginM.getData().getWorkerId();
                }
                if (!TextUtils.isEmpty(loginM.getData().getMax_withdraw_amount()))
                    PreferencesUtils.putString(RegisterPswActivity.this, "max_withdraw_amount", loginM.getData().getMax_withdraw_amount());

                // Any running LocationService is stopped; this method does not start it again.
                stopService(new Intent(RegisterPswActivity.this, LocationService.class));
                if (!TextUtils.isEmpty(loginM.getData().getWorkerAddrInterval())) {
                    PreferencesUtils.putString(RegisterPswActivity.this, "workerAddrInterval", loginM.getData().getWorkerAddrInterval());
                }
                if (!TextUtils.isEmpty(loginM.getData().getLocationFrequency())) {
                    PreferencesUtils.putString(RegisterPswActivity.this, "locationFrequency", loginM.getData().getLocationFrequency());
                }
                // Alias and tags are registered with JPush only when present; tags are copied into
                // a set and passed through JPushInterface.filterValidTags first, and both calls
                // use sequence number 1.
                if (!TextUtils.isEmpty(loginM.getData().getPush_alias())) {
                    JPushInterface.setAlias(RegisterPswActivity.this, 1, loginM.getData().getPush_alias());
                }
                if (loginM.getData().getPush_tags() != null && loginM.getData().getPush_tags().size() > 0)
                    JPushInterface.setTags(RegisterPswActivity.this, 1,
                            JPushInterface.filterValidTags(new HashSet<String>(loginM.getData().getPush_tags())));
                // Runs only after a successful login, so the tel preference is already set.
                getValidateBasicsInfo();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);

    }

    private void getValidateBasicsInfo() {
        Request<String> request = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/validateBasicsInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();

        InterfaceHead headM = new InterfaceHead();
        // The parameter map is empty; the stored tel is passed as the second argument where the
        // other requests pass an empty string.
        request.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,PreferencesUtils.getString(this,"tel")));

        CallServer.getRequestInstance().add(this, 1, request, new CustomHttpListener(this, true, ValidateBasicInfo.class) {

            @Override
            public void doKeyError() {
                getValidateBasicsInfo();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ValidateBasicInfo basicInfo=(ValidateBasicInfo) data;
                // isPay and isPayTip are stored only when the response carries them non-empty.
                if(!TextUtils.isEmpty(basicInfo.getData().getIsPay())) {
                    PreferencesUtils.putString(RegisterPswActivity.this, "isPay", basicInfo.getData().getIsPay());
                }
                if(!TextUtils.isEmpty(basicInfo.getData().getIsPayTip())) {
                    PreferencesUtils.putString(RegisterPswActivity.this, "isPayTip", basicInfo.getData().getIsPayTip());
                }
                // clearMainActivity runs before either target screen is started.
                clearMainActivity();
                Intent intent;
                // Only a validateResult of exactly "1" opens MainActivity; null or any other
                // value, such as "0", opens InformationEditActivity with type "common".
                if (basicInfo.getData().getValidateResult() != null
                        && basicInfo.getData().getValidateResult().equals("1")) {
                    intent = new Intent(RegisterPswActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(RegisterPswActivity.this, InformationEditActivity.class);
                    intent.putExtra("type", "common");
                }
                startActivity(intent);
                finish();
            }

        }, false, false);
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled and a still-showing popup dismissed, so neither outlives the
        // destroyed activity.
        super.onDestroy();
        if (timer_a != null) {
            timer_a.cancel();
        }
        if (sucessPop != null && sucessPop.isShowing()) {
            sucessPop.dismiss();
        }
    }
}
