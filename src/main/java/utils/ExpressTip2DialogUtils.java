/*
 * Shows a two-row info dialog with cancel and call buttons through a singleton that holds the
 * context and listener read by the inner CommDialog. getDialog must receive a list of at least
 * four entries: entries 2 and 3 fill the telephone and time rows, each showing its code as the
 * label and its name as the value. Confirm dismisses the dialog and passes the telephone entry's
 * name, with dashes removed, to the listener's call method, and cancel dismisses and calls cancel.
 */
package utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.repairsContent.model.BaseKVBean;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.List;

public class ExpressTip2DialogUtils {

    private Context activity;
    private CommDialog dialog;
    private static ExpressTip2DialogUtils expressTip2DialogUtils;
    private Tip2Listener tip2Listener;

    public static synchronized ExpressTip2DialogUtils getInstance() {
        if (null == expressTip2DialogUtils) {
            expressTip2DialogUtils = new ExpressTip2DialogUtils();
        }
        return expressTip2DialogUtils;
    }

    public void getDialog(Context activity, List<BaseKVBean> message, Tip2Listener tip2Listener) {
        this.activity = activity;
        this.tip2Listener = tip2Listener;
        dialog = new CommDialog(this.activity, message);
        // Touching outside does not close this dialog, leaving its buttons to do it.
        dialog.widthScale(0.80f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    class CommDialog extends BaseDialog<CommDialog> {

        private List<BaseKVBean> message;

        protected CommDialog(Context context, final List<BaseKVBean> message) {
            super(context);
            this.message = message;
        }

        @Override
        public void setUiBeforShow() {

        }

        @Override
        public View onCreateView() {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.express_tip2_dialog_layout, null);

            // get(2) and get(3) throw IndexOutOfBoundsException for a list shorter than four, and
            // entries 0 and 1 are not read here. A null entry at either index leaves both of its
            // text views blank.
            BaseKVBean bean1 = message.get(2);
            BaseKVBean bean2 = message.get(3);

            TextView tv_tel = inflate.findViewById(R.id.tv_tel);
            TextView tv_tel_value = inflate.findViewById(R.id.tv_tel_value);
            TextView tv_time = inflate.findViewById(R.id.tv_time);
            TextView tv_time_value = inflate.findViewById(R.id.tv_time_value);

            if (bean1 != null) {
                tv_tel.setText(bean1.getCode());
                tv_tel_value.setText(bean1.getName());
            } else {
                tv_tel.setText("");
                tv_tel_value.setText("");
            }

            if (bean2 != null) {
                tv_time.setText(bean2.getCode());
                tv_time_value.setText(bean2.getName());
            } else {
                tv_time.setText("");
                tv_time_value.setText("");
            }

            TextView btn_cancel = inflate.findViewById(R.id.btn_cancel);
            TextView btn_confirm = inflate.findViewById(R.id.btn_confirm);

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    tip2Listener.cancel();
                }
            });

            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    // A null entry or null name yields an empty string; otherwise every dash is
                    // dropped, so "010-1234" becomes "0101234" before it reaches the listener.
                    String phone = bean1 != null && bean1.getName() != null ? bean1.getName() : "";
                    phone = phone.replace("-", "");
                    tip2Listener.call(phone);
                }
            });
            return inflate;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return false;
        }
    }

    public interface Tip2Listener {
        void cancel();
        void call(String phone);
    }

}
