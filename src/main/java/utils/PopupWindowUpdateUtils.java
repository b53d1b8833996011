/*
 * Shows the new-version dialog. getInstance gives one shared instance that holds no state, and
 * each getUpdateDialog call inflates a fresh view, sets its four texts, shows it and wires the two
 * buttons to the callback. The dialog cannot be cancelled, so it closes only through a button, and
 * exactly one of doWork or doBack runs per dialog.
 */
package utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.R;

/**
 * 版本更新提示：立即更新 → doWork，下次再说 → doBack
 */
public class PopupWindowUpdateUtils {

    private static PopupWindowUpdateUtils popupWindowUpdateUtils;

    public static synchronized PopupWindowUpdateUtils getInstance() {
        if (popupWindowUpdateUtils == null) {
            popupWindowUpdateUtils = new PopupWindowUpdateUtils();
        }
        return popupWindowUpdateUtils;
    }

    public void getUpdateDialog(Context context, final PopupYearWindowCallBack callBack) {
        AlertDialog.Builder builer = new AlertDialog.Builder(context);
        // Without this, the back key would close the dialog with neither callback called.
        builer.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_update_dialog, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_tishi);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_cer);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_title.setText("发现新版本");
        tv_content.setText("有新版本可以更新，是否立即更新？");
        tv_confirm.setText("立即更新");
        tv_cancel.setText("下次再说");
        builer.setView(view);
        final AlertDialog dialog = builer.create();
        dialog.show();
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is already gone when doWork runs.
                dialog.dismiss();
                callBack.doWork();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.doBack();
            }
        });
    }

    public interface PopupYearWindowCallBack {
        void doWork();

        void doBack();
    }
}
