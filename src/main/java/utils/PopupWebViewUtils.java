/*
 * Shows a dialog that summarises the invoice and mailing details of a withdrawal from
 * CompanyTiXianModel.DataBean.WithdrawVoBean. getCommonDialog stores the bean, title and confirm
 * label in fields of a shared instance, shows the dialog, then clears the activity and dialog
 * fields. While the view is built, onCreateView reads the bean and fills three grouped text
 * blocks. setUiBeforShow then applies the title and button label. The confirm button only
 * dismisses the dialog, and no result goes back to the caller.
 */
package utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

import demon.CompanyTiXianModel;

public class PopupWebViewUtils {

    private static PopupWebViewUtils instance;
    CustomCommonDialog dialog;
    private Context activity;
    private String cancel;
    private String confirm;
    private String title;

    private CompanyTiXianModel.DataBean.WithdrawVoBean withdrawVoBean;

    public synchronized static PopupWebViewUtils getInstance() {
        if (instance == null) {
            instance = new PopupWebViewUtils();
        }
        return instance;
    }


    /**
     * withdrawVoBean must not be null, because onCreateView calls its getters without a check.
     */
    public void getCommonDialog(Context context, CompanyTiXianModel.DataBean.WithdrawVoBean withdrawVoBean, String title, String confirm, String cancel) {
        this.activity = context;
        this.title = title;
        this.confirm = confirm;
        this.cancel = cancel;
        this.withdrawVoBean = withdrawVoBean;

        dialog = new CustomCommonDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog keeps its own context, so clearing these fields after show leaves it working;
        // the bean, title and labels stay stored.
        this.activity = null;
        dialog = null;
    }

    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {

        Button tv_confirm;
        TextView tv_invoicePresentat;
        TextView tv_invoiceContent;
        TextView tv_tx_msg;
        TextView tv_paper_data;
        TextView tv_dz_data;
        TextView tv_Title;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.layout_web_dialog, null);

            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            tv_Title = inflate.findViewById(R.id.tv_title);
            tv_invoicePresentat = (TextView) inflate.findViewById(R.id.tv_invoicePresentat);
            tv_invoiceContent = (TextView) inflate.findViewById(R.id.tv_invoiceContent);
            tv_tx_msg = (TextView) inflate.findViewById(R.id.tv_tx_msg);
            tv_paper_data = (TextView) inflate.findViewById(R.id.tv_paper_data);
            tv_dz_data = (TextView) inflate.findViewById(R.id.tv_dz_data);
            tv_confirm = inflate.findViewById(R.id.btn_confirm);

            // Empty values leave the layout's default text in place.
            if (!TextUtils.isEmpty(withdrawVoBean.getInvoicePresentat())) {
                tv_invoicePresentat.setText(withdrawVoBean.getInvoicePresentat());
            }
            if (!TextUtils.isEmpty(withdrawVoBean.getInvoiceContent())) {
                tv_invoiceContent.setText(withdrawVoBean.getInvoiceContent());
            }
            // Each non-empty company field adds a label, its value and a newline; the bank number
            // comes last with no newline. With only the name and tax number set, the text has two
            // lines and ends in a newline.
            StringBuilder sbMsg = new StringBuilder();
            if (!TextUtils.isEmpty(withdrawVoBean.getConmpanyName())) {
                sbMsg.append("公司名称：" + withdrawVoBean.getConmpanyName() + "\n");
            }
            if (!TextUtils.isEmpty(withdrawVoBean.getTaxNumber())) {
                sbMsg.append("纳税人识别号：" + withdrawVoBean.getTaxNumber() + "\n");
            }
            if (!TextUtils.isEmpty(withdrawVoBean.getConmpanyAddr())) {
                sbMsg.append("公司地址：" + withdrawVoBean.getConmpanyAddr() + "\n");
            }
            if (!TextUtils.isEmpty(withdrawVoBean.getConmpanyTel())) {
                sbMsg.append("公司电话：" + withdrawVoBean.getConmpanyTel() + "\n");
            }
            if (!TextUtils.isEmpty(withdrawVoBean.getBankDeposit())) {
                sbMsg.append("开户银行：" + withdrawVoBean.getBankDeposit() + "\n");
            }
            if (!TextUtils.isEmpty(withdrawVoBean.getBankNum())) {
                sbMsg.append("银行账号：" + withdrawVoBean.getBankNum());
            }
            tv_tx_msg.setText(sbMsg.toString());

            // Here the newline comes before each later entry. If the mailing address is empty but
            // the phone is set, the text starts with a newline.
            StringBuilder sb_paper = new StringBuilder();
            if (!TextUtils.isEmpty(withdrawVoBean.getMailingAddress())) {
                sb_paper.append("邮寄地址：" + withdrawVoBean.getMailingAddress());
            }
            if (!TextUtils.isEmpty(withdrawVoBean.getMailingTel())) {
                sb_paper.append("\n收件人电话：" + withdrawVoBean.getMailingTel());
            }
            if (!TextUtils.isEmpty(withdrawVoBean.getReceiverName())) {
                sb_paper.append("\n收件人姓名：" + withdrawVoBean.getReceiverName());
            }
            if (!TextUtils.isEmpty(withdrawVoBean.getRemarks())) {
                sb_paper.append("\n" + withdrawVoBean.getRemarks());
            }
            tv_paper_data.setText(sb_paper.toString());

            // Same pattern as the paper block: the title line starts with a newline, so a missing
            // mail address leaves a leading blank line.
            StringBuilder sb_dz = new StringBuilder();
            if (!TextUtils.isEmpty(withdrawVoBean.getMail())) {
                sb_dz.append("邮箱：" + withdrawVoBean.getMail());
            }
            if (!TextUtils.isEmpty(withdrawVoBean.getTitle())) {
                sb_dz.append("\n邮件标题：" + withdrawVoBean.getTitle());
            }
            tv_dz_data.setText(sb_dz.toString());
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // The title and button label replace the layout text only when non-empty.
            if (!TextUtils.isEmpty(title)) {
                tv_Title.setText(title);
            }
            if (!TextUtils.isEmpty(confirm)) {
                tv_confirm.setText(confirm);
            }

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closes without any callback; this dialog only displays information.
                    dismiss();

                }
            });
        }
    }

}
