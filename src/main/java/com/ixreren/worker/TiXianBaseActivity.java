/*
 * Holds what the worker and company withdrawal pages share: the limits from the server, the
 * invoice choice with its return address, and the pay-password popup. A subclass loads the page
 * and passes the limits to setLimits. Its submit runs checkAmount, then checkPaperInvoice for
 * companies, then askPayPassword. The popup finally calls the subclass's withdraw with the amount
 * and password. The limit fields written by setLimits are what checkAmount later compares against,
 * so setLimits must run before a submit can check the server's limits.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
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

import com.ixreren.worker.withdraw.AddReceiptAddressActivity;
import com.ixreren.worker.withdraw.TiXianNoticeActivity;

import demon.CompanyTiXianModel;

import java.math.BigDecimal;
import java.util.Map;

import utils.CommonDialogUtils;
import utils.CommonUtils;
import utils.PreferencesUtils;
import utils.ToastUtils;

import views.NestRadioGroup;

/**
 * What the two withdrawal screens (TiXianActivity, OldTiXianActivity) share: the page's limits and
 * notes, the invoice (electronic, or paper with the courier and a return address) and the pay
 * password asked for before withdraw.
 */
public abstract class TiXianBaseActivity extends BaseActivity implements View.OnClickListener {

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

    /**
     * Request code for AddReceiptAddressActivity; a subclass's own codes must differ from it.
     */
    static final int REQUEST_ADDRESS = 1;

    /**
     * Package-private so submit in a subclass can refuse a withdrawal when it is set.
     */
    String forbidWithdrayDescribe;
    private String bntxRemark;
    private String allowWithDrawPrice;
    private String allowWithDrawPriceRemarks;
    private String maxWithDrawPrice;
    /**
     * Set only from a company reply; while null the notice link stays hidden and does nothing.
     */
    CompanyTiXianModel.DataBean.WithdrawVoBean withdrawVo;

    // 发票类型（1 电子，2 纸质）及退回地址
    String invoiceType = "1";
    /**
     * Filled by setBackAddress and sent by putInvoice only for a paper invoice.
     */
    private String backName;
    private String backPhone;
    private String backAreaCode;
    private String backAddress;

    /**
     * Kept in a field so the popup's own buttons can dismiss it.
     */
    private PopupWindow pop_psw;

    /**
     * Checks the form (the ok button), then asks for the pay password.
     */
    abstract void submit();

    /**
     * Sends the application with the typed pay password.
     */
    abstract void withdraw(String amount, String payPwd);

