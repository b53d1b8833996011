/*
 * Shows a cancel/log-in prompt through a singleton that keeps the context, message and listener
 * read later by the inner CommDialog. When getDialog skips showing, the message and listener
 * fields also keep their previous values. Each button dismisses first and then calls cancle or
 * goLogin on the stored listener.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class GoLoginDialogUtils {

    private Context activity;
    private CommDialog dialog;
    private static GoLoginDialogUtils goLoginDialogUtils;
    private String content;
    private ClickListener clickListener;

    public static synchronized GoLoginDialogUtils getInstance() {
        if (null == goLoginDialogUtils) {
            goLoginDialogUtils = new GoLoginDialogUtils();
        }
        return goLoginDialogUtils;
    }

    /**
     * A context that is an Activity other than the one in front (MyActivityManager) shows nothing
     * and is not stored.
     */
    public void getDialog(Context activity, String message, ClickListener clickListener) {

        // only show for a context that is not an Activity or is the one in front
        if (!(activity instanceof Activity) || activity == MyActivityManager.getInstance().getCurrentActivity()) {
            this.activity = activity;
            // A second test by local class name. For an Activity it already matches after the
            // reference check above, and a non-Activity context skips both tests.
            if (!(this.activity instanceof Activity) || ((Activity) this.activity).getLocalClassName().equals(MyActivityManager.getInstance().getCurrentActivity().getLocalClassName())) {
                this.clickListener = clickListener;
                this.content = message;
                dialog = new CommDialog(this.activity);
                // Touching outside does not close this dialog.
                dialog.widthScale(0.80f);
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    class CommDialog extends BaseDialog<CommDialog> {

        protected CommDialog(Context context) {
            super(context);
        }

        @Override
        public void setUiBeforShow() {

        }

        @Override
        public View onCreateView() {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.go_login_dialog_layout, null);
            TextView tv_content = inflate.findViewById(R.id.tv_content);
            // A null or empty message leaves the layout's own text in tv_content.
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
            }
            TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
            TextView tv_login = inflate.findViewById(R.id.tv_login);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses before the callback, so the dialog is already closing when cancle
                    // runs.
                    dismiss();
                    clickListener.cancle();
                }
            });
            tv_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    clickListener.goLogin();
                }
            });
            return inflate;
        }
    }

    public interface ClickListener {
        void cancle();
        void goLogin();
    }
}
