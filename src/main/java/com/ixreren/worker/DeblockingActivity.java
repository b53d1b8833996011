/*
 * Unlocks the app with a nine-dot gesture: the drawn node numbers are joined into a string and
 * compared with the stored "SSPsw" preference. On a match the same string is sent as the password
 * to the worker login endpoint, together with the stored "phone". The login callback saves the
 * tel, push alias and tags and registers them with JPush, then asks the server whether the basic
 * profile information is complete. That answer decides whether MainActivity or
 * InformationEditActivity is started, after which this screen finishes. Two text views lead to the
 * login screen or the lock-screen password screen.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.ixreren.worker.information.InformationEditActivity;
import com.takwolf.android.lock9.Lock9View;
import com.whty.interfaces.entity.InterfaceHead;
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
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class DeblockingActivity extends BaseActivity {

    @BindView(R.id.lock_view)
    Lock9View lockView;
    @BindView(R.id.lock_view_little)
    Lock9View lockViewLittle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deblocking);
        ButterKnife.bind(this);
        AddActivity(this);
        init();
    }

    public void init() {
        lockView.setGestureCallback(new Lock9View.GestureCallback() {
            @Override
            public void onNodeConnected(@NonNull int[] numbers) {

            }

            @Override
            public void onGestureFinished(@NonNull int[] numbers) {
                StringBuilder builder = new StringBuilder();
                // Numbers are appended without separators, so nodes 1, 5 and 9 give "159", the
                // form compared with the stored gesture.
                for (int i : numbers) {
                    builder.append(i);
                }
                // On a mismatch only a toast is shown and no request is sent.
                if (!PreferencesUtils.getString(DeblockingActivity.this, "SSPsw").equals(builder.toString())) {
                    CommonUtils.showToask(DeblockingActivity.this, "手势密码错误！");
                } else {
                    // The gesture string itself is used as the login password.
                    getLoginData(builder.toString());
                }

            }
        });
    }


    public void getLoginData(final String psw) {
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "login/worker_login.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("mobile", PreferencesUtils.getString(this, "phone"));
        prams.put("password", psw);
        prams.put("type", "2");
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, ""));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, LoginM.class) {
            @Override
            public void doWork(Object o, boolean isCash) {
                Log.i("data++++++++++", o.toString());
                LoginM loginM = (LoginM) o;
                PreferencesUtils.putString(DeblockingActivity.this, "tel", loginM.getData().getTel());
                PreferencesUtils.putString(DeblockingActivity.this, "push_alias", loginM.getData().getPush_alias());
                PreferencesUtils.putList(DeblockingActivity.this, "push_tags", loginM.getData().getPush_tags());
                // The alias and the tags are both registered with sequence 1. The tags are copied
                // into a HashSet, which collapses duplicates, and are then passed through JPush's
                // filterValidTags.
                JPushInterface.setAlias(DeblockingActivity.this, 1, loginM.getData().getPush_alias());
                JPushInterface.setTags(DeblockingActivity.this, 1, JPushInterface.filterValidTags(new HashSet<String>(loginM.getData().getPush_tags())));
                // This runs only after the writes above, because the profile check builds its
                // request body with the "tel" preference saved here.
                getValidateBasicsInfo();

            }

            @Override
            public void doKeyError() {
                // On this error the identical login request is sent again with the same password.
                getLoginData(psw);
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                // Shows the "msg" field of the server response and then hides the loading
                // indicator started in getLoginData.
                CommonUtils.showToask(DeblockingActivity.this, jo.getString("msg"));
                DismissLoading(DeblockingActivity.this);
            }
        }, true, true);
    }

    /**
     * 验证是否需要填写个人信息
     */
    private void getValidateBasicsInfo() {
        Request<String> request = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/validateBasicsInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();
        request.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 1, request, new CustomHttpListener(this, true, ValidateBasicInfo.class) {
            @Override
            public void doWork(Object o, boolean isCash) {
                ValidateBasicInfo info = (ValidateBasicInfo) o;
                Intent in = new Intent(DeblockingActivity.this, MainActivity.class);
                // Any result other than exactly "1", including null, opens InformationEditActivity
                // with type "common". Only "1" opens MainActivity.
                if (!"1".equals(info.getData().getValidateResult())) {
                    in = new Intent(DeblockingActivity.this, InformationEditActivity.class);
                    in.putExtra("type", "common");
                }
                startActivity(in);
                // Finishing here removes the lock screen from the back stack, so pressing back
                // from the next screen does not return to it.
                finish();

            }

            @Override
            public void doKeyError() {
                // On this error the validation request is sent again unchanged.
                getValidateBasicsInfo();
            }
        }, false, true);

    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_lock_login:
                Intent in = new Intent(DeblockingActivity.this, LoginActivity.class);
                startActivity(in);
                break;
            case R.id.tv_lock_forget:
                // No finish here, so this lock screen stays below the recovery screen and is shown
                // again when the user comes back.
                Intent in2 = new Intent(DeblockingActivity.this, PasswordlockscreenActivity.class);
                startActivity(in2);
                break;
        }
    }
}
