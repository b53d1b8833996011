/*
 * Shows a single notice dialog whose one confirm button closes it, built on the FlycoDialog
 * BaseDialog. getInstance returns one shared object, and getDialog stores the given context and
 * builds a fresh CommDialog on each call. The dialog's onCreateView inflates its layout from that
 * stored context, so getDialog sets the context before showing.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixreren.worker.ContractTemplateActivity;
import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class EleYsdNoticeDialogUtils {
    private static EleYsdNoticeDialogUtils instance;
    private Context activity;
    private CommDialog dialog;

    public static synchronized EleYsdNoticeDialogUtils getInstance() {
        if (instance == null) {
            instance = new EleYsdNoticeDialogUtils();
        }
        return instance;
    }

    public void getDialog(Context context, String message) {
        this.activity = context;
        // A width scale of 0.8 is set before show, and touches outside the dialog close it.
        dialog = new CommDialog(activity, message);
        dialog.widthScale((float) 0.8);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * An inner, non-static class, so it reads the outer activity field when it inflates its view.
     */
    class CommDialog extends BaseDialog<CommDialog> {
        private String message;

        protected CommDialog(Context context, String message) {
            super(context);
            this.message = message;
        }

        @Override
        public void setUiBeforShow() {

        }

        @Override
        public View onCreateView() {
            View view = LayoutInflater.from(activity).inflate(R.layout.ele_ysd_notice_dialog_layout, null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);

            // A null or empty message falls back to a fixed default notice text.
            if (!TextUtils.isEmpty(message)) {
                tv_content.setText(message);
            } else {
                tv_content.setText("到店签到，完成施工且反馈完所有报修内容后才能申请审核签字");
            }

            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return view;
        }
    }


    private void jumpToWeb() {
        Intent in1 = new Intent(activity, ContractTemplateActivity.class);
        in1.putExtra("pdfUrl", "https://resources.example/common/companyWorkerProblem.pdf");
        in1.putExtra("title", "企业师傅的百问百答");
        activity.startActivity(in1);
    }

}
