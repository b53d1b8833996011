/*
 * Shows a message dialog through a lazily created, process-wide instance. getInstance returns the
 * shared object, and getDialog stores the caller's Context, builds a CommDialog around the given
 * message and shows it. CommDialog inflates its layout from that stored Context and fills in the
 * message. The close icon only dismisses, while confirm dismisses and then opens
 * CompanySignDetailActivity.
 */
package com.ixreren.worker.cashDeposit.company.utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.cashDeposit.company.CompanySignDetailActivity;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * 设置保证金的dialog
 */

public class CompanyCashDepositDialogUtils {
    /**
     * Created on the first getInstance call and kept afterwards; the synchronized static method
     * stops two threads from creating two instances.
     */
    private static CompanyCashDepositDialogUtils instance;
    private CommDialog dialog;
    /**
     * Overwritten by each getDialog call. CommDialog reads this field, not its own constructor
     * argument, both to inflate and to start the next activity, so a later call changes the
     * context an earlier dialog's confirm button uses.
     */
    private Context activity;


    public CompanyCashDepositDialogUtils() {
    }

    /**
     * 单例获取dialog
     */
    public static synchronized CompanyCashDepositDialogUtils getInstance() {
        if (instance == null) {
            instance = new CompanyCashDepositDialogUtils();
        }
        return instance;
    }

    /**
     * 打开dialog
     */
    public void getDialog(Context context, String message) {
        this.activity = context;
        dialog = new CommDialog(activity, message);
        // Sizes the dialog to 0.8 of the screen width through the BaseDialog helper.
        dialog.widthScale(0.8f);
        dialog.show();
        // Applied after show, so a tap outside the dialog dismisses it just as the close icon
        // does.
        dialog.setCanceledOnTouchOutside(true);

    }

    class CommDialog extends BaseDialog<CommDialog> {

        private String message;

        protected CommDialog(Context context, String message) {
            super(context);
            this.message = message;
        }

        @Override
        public View onCreateView() {
            // Inflated with a null parent, so the inflater does not apply the layout parameters
            // declared on the layout file's root view.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_company_deposit_level_up, null);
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
                    // Dismissing before startActivity means the dialog is already gone when the
                    // user comes back to the calling screen.
                    CommDialog.this.dismiss();
                    Intent intent = new Intent(activity, CompanySignDetailActivity.class);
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
