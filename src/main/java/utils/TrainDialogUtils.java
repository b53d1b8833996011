/*
 * Shows a two-button confirmation dialog through a shared instance. getDialog stores the context
 * and listener in fields, passes the message to a new CommDialog, then shows it at width scale
 * 0.8. Cancel and confirm each notify the listener and then dismiss.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class TrainDialogUtils {


    private Context activity;
    private CommDialog dialog;
    private ActionListener actionListener;
    private static TrainDialogUtils instance;

    /**
     * 单例模式
     */
    public synchronized static TrainDialogUtils getInstance() {
        if (instance == null) {
            instance = new TrainDialogUtils();
        }
        return instance;
    }

    /**
     * The message goes into the dialog itself while the listener is a field, so a later call
     * replaces the listener the shared instance uses.
     */
    public void getDialog(Context activity,String content,TrainDialogUtils.ActionListener actionListener) {
        this.activity = activity;

        dialog = new CommDialog(activity,content);
        this.actionListener = actionListener;

        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    class CommDialog extends BaseDialog<TrainDialogUtils.CommDialog> {


        private String message;

        protected CommDialog(Context context,String message) {
            super(context);
            this.message = message;
        }

        @Override
        public View onCreateView() {
            // Inflated with the outer context field, set just before this dialog is created.
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_train_dialog, null);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView btn_confirm = view.findViewById(R.id.tv_confirm);


            // A null or empty message leaves whatever text the layout defines.
            if (!TextUtils.isEmpty(message)){
                tv_content.setText(message);
            }

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, the reverse of the order used in the
                    // sign-in dialog.
                    actionListener.cancel();
                    dismiss();
                }
            });
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.confirm();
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
     * Each callback is invoked once per tap, immediately before the dialog closes.
     */
    public interface ActionListener{
        void cancel();
        void confirm();
    }


}
