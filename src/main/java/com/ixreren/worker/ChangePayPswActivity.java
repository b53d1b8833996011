/*
 * Lets the user confirm identity before setting or changing the withdrawal password. The phone
 * field is filled from stored login data and locked, and the user requests an SMS code. The
 * entered code and ID card number are then checked locally and by the server before
 * ChangePswActivity is opened with them. doClick routes the two buttons, getYZMData starts a
 * countdown on handler_time, and the runnable redraws the code button each second until it enables
 * it again. YanZhengMa_str is shared between the code input listener and the submit path.
 */
package com.ixreren.worker;

import PswKeyboard.PayPwdEditText;

import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import utils.ExcelCreateUserAction;
import utils.MyTools;
import utils.PreferencesUtils;
import utils.RequesterUtil;

/**
 * 修改支付（提现）密码
 */

public class ChangePayPswActivity extends BaseActivity {
    @BindView(R.id.et_changepay_phone)
    EditText etChangepayPhone;
    @BindView(R.id.tv_changepay_getma)
    TextView tvChangepayGetma;
    @BindView(R.id.changepay_pwd)
    PayPwdEditText changepayPwd;
    @BindView(R.id.ed_changepay_iccard)
    EditText edChangepayIccard;
    @BindView(R.id.tv_changepay)
    TextView tvChangepay;
    /**
     * Set only when the code input reports a finished entry. Until then the submit check sees it
     * as empty.
     */
    private String YanZhengMa_str;
    private String yanzhengma;
    /**
     * Seconds left on the code button countdown. It is reset to 60 when it reaches zero.
     */
    private int timer = 60;
    private Handler handler_time = new Handler();
    private String idcard_mess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_psw);
        ButterKnife.bind(this);
        AddareaActivity(this);

        // A non-empty "Set" extra selects the first-time title, and anything else gets the change
        // title.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("Set"))) {
            ChangLayTitle("设置提现密码");
        } else {
            ChangLayTitle("修改提现密码");
        }
        LayBack();
        init();
    }

    private void init() {
        // The stored login type chooses which number fills the phone field. For any other type the
        // field stays blank, and because the field is disabled the user cannot type one in.
        if (PreferencesUtils.getInt(this, "login_type") == Const.company_login) {
            etChangepayPhone.setText(PreferencesUtils.getString(this, "companyTel"));
            edChangepayIccard.setHint("请输入委托人的身份证号");
        } else if (PreferencesUtils.getInt(this, "login_type") == Const.person_login) {
            etChangepayPhone.setText(PreferencesUtils.getString(this, "tel"));
            edChangepayIccard.setHint("请输入您的身份证号");
        }
        etChangepayPhone.setEnabled(false);
        changepayPwd.initStyle(R.drawable.edit_num_bg, 4, 6, R.color.WhiteColor, R.color.FirstGray, 35);
        // Only a finished entry updates YanZhengMa_str, so a half-typed code leaves the earlier
        // value or null in place.
        changepayPwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                YanZhengMa_str = str;
            }
        });
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            case R.id.tv_changepay_getma:
                if (MyTools.IsEmpty(etChangepayPhone)) {
                    CommonUtils.showToask(this, "请输入手机号码！");
                } else {
                    // A number passes only if it has exactly 11 characters and starts with "1". A
                    // 10-character number, or one starting with another digit, gets the
                    // correct-number prompt.
                    if (etChangepayPhone.getText().toString().length() == 11 && etChangepayPhone.getText().toString().startsWith("1")) {
                        getYZMData();
                    } else {
                        CommonUtils.showToask(this, "请输入正确的手机号码！");
                    }
                }
                break;
            case R.id.tv_changepay:
                if (MyTools.IsEmpty(etChangepayPhone)) {
                    CommonUtils.showToask(this, "请输入手机号码！");
                } else {
                    if (etChangepayPhone.getText().toString().length() == 11 && etChangepayPhone.getText().toString().startsWith("1")) {
                        if (TextUtils.isEmpty(YanZhengMa_str)) {
                            CommonUtils.showToask(this, "请输入验证码！");
                        } else {
                            if (MyTools.IsEmpty(edChangepayIccard)) {
                                CommonUtils.showToask(this, "请输入您的身份证号码！");
                            } else {
                                try {
                                    // IDCardValidate returns a message for a bad number and null
                                    // or empty text for a valid one. When there is a message it is
                                    // shown and break leaves the switch, so getData is not called.
                                    // Either ParseException also stops the submit, without any
                                    // prompt.
                                    idcard_mess = ExcelCreateUserAction.IDCardValidate(edChangepayIccard.getText().toString());
                                    if (!TextUtils.isEmpty(idcard_mess)) {
                                        Toast.makeText(this, ExcelCreateUserAction.IDCardValidate(edChangepayIccard.getText().toString()), Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    break;
                                } catch (java.text.ParseException e) {
                                    e.printStackTrace();
                                    break;
                                }
                                getData();
                            }
                        }
                    } else {
                        CommonUtils.showToask(this, "请输入正确的手机号码！");
                    }
                }
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    public void getYZMData() {
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/sendSmsCode.do",
                Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("mobile", etChangepayPhone.getText().toString());
        prams.put("busCode", "33");
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest,
                new CustomHttpListener(this, true, ResultM.class) {
                    @Override
                    public void doWork(Object data, boolean isOne) {
                        ResultM m = (ResultM) data;
                        DismissLoading(ChangePayPswActivity.this);
                        // Removing pending posts first stops a repeated request from running two
                        // countdowns at once. The first tick comes after 600 ms and shows 59.
                        handler_time.removeCallbacks(runnable);
                        handler_time.postDelayed(runnable, 600);
                    }

                    @Override
                    public void doKeyError() {
                        DismissLoading(ChangePayPswActivity.this);
                        // On a key error the spinner is hidden and the same code request is sent
                        // again.
                        getYZMData();
                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        super.onFinally(obj);
                        DismissLoading(ChangePayPswActivity.this);
                    }
                }, true, true);
    }

    private Runnable runnable = new Runnable() {

        public void run() {
            // Trace: starting at 60, each run decrements and reposts itself one second later,
            // showing 59, 58 and so on down to 1 while the button cannot be clicked. The run that
            // reaches 0 restores the label, colours and clickability and resets timer to 60
            // without reposting.
            timer--;
            if (timer == 0) {
                tvChangepayGetma.setClickable(true);
                tvChangepayGetma.setText("获取验证码");
                tvChangepayGetma.setBackgroundResource(R.drawable.ed_getma);
                tvChangepayGetma.setTextColor(getResources().getColor(R.color.WhiteColor));
                timer = 60;
            } else {
                handler_time.postDelayed(this, 1000);
                tvChangepayGetma.setText(timer + "秒后继续");
                tvChangepayGetma.setClickable(false);
                tvChangepayGetma.setBackgroundResource(R.drawable.ed_getmagray);
                tvChangepayGetma.setTextColor(getResources().getColor(R.color.tTextGray));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the countdown stops touching the button views once the screen
        // is destroyed.
        handler_time.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * 校验验证码和身份证号，通过后进入设置密码页
     */
    public void getData() {
        // Sends the code, phone and ID card number. On success the same values go to the next
        // screen as extras, and a key error sends the same request again.
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/validate_reflect.do",
                Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("vercode", YanZhengMa_str);
        prams.put("mobile", etChangepayPhone.getText().toString());
        prams.put("identityCard", edChangepayIccard.getText().toString());
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest,
                new CustomHttpListener(this, true, ResultM.class) {
                    @Override
                    public void doWork(Object data, boolean isOne) {
                        Intent in = new Intent(ChangePayPswActivity.this, ChangePswActivity.class);
                        in.putExtra("phone", etChangepayPhone.getText().toString());
                        in.putExtra("yzm", YanZhengMa_str);
                        in.putExtra("icard", edChangepayIccard.getText().toString());
                        in.putExtra("ChangePayPsw", "1");        //1.区分提现
                        startActivity(in);
                    }

                    @Override
                    public void doKeyError() {
                        getData();
                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        super.onFinally(obj);
                        DismissLoading(ChangePayPswActivity.this);
                    }
                }, true, true);
    }
}
