/*
 * Shows a notice dialog with an image loaded from a URL above a text body, and reports whether the
 * user tapped confirm or cancel to a listener supplied by the caller. A lazily created shared
 * instance holds the context, the current dialog and the listener. getDialog stores all three
 * before it shows the inner dialog, because that dialog's view code reads them when it builds and
 * fills its views. When the dialog is dismissed, its dismiss listener resets the shared instance
 * and context, so the next getInstance call creates a fresh object.
 */
package com.ixreren.worker.privilege;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

import utils.ImgDataUtil;

public class ShowReferrerNoticeDialogUtils {
    private static ShowReferrerNoticeDialogUtils instance;

    private CommDialog dialog;

    private Context activity;
    private ActionListener actionListener;

    interface ActionListener {
        void confirm();
        void cancel();
    }

    /**
     * Synchronized, so concurrent first calls share one instance. A new instance is built on the
     * first call and again after clean() has reset the field.
     */
    public synchronized static ShowReferrerNoticeDialogUtils getInstance() {

        if (instance == null) {
            instance = new ShowReferrerNoticeDialogUtils();
        }

        return instance;
    }

    /**
     * The fields must be assigned before show(), because onCreateView and setUiBeforShow read
     * activity and actionListener while the dialog is being shown. A touch outside the dialog also
     * dismisses it, and that runs the same cleanup as the buttons.
     */
    public void getDialog(Context context, String url, String content, ActionListener actionListener) {

        this.activity = context;
        this.dialog = new CommDialog(activity, url, content);
        this.actionListener = actionListener;
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

    }

    /**
     * Runs from the dismiss listener. It drops the shared instance and the context, but keeps
     * actionListener so the button callbacks that run after dismiss() can still reach it.
     */
    private void clean() {
        instance = null;
        activity = null;

    }

    class CommDialog extends BaseDialog<CommDialog> {
        private ImageView iv;

        private String title;
        private String amount;

        /**
         * The url argument is stored as title and used as the image address. The content argument
         * is stored as amount and shown as the body text.
         */
        protected CommDialog(Context context, String url, String content) {
            super(context);
            this.title = url;
            this.amount = content;
        }

        @Override
        public View onCreateView() {

            View tempView = LayoutInflater.from(activity).inflate(R.layout.dialog_qy_refund_notice_layout, null);

            iv = (ImageView) tempView.findViewById(R.id.iv);
            TextView tv_content = (TextView) tempView.findViewById(R.id.tv_content);
            TextView btn_cancel = (TextView) tempView.findViewById(R.id.btn_cancel);
            TextView tv_confirm = (TextView) tempView.findViewById(R.id.tv_confirm);

            tv_content.setText(amount);

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback fires, so the dismiss listener
                    // has already reset the shared instance by the time confirm() runs.
                    dismiss();
                    actionListener.confirm();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    actionListener.cancel();
                }
            });

            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    if (dialog != null) {
                        clean();
                    }
                }
            });

            return tempView;
        }

        @Override
        public void setUiBeforShow() {

            // Loads the title URL into iv, passing the context stored by getDialog and the value
            // 5.0f.
            ImgDataUtil.loadRoundBandImage(activity,title,5.0f,iv);
        }


    }
}
