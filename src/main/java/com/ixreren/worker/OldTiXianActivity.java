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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.withdraw.AddReceiptAddressActivity;
import com.ixreren.worker.withdraw.TiXianNoticeActivity;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CommonM;
import demon.CompanyTiXianModel;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import share.Const;

import utils.CommonDialogUtils;
import utils.CommonUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.NestRadioGroup;

/**
 * 旧余额提现 (company only): withdraws the balance kept from before (extra "originalBalance",
 * numeric). The amount is typed; the invoice comes electronic or on paper with the courier and a
 * return address. The page data comes from workerAccount/balanceWithdrawApply.do, the
 * application goes to workerAccount/balanceWithdrawAffirm.do with the pay password.
 */
public class OldTiXianActivity extends BaseActivity implements View.OnClickListener {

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

    private static final int REQUEST_ADDRESS = 1;

    private String originalBalance;
    private String bntxRemark;
    private String forbidWithdrayDescribe;
    private String allowWithDrawPrice;
    private String allowWithDrawPriceRemarks;
    private String maxWithDrawPrice;
    private CompanyTiXianModel.DataBean.WithdrawVoBean withdrawVo;

    // 发票类型（1 电子，2 纸质）及退回地址
    private String invoiceType = "1";
    private String backName;
    private String backPhone;
    private String backAreaCode;
    private String backAddress;

    private PopupWindow pop_psw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_ti_xian);
        ButterKnife.bind(this);
        ChangLayTitle("旧余额提现");
        LayBack();
        originalBalance = getIntent().getStringExtra("originalBalance");
        initView();
        getData();
    }

    private void initView() {
        tvAccountMoney.setText(originalBalance);
        tvTxmessMark.setVisibility(View.GONE);
        iv_amount_tip.setVisibility(View.GONE);
        tv_title_notice.setVisibility(View.GONE);
        layout_company.setVisibility(View.VISIBLE);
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
        tv_tx_ok.setOnClickListener(this);
        iv_amount_tip.setOnClickListener(this);
        tv_title_notice.setOnClickListener(this);
        tv_backAddress.setOnClickListener(this);
    }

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
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            backName = data.getStringExtra("name");
            backPhone = data.getStringExtra("phone");
            backAreaCode = data.getStringExtra("areaCode");
            backAddress = data.getStringExtra("address");
            tv_backAddress.setText(backName + " " + backPhone + "\n" + backAddress);
        }
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + RequesterUtil.balanceWithdrawApply, Const.POST);
        Map<String, String> prams = new HashMap<>();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CompanyTiXianModel>(getActivity(), true, CompanyTiXianModel.class) {
            @Override
            public void doWork(CompanyTiXianModel model, boolean b) {
                CompanyTiXianModel.DataBean data = model.getData();
                if (data != null) {
                    setPageData(data);
                }
            }

            @Override
            public void doKeyError() {
                getData();
            }
        }, true, true);
    }

    /**
     * Shows the limits, notes and invoice details; an empty value hides its line.
     */
    private void setPageData(CompanyTiXianModel.DataBean data) {
        bntxRemark = data.getBntxRemark();
        iv_amount_tip.setVisibility(TextUtils.isEmpty(bntxRemark) ? View.GONE : View.VISIBLE);
        forbidWithdrayDescribe = data.getForbidWithdrayDescribe();
        if (!TextUtils.isEmpty(forbidWithdrayDescribe)) {
            tvTxmessMark.setVisibility(View.VISIBLE);
            tvTxmessMark.setText(forbidWithdrayDescribe);
        } else {
            tvTxmessMark.setVisibility(View.GONE);
        }
        allowWithDrawPrice = data.getAllowWithDrawPrice();
        allowWithDrawPriceRemarks = data.getAllowWithDrawPriceRemarks();
        tv_remark.setText(TextUtils.isEmpty(allowWithDrawPriceRemarks) ? "" : allowWithDrawPriceRemarks);
        maxWithDrawPrice = data.getMaxWithDrawPrice();
        if (CommonUtils.isNumber(maxWithDrawPrice)) {
            tv_messtx_max.setText("单笔最多可提现" + maxWithDrawPrice + "元");
        } else {
            tv_messtx_max.setText("");
        }
        tv_tixian_notice.setText(TextUtils.isEmpty(data.getWithdrawTip()) ? "" : data.getWithdrawTip());
        withdrawVo = data.getWithdrawVo();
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

    private void submit() {
        if (!TextUtils.isEmpty(forbidWithdrayDescribe)) {
            ToastUtils.with(getActivity()).show(forbidWithdrayDescribe);
            return;
        }
        String amount = edTx.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.with(getActivity()).show("请输入提现金额");
            return;
        }
        if (!CommonUtils.isNumber(amount) || new BigDecimal(amount).signum() <= 0) {
            ToastUtils.with(getActivity()).show("请输入正确的提现金额");
            return;
        }
        BigDecimal value = new BigDecimal(amount);
        if (CommonUtils.isNumber(originalBalance) && value.compareTo(new BigDecimal(originalBalance)) > 0) {
            ToastUtils.with(getActivity()).show("提现金额不能大于旧余额");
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
        if ("2".equals(invoiceType)) {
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

    private void withdraw(final String amount, final String payPwd) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + RequesterUtil.balanceWithdrawAffirm, Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("amount", amount);
        prams.put("payPwd", payPwd);
        prams.put("invoiceType", invoiceType);
        if ("2".equals(invoiceType)) {
            prams.put("expressCompany", et_company.getText().toString().trim());
            prams.put("receiverName", backName);
            prams.put("receiverTel", backPhone);
            prams.put("areaCode", backAreaCode);
            prams.put("address", backAddress);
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
