/*
 * Shows a message dialog through a lazily created, shared instance. getInstance returns that
 * object, and getDialog records the Context, wraps the message in a CommDialog and shows it at 0.8
 * of screen width. The inflated layout shows the message. Its close icon only dismisses, while its
 * confirm button dismisses and then starts CompanyPayCashDepositActivity from the stored Context.
 */
package com.ixreren.worker.cashDeposit.company.utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.cashDeposit.company.CompanyPayCashDepositActivity;
import com.flyco.dialog.widget.base.BaseDialog;

public class CompanyPayCashDepositDialogUtils {

    /**
     * Built once, on the first getInstance call, inside a synchronized static method, so every
     * caller shares the same object and its fields.
     */
    private static CompanyPayCashDepositDialogUtils instance;
    private CommDialog dialog;
    /**
     * Replaced on every getDialog call. onCreateView and the confirm handler read this field
     * rather than the constructor's context, so they always use the most recently supplied
     * Context.
     */
    private Context activity;


    public CompanyPayCashDepositDialogUtils() {
    }

    /**
     * 单例获取dialog
     */
    public static synchronized CompanyPayCashDepositDialogUtils getInstance() {
        if (instance == null) {
            instance = new CompanyPayCashDepositDialogUtils();
        }
        return instance;
    }

    /**
     * 打开dialog
     */
    public void getDialog(Context context, String message) {
        this.activity = context;
        dialog = new CommDialog(activity, message);
        // Fraction of the screen width given to the dialog, applied by BaseDialog.
        dialog.widthScale(0.8f);
        dialog.show();
        // Set after show so that tapping outside closes the dialog without starting any activity.
        dialog.setCanceledOnTouchOutside(true);

    }

    class CommDialog extends BaseDialog<CommDialog> {

        private String message;

        protected CommDialog(Context context, String Message) {
            super(context);
            this.message = Message;
        }

        @Override
        public View onCreateView() {
            // Inflated without a parent view, so the inflater ignores layout parameters declared
            // on the layout's root.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_company_pay_deposit, null);
            TextView btn_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
            TextView tv_message = (TextView) inflate.findViewById(R.id.tv_message);
            tv_message.setText(message);
            ImageView iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommDialog.this.dismiss();
                }
            });
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, so the dialog does not remain on the screen the user
                    // returns to after the new activity.
                    CommDialog.this.dismiss();
                    Intent intent = new Intent(activity, CompanyPayCashDepositActivity.class);
                    activity.startActivity(intent);
                }
            });

            return inflate;
        }

        @Override
        public void setUiBeforShow() {

        }
    }
}
