/*
 * Verifies the user's phone by SMS code before the enterprise email can be changed. Tapping the
 * get-code view checks the number, records it in Phone and posts common/sendSmsCode.do. On
 * success, a 60-second countdown on that view blocks repeat requests. A TextWatcher copies
 * whatever is typed in the code field into YanZhengMa_str. Tapping tv_register checks the number
 * again and requires it to match Phone, then posts common/checkSmsCode.do; on success it opens
 * AddCompanyEmailActivity and closes this screen.
 */
package com.ixreren.worker.company;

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

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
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

//获取修改企业邮箱的验证码
public class GetChangeCompanyEmailYZMActivity extends BaseActivity {

    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.ppe_pwd)
    EditText ppePwd;
    @BindView(R.id.tv_register_getma)
    TextView tvRegisterGetma;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    private CountDownTimer timer_a;


    /**
     * Seconds left in the resend countdown; set back to 60 when the countdown reaches zero and
     * again before each new countdown starts.
     */
    private int timer = 60;
    private Handler handler_time = new Handler();
    /**
     * Number the last code was requested for; it is set when the send request is issued, not when
     * it succeeds, and stays null until then, so confirming fails the match.
     */
    private String Phone;
    /**
     * Latest text of the code field, kept by the TextWatcher; null until the user types.
     */
    String YanZhengMa_str;
    /**
     * Each run decrements timer and reposts itself one second later; when timer hits 0 the view
     * becomes clickable again and timer resets. Starting from 60, the first run shows "59秒后继续" and
     * the view unlocks on the 60th run.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timer--;
            if (timer == 0) {
                tvRegisterGetma.setClickable(true);
                tvRegisterGetma.setText("获取验证码");
                tvRegisterGetma.setTextColor(0xffffe300);
                timer = 60;
            } else {
                handler_time.postDelayed(this, 1 * 1000);
                tvRegisterGetma.setText(timer + "秒后继续");
                tvRegisterGetma.setClickable(false);
                tvRegisterGetma.setTextColor(getResources().getColor(R.color.tTextGray));
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_change_company_email_yzm);
        ButterKnife.bind(this);
        ChangLayTitle("修改企业邮箱");
        initView();

    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the runnable does not touch views after the activity is
        // destroyed.
        handler_time.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void initView() {
        tv_tip.setText("账号" + PreferencesUtils.getString(this, "tel") + "正在进行修改邮箱操作，请先验证手机号：");
        tvRegisterGetma.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        ppePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Captures the full field text after every edit, so CheckYanM always sends what
                // the field currently holds.
                YanZhengMa_str = s.toString();

            }
        });
    }

    public void getYZMData() {
        // Body is built by encodeParameterNoEncrip with an empty second argument, sending the
        // number with the fixed busCode.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/sendSmsCode.do", Const.POST);
        Map<String, String> prams = new HashMap();
        prams.put("mobile", etRegisterPhone.getText().toString());
        prams.put("busCode", "48");
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, ""));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {

            @Override
            public void doKeyError() {
                // Repeats the whole request, reading the phone field again at that moment.
                getYZMData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // Removes any running tick before restarting, so two chains never decrement timer
                // at once and halve the countdown.
                handler_time.removeCallbacks(runnable);
                timer = 60;
                // The first tick comes 600 ms after success, then once per second.
                handler_time.postDelayed(runnable, 600);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_register_getma:
                // A number passes only if it is non-empty, exactly 11 characters and starts with
                // "1"; "13800000000" passes, "23800000000" or a 10-digit value fails.
                if (MyTools.IsEmpty(etRegisterPhone)) {
                    CommonUtils.showToask(this, "请输入手机号码！");
                } else if (etRegisterPhone.getText().toString().length() != 11 || !etRegisterPhone.getText().toString().startsWith("1")) {
                    CommonUtils.showToask(this, "请输入正确的手机号码！");
                } else {
                    Phone = etRegisterPhone.getText().toString();
                    getYZMData();
                }
                break;
            case R.id.tv_register:
                if (MyTools.IsEmpty(etRegisterPhone)) {
                    CommonUtils.showToask(this, "请输入手机号码！");
                } else if (etRegisterPhone.getText().toString().length() != 11 || !etRegisterPhone.getText().toString().startsWith("1")) {
                    CommonUtils.showToask(this, "请输入正确的手机号码！");
                } else {
                    if (TextUtils.isEmpty(YanZhengMa_str)) {
                        CommonUtils.showToask(this, "请输入验证码！");
                    } else {
                        // The number must still equal the one the code was sent to, so editing it
                        // after requesting a code blocks confirmation.
                        if (etRegisterPhone.getText().toString().equals(Phone)) {
                            CheckYanM();
                        } else {
                            CommonUtils.showToask(this, "验证码和手机号不匹配！");
                        }

                    }
                }
                break;
        }

    }


    /**
     * Posts the same busCode with the phone as bus_tel and the typed code as v_code; key names
     * differ from the send request.
     */
    public void CheckYanM() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/checkSmsCode.do", Const.POST);
        Map<String, String> prams = new HashMap();
        prams.put("busCode", "48");
        prams.put("bus_tel", etRegisterPhone.getText().toString());//手机号
        prams.put("v_code", YanZhengMa_str);//验证码
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, ""));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {

            @Override
            public void doKeyError() {
                CheckYanM();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // Passes tag "1", the phone and the verified code on; finish removes this screen
                // from the back stack.
                Intent in = new Intent(GetChangeCompanyEmailYZMActivity.this, AddCompanyEmailActivity.class);
                in.putExtra("tag", "1");
                in.putExtra("phone", etRegisterPhone.getText().toString());//手机号
                in.putExtra("yzm", YanZhengMa_str);//验证码
                startActivity(in);
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
            }
        }, true, true);
    }


}
