/*
 * Shows a notice dialog with a message, a link that opens ContractTemplateActivity, and a confirm
 * button that only dismisses. getDialog stores the context in the singleton, then creates the
 * inner CommDialog, sizes it to 80% width and shows it; outside touches close it. onCreateView
 * inflates the layout with that stored context and falls back to built-in notice text when the
 * message is empty. The link handler calls jumpToWeb, which starts the activity from the same
 * stored context.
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

public class CommonInputNumberDialogUtils {
    private static CommonInputNumberDialogUtils instance;
    private Context activity;
    private CommDialog dialog;

    public static synchronized CommonInputNumberDialogUtils getInstance() {
        if (instance == null) {
            instance = new CommonInputNumberDialogUtils();
        }
        return instance;
    }

    /**
     * @param context 请在这里讲UI控件绑定,先准备好数据在将context传过来好吧
     */
    public void getDialog(Context context, String message) {
        this.activity = context;
        dialog = new CommDialog(activity,message);
        dialog.widthScale(0.8f);
        dialog.show();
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
            View view = LayoutInflater.from(activity).inflate(R.layout.company_reminder_dialog_layout, null);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_baiying_wenda = view.findViewById(R.id.tv_baiying_wenda);
            Button btn_confirm = view.findViewById(R.id.btn_confirm);
            // A null or empty message uses the built-in text below.
            if (!TextUtils.isEmpty(message)){
                tv_content.setText(message);
            }else {
                tv_content.setText("随着业务升级，客户对承建商的施工资质要求越来越细致和严格，示例平台为此开展企业级承建商备案工作，对有经营执照、施工资质的承建商实施平台备案和开放承接大型安装工程、当地批量改造、店铺局部改造等施工业务，请符合上述要求的承建商尽快完善资质备案，以便获得更多大型工程的接单业务");
            }
            tv_baiying_wenda.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is started before the dialog is dismissed, and both happen on
                    // the same tap.
                    jumpToWeb();
                    dismiss();
                }
            });
            btn_confirm.setOnClickListener(new View.OnClickListener() {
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
    }

    /**
     * Passes a PDF address under "pdfUrl" and a heading under "title" as Intent extras; activity
     * is whatever context the latest getDialog call stored.
     */
    private void jumpToWeb() {
        Intent intent = new Intent(activity, ContractTemplateActivity.class);
        intent.putExtra("pdfUrl", "https://files.example/common/companyWorkerProblem.pdf");
        intent.putExtra("title", "企业师傅的百问百答");
        activity.startActivity(intent);
    }
}
