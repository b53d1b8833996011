/*
 * Shows a dialog with a text link plus cancel and confirm buttons, forwarding each tap to a
 * caller-supplied ActionListener. getDialog stores the context and listener in the singleton's
 * fields, builds a CommDialog whose field initializers copy them, shows it and then clears the
 * fields. CommDialog's view reads only its own copies, so clearing the singleton does not affect a
 * dialog already shown.
 */
package utils.custom;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixreren.worker.ContractTemplateActivity;
import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * This is a process-wide singleton. Each dialog keeps its own Context and listener; the singleton
 * drops its references once the dialog has been shown.
 */
public class QiDongPageXyDialogUtils {
    private static QiDongPageXyDialogUtils instance;
    private CommDialog dialog;
    private Context activity;
    private ActionListener actionListener;
    public static synchronized QiDongPageXyDialogUtils getInstance() {
        if (instance == null) {
            instance = new QiDongPageXyDialogUtils();
        }
        return instance;
    }

    /**
     * Each call builds a new dialog whose buttons call the listener passed to that same call.
     */
    public void  getDialog(final Context activity,ActionListener actionListener) {
        // The fields must be set before the CommDialog constructor runs, since its initializers
        // read them. Clearing them after show() leaves nothing in the singleton pointing at the
        // caller's Context.
        this.activity = activity;
        this.actionListener = actionListener;
        dialog = new CommDialog(activity);
        dialog.widthScale((float) 0.8);
        dialog.show();
        // Taps outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        this.activity = null;
        this.actionListener = null;
        dialog = null;
    }
    class CommDialog extends BaseDialog<CommDialog> {
        /**
         * Copied when the dialog is constructed, so later calls to getDialog, or the clearing at
         * its end, leave this dialog's context and listener unchanged.
         */
        private final Context ownContext = activity;
        private final ActionListener ownListener = actionListener;

        protected CommDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View view = LayoutInflater.from(ownContext).inflate(R.layout.check_xy_dialog_layout,null);
            final ActionListener actionListener = ownListener;
            final TextView tv_register_xy = (TextView) view.findViewById(R.id.tv_register_xy);
            Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
            Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);

            // The text link only calls toXyPage and leaves the dialog open; the two buttons call
            // their callback and then dismiss.
            tv_register_xy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionListener.toXyPage();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionListener.cancel();
                    dismiss();
                }
            });
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionListener.accept();
                    dismiss();
                }
            });
            return view;
        }

        @Override
        public void setUiBeforShow() {

        }
    }
    private void jumpToWeb() {
       Intent intent = new Intent(activity,ContractTemplateActivity.class);
        intent.putExtra("pdfUrl","https://files.example/common/companyWorkerProblem.pdf");
        intent.putExtra("title","企业师傅的百问百答");
        activity.startActivity(intent);
    }
    /**
     * Callbacks for the link tap, cancel and confirm, each invoked from a click on the dialog's
     * view.
     */
    public interface ActionListener{
        void toXyPage();
        void cancel();
        void accept();
    }
}
