/*
 * Shows a two-button dialog from one shared instance and reports the user's choice to a listener.
 * getDialog stores the context and listener on the instance, and the inner dialog reads them when
 * it inflates its layout. Each button calls its matching listener method and then closes the
 * dialog; tapping outside closes it without calling either.
 */
package com.ixreren.worker.bankcard.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class DeleteBankDialogUtils {

    private Context activity;
    private static DeleteBankDialogUtils instance;
    private CommDialog dialog;
    private TabClickListener payListener;

    public static synchronized DeleteBankDialogUtils getInstance() {
        if (instance == null) {
            instance = new DeleteBankDialogUtils();
        }
        return instance;
    }

    /**
     * The listener must be non-null, since both button handlers call it without a check.
     */
    public void getDialog(Context context, TabClickListener payListener) {
        activity = context;
        this.payListener = payListener;
        dialog = new CommDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    class CommDialog extends BaseDialog<CommDialog> {
        protected CommDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            LayoutInflater mInflater = LayoutInflater.from(activity);
            View view = mInflater.inflate(R.layout.delete_bank_dialog_layout, null);
            TextView txt_title = (TextView) view.findViewById(R.id.tv_title);
            TextView txt_content = (TextView) view.findViewById(R.id.tv_content);
            Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
            Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before dismiss, so it is called while the dialog is still
                    // showing.
                    payListener.cancel();
                    dismiss();
                }
            });

            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payListener.confirm();
                    dismiss();
                }
            });
            return view;
        }

        @Override
        public void setUiBeforShow() {
        }
    }

    /**
     * cancel is called only from the cancel button; an outside tap dismisses with no callback.
     */
    public interface TabClickListener {
        void cancel();

        void confirm();
    }
}
