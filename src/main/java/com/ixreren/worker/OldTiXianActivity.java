/*
 * Withdraws the old balance using the views and helpers inherited from TiXianBaseActivity.
 * onCreate reads the balance extra, sets up the views and loads the page data, whose limits and
 * invoice settings are handed to the base class. submit checks the block message, the amount and
 * the paper invoice before asking for the pay password. withdraw sends the amount, the password
 * and the invoice fields.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CommonM;
import demon.CompanyTiXianModel;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

/**
 * 旧余额提现 (company only): withdraws the balance kept from before (extra "originalBalance",
 * numeric). The amount is typed; the invoice comes electronic or on paper with the courier and a
 * return address. The page data comes from workerAccount/balanceWithdrawApply.do, the
 * application goes to workerAccount/balanceWithdrawAffirm.do with the pay password.
 */
public class OldTiXianActivity extends TiXianBaseActivity {

    /**
     * The balance text from the intent; it is shown as is and passed to checkAmount as the upper
     * bound.
     */
    private String originalBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_ti_xian);
        // Binding must follow setContentView so the layout's views exist.
        ButterKnife.bind(this);
        ChangLayTitle("旧余额提现");
        LayBack();
        // Read before initView, since the balance text is displayed right away.
        originalBalance = getIntent().getStringExtra("originalBalance");
        initView();
        getData();
    }

    private void initView() {
        tvAccountMoney.setText(originalBalance);
        // Hides the balance note, the amount tip and the title notice, and shows the company
        // section.
        tvTxmessMark.setVisibility(View.GONE);
        iv_amount_tip.setVisibility(View.GONE);
        tv_title_notice.setVisibility(View.GONE);
        layout_company.setVisibility(View.VISIBLE);
        initInvoiceType();
        tv_tx_ok.setOnClickListener(this);
        iv_amount_tip.setOnClickListener(this);
        tv_title_notice.setOnClickListener(this);
        tv_backAddress.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the address request that carries data fills the return address; a
        // cancel leaves it unchanged.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            setBackAddress(data);
        }
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + RequesterUtil.balanceWithdrawApply, Const.POST);
        Map<String, String> prams = new HashMap<>();
        // Sends an empty parameter map; only the stored phone number "tel" goes to the encoder
        // with it.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CompanyTiXianModel>(getActivity(), true, CompanyTiXianModel.class) {
            @Override
            public void doWork(CompanyTiXianModel model, boolean b) {
                CompanyTiXianModel.DataBean data = model.getData();
                // A reply without data leaves the page as initView set it.
                if (data != null) {
                    setPageData(data);
                }
            }

            @Override
            public void doKeyError() {
                // On a key error the same request is sent again.
                getData();
            }
        }, true, true);
    }

    /**
     * Shows the limits, notes and invoice details; an empty value hides its line.
     */
    private void setPageData(CompanyTiXianModel.DataBean data) {
        // Hands the six limit and note values from the reply to the base class in one call.
        setLimits(data.getBntxRemark(), data.getForbidWithdrayDescribe(), data.getAllowWithDrawPrice(),
                data.getAllowWithDrawPriceRemarks(), data.getMaxWithDrawPrice(), data.getWithdrawTip());
        withdrawVo = data.getWithdrawVo();
        setInvoiceData();
    }

    @Override
    void submit() {
        // A non-empty block message stops the withdrawal and is shown instead; an empty or null
        // one lets it go on.
        if (!TextUtils.isEmpty(forbidWithdrayDescribe)) {
            ToastUtils.with(getActivity()).show(forbidWithdrayDescribe);
            return;
        }
        String amount = edTx.getText().toString().trim();
        // checkAmount gets the old balance as the limit and the message for going over it. Because
        // of the short-circuit, the paper invoice is checked only after the amount passes, and
        // either failing returns without asking for the password.
        if (!checkAmount(amount, originalBalance, "提现金额不能大于旧余额") || !checkPaperInvoice()) {
            return;
        }
        askPayPassword(amount);
    }

    @Override
    void withdraw(final String amount, final String payPwd) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + RequesterUtil.balanceWithdrawAffirm, Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("amount", amount);
        prams.put("payPwd", payPwd);
        // Invoice fields are added to the same map before it is encoded.
        putInvoice(prams);
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CommonM>(getActivity(), true, CommonM.class) {
            @Override
            public void doWork(CommonM model, boolean b) {
                // doWork shows the confirmation and closes the screen without reading the reply.
                ToastUtils.with(getActivity()).show("提现申请已提交");
                finish();
            }

            @Override
            public void doKeyError() {
                // Retries with the same amount and password; both are final so this listener can
                // capture them.
                withdraw(amount, payPwd);
            }
        }, true, true);
    }
}
