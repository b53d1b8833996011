/*
 * Shows an 80%-width confirmation dialog with a message and two buttons, and reports only the
 * right-hand choice back to the caller. getDialog stores the Context and PayListener on the
 * singleton before creating the dialog, and the inner dialog reads both from there: the Context
 * when inflating and the listener when the right button is tapped. Each call replaces both, so
 * only the most recent caller is notified.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CompanyPayDXDialogUtils {

    private static CompanyPayDXDialogUtils instance = null;
    private Context activity;
    private CommDialog dialog;

    /**
     * Replaced on every getDialog call; it must be non-null, since the right button calls it
     * without a check.
     */
    private PayListener payListener;

    public static synchronized CompanyPayDXDialogUtils getInstance() {
        if (instance == null) {
            instance = new CompanyPayDXDialogUtils();
        }
        return instance;
    }

    public void getDialog(Context mactivity, String message, PayListener payListener) {
        this.activity = mactivity;
        this.payListener = payListener;
        dialog = new CommDialog(activity, message);
        dialog.widthScale(0.8f);//设置dialog的宽度为当前手机屏幕的80%
        dialog.show();//显示dialog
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
            //填充对话框的布局
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_pay_notice_dialog, null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
            TextView tv_right = (TextView) view.findViewById(R.id.tv_right);


            //初始化控件
            if (!TextUtils.isEmpty(message)) {
                tv_content.setText(message);
            }

            // The left button closes without telling the listener, as does a touch outside the
            // dialog.
            tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so it runs while the dialog is still
                    // showing.
                    payListener.pay();
                    dismiss();
                }
            });
            return view;
        }

        @Override
        public void setUiBeforShow() {

        }
    }

    public interface PayListener {
        void pay();
    }
}
