/*
 * Shows a notice dialog with the given content on the update-dialog layout. Each getDialog call
 * builds a new dialog, and the singleton holds nothing else. The listener's Dismiss is hooked to
 * the dialog's dismiss event, so it runs once whichever way the dialog closes, and after clickIn
 * when the confirm button is used.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.R;

/**
 * Text notice of the home page (an ad that has only adContent). 立即前往 reports clickIn; every
 * way of closing it reports Dismiss, so the next notice can follow.
 */
public class RelevantIdCardTipUtils {

    private static RelevantIdCardTipUtils relevantIdCardTipUtils;

    public static synchronized RelevantIdCardTipUtils getInstance() {
        if (relevantIdCardTipUtils == null) {
            relevantIdCardTipUtils = new RelevantIdCardTipUtils();
        }
        return relevantIdCardTipUtils;
    }

    public void getDialog(Activity activity, String content, final DialogListener listener) {
        AlertDialog.Builder builer = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_update_dialog, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_tishi);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_cer);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_title.setText("温馨提示");
        tv_content.setText(content);
        tv_confirm.setText("立即前往");
        tv_cancel.setText("我知道了");
        builer.setView(view);
        final AlertDialog dialog = builer.create();
        // Touching outside is turned off, but the back key still cancels, which also ends in
        // Dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.Dismiss();
            }
        });
        dialog.show();
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickIn runs before dismiss, so the listener sees clickIn and then Dismiss.
                listener.clickIn();
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no callback here; Dismiss comes from the dismiss listener.
                dialog.dismiss();
            }
        });
    }

    public interface DialogListener {
        void clickIn();

        void Dismiss();
    }
}
