/*
 * Shows the about-us screen: it sets the title and back action, prints the app version, then posts
 * an empty parameter map to the about-us endpoint and puts the returned text into tvAbout. The
 * response listener fills the text on success, sends the same request again on a key error, and
 * hides the loading indicator when the call ends.
 */
package com.ixreren.worker;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.AboutUsM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.Tools;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView  tvVersion;
    @BindView(R.id.tv_about)
    TextView  tvAbout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("关于我们");
        LayBack();
        String v = Tools.getVersion(this);
        // The version from Tools.getVersion gets a "V" prefix, so "1.2" shows as "版本：V1.2".
        tvVersion.setText("版本：V"+v);
        geData(true);

    }



    public void geData( final boolean isLoadDialog){

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl+"common/about_us.do", Const.POST);

        Map<String, String> prams = new HashMap<String, String>();
        InterfaceHead head = new InterfaceHead();
        // The body carries no parameters; only the stored "tel" preference is passed to the
        // encoder with the empty map.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams , PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, AboutUsM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                AboutUsM model = (AboutUsM) data;
                tvAbout.setText(model.getData());

            }

            @Override
            public void doKeyError() {
                // A key error starts a new request, and each new key error starts another one.
                geData(false);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Runs after every finished call, so the loading indicator is dismissed whether or
                // not doWork ran.
                DismissLoading(AboutUsActivity.this);
            }
        }, true, true);

    }
}
