/*
 * Lets the user prove control of the currently bound phone before changing it. The number comes
 * from the stored "tel" preference and the field is locked; one button asks the server to text a
 * code, and a code entry plus a submit button check that code with the server. Clicks arrive
 * through doClick, which checks the number against the "oldphone" extra before calling getYZMData
 * or checkYanZM. A successful check opens ChangeBindPhonenewActivity. Sending is throttled by a
 * Handler-driven countdown that shares the timer field and is cancelled in onDestroy, and a
 * separate link fetches the support number from system settings and offers to dial it.
 */
package com.ixreren.worker;

import PswKeyboard.PayPwdEditText;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;
import demon.SystenSetM;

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

/**
 * 绑定手机修改：先用短信验证码验证当前绑定的手机号
 */

public class ChangeBindPhoneActivity extends BaseActivity {
    @BindView(R.id.et_forgetpsw_phone)
    EditText etForgetpswPhone;
    @BindView(R.id.tv_forgetpsw_getma)
    TextView tvForgetpswGetma;
    @BindView(R.id.tv_forgetpsw)
    TextView tvForgetpsw;
    @BindView(R.id.ppe_forgetpswpwd)
    PayPwdEditText ppeForgetpswpwd;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_lay_call)
    TextView tv_lay_call;
    /**
     * Written only by the code widget's finish listener in init, so it stays null until a finished
     * code is reported; doClick treats null or empty as no code, and checkYanZM sends it as
     * v_code.
     */
    private String YanZhengMa_str;
    private String yanzhengma;
    /**
     * Seconds left in the resend countdown; the runnable puts it back to 60 when the countdown
     * ends, so the next send starts from the same value.
     */
    private int timer = 60;
    /**
     * Posts the countdown runnable; onDestroy removes pending callbacks from it so no tick touches
     * views after the activity is gone.
     */
    private Handler handler_time = new Handler();
    /**
     * One countdown tick: it decrements timer and either re-arms itself for one second later while
     * showing the remaining seconds on a grey, unclickable button, or, when timer reaches 0,
     * restores the white clickable button. Example: the first tick after a send turns 60 into 59
     * and shows "59秒后继续"; the tick that turns 1 into 0 ends it, so the shown number runs from 59
     * down to 1.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timer--;
            if (timer == 0) {
                tvForgetpswGetma.setClickable(true);
                tvForgetpswGetma.setText("获取验证码");
                tvForgetpswGetma.setBackgroundResource(R.drawable.ed_getma);
                tvForgetpswGetma.setTextColor(getResources().getColor(R.color.WhiteColor));
                // The reset happens here rather than at send time, so getYZMData only has to post
                // the runnable.
                timer = 60;

            } else {
                // Nothing else re-arms the chain, so each tick must post the next one.
                handler_time.postDelayed(this, 1000);
                tvForgetpswGetma.setText(timer + "秒后继续");
                tvForgetpswGetma.setClickable(false);
                tvForgetpswGetma.setBackgroundResource(R.drawable.ed_getmagray);
                tvForgetpswGetma.setTextColor(getResources().getColor(R.color.tTextGray));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing pending ticks before teardown keeps the runnable from updating views of a
        // destroyed activity.
        handler_time.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout is used by ChangeBindPhonenewActivity; this screen keeps its default
        // labels.
        setContentView(R.layout.activity_forget_psw);
        ButterKnife.bind(this);
        ChangLayTitle("绑定手机修改");
        LayBack();
        AddareaActivity(this);
        LaySetCallKefu(this);
        init();
    }

    private void init() {
        // The field is filled from the stored "tel" and disabled, so doClick always validates this
        // stored value, which must still equal the "oldphone" intent extra.
        etForgetpswPhone.setText(PreferencesUtils.getString(this, "tel"));
        etForgetpswPhone.setEnabled(false);
        ppeForgetpswpwd.initStyle(R.drawable.edit_num_bg, 4, 6f, R.color.WhiteColor, R.color.FirstGray, 35);
        ppeForgetpswpwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String code) {
                YanZhengMa_str = code;
            }
        });
        tv_lay_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false means no loading dialog is shown for this lookup.
                getData(false);
            }
        });
    }
    /**
     * Posts an empty parameter map to common/system_set.do, keyed with the stored "tel", and shows
     * ShowPhone's popup when the response's call_us value is non-empty. b only decides whether
     * ShowLoading runs; onFinally calls DismissLoading in both cases.
     */
    public void getData(final boolean b) {
        if (b) ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/system_set.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, SystenSetM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                SystenSetM model = (SystenSetM) data;
                if (!TextUtils.isEmpty(((SystenSetM) data).getData().getCall_us())) {
                    ShowPhone(model.getData().getCall_us());
                }
            }

            @Override
            public void doKeyError() {
                // On a key error the request is sent again, always without the loading dialog.
                getData(false);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(ChangeBindPhoneActivity.this);
            }
        }, true, true);

    }

    /**
     * Shows a full-screen confirmation popup for dialing Phone: tv_dismiss only closes it, while
     * tv_clear, recoloured green, closes it and places the call.
     */
    private void ShowPhone(String Phone) {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop);
        tv_pop.setText("是否拨打客服电话？");
        tv_clear.setTextColor(getResources().getColor(R.color.Green));
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup with a background drawable and outside touches enabled can be closed
        // by tapping outside it or by the back key.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On API 24 and up the popup is placed with showAtLocation at y equal to viewLine's top in
        // the window plus its height; for a line at y=300 that is 2 px high, the popup's top lands
        // at 302. Older versions anchor it below viewLine with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewLine.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewLine.getHeight());
        } else {
            pop.showAsDropDown(viewLine);
        }
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Phone));
                // ACTION_CALL needs CALL_PHONE at runtime; when it has not been granted, the tap
                // only closes the popup and no call or permission request follows.
                if (ActivityCompat.checkSelfPermission(ChangeBindPhoneActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void doClick(View v) {
        // The base class handles its own clicks first; the cases below cover this screen's send
        // and submit buttons.
        super.doClick(v);
        switch (v.getId()) {
            case R.id.tv_forgetpsw_getma:
                if (MyTools.IsEmpty(etForgetpswPhone)) {
                    CommonUtils.showToask(this, "请输入手机号码！");
                } else {
                    // A number passes the format check only with exactly 11 characters and a
                    // leading "1"; a 10-character value or one starting with another digit gets
                    // the format toast.
                    if (etForgetpswPhone.getText().toString().length() == 11 &&
                            etForgetpswPhone.getText().toString().startsWith("1")) {
                        // A missing "oldphone" extra never equals the field, so in that case the
                        // mismatch toast is shown and no code is sent.
                        if (!etForgetpswPhone.getText().toString().equals(getIntent().getStringExtra("oldphone"))) {
                            CommonUtils.showToask(this, "输入原的手机号码不正确！");
                        } else {
                            getYZMData();
                        }
                    } else {
                        CommonUtils.showToask(this, "请输入正确的手机号码！");
                    }
                }
                break;
            case R.id.tv_forgetpsw:
                if (MyTools.IsEmpty(etForgetpswPhone)) {
                    CommonUtils.showToask(this, "请输入手机号码！");
                } else {
                    // The submit button repeats the send button's checks and also requires a
                    // finished code before checkYanZM runs.
                    if (etForgetpswPhone.getText().length() == 11 && etForgetpswPhone.getText().toString().startsWith("1")) {
                        if (!etForgetpswPhone.getText().toString().equals(getIntent().getStringExtra("oldphone"))) {
                            CommonUtils.showToask(this, "输入原的手机号码不正确！");
                        } else {
                            if (TextUtils.isEmpty(YanZhengMa_str)) {
                                CommonUtils.showToask(this, "请输入验证码！");
                            } else {
                                checkYanZM();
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
     * Posts the number and finished code to common/checkSmsCode.do with busCode "34", the same
     * value getYZMData sends. On success it opens the next step, passing the verified number as
     * "oldphone", which that screen uses to refuse an unchanged number, and the code as "oldyzm".
     */
    private void checkYanZM() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/checkSmsCode.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("bus_tel", etForgetpswPhone.getText().toString());
        prams.put("v_code", YanZhengMa_str);
        prams.put("busCode", "34");
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, ""));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                ResultM m = (ResultM) data;
                Intent intent = new Intent(ChangeBindPhoneActivity.this, ChangeBindPhonenewActivity.class);
                intent.putExtra("oldphone",etForgetpswPhone.getText().toString());
                intent.putExtra("oldyzm",YanZhengMa_str);
                startActivity(intent);
            }

            @Override
            public void doKeyError() {
                // A key error re-sends the same check.
                checkYanZM();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);
    }

    /**
     * Asks common/sendSmsCode.do to text a code to the number in the field. On success any running
     * countdown is cancelled and a new one starts 600 ms later; onFinally then shows the
     * response's "msg" as a toast, and getString throws JSONException if that key is absent.
     */
    public void getYZMData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/sendSmsCode.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("mobile", etForgetpswPhone.getText().toString());
        prams.put("busCode", "34");
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, ""));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                ResultM m = (ResultM) data;
                // Removing first keeps two tick chains from running at once, which would decrement
                // timer twice per second.
                handler_time.removeCallbacks(runnable);
                handler_time.postDelayed(runnable, 600);
            }

            @Override
            public void doKeyError() {
                getYZMData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                CommonUtils.showToask(ChangeBindPhoneActivity.this, obj.getString("msg"));
            }
        }, true, true);
    }

    /**
     * Shows the phone_wrong layout in a full-screen popup placed below viewLine the same way as
     * ShowPhone; no listeners are attached to its contents, so it closes through outside touches
     * or the back key.
     */
    public void ShowPop() {
        final View view = LayoutInflater.from(this).inflate(R.layout.phone_wrong, null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewLine.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewLine.getHeight());
        } else {
            pop.showAsDropDown(viewLine);
        }

    }
}
