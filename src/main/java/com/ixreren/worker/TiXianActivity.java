package com.ixreren.worker;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.ixreren.worker.withdraw.AddReceiptAddressActivity;
import com.ixreren.worker.withdraw.TiXianNoticeActivity;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CommonM;
import demon.CompanyTiXianModel;
import demon.SingleStringM;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import share.Const;

import utils.CommonDialogUtils;
import utils.CommonUtils;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.NestRadioGroup;

/**
 * 提现: withdraws from the usable balance (extra "amount", the text AccountCapitalActivity shows).
 * A worker types the amount; a company picks the orders to withdraw (CompanyTiXianOrdersActivity)
 * and says how its invoice comes (electronic, or paper with the courier and a return address).
 * The page data comes from workerAccount/toWithdraw.do, the application goes to
 * workerAccount/exchange_account.do with the pay password.
 */
public class TiXianActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_lime)
    View viewLime;
    @BindView(R.id.ed_tx)
    EditText edTx;
    @BindView(R.id.tv_txmess_mark)
    TextView tvTxmessMark;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.layout_company)
    LinearLayout layout_company;
    @BindView(R.id.rg_type)
    NestRadioGroup rg_type;
    @BindView(R.id.rb_dianzi)
    RadioButton rb_dianzi;
    @BindView(R.id.rb_paper)
    RadioButton rb_paper;
    @BindView(R.id.tv_txNotice)
    TextView tv_title_notice;
    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_tixian_notice)
    TextView tv_tixian_notice;
    @BindView(R.id.tv_messtx_max)
    TextView tv_messtx_max;
    @BindView(R.id.iv_amount_tip)
    ImageView iv_amount_tip;
    @BindView(R.id.ll_express_company)
    LinearLayout ll_express_company;
    @BindView(R.id.tv_company_exp)
    TextView tv_company_exp;
    @BindView(R.id.tv_backAddress)
    TextView tv_backAddress;
    @BindView(R.id.ll_company_exp)
    LinearLayout ll_company_exp;
    @BindView(R.id.tv_tx_ok)
    TextView tv_tx_ok;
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

    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_ORDERS = 2;

    private boolean isCompany;
    // 可提现金额，先取上页传来的，再以接口的 presentatWithdrawals 为准
    private String usableAmount;
    private String bntxRemark;
    private String forbidWithdrayDescribe;
    private String allowWithDrawPrice;
    private String allowWithDrawPriceRemarks;
    private String maxWithDrawPrice;
    private int isBindingBank = -1;
    // 未绑卡提示页（个人取 withdraw_notice.do，企业取 toWithdraw.do 的 url）
    private String bindBankUrl;
    private CompanyTiXianModel.DataBean.WithdrawVoBean withdrawVo;

    // 企业：所选订单、发票类型（1 电子，2 纸质）及退回地址
    private String orderIds;
    private String invoiceType = "1";
    private String backName;
    private String backPhone;
    private String backAreaCode;
    private String backAddress;

    private PopupWindow pop_psw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        ButterKnife.bind(this);
        ChangLayTitle("提现");
        LayBack();
        isCompany = PreferencesUtils.getInt(getActivity(), "login_type", 0) == Const.company_login;
        usableAmount = getIntent().getStringExtra("amount");
        if (TextUtils.isEmpty(usableAmount) || "null".equals(usableAmount)) {
            usableAmount = "0.00";
        }
        initView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by AddBankCardActivity and by setting the pay password: the page is loaded again.
        if (Params.RefreshTX == 1) {
            Params.RefreshTX = 0;
            getData();
        }
    }

    private void initView() {
        tvAccountMoney.setText(usableAmount);
        tvTxmessMark.setVisibility(View.GONE);
        tv_lock_amount.setVisibility(View.GONE);
        iv_amount_tip.setVisibility(View.GONE);
        tv_title_notice.setVisibility(View.GONE);
        if (isCompany) {
            // 企业按订单提现，并填写开票方式
            llWorkerTixian.setVisibility(View.GONE);
            liTixain.setVisibility(View.VISIBLE);
            layout_company.setVisibility(View.VISIBLE);
            rbByOrder.setChecked(true);
            rg_type.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_paper) {
                        setInvoiceType("2");
                    } else if (checkedId == R.id.rb_dianzi) {
                        setInvoiceType("1");
                    }
                }
            });
            rb_dianzi.setChecked(true);
            setInvoiceType("1");
        } else {
            llWorkerTixian.setVisibility(View.VISIBLE);
            liTixain.setVisibility(View.GONE);
            layout_company.setVisibility(View.GONE);
        }
        tv_tx_ok.setOnClickListener(this);
        iv_amount_tip.setOnClickListener(this);
        tv_title_notice.setOnClickListener(this);
        tv_backAddress.setOnClickListener(this);
        rbByOrder.setOnClickListener(this);
        selectOrderId.setOnClickListener(this);
    }

    /**
     * A paper invoice needs the courier and the address it is returned to; an electronic one
     * neither.
     */
    private void setInvoiceType(String type) {
        invoiceType = type;
        if ("2".equals(type)) {
            ll_express_company.setVisibility(View.VISIBLE);
            ll_company_exp.setVisibility(View.VISIBLE);
        } else {
            ll_express_company.setVisibility(View.GONE);
            ll_company_exp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tx_ok:
                submit();
                break;
            case R.id.iv_amount_tip:
                if (!TextUtils.isEmpty(bntxRemark)) {
                    CommonDialogUtils.getInstance().getDialog(getActivity(), "温馨提示", bntxRemark, "", "我知道了", new CommonDialogUtils.TabClickListener() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void confirm() {
                        }
                    });
                }
                break;
            case R.id.tv_txNotice:
                if (withdrawVo != null) {
                    Intent notice = new Intent(getActivity(), TiXianNoticeActivity.class);
                    notice.putExtra("withdrawVo", withdrawVo);
                    startActivity(notice);
                }
                break;
            case R.id.tv_backAddress:
                startActivityForResult(new Intent(getActivity(), AddReceiptAddressActivity.class), REQUEST_ADDRESS);
                break;
            case R.id.rb_by_order:
            case R.id.select_orderId:
                startActivityForResult(new Intent(getActivity(), CompanyTiXianOrdersActivity.class), REQUEST_ORDERS);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            backName = data.getStringExtra("name");
            backPhone = data.getStringExtra("phone");
            backAreaCode = data.getStringExtra("areaCode");
            backAddress = data.getStringExtra("address");
            tv_backAddress.setText(backName + " " + backPhone + "\n" + backAddress);
        } else if (requestCode == REQUEST_ORDERS && resultCode == 3) {
            // CompanyTiXianOrdersActivity returns the comma-joined ids and their total.
            orderIds = data.getStringExtra("orderIds");
            edCompanyTx.setText(data.getStringExtra("amount"));
            if (!TextUtils.isEmpty(orderIds)) {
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
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(getActivity(), "tel")));
        if (isCompany) {
            CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CompanyTiXianModel>(getActivity(), true, CompanyTiXianModel.class) {
                @Override
                public void doWork(CompanyTiXianModel model, boolean b) {
                    CompanyTiXianModel.DataBean data = model.getData();
                    if (data == null) {
                        return;
                    }
                    setPageData(data.getPresentatWithdrawals(), data.getBntxAmount(), data.getBntxRemark(),
                            data.getForbidWithdrayDescribe(), data.getAllowWithDrawPrice(), data.getAllowWithDrawPriceRemarks(),
                            data.getMaxWithDrawPrice(), data.getWithdrawTip(), data.getIsBindingBank());
                    bindBankUrl = data.getUrl();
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
        this.bntxRemark = bntxRemark;
        iv_amount_tip.setVisibility(TextUtils.isEmpty(bntxRemark) ? View.GONE : View.VISIBLE);
        forbidWithdrayDescribe = forbid;
        if (!TextUtils.isEmpty(forbid)) {
            tvTxmessMark.setVisibility(View.VISIBLE);
            tvTxmessMark.setText(forbid);
        } else {
            tvTxmessMark.setVisibility(View.GONE);
        }
        allowWithDrawPrice = allowPrice;
        allowWithDrawPriceRemarks = allowRemarks;
        tv_remark.setText(TextUtils.isEmpty(allowRemarks) ? "" : allowRemarks);
        maxWithDrawPrice = maxPrice;
        if (CommonUtils.isNumber(maxPrice)) {
            tv_messtx_max.setText("单笔最多可提现" + maxPrice + "元");
        } else {
            tv_messtx_max.setText("");
        }
        tv_tixian_notice.setText(TextUtils.isEmpty(withdrawTip) ? "" : withdrawTip);
        isBindingBank = bindingBank;
    }

    /**
     * The invoice details of a company: the notice link opens them in full, and a paper invoice
     * shows where to send it.
     */
    private void setInvoiceData() {
        if (withdrawVo == null) {
            tv_title_notice.setVisibility(View.GONE);
            return;
        }
        tv_title_notice.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(withdrawVo.getMailingAddress())) {
            sb.append("邮寄地址：" + withdrawVo.getMailingAddress());
        }
        if (!TextUtils.isEmpty(withdrawVo.getReceiverName())) {
            sb.append("\n收件人姓名：" + withdrawVo.getReceiverName());
        }
        if (!TextUtils.isEmpty(withdrawVo.getMailingTel())) {
            sb.append("\n收件人电话：" + withdrawVo.getMailingTel());
        }
        tv_company_exp.setText(sb.toString());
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
                showBindBank();
            }
        }, true, true);
    }

    /**
     * Checks the amount against the page's limits (and a company's orders and invoice), then asks
     * for the pay password; a worker without a bound card is sent to bind one first.
     */
    private void submit() {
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
            amount = edCompanyTx.getText().toString().trim();
        } else {
            amount = edTx.getText().toString().trim();
        }
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.with(getActivity()).show("请输入提现金额");
            return;
        }
        if (!CommonUtils.isNumber(amount) || new BigDecimal(amount).signum() <= 0) {
            ToastUtils.with(getActivity()).show("请输入正确的提现金额");
            return;
        }
        BigDecimal value = new BigDecimal(amount);
        if (CommonUtils.isNumber(usableAmount) && value.compareTo(new BigDecimal(usableAmount)) > 0) {
            ToastUtils.with(getActivity()).show("提现金额不能大于可提现金额");
            return;
        }
        if (CommonUtils.isNumber(allowWithDrawPrice) && value.compareTo(new BigDecimal(allowWithDrawPrice)) < 0) {
            ToastUtils.with(getActivity()).show(!TextUtils.isEmpty(allowWithDrawPriceRemarks) ? allowWithDrawPriceRemarks
                    : "提现金额不能低于" + allowWithDrawPrice + "元");
            return;
        }
        if (CommonUtils.isNumber(maxWithDrawPrice) && value.compareTo(new BigDecimal(maxWithDrawPrice)) > 0) {
            ToastUtils.with(getActivity()).show("单笔提现金额不能超过" + maxWithDrawPrice + "元");
            return;
        }
        if (!isCompany && isBindingBank == 0) {
            showBindBank();
            return;
        }
        if (isCompany && "2".equals(invoiceType)) {
            if (TextUtils.isEmpty(et_company.getText().toString().trim())) {
                ToastUtils.with(getActivity()).show("请输入快递公司");
                return;
            }
            if (TextUtils.isEmpty(backAddress)) {
                ToastUtils.with(getActivity()).show("请填写退回地址");
                return;
            }
        }
        // 未设置提现密码先去设置
        if ("0".equals(PreferencesUtils.getString(getActivity(), "paypwd"))) {
            Intent in = new Intent(getActivity(), ChangePayPswActivity.class);
            in.putExtra("Set", "1");
            startActivity(in);
            return;
        }
        showPsw(amount);
    }

    private void showPsw(final String amount) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_paypsw, null);
        ImageView imv_poppsw_del = (ImageView) view.findViewById(R.id.imv_poppsw_del);
        TextView tv_poppsw_ok = (TextView) view.findViewById(R.id.tv_poppsw_ok);
        final EditText ed_pop_psw = (EditText) view.findViewById(R.id.ed_pop_psw);
        pop_psw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop_psw.setFocusable(true);
        pop_psw.setBackgroundDrawable(new BitmapDrawable());
        pop_psw.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            viewLime.getLocationInWindow(location);
            pop_psw.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewLime.getHeight());
        } else {
            pop_psw.showAsDropDown(viewLime);
        }
        imv_poppsw_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_psw.dismiss();
            }
        });
        tv_poppsw_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(ed_pop_psw.getText().toString())) {
                    ToastUtils.with(getActivity()).show("请输入支付密码！");
                    return;
                }
                pop_psw.dismiss();
                withdraw(amount, ed_pop_psw.getText().toString());
            }
        });
    }

    /**
     * 申请提现. A company also sends its orders and how the invoice comes.
     */
    private void withdraw(final String amount, final String payPwd) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + RequesterUtil.exchange_account, Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("amount", amount);
        prams.put("payPwd", payPwd);
        if (isCompany) {
            prams.put("orderIds", orderIds);
            prams.put("invoiceType", invoiceType);
            if ("2".equals(invoiceType)) {
                prams.put("expressCompany", et_company.getText().toString().trim());
                prams.put("receiverName", backName);
                prams.put("receiverTel", backPhone);
                prams.put("areaCode", backAreaCode);
                prams.put("address", backAddress);
            }
        }
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CommonM>(getActivity(), true, CommonM.class) {
            @Override
            public void doWork(CommonM model, boolean b) {
                ToastUtils.with(getActivity()).show("提现申请已提交");
                finish();
            }

            @Override
            public void doKeyError() {
                withdraw(amount, payPwd);
            }
        }, true, true);
    }
}
