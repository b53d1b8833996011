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
     * MyActivityManager must have a current Activity whenever the stored context is an Activity.
     * While the stored Activity is not the current one, nothing is shown and the new context is
     * not stored, so later calls stay blocked until that Activity is current again.
     */
    public void getDialog(Context activity, String message, ClickListener clickListener) {

        // only show while the previously used context is not an Activity or is still the current one
        if (!(this.activity instanceof Activity) || ((Activity) this.activity).getLocalClassName().equals(MyActivityManager.getInstance().getCurrentActivity().getLocalClassName())) {
            // The new context is assigned before the second check, so that check tests the new
            // context rather than the previous one.
            this.activity = activity;
            if (!(this.activity instanceof Activity) || ((Activity) this.activity).getLocalClassName().equals(MyActivityManager.getInstance().getCurrentActivity().getLocalClassName())) {
                this.clickListener = clickListener;
                this.content = message;
                // The dialog reads activity and content from the singleton when it builds its
                // view, so both must be set before show().
                dialog = new CommDialog(this.activity);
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
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
            }
            TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
            TextView tv_login = inflate.findViewById(R.id.tv_login);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
