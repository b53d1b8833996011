/*
 * Shows a cancel/confirm dialog through a process-wide singleton. getDialog stores the context and
 * listener on the singleton, then builds and shows a CommDialog, and the inner dialog reads those
 * outer fields when it inflates and when a button is tapped. Because the fields are shared, a
 * later getDialog call replaces the listener that an earlier dialog, if still open, will call.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class ExpressTip1DialogUtils {

    private Context activity;
    private CommDialog dialog;
    private static ExpressTip1DialogUtils expressTip1DialogUtils;
    private Tip1ActionListener tip1ActionListener;

    public static synchronized ExpressTip1DialogUtils getInstance() {
        if (null == expressTip1DialogUtils) {
            expressTip1DialogUtils = new ExpressTip1DialogUtils();
        }
        return expressTip1DialogUtils;
    }

    public void getDialog(Context activity, String message, Tip1ActionListener tip1ActionListener) {
        this.activity = activity;
        dialog = new CommDialog(this.activity, message);
        this.tip1ActionListener = tip1ActionListener;
        // Sizes the dialog to 0.80 of the width BaseDialog scales against, and touching outside is
        // then set not to close it.
        dialog.widthScale(0.80f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    class CommDialog extends BaseDialog<CommDialog> {

        private String message;

        protected CommDialog(Context context, final String message) {
            super(context);
            this.message = message;
        }

        @Override
        public void setUiBeforShow() {

        }

        @Override
        public View onCreateView() {
            // Inflates with the outer class's stored context rather than the constructor's; both
            // are the same object when built through getDialog.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.express_tip1_dialog_layout, null);
            TextView tv_content = inflate.findViewById(R.id.tv_content);
            TextView btn_cancel = inflate.findViewById(R.id.btn_cancel);
            TextView btn_confirm = inflate.findViewById(R.id.btn_confirm);

            // A null or empty message falls back to the fixed prompt text in the else branch.
            if (!TextUtils.isEmpty(message)) {
                tv_content.setText(message);
            } else {
                tv_content.setText("因本单客户有寄送物料，请确认货物是否到店。");
            }

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, then calls the listener read from the singleton at tap
                    // time; the listener is called without a null check.
                    dismiss();
                    tip1ActionListener.cancel();
                }
            });

            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    tip1ActionListener.confirm();
                }
            });
            return inflate;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return false;
        }
    }

    public interface Tip1ActionListener {
        void cancel();
        void confirm();
    }
}
