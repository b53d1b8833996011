/*
 * Verifies a phone number by SMS before registration: the user asks for a code, the send button is
 * locked during a countdown, and the typed code is then checked with the server before the phone,
 * code and login type are passed on. The login_type extra read in onCreate picks busCode "31" or
 * "30" for both the send and the check request; any other value makes both methods return without
 * sending. getYZMData starts the countdown runnable only after a successful send, and onDestroy
 * removes it from handler_time.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.login.CompanyRegisterActivity;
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
import utils.CountDownTimer;
import utils.MyTools;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class RegisterPhoneActivity extends BaseActivity {

    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.ppe_pwd)
    EditText ppePwd;
    @BindView(R.id.tv_register_getma)
    TextView tvRegisterGetma;
    @BindView(R.id.view)
    View view;
    /**
     * Seconds left before the code can be requested again; set to 60 before each countdown and
     * again when it reaches zero.
     */
    private int timer = 60;
    private Handler handler_time = new Handler();
    private String yanzhengma;
    private CountDownTimer timer_a;
    /**
     * 验证码字符串
     */
    String YanZhengMa_str;
    private String Phone;
    private int login_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("验证手机号");
        setTitleBarBackground(-1);
        // When the extra is missing the value is 0, and the requests below go out only if it
        // equals Const.person_login or Const.company_login.
        login_type = getIntent().getIntExtra("login_type", 0);
        LayBack();
        init();
    }

    private void init() {
        // The SMS code is typed into ppePwd; after every edit its text is copied into
        // YanZhengMa_str, which is what the submit check and CheckYanM read.
        ppePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                    int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                YanZhengMa_str = editable.toString();
            }
        });
    }

    public void getYZMData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/sendSmsCode.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("mobile", etRegisterPhone.getText().toString());
        // The same busCode mapping is repeated in CheckYanM, so the two must be changed together.
        if (login_type == Const.person_login) {
            prams.put("busCode", "31");// 工程师注册验证码
        } else if (login_type == Const.company_login) {
            prams.put("busCode", "30");// 公司注册验证码
        } else {
            return;
        }

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, ""));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(RegisterPhoneActivity.this, true, ResultM.class) {

            @Override
            public void doKeyError() {
                // On a key error the whole request is rebuilt from the current phone field and
                // sent again.
                getYZMData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // Removing any pending post first keeps two countdowns from running at once if the
                // code is requested again; the first tick comes after 600 ms and lowers timer from
                // 60 to 59.
                handler_time.removeCallbacks(runnable);
                timer = 60;
                handler_time.postDelayed(runnable, 600);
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
        case R.id.tv_register_getma:
            if (MyTools.IsEmpty(etRegisterPhone)) {
                CommonUtils.showToask(RegisterPhoneActivity.this, "请输入手机号码！");
            } else {
                // A valid number here is exactly 11 characters and starts with 1; a 10-character
                // entry, or one starting with 2, gets the error toast.
                if (etRegisterPhone.getText().toString().length() != 11
                        || !etRegisterPhone.getText().toString().startsWith("1")) {
                    CommonUtils.showToask(RegisterPhoneActivity.this, "请输入正确的手机号码！");
                } else {
                    Phone = etRegisterPhone.getText().toString();
                    getYZMData();
                }
            }
            break;
        // Submission repeats the phone checks on the current field text, because it may have
        // changed after the code was sent, and then requires a non-empty code.
        case R.id.tv_register:
            if (MyTools.IsEmpty(etRegisterPhone)) {
                CommonUtils.showToask(RegisterPhoneActivity.this, "请输入手机号码！");
            } else {
                if (etRegisterPhone.getText().toString().length() != 11
                        || !etRegisterPhone.getText().toString().startsWith("1")) {
                    CommonUtils.showToask(RegisterPhoneActivity.this, "请输入正确的手机号码！");
                } else {
                    if (TextUtils.isEmpty(YanZhengMa_str)) {
                        CommonUtils.showToask(RegisterPhoneActivity.this, "请输入验证码！");
                    } else {
                        CheckYanM();
                    }

                }
            }

            break;
        case R.id.tv_register_xy:
            Intent in = new Intent(this, ContractTemplateActivity.class);
            in.putExtra("pdfUrl", "https://resources.example/common/ptzcxy.pdf");
            in.putExtra("title", "注册协议");
            startActivity(in);
            break;
        default:
            break;
        }
    }

    /**
     * 验证 验证码用
     */
    public void CheckYanM() {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/checkSmsCode.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        if (login_type == Const.person_login) {
            prams.put("busCode", "31");// 工程师注册
        } else if (login_type == Const.company_login) {
            prams.put("busCode", "30");// 公司注册
        } else {
            return;
        }
        // Phone and code are read at submit time, from the field and from the watcher-filled
        // string.
        prams.put("bus_tel", etRegisterPhone.getText().toString());
        prams.put("v_code", YanZhengMa_str);

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, ""));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(RegisterPhoneActivity.this, true, ResultM.class) {

            @Override
            public void doKeyError() {
                CheckYanM();
            }

            @Override
            public void doWork(Object data, boolean code) {
                // On a successful check the phone is saved under "phone" and forwarded with the
                // code and login_type as extras; RegisterPswActivity reads "phone" and "yzm" to
                // register, and finish() takes this screen off the back stack.
                PreferencesUtils.putString(RegisterPhoneActivity.this, "phone", etRegisterPhone.getText().toString());
                Intent in = null;
                if (login_type == Const.person_login) {
                    in = new Intent(RegisterPhoneActivity.this, RegisterPswActivity.class);
                } else if (login_type == Const.company_login) {
                    in = new Intent(RegisterPhoneActivity.this, CompanyRegisterActivity.class);
                }
                in.putExtra("login_type", login_type);
                in.putExtra("phone", etRegisterPhone.getText().toString());
                in.putExtra("yzm", YanZhengMa_str);
                startActivity(in);
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {

            }

        }, true, true);

    }

    /**
     * 处理 获取验证码时间问题
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Trace: the label shows 59, 58 … 1, one step per second; on the tick that reaches 0
            // the button becomes clickable again and timer goes back to 60 for the next request.
            timer--;
            if (timer == 0) {
                tvRegisterGetma.setClickable(true);
                tvRegisterGetma.setText("获取验证码");
                tvRegisterGetma.setTextColor(0xffffe300);
                timer = 60;
            } else {
                // Reposts itself every 1000 ms until timer reaches zero. onDestroy removes any
                // pending post.
                handler_time.postDelayed(this, 1000);
                tvRegisterGetma.setText(timer + "秒后继续");
                tvRegisterGetma.setClickable(false);
                tvRegisterGetma.setTextColor(getResources().getColor(R.color.tTextGray));
            }
        }
    };

    @Override
    protected void onDestroy() {
        handler_time.removeCallbacks(runnable);
        super.onDestroy();
    }

}
