/*
 * Runs the withdrawal page on top of TiXianBaseActivity. onCreate picks worker or company from the
 * saved login type, shows the amount passed in, then loads the page, and either reply fills the
 * limits through setPageData. The base's ok button calls submit here, which checks the form and
 * opens the pay-password popup. The popup hands the password back to withdraw. Picked orders and
 * the return address arrive through onActivityResult. A worker without a bound card gets the
 * bind-card dialog on load and again on submit.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.bankcard.AddBankCardActivity;
import com.ixreren.worker.bankcard.model.ToWithdrawModel;
import com.ixreren.worker.bankcard.utils.CompanyTiXianBindBankCardDialogUtils;
import com.ixreren.worker.bankcard.utils.TiXianBindBankCardDialogUtils;
import com.ixreren.worker.company.tixian.CompanyTiXianOrdersActivity;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CommonM;
import demon.CompanyTiXianModel;
import demon.SingleStringM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import share.Const;

import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;


/**
 * 提现: withdraws from the usable balance (extra "amount", the text AccountCapitalActivity shows).
 * A worker types the amount; a company picks the orders to withdraw (CompanyTiXianOrdersActivity)
 * and says how its invoice comes (electronic, or paper with the courier and a return address).
 * The page data comes from workerAccount/toWithdraw.do, the application goes to
 * workerAccount/exchange_account.do with the pay password.
 */
