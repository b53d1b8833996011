/*
 * Fetches a help entry, the one with id "255", and shows it as the coupon usage rules. onCreate
 * sets a default title and posts the request. doWork stores the returned name and content, then
 * initView replaces the screen title with the name. initView shows the content text, or a
 * placeholder view when the content is empty.
 */
package com.ixreren.worker.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CouponUseRuleModel;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

public class CouponUseRuleActivity extends BaseActivity {


    @BindView(R.id.tv_use_rule_coupon)
    TextView tv_use_rule_coupon;
    @BindView(R.id.tv_coupon_rule_null)
    TextView tv_coupon_rule_null;
    /**
     * Holds the rule text from the last response, not a list.
     */
    private String Temp_list;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_use_rule);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("使用规则");
        LayBack();
        orderList();
    }

    private void orderList() {
        ShowLoading(this);
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/help_content.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("id", "255");
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CouponUseRuleModel.class) {
            @Override
            public void doWork(Object out, boolean isFromCache) {
                // && binds tighter than ||, so both fields are reset when either one holds text.
                // For example, title "a" with Temp_list null resets both to "".
                if (Temp_list != null && !TextUtils.isEmpty(Temp_list) || title != null && !TextUtils.isEmpty(title)) {
                    Temp_list = "";
                    title = "";
                }
                CouponUseRuleModel bean = (CouponUseRuleModel) out;
                if (bean != null) {
                    // getData() is dereferenced without a check, so a non-null response must carry
                    // data.
                    title = bean.getData().getName();
                    Temp_list = bean.getData().getContent();
                    initView(title, Temp_list);
                }
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject json) throws JSONException {
                super.onFinally(json);
                DismissLoading(CouponUseRuleActivity.this);
            }

        }, true, true);
    }

    /**
     * The server-supplied title overrides the default set in onCreate. The text is set before the
     * visibility check, so the text view always holds the latest content.
     */
    private void initView(String title, String list) {
        ChangLayTitle(title);
        tv_use_rule_coupon.setText(list);
        if (!TextUtils.isEmpty(list)) {
            tv_use_rule_coupon.setVisibility(View.VISIBLE);
            tv_coupon_rule_null.setVisibility(View.GONE);
        } else {
            tv_use_rule_coupon.setVisibility(View.GONE);
            tv_coupon_rule_null.setVisibility(View.VISIBLE);
        }
    }
}
