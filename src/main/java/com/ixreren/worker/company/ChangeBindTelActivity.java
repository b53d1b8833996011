/*
 * Changes the phone number bound to the account with an SMS code. The code button checks both
 * numbers and asks the server to send a code to the new one, then starts a countdown that blocks
 * resending. Submit sends the new number and code. On success the stored number is replaced, under
 * "companyTel" for company logins or "tel" otherwise. In the second case the login screen opens.
 * The countdown state (timer, handler_time, runnable) is shared by getYZMData, the runnable itself
 * and onDestroy.
 */
package com.ixreren.worker.company;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.LoginActivity;
import com.ixreren.worker.R;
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

public class ChangeBindTelActivity extends BaseActivity {


    @BindView(R.id.et_old_phone)
    EditText et_old_phone;
    @BindView(R.id.et_new_phone)
    EditText et_new_phone;

    @BindView(R.id.ppe_pwd)
    EditText ppe_pwd;
    @BindView(R.id.tv_register_getma)
    TextView tv_register_getma;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_tel);
        ButterKnife.bind(this);
        ChangLayTitle("修改手机号");
        initView();
    }

    private void initView() {
        // The old number is prefilled from the same preference key that checkYanZM later
        // overwrites, chosen by login type.
        if (PreferencesUtils.getInt(this, "login_type") == Const.company_login) {
            et_old_phone.setText(PreferencesUtils.getString(ChangeBindTelActivity.this, "companyTel"));
        } else {
            et_old_phone.setText(PreferencesUtils.getString(ChangeBindTelActivity.this, "tel"));
        }
        tv_register_getma.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // Only the code field is checked before sending; the new number goes out as it
                // currently reads.
                if (TextUtils.isEmpty(ppe_pwd.getText())) {
                    CommonUtils.showToask(ChangeBindTelActivity.this, "请输入验证码！");
                } else {
                    checkYanZM();
                }


                break;
            case R.id.tv_register_getma:

                if (MyTools.IsEmpty(et_old_phone)) {
                    CommonUtils.showToask(ChangeBindTelActivity.this, "请输入原始手机号码！");
                } else if (MyTools.IsEmpty(et_new_phone)) {
                    CommonUtils.showToask(ChangeBindTelActivity.this, "请输入新手机号码！");
                } else if (et_old_phone.getText().toString().length() != 11 || !et_old_phone.getText().toString().startsWith("1")) {
                    CommonUtils.showToask(ChangeBindTelActivity.this, "请输入正确的手机号码！");

                } else {
                    if (et_new_phone.getText().toString().length() != 11 || !et_new_phone.getText().toString().startsWith("1")) {
                        CommonUtils.showToask(ChangeBindTelActivity.this, "请输入正确的手机号码！");
                    } else {
                        getYZMData();
                    }
                }
                break;

            default:
                break;
        }

    }

    private void checkYanZM() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/exchange_bindings.do",
                Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("new_tel", et_new_phone.getText().toString());
        prams.put("verify_code", ppe_pwd.getText().toString());
        // The body is built from the two parameters plus the number stored under "tel", whatever
        // the login type.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                Params.NeedRefresh = 1;
                CommonUtils.showToask(ChangeBindTelActivity.this, "修改成功!");
                // A company login updates only "companyTel" and closes. Any other login updates
                // "tel" and starts LoginActivity with the current login_type before closing.
                if (PreferencesUtils.getInt(ChangeBindTelActivity.this, "login_type") == Const.company_login) {
                    PreferencesUtils.putString(ChangeBindTelActivity.this, "companyTel", et_new_phone.getText().toString());
                } else {
                    PreferencesUtils.putString(ChangeBindTelActivity.this, "tel", et_new_phone.getText().toString());
                    Intent in = new Intent(ChangeBindTelActivity.this, LoginActivity.class);
                    in.putExtra("login_type", PreferencesUtils.getInt(ChangeBindTelActivity.this, "login_type"));
                    startActivity(in);
                }
                ChangeBindTelActivity.this.finish();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }

            @Override
            public void doKeyError() {

            }
        }, true, true);
    }


    private void getYZMData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/sendSmsCode.do",
                Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("mobile", et_new_phone.getText().toString());
        prams.put("busCode", "34");

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, ""));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {


            @Override
            public void doWork(Object data, boolean isOne) {
                // Cancelling pending ticks before resetting keeps two countdown loops from running
                // at once and taking two seconds off per second. The first tick comes after 600 ms
                // rather than a full second.
                handler_time.removeCallbacks(runnable);
                timer = 60;
                handler_time.postDelayed(runnable, 600);
            }

            @Override
            public void doKeyError() {
                getYZMData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // getString throws JSONException if the response has no "msg" field.
                CommonUtils.showToask(ChangeBindTelActivity.this, obj.getString("msg"));
            }
        }, true, true);
    }


    /**
     * Seconds left before another code may be requested. It goes back to 60 both when the
     * countdown ends and when a new code is sent.
     */
    private int timer = 60;

    private Handler handler_time = new Handler();

    // Counts down the resend button once per second
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Trace: after a send, timer is 60. The first tick makes it 59, shows "59秒后继续" and
            // schedules the next tick. The tick that reaches 0 re-enables the button and stops the
            // loop by not reposting.
            timer--;
            if (timer == 0) {
                tv_register_getma.setClickable(true);
                tv_register_getma.setText("获取验证码");
                tv_register_getma.setTextColor(0xFFFFE300);
                timer = 60;
            } else {
                // Reposting on each nonzero tick is what keeps the loop alive; the zero branch
                // ends it.
                handler_time.postDelayed(this, 1000);

                tv_register_getma.setText(timer + "秒后继续");
                tv_register_getma.setClickable(false);
                tv_register_getma.setTextColor(getResources().getColor(R.color.tTextGray));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing pending ticks stops the runnable from touching the views after the activity is
        // gone.
        handler_time.removeCallbacks(runnable);
        super.onDestroy();
    }


}
