/*
 * Shows a withdrawal invoicing notice built from a serialized bean passed in the launching intent,
 * and lets the user copy three blocks of text. onCreate binds the views, reads the "withdrawVo"
 * extra, then calls setData, which fills the labelled TextViews and at the same time assembles
 * strTxMsg, strPaperFp and StrDzfp. The three copy buttons route through onViewClicked to copy,
 * which hands the prepared string to the application object and reports the outcome in a toast.
 * The copy strings are fixed once in setData, so they reflect the bean as it was when the screen
 * was created.
 */
package com.ixreren.worker.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;

import demon.CompanyTiXianModel;

import utils.ToastUtils;

public class TiXianNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_invoicePresentat)
    TextView tvInvoicePresentat;
    @BindView(R.id.tv_insurance_content)
    TextView tv_invoiceContent;
    @BindView(R.id.tv_copy_kpxx)
    TextView tvCopyKpxx;
    @BindView(R.id.tv_tx_msg1)
    TextView tvTxMsg1;
    @BindView(R.id.tv_tx_msg2)
    TextView tvTxMsg2;
    @BindView(R.id.tv_tx_msg3)
    TextView tvTxMsg3;
    @BindView(R.id.tv_tx_msg4)
    TextView tvTxMsg4;
    @BindView(R.id.tv_tx_msg5)
    TextView tvTxMsg5;
    @BindView(R.id.tv_tx_msg6)
    TextView tvTxMsg6;
    @BindView(R.id.tv_copy_fpyj)
    TextView tvCopyFpyj;
    @BindView(R.id.tv_paper_data)
    TextView tvPaperData;
    @BindView(R.id.tv_paper_data2)
    TextView tvPaperData2;
    @BindView(R.id.tv_copy_dzfp)
    TextView tvCopyDzfp;
    @BindView(R.id.tv_dz_data)
    TextView tvDzData;
    @BindView(R.id.tv_dz_data2)
    TextView tvDzData2;
    @BindView(R.id.tv_paper_data3)
    TextView tvPaperData3;
    /**
     * Bean read from the intent; setData dereferences it with no null check, so the launching
     * intent must carry this extra.
     */
    private CompanyTiXianModel.DataBean.WithdrawVoBean withdrawVoBean;
    /**
     * Copy texts built by setData: company invoicing details, paper-invoice mailing details and
     * electronic-invoice email details, used by the three copy buttons in that order.
     */
    private String strTxMsg;
    private String strPaperFp;
    private String StrDzfp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_notice);
        // Binding must come after setContentView so the views exist, and before setData, which
        // writes into them.
        ButterKnife.bind(this);
        ChangLayTitle("提现开票须知");
        withdrawVoBean= (CompanyTiXianModel.DataBean.WithdrawVoBean) getIntent().getSerializableExtra("withdrawVo");

        setData();

    }

    /**
     * Each line is written only when its bean value is non-empty; otherwise the TextView keeps
     * whatever text the layout gives it and the line is left out of the copy string.
     */
    private void setData() {
        if (!TextUtils.isEmpty(withdrawVoBean.getInvoicePresentat())){
        tvInvoicePresentat.setText(withdrawVoBean.getInvoicePresentat());
        }
        if (!TextUtils.isEmpty(withdrawVoBean.getInvoiceContent())) {
            tv_invoiceContent.setText(withdrawVoBean.getInvoiceContent());
        }

        // Every company line except the bank number ends in a newline, so with only tax number T
        // and bank number B set the result is two labelled lines joined by one newline; if the
        // bank number is empty the string instead ends with a trailing newline.
        StringBuilder sbMsg=new StringBuilder();
        if (!TextUtils.isEmpty(withdrawVoBean.getConmpanyName())){
            sbMsg.append("公司名称："+withdrawVoBean.getConmpanyName()+"\n");
            tvTxMsg1.setText("公司名称："+withdrawVoBean.getConmpanyName());
        }
        if (!TextUtils.isEmpty(withdrawVoBean.getTaxNumber())){
            sbMsg.append("纳税人识别号："+withdrawVoBean.getTaxNumber()+"\n");
            tvTxMsg2.setText("纳税人识别号："+withdrawVoBean.getTaxNumber());
        }
        if (!TextUtils.isEmpty(withdrawVoBean.getConmpanyAddr())){
            sbMsg.append("公司地址："+withdrawVoBean.getConmpanyAddr()+"\n");
            tvTxMsg3.setText("公司地址："+withdrawVoBean.getConmpanyAddr());
        }
        if (!TextUtils.isEmpty(withdrawVoBean.getConmpanyTel())){
            sbMsg.append("公司电话："+withdrawVoBean.getConmpanyTel()+"\n");
            tvTxMsg4.setText("公司电话："+withdrawVoBean.getConmpanyTel());
        }
        if (!TextUtils.isEmpty(withdrawVoBean.getBankDeposit())){
            sbMsg.append("开户银行："+withdrawVoBean.getBankDeposit()+"\n");
            tvTxMsg5.setText("开户银行："+withdrawVoBean.getBankDeposit());
        }
        if (!TextUtils.isEmpty(withdrawVoBean.getBankNum())){
            sbMsg.append("银行账号："+withdrawVoBean.getBankNum());
            tvTxMsg6.setText("银行账号："+withdrawVoBean.getBankNum());
        }
        strTxMsg = sbMsg.toString();

        // Paper lines put the newline before the label instead, so an empty mailing address with a
        // phone present makes the copy text start with a newline.
        StringBuilder sb_paper=new StringBuilder();
        if (!TextUtils.isEmpty(withdrawVoBean.getMailingAddress())){
            sb_paper.append("邮寄地址："+withdrawVoBean.getMailingAddress());
            tvPaperData.setText("邮寄地址："+withdrawVoBean.getMailingAddress());
        }
        if (!TextUtils.isEmpty(withdrawVoBean.getMailingTel())){
            sb_paper.append("\n收件人电话："+withdrawVoBean.getMailingTel());
            tvPaperData2.setText("收件人电话："+withdrawVoBean.getMailingTel());
        }
        if (!TextUtils.isEmpty(withdrawVoBean.getReceiverName())){
            sb_paper.append("\n收件人姓名："+withdrawVoBean.getReceiverName());
            // Remarks are appended, on a new line, only to the displayed receiver line; strPaperFp
            // never contains them, and they are not shown at all when the receiver name is empty.
            tvPaperData3.setText("收件人姓名："+withdrawVoBean.getReceiverName() +
                    (TextUtils.isEmpty(withdrawVoBean.getRemarks()) ? "" : "\n" + withdrawVoBean.getRemarks()));
        }

        strPaperFp = sb_paper.toString();

        //电子
        StringBuilder sb_dz = new StringBuilder();
        // Same scheme as the paper block: mail alone gives one line, while a title alone gives a
        // string starting with a newline.
        if (!TextUtils.isEmpty(withdrawVoBean.getMail())) {
            sb_dz.append("邮箱：" + withdrawVoBean.getMail());
            tvDzData.setText("邮箱：" + withdrawVoBean.getMail());
        }
        if (!TextUtils.isEmpty(withdrawVoBean.getTitle())) {
            sb_dz.append("\n邮件标题：" + withdrawVoBean.getTitle());
            tvDzData2.setText("邮件标题：" + withdrawVoBean.getTitle());
        }


        StrDzfp = sb_dz.toString();

    }


    /**
     * Each copy view maps to its prepared string; the binding class attaches this handler to
     * exactly these three ids, so any other id falls through the switch.
     */
    @OnClick({R.id.tv_copy_kpxx, R.id.tv_copy_fpyj, R.id.tv_copy_dzfp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy_kpxx:
                copy(strTxMsg);

                break;
            case R.id.tv_copy_fpyj:
                copy(strPaperFp);
                break;
            case R.id.tv_copy_dzfp:
                copy(StrDzfp);
                break;
        }
    }

    /**
     * Passes the activity and the text to the application's copyStr, shows a success toast when it
     * returns true and a retry toast otherwise; an empty block is still passed on.
     */
    private void copy(String text){
        if (TApplication.gettApplication().copyStr(getActivity(),text)){
            ToastUtils.with(getActivity()).show("复制成功");
        }else {
            ToastUtils.with(getActivity()).show("复制失败，请重试");
        }
    }
}