public class TiXianActivity extends TiXianBaseActivity {

    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.ll_worker_tixian)
    RelativeLayout llWorkerTixian;
    @BindView(R.id.rb_by_order)
    RadioButton rbByOrder;
    @BindView(R.id.ed_company_tx)
    TextView edCompanyTx;
    @BindView(R.id.select_orderId)
    TextView selectOrderId;
    @BindView(R.id.li_tixain)
    LinearLayout liTixain;
    @BindView(R.id.tv_lock_amount)
    TextView tv_lock_amount;

    /**
     * Kept apart from the base's REQUEST_ADDRESS (1), so onActivityResult can tell the two results
     * apart.
     */
    private static final int REQUEST_ORDERS = 2;

    private boolean isCompany;
    // 可提现金额，先取上页传来的，再以接口的 presentatWithdrawals 为准
    private String usableAmount;
    /**
     * -1 means the page has not loaded yet; submit blocks a worker only on 0, so a click before
     * the reply is not stopped by this flag.
     */
    private int isBindingBank = -1;
    // 未绑卡提示页（个人取 withdraw_notice.do，企业取 toWithdraw.do 的 url）
    private String bindBankUrl;

    // 企业：所选订单
    private String orderIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        ButterKnife.bind(this);
        ChangLayTitle("提现");
        LayBack();
        // Only an exact match with Const.company_login counts as a company; a missing login_type
        // reads as 0 and gives the worker layout.
        isCompany = PreferencesUtils.getInt(getActivity(), "login_type", 0) == Const.company_login;
        usableAmount = getIntent().getStringExtra("amount");
        // The text "null" is treated like a missing extra, so the balance shows "0.00" until the
        // server answers.
        if (TextUtils.isEmpty(usableAmount) || "null".equals(usableAmount)) {
            usableAmount = "0.00";
        }
        // initView shows the passed amount before getData, so the page has a figure while the
        // request runs; setPageData later overwrites it.
        initView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by AddBankCardActivity and by setting the pay password: the page is loaded again.
        if (Params.RefreshTX == 1) {
            // The flag is cleared before reloading, so one bind or password change triggers one
            // reload, not one per resume.
            Params.RefreshTX = 0;
            getData();
        }
    }

    private void initView() {
        tvAccountMoney.setText(usableAmount);
        // The lock line, tip icon, limit note and notice link stay hidden until setPageData and
        // setInvoiceData decide from the reply.
        tvTxmessMark.setVisibility(View.GONE);
        tv_lock_amount.setVisibility(View.GONE);
        iv_amount_tip.setVisibility(View.GONE);
        tv_title_notice.setVisibility(View.GONE);
        if (isCompany) {
            // 企业按订单提现，并填写开票方式
            llWorkerTixian.setVisibility(View.GONE);
            liTixain.setVisibility(View.VISIBLE);
            layout_company.setVisibility(View.VISIBLE);
            // Ordering by order is the only company mode here, so its radio is checked from the
            // start.
            rbByOrder.setChecked(true);
            initInvoiceType();
        } else {
            llWorkerTixian.setVisibility(View.VISIBLE);
            liTixain.setVisibility(View.GONE);
            layout_company.setVisibility(View.GONE);
        }
        // Base-class views and this class's two order views share one listener; onClick below
        // handles the order views and hands the rest to TiXianBaseActivity.onClick.
        tv_tx_ok.setOnClickListener(this);
        iv_amount_tip.setOnClickListener(this);
        tv_title_notice.setOnClickListener(this);
        tv_backAddress.setOnClickListener(this);
        rbByOrder.setOnClickListener(this);
        selectOrderId.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_by_order:
            case R.id.select_orderId:
                // Both the radio and the order text open the order picker.
                startActivityForResult(new Intent(getActivity(), CompanyTiXianOrdersActivity.class), REQUEST_ORDERS);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return no intent; the early return keeps setBackAddress and
        // getStringExtra from reading a null.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            setBackAddress(data);
        } else if (requestCode == REQUEST_ORDERS && resultCode == 3) {
            // CompanyTiXianOrdersActivity returns the comma-joined ids and their total.
            orderIds = data.getStringExtra("orderIds");
            edCompanyTx.setText(data.getStringExtra("amount"));
            if (!TextUtils.isEmpty(orderIds)) {
                // For example orderIds "12,15,20" splits into three parts, so the text reads
                // "已选3个订单".
                selectOrderId.setText("已选" + orderIds.split(",").length + "个订单");
            }
        }
    }

    /**
     * Loads the withdrawal page. A worker's reply is read as ToWithdrawModel, a company's as
     * CompanyTiXianModel, which adds the bind-bank page url and the invoice details.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + RequesterUtil.toWithdraw, Const.POST);
        Map<String, String> prams = new HashMap<>();
        // The request has no parameters of its own; only the encoded envelope with the saved tel
        // is sent.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(getActivity(), "tel")));
        if (isCompany) {
            // Company replies also carry the bind-bank url and invoice details, so a different
            // model class is parsed.
            CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CompanyTiXianModel>(getActivity(), true, CompanyTiXianModel.class) {
                @Override
                public void doWork(CompanyTiXianModel model, boolean b) {
                    CompanyTiXianModel.DataBean data = model.getData();
                    // Without data the page keeps the passed amount and the hidden lines from
                    // initView.
                    if (data == null) {
                        return;
                    }
                    setPageData(data.getPresentatWithdrawals(), data.getBntxAmount(), data.getBntxRemark(),
                            data.getForbidWithdrayDescribe(), data.getAllowWithDrawPrice(), data.getAllowWithDrawPriceRemarks(),
                            data.getMaxWithDrawPrice(), data.getWithdrawTip(), data.getIsBindingBank());
                    bindBankUrl = data.getUrl();
                    // withdrawVo must be set before setInvoiceData, which reads it to show or hide
                    // the notice link.
                    withdrawVo = data.getWithdrawVo();
                    setInvoiceData();
                    // 未绑卡时提示，勾选"不再提示"后不再弹出
                    if (isBindingBank == 0 && !TextUtils.isEmpty(bindBankUrl)
                            && PreferencesUtils.getInt(getActivity(), "companyTxTip", 0) != 1) {
                        CompanyTiXianBindBankCardDialogUtils.getInstance().getDialog(getActivity(), bindBankUrl, new CompanyTiXianBindBankCardDialogUtils.ActionListener() {
                            @Override
                            public void addBank() {
                                startActivity(new Intent(getActivity(), AddBankCardActivity.class));
                            }
                        });
                    }
                }

                @Override
                public void doKeyError() {
                    // On a key error the same load is sent again from the start.
                    getData();
                }
            }, true, true);
        } else {
            CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<ToWithdrawModel>(getActivity(), true, ToWithdrawModel.class) {
                @Override
                public void doWork(ToWithdrawModel model, boolean b) {
                    ToWithdrawModel.Data data = model.getData();
                    if (data == null) {
                        return;
                    }
                    setPageData(data.getPresentatWithdrawals(), data.getBntxAmount(), data.getBntxRemark(),
                            data.getForbidWithdrayDescribe(), data.getAllowWithDrawPrice(), data.getAllowWithDrawPriceRemarks(),
                            data.getMaxWithDrawPrice(), data.getWithdrawTip(), data.getIsBindingBank());
                    // 个人未绑定银行卡须先绑卡
                    if (isBindingBank == 0) {
                        showBindBank();
                    }
                }

                @Override
                public void doKeyError() {
                    getData();
                }
            }, true, true);
        }
    }

    /**
     * Shows the limits and notes of the page; an empty value hides its line (or keeps the amount
     * passed in).
     */
    private void setPageData(String presentatWithdrawals, String bntxAmount, String bntxRemark, String forbid,
                             String allowPrice, String allowRemarks, String maxPrice, String withdrawTip, int bindingBank) {
        // An empty value keeps the earlier amount; for example "1200.50" replaces both
        // usableAmount and the shown balance.
        if (!TextUtils.isEmpty(presentatWithdrawals)) {
            usableAmount = presentatWithdrawals;
            tvAccountMoney.setText(usableAmount);
        }
        if (!TextUtils.isEmpty(bntxAmount)) {
            tv_lock_amount.setVisibility(View.VISIBLE);
            tv_lock_amount.setText("不可提现金额：" + bntxAmount + "元");
        } else {
            tv_lock_amount.setVisibility(View.GONE);
        }
        setLimits(bntxRemark, forbid, allowPrice, allowRemarks, maxPrice, withdrawTip);
        // Set after setLimits so submit only sees the new binding state once all limits are in
        // place.
        isBindingBank = bindingBank;
    }

    /**
     * A worker without a bound card sees the bind-card page; its only button opens
     * AddBankCardActivity, which sets Params.RefreshTX so this page reloads on return.
     */
    private void showBindBank() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + RequesterUtil.withdraw_notice, Const.POST);
        Map<String, String> prams = new HashMap<>();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<SingleStringM>(getActivity(), true, SingleStringM.class) {
            @Override
            public void doWork(SingleStringM model, boolean b) {
                // The bind-card dialog opens with whatever the server returned, even if data is
                // empty.
                bindBankUrl = model.getData();
                TiXianBindBankCardDialogUtils.getInstance().getDialog(getActivity(), bindBankUrl, new TiXianBindBankCardDialogUtils.ActionListener() {
                    @Override
                    public void addBank() {
                        startActivity(new Intent(getActivity(), AddBankCardActivity.class));
                    }
                });
            }

            @Override
            public void doKeyError() {
                // As in getData, a key error repeats the same request.
                showBindBank();
            }
        }, true, true);
    }

    /**
     * Checks the amount against the page's limits (and a company's orders and invoice), then asks
     * for the pay password; a worker without a bound card is sent to bind one first.
     */
    @Override
    void submit() {
        // A non-empty forbid text from the server blocks every withdrawal, before any field is
        // read.
        if (!TextUtils.isEmpty(forbidWithdrayDescribe)) {
            ToastUtils.with(getActivity()).show(forbidWithdrayDescribe);
            return;
        }
        String amount;
        if (isCompany) {
            if (TextUtils.isEmpty(orderIds)) {
                ToastUtils.with(getActivity()).show("请选择订单");
                return;
            }
            // The company amount is the total the order picker returned, not a typed value.
            amount = edCompanyTx.getText().toString().trim();
        } else {
            amount = edTx.getText().toString().trim();
        }
        // usableAmount is the server's presentatWithdrawals once loaded, otherwise the passed
        // amount.
        if (!checkAmount(amount, usableAmount, "提现金额不能大于可提现金额")) {
            return;
        }
        // The amount is checked first, so a worker without a card still gets amount errors before
        // the bind dialog.
        if (!isCompany && isBindingBank == 0) {
            showBindBank();
            return;
        }
        if (isCompany && !checkPaperInvoice()) {
            return;
        }
        // Only after every check passes does the flow move on to the password popup, which calls
        // withdraw.
        askPayPassword(amount);
    }

    /**
     * 申请提现. A company also sends its orders and how the invoice comes.
     */
    @Override
    void withdraw(final String amount, final String payPwd) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + RequesterUtil.exchange_account, Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("amount", amount);
        prams.put("payPwd", payPwd);
        if (isCompany) {
            // orderIds is non-empty here because submit refused to continue without it.
            prams.put("orderIds", orderIds);
            putInvoice(prams);
        }
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CommonM>(getActivity(), true, CommonM.class) {
            @Override
            public void doWork(CommonM model, boolean b) {
                ToastUtils.with(getActivity()).show("提现申请已提交");
                // The page closes only when the server accepts the application; errors leave it
                // open.
                finish();
            }

            @Override
            public void doKeyError() {
                // The retry resends the same amount and password.
                withdraw(amount, payPwd);
            }
        }, true, true);
    }
}