    /**
     * Electronic invoice first; the radio group switches to paper and back.
     */
    void initInvoiceType() {
        // Only the two known ids change the type; any other checked id leaves it as it was.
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
        // invoiceType and the paper-only rows are set directly here, so they start electronic
        // whether or not the checked change reaches the listener.
        setInvoiceType("1");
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
                // Without a remark the tip icon is hidden anyway, so the click does nothing.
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
                    // withdrawVo goes to the notice page as an extra.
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

    /**
     * The return address picked in AddReceiptAddressActivity.
     */
    void setBackAddress(Intent data) {
        backName = data.getStringExtra("name");
        backPhone = data.getStringExtra("phone");
        backAreaCode = data.getStringExtra("areaCode");
        backAddress = data.getStringExtra("address");
        // The label shows name and phone on one line and the address below; the area code is
        // stored but not shown.
        tv_backAddress.setText(backName + " " + backPhone + "\n" + backAddress);
    }

    /**
     * Shows the limits and notes of the page; an empty value hides its line.
     */
    void setLimits(String bntxRemark, String forbid, String allowPrice, String allowRemarks, String maxPrice, String withdrawTip) {
        this.bntxRemark = bntxRemark;
        // The tip icon appears only when there is a remark to show in its dialog.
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
        // Empty remarks blank the line instead of leaving an older text.
        tv_remark.setText(TextUtils.isEmpty(allowRemarks) ? "" : allowRemarks);
        maxWithDrawPrice = maxPrice;
        // A max that is not a number clears the note, and checkAmount then skips the max check as
        // well.
        if (CommonUtils.isNumber(maxPrice)) {
            tv_messtx_max.setText("单笔最多可提现" + maxPrice + "元");
        } else {
            tv_messtx_max.setText("");
        }
        tv_tixian_notice.setText(TextUtils.isEmpty(withdrawTip) ? "" : withdrawTip);
    }

    /**
     * The invoice details of a company: the notice link opens them in full, and a paper invoice
     * shows where to send it.
     */
    void setInvoiceData() {
        if (withdrawVo == null) {
            tv_title_notice.setVisibility(View.GONE);
            return;
        }
        tv_title_notice.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        // Each invoice line appears only when the server gives a value for it.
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
     * Checks the typed amount: a positive number, not over most (else overMessage) and within the
     * page's limits. A failed check shows its toast and answers false.
     */
    boolean checkAmount(String amount, String most, String overMessage) {
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.with(getActivity()).show("请输入提现金额");
            return false;
        }
        // BigDecimal is only built once CommonUtils.isNumber accepts the text; zero and negative
        // amounts fail, for example "0" or "-5".
        if (!CommonUtils.isNumber(amount) || new BigDecimal(amount).signum() <= 0) {
            ToastUtils.with(getActivity()).show("请输入正确的提现金额");
            return false;
        }
        BigDecimal value = new BigDecimal(amount);
        // Checks run in this order: balance, then minimum, then per-order maximum, and the first
        // failure's toast is the only one shown.
        if (CommonUtils.isNumber(most) && value.compareTo(new BigDecimal(most)) > 0) {
            ToastUtils.with(getActivity()).show(overMessage);
            return false;
        }
        // With allowWithDrawPrice "10", an amount of "9.99" compares lower and shows the server's
        // remark or "提现金额不能低于10元".
        if (CommonUtils.isNumber(allowWithDrawPrice) && value.compareTo(new BigDecimal(allowWithDrawPrice)) < 0) {
            ToastUtils.with(getActivity()).show(!TextUtils.isEmpty(allowWithDrawPriceRemarks) ? allowWithDrawPriceRemarks
                    : "提现金额不能低于" + allowWithDrawPrice + "元");
            return false;
        }
        // With maxWithDrawPrice "5000", "5000" passes and "5000.01" is refused; equal amounts are
        // allowed at every limit.
        if (CommonUtils.isNumber(maxWithDrawPrice) && value.compareTo(new BigDecimal(maxWithDrawPrice)) > 0) {
            ToastUtils.with(getActivity()).show("单笔提现金额不能超过" + maxWithDrawPrice + "元");
            return false;
        }
        return true;
    }

    /**
     * A paper invoice needs the courier and the return address; a missing one shows its toast and
     * answers false.
     */
    boolean checkPaperInvoice() {
        // An electronic invoice skips both checks and always passes.
        if ("2".equals(invoiceType)) {
            if (TextUtils.isEmpty(et_company.getText().toString().trim())) {
                ToastUtils.with(getActivity()).show("请输入快递公司");
                return false;
            }
            // backAddress is only set through AddReceiptAddressActivity, so a paper invoice needs
            // that page visited first.
            if (TextUtils.isEmpty(backAddress)) {
                ToastUtils.with(getActivity()).show("请填写退回地址");
                return false;
            }
        }
        return true;
    }

    /**
     * The invoice fields of the application.
     */
    void putInvoice(Map<String, String> prams) {
        // invoiceType is always sent; the courier and address fields are added only for paper.
        prams.put("invoiceType", invoiceType);
        if ("2".equals(invoiceType)) {
            prams.put("expressCompany", et_company.getText().toString().trim());
            prams.put("receiverName", backName);
            prams.put("receiverTel", backPhone);
            prams.put("areaCode", backAreaCode);
            prams.put("address", backAddress);
        }
    }

    /**
     * Asks for the pay password, then withdraws; without a pay password set, sets one first.
     */
    void askPayPassword(String amount) {
        // 未设置提现密码先去设置
        if ("0".equals(PreferencesUtils.getString(getActivity(), "paypwd"))) {
            // "Set" "1" opens the password page in set mode; returning does not resume this
            // withdrawal.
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
        // The popup covers the whole window and takes focus, so the password field gets the
        // keyboard.
        pop_psw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop_psw.setFocusable(true);
        // A background drawable is what lets an outside touch dismiss the popup on older Android
        // releases.
        pop_psw.setBackgroundDrawable(new BitmapDrawable());
        pop_psw.setOutsideTouchable(true);
        // From Android N on, the popup is placed by window coordinates just below viewLime instead
        // of as a drop-down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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
                // An empty password keeps the popup open with a toast; otherwise it closes before
                // the request is sent.
                if (TextUtils.isEmpty(ed_pop_psw.getText().toString())) {
                    ToastUtils.with(getActivity()).show("请输入支付密码！");
                    return;
                }
                pop_psw.dismiss();
                withdraw(amount, ed_pop_psw.getText().toString());
            }
        });
    }
}
