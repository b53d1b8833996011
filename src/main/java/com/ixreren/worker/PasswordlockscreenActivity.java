/*
 * Lets the user draw a pattern on a nine-dot grid and turns the node numbers into a digit string.
 * It posts that string with the stored token to save it as the gesture password. When the
 * listener's doWork runs, it also stores the string locally and closes the screen. onCreate must
 * bind views before init() attaches the gesture callback.
 */
package com.ixreren.worker;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.takwolf.android.lock9.Lock9View;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CommonM;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

import utils.CommonUtils;
import utils.PreferencesUtils;

/**
 * 手势锁屏密码设置
 */

public class PasswordlockscreenActivity extends BaseActivity {
    @BindView(R.id.lock_9_view)
    Lock9View lock9View;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passwordlockscreen);
        // This must come before init(), because lock9View stays null until it is bound.
        ButterKnife.bind(this);
        ChangLayTitle("手势操作设置");
        LayBack();
        init();
    }

    private void init() {
        lock9View.setGestureCallback(new Lock9View.GestureCallback() {
            @Override
            public void onNodeConnected(@NonNull int[] numbers) {

            }

            @Override
            public void onGestureFinished(@NonNull int[] numbers) {
                // The numbers are joined with no separator, for example nodes 1, 5, 9 give "159".
                StringBuilder sb = new StringBuilder();
                for (int number : numbers) {
                    sb.append(number);
                }
                getData(sb.toString());
            }
        });
    }

    public void getData(final String psw){

        // This loading indicator is closed in onFinally below.
        ShowLoading(this);

        Request<String> mRequest=NoHttp.createStringRequest(HttpIP.PswSave, Const.POST);
        mRequest.addHeader("token",PreferencesUtils.getString(this,"token"));
        mRequest.add("gesturepwd",psw);

        CallServer.getRequestInstance().add(this, 0, mRequest,new CustomHttpListener<CommonM>(this,true,CommonM.class){

            @Override
            public void doKeyError() {
                // Resends the same psw through a new getData call. Nothing here limits the
                // retries, so each key error sends the request again.
                getData(psw);
            }

            @Override
            public void doWork(CommonM data, boolean isOne) {
                // The password is saved under the "SSPsw" key only in doWork, after the listener
                // hands over a parsed reply.
                PreferencesUtils.putString(PasswordlockscreenActivity.this,"SSPsw",psw);
                CommonUtils.showToask(PasswordlockscreenActivity.this,"手势密码设置成功！");
                finish();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // For any msgcode other than "100", the server's msg text is shown as a toast.
                if(!"100".equals(jsonObject.getString("msgcode"))){
                    CommonUtils.showToask(PasswordlockscreenActivity.this,jsonObject.getString("msg"));
                }
                // This runs whatever the msgcode was, so the loading shown in getData is always
                // dismissed here.
                DismissLoading(PasswordlockscreenActivity.this);
            }

        },true,true);
    }


}
