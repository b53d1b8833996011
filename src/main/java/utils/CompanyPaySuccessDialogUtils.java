/*
 * Shows an 80%-width success dialog with a message and reports its closing to the caller through
 * PayListener.confirm. The button and the layout's ll container both dismiss the dialog, and a
 * touch outside cancels it; each of these paths ends in the dialog's onStop, which is where the
 * callback fires, so the caller hears about the close whichever way it happens. The singleton
 * holds the Context and listener from the latest getDialog call, and the inner dialog reads both.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CompanyPaySuccessDialogUtils {

    private static CompanyPaySuccessDialogUtils instance = null;
    private Context activity;
    private CommDialog dialog;

    /**
     * Read in onStop, so it must be set to a non-null listener before the dialog closes.
     */
    private PayListener payListener;

    public static synchronized CompanyPaySuccessDialogUtils getInstance() {
        if (instance == null) {
            instance = new CompanyPaySuccessDialogUtils();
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
        public void dismiss() {
            super.dismiss();
        }

        @Override
        public View onCreateView() {
            //填充对话框的布局
            View view = LayoutInflater.from(activity).inflate(R.layout.pay_success_dialog, null);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);


            //初始化控件
            if (!TextUtils.isEmpty(message)) {
                tv_content.setText(message);
            }

            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Tapping anywhere on the ll container closes the dialog just as the button does.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            return view;
        }

        @Override
        public void setUiBeforShow() {

        }

        @Override
        protected void onStop() {
            super.onStop();
            Logger.i("dialog++++++", "onStop----");
            payListener.confirm();
        }
    }

    public interface PayListener {
        void confirm();
    }
}
