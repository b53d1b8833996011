/*
 * Builds a one-off AlertDialog from a custom layout that shows an optional message with a dismiss
 * link and a confirm link. Dismiss closes the dialog and calls doBack. Confirm closes it, calls
 * doWork, and then starts the cash-deposit payment screen with the given context.
 */
package utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.cashDeposit.PayCashDepositActivity;

/**
 * 保证金提示弹窗，确认后跳转到缴纳保证金页面
 */
public class PopupPaymentBondTipUtils {

    public interface PopupYearWindowCallBack {
        void doWork();

        void doBack();
    }

    private static PopupPaymentBondTipUtils popupPaymentBondTipUtils;

    /**
     * Each call creates a new instance and overwrites the static field; the instance holds no
     * state, because everything is passed to getDialog.
     */
    public static final PopupPaymentBondTipUtils getInstance() {
        popupPaymentBondTipUtils = new PopupPaymentBondTipUtils();
        return popupPaymentBondTipUtils;
    }

    public void getDialog(final Context context, String content, final PopupYearWindowCallBack callBack) {
        AlertDialog.Builder builer = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.payment_bond_dialog_layout, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_dismiss_little = (TextView) view.findViewById(R.id.tv_dismiss_little);
        TextView tv_appriase_sure = (TextView) view.findViewById(R.id.tv_appriase_sure);
        // A null or empty content keeps the layout's default message.
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        builer.setView(view);
        final AlertDialog dialog = builer.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Listeners are attached after show(); they reference the final dialog so each link can
        // close it.
        dialog.show();
        tv_dismiss_little.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.doBack();
            }
        });
        tv_appriase_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.doWork();
                // The payment screen opens after doWork returns, whatever the callback did.
                Intent intent = new Intent(context, PayCashDepositActivity.class);
                context.startActivity(intent);
            }
        });

    }
}
