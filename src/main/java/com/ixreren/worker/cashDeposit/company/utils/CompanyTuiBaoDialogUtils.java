/*
 * Shows a two-option dialog and reports the choice through a callback. getDialog stores the
 * Context and builds a CommDialog holding an amount string and an ActionListener. Tapping either
 * row highlights it, greys the other and records the choice in isTotal. Confirm passes 0 or 1 to
 * the listener and then dismisses, while cancel and outside taps dismiss without calling it.
 */
package com.ixreren.worker.cashDeposit.company.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CompanyTuiBaoDialogUtils {
    /**
     * Receives 0 when rl_qetk, the default, is chosen and 1 when rl_level_down is chosen. It is
     * called only from the confirm button.
     */
    public interface ActionListener {
        void confirm(int type);
    }

    private static CompanyTuiBaoDialogUtils instance;
    private CommDialog dialog;
    private Context activity;
    public CompanyTuiBaoDialogUtils() {
    }

    /**
     * 单例获取dialog
     */
    public static synchronized CompanyTuiBaoDialogUtils getInstance() {
        if (instance == null) {
            instance = new CompanyTuiBaoDialogUtils();
        }
        return instance;
    }

    /**
     * 打开dialog
     */
    public void getDialog(Context context, String amount, ActionListener actionListener) {
        // Each call replaces the shared context and dialog fields; the previously shown dialog is
        // not dismissed here.
        this.activity = context;
        dialog = new CommDialog(activity, amount, actionListener);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

    }

    class CommDialog extends BaseDialog<CommDialog> {

        /**
         * Starts true, so confirming without tapping either row reports 0. No row background is
         * set in code until a tap, so the first highlight comes from the layout.
         */
        boolean isTotal = true;
        private String amount;
        private ActionListener actionListener;

        protected CommDialog(Context context, String amount, ActionListener actionListener) {
            super(context);
            this.amount = amount;
            this.actionListener = actionListener;
        }

        @Override
        public View onCreateView() {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_company_tuibao_dialog, null);
            final RelativeLayout rl_qetk = (RelativeLayout) inflate.findViewById(R.id.rl_qetk);
            final RelativeLayout rl_level_down = (RelativeLayout) inflate.findViewById(R.id.rl_level_down);
            TextView btn_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
            // Parses the amount each time the view is created. For example, "5000" and "5000.00"
            // both give 5000.0 and hide rl_level_down, which leaves isTotal true so confirm can
            // only send 0. "3000" keeps both rows. A null amount throws NullPointerException and
            // non-numeric text throws NumberFormatException before any view is returned.
            if (Double.parseDouble(amount) == 5000) {
                rl_level_down.setVisibility(View.GONE);
            }
            rl_qetk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is kept in both the row backgrounds and isTotal; each handler
                    // sets all three so they stay in step.
                    rl_qetk.setBackgroundResource(R.drawable.bg_cash_selected);
                    rl_level_down.setBackgroundResource(R.drawable.bg_cash_grey);
                    isTotal = true;
                }
            });
            rl_level_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rl_level_down.setBackgroundResource(R.drawable.bg_cash_selected);
                    rl_qetk.setBackgroundResource(R.drawable.bg_cash_grey);
                    isTotal = false;
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommDialog.this.dismiss();
                }
            });
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads isTotal at click time, so the last row tapped decides the code. The
                    // listener runs before dismiss, while the dialog is still showing, and a null
                    // listener passed to getDialog fails only here.
                    if (isTotal) {
                        // 全部取款
                        actionListener.confirm(0);
                    } else {
                        // 降级
                        actionListener.confirm(1);
                    }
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
