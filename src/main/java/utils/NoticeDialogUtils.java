/*
 * Shows a one-button notice dialog with a message and calls the caller's confirm hook when its
 * button is tapped. getDialog puts the context and listener into the shared instance's fields,
 * builds a CommDialog that copies the listener, shows it, then clears the fields. An empty message
 * is replaced by a fixed default text.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * The shared instance holds the context, listener and dialog of a getDialog call only until that
 * dialog is shown. Each dialog keeps the listener it was created with.
 */
public class NoticeDialogUtils {
    private Context activity;
    private ClickListener clickListener;
    private CommDialog dialog;

    private static NoticeDialogUtils instance;

    public static synchronized NoticeDialogUtils getInstance() {
        if (instance == null) {
            instance = new NoticeDialogUtils();
        }
        return instance;
    }

    public void getDialog(Context context, String message,  ClickListener clickListener) {
        activity = context;
        this.clickListener = clickListener;
        // The context and listener must be set before this line, because CommDialog copies
        // clickListener when it is constructed and inflates its view from activity.
        dialog = new CommDialog(activity,message);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        // Clearing activity right after show() means onCreateView, which inflates from activity,
        // depends on running within that show() call.
        activity = null;
        this.clickListener = null;
        dialog = null;
    }

    public interface ClickListener {
        void confirm();

        void cancle();
    }

    class CommDialog extends BaseDialog<CommDialog> {

        private String message;
        /**
         * Set from the outer field at construction, so later getDialog calls cannot change which
         * listener this dialog calls.
         */
        private ClickListener listener = clickListener;

        protected CommDialog(Context context,String message) {
            super(context);
            this.message = message;
        }

        @Override
        public View onCreateView() {
            View view = LayoutInflater.from(activity).inflate(R.layout.notice_dialog_layout, null);
            TextView tv_message = ((TextView) view.findViewById(R.id.tv_message));
            TextView tv_confirm = ((TextView) view.findViewById(R.id.tv_confirm));
            if (!TextUtils.isEmpty(message)) {
                tv_message.setText(message);
            }else {
                tv_message.setText("对不起，您已被拉入黑名单，无法登录百应APP！");
            }
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only confirm is called from this view; the dialog dismisses itself after the
                    // callback.
                    listener.confirm();
                    dismiss();
                }
            });
            setCanceledOnTouchOutside(false);
            return view;
        }

        @Override
        public void setUiBeforShow() {

        }

    }
}
