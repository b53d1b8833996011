/*
 * Shows the screen where a user applies for a deposit refund. onCreate reads the amount, apply
 * number and contract description from the launching Intent and displays them. The submit button
 * checks that a reason was entered and then posts the refund request; on the result the screen
 * shows a toast and closes. The second button opens ServiceLevelUpActivity with the level-down
 * plan type instead.
 */
package com.ixreren.worker.cashDeposit.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.cashDeposit.company.enums.PlanEnum;
import com.whty.interfaces.entity.InterfaceHead;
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

import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.StringUtil;
import utils.ToastUtils;

public class TuiBaoActivity extends BaseActivity {

    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_submit)
    Button tvSubmit;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_amount_notice)
    TextView tvAmountNotice;
    @BindView(R.id.tv_level_down)
    Button tvLevelDown;
    /**
     * These three fields come from Intent extras and stay null when the caller omits them. getData
     * sends amount and applyNo as they are.
     */
    private String amount;
    private String applyNo;
    private String contract_amount_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_bao);
        ChangLayTitle("申请退保");
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);
        amount = getIntent().getStringExtra("amount");
        applyNo = getIntent().getStringExtra("applyNo");
        contract_amount_desc = getIntent().getStringExtra("contract_amount_desc");
        tvAmount.setText(amount);
        // A missing or empty description clears the notice text, so no placeholder from the layout
        // stays visible.
        if (!TextUtils.isEmpty(contract_amount_desc)) {
            tvAmountNotice.setText(contract_amount_desc);
        } else {
            tvAmountNotice.setText("");
        }
    }

    /**
     * Posts apply_no, amount and the trimmed reason to cashDeposit/tuibaoApply.do. The parameter
     * map is encoded together with the phone number saved under the "tel" preference. When the
     * listener's doWork runs, the screen shows a success toast and finishes.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "cashDeposit/tuibaoApply.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("apply_no", applyNo);
        prams.put("amount", amount);
        prams.put("reasons", etReason.getText().toString().trim());
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {

            @Override
            public void doWork(Object obj, boolean isSuccess) {
                ToastUtils.with(TuiBaoActivity.this).show("操作成功");
                finish();

            }


            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);

            }
        }, true, true);
    }

    @OnClick({R.id.tv_submit, R.id.tv_level_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Blocks submission for a null, empty or whitespace-only reason. For example, "
                // " is not empty, but it trims to "", so the toast is shown and no request is
                // sent.
                if (etReason.getText() == null || StringUtil.isEmpty(etReason.getText().toString()) || StringUtil.isEmpty(etReason.getText().toString().trim())) {
                    ToastUtils.with(TuiBaoActivity.this).show("请填写退保原因");
                } else {
                    getData();
                }
                break;
            case R.id.tv_level_down:
                //降级
                Intent intent = new Intent(this, ServiceLevelUpActivity.class);
                // Sends type 1, the code of level_down, as the "type" extra.
                // PlanEnum.getEnumsByCode(1) maps that code back to level_down.
                intent.putExtra("type", PlanEnum.level_down.getType());
                startActivity(intent);
                break;

        }
    }


}
