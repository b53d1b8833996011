/*
 * Shows a dialog with a text field and a confirm button. getDialog stores the context and listener
 * in the singleton, then creates the inner CommDialog, sizes it to 80% width and shows it, with
 * outside touches not closing it. The confirm handler reads the singleton's payListener at click
 * time, so an older dialog still open reports to the listener from the latest getDialog call.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CommonEdittextDialogUtils {
    private static CommonEdittextDialogUtils instance;
    private Context activity;
    private TabClickListener payListener;
    private CommDialog dialog;

    public interface TabClickListener {
        void cancel();

        void confirm(String text);
    }

    public static synchronized CommonEdittextDialogUtils getInstance() {
        if (instance == null) {
            instance = new CommonEdittextDialogUtils();
        }
        return instance;
    }

    /**
     * @param context 请在这里讲UI控件绑定,先准备好数据在将context传过来好吧
     */
    public void getDialog(Context context, TabClickListener clickListener) {
        this.activity = context;
        this.payListener = clickListener;
        dialog = new CommDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    class CommDialog extends BaseDialog<CommDialog> {

        protected CommDialog(Context context) {
            super(context);
        }


        @Override
        public View onCreateView() {
            View view = LayoutInflater.from(activity).inflate(R.layout.common_edit_dialog_layout, null);
            EditText tv_content = view.findViewById(R.id.tv_content);
            Button btn_confirm = view.findViewById(R.id.btn_confirm);

            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input shows a toast asking for a reason and leaves the dialog open.
                    if (TextUtils.isEmpty(tv_content.getText())) {
                        ToastUtils.with(activity).show("请填写拒单理由");
                    } else {
                        // The listener receives the entered text before the dialog is dismissed.
                        payListener.confirm(tv_content.getText().toString());
                        dismiss();
                    }
                }
            });
            return view;
        }

        @Override
        public void setUiBeforShow() {

        }
    }
}
