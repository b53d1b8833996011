/*
 * Shows a single-button notice dialog through a lazily created, shared instance. getDialog stores
 * the Context, builds a CommDialog without any message and shows it at 0.8 of screen width. No
 * text is set in code, so everything shown comes from the inflated layout. The confirm button only
 * dismisses and starts nothing.
 */
package com.ixreren.worker.cashDeposit.company.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * 无法升级提示的dialog
 */

public class CompanyTopLevelDialogUtils {
    /**
     * Created on first request by the synchronized getInstance and reused by every later caller.
     */
    private static CompanyTopLevelDialogUtils instance;
    private CommDialog dialog;
    /**
     * Replaced by each getDialog call and read by CommDialog.onCreateView when it inflates the
     * layout.
     */
    private Context activity;


    public CompanyTopLevelDialogUtils() {
    }

    /**
     * 单例获取dialog
     */
    public static synchronized CompanyTopLevelDialogUtils getInstance() {
        if (instance == null) {
            instance = new CompanyTopLevelDialogUtils();
        }
        return instance;
    }

    boolean isTotal = true;
    /**
     * 打开dialog
     */
    public void getDialog(Context context) {
        this.activity = context;
        dialog = new CommDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        // Set after show, so a tap outside closes the dialog with the same effect as confirm.
        dialog.setCanceledOnTouchOutside(true);

    }

    class CommDialog extends BaseDialog<CommDialog> {

        private String message;

        protected CommDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_company_cannot_level_up, null);
            TextView btn_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses and reports nothing back, so the caller cannot tell confirm
                    // from an outside tap.
                    CommDialog.this.dismiss();
                }
            });

            return inflate;
        }

        @Override
        public void setUiBeforShow() {

        }
    }
}
