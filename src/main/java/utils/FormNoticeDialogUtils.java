/*
 * Shows a notice with a toggle icon and a confirm button through a singleton whose isChecked flag
 * the inner CommDialog reads and flips. Tapping the icon swaps between the checked and unchecked
 * images and flips the flag. Confirm writes the flag to preferences under "isShow" and closes the
 * dialog. Closing by an outside touch, which this dialog allows, stores nothing.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class FormNoticeDialogUtils {

    private Context activity;
    private CommDialog dialog;
    private static FormNoticeDialogUtils instance;
    /**
     * This flag lives on the singleton and getDialog resets it, so each dialog starts unchecked,
     * matching the icon from the layout.
     */
    private boolean isChecked = false;

    public static synchronized FormNoticeDialogUtils getInstance() {
        if (null == instance) {
            instance = new FormNoticeDialogUtils();
        }
        return instance;
    }

    public void getDialog(Context activity, String message) {
        this.activity = activity;
        isChecked = false;
        dialog = new CommDialog(this.activity, message);
        dialog.widthScale(0.80f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    class CommDialog extends BaseDialog<CommDialog> {

        private String message;

        protected CommDialog(Context context, final String message) {
            super(context);
            this.message = message;
        }

        @Override
        public void setUiBeforShow() {

        }

        @Override
        public View onCreateView() {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_form_notice, null);
            TextView tv_content = inflate.findViewById(R.id.tv_content);
            ImageView iv_check = inflate.findViewById(R.id.iv_check);
            TextView btn_confirm = inflate.findViewById(R.id.tv_confirm);

            // A null or empty message keeps whatever text the layout defines for tv_content.
            if (!TextUtils.isEmpty(message)) {
                tv_content.setText(message);
            }

            iv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon image and the flag change together, so they stay matched for as
                    // long as this dialog is open.
                    if (isChecked) {
                        isChecked = false;
                        iv_check.setImageResource(R.mipmap.icon_uncheck);
                    } else {
                        isChecked = true;
                        iv_check.setImageResource(R.mipmap.icon_check);
                    }
                }
            });

            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves before dismissing; the value is the state at the moment of the tap,
                    // true only if the icon was left showing icon_check.
                    PreferencesUtils.putBoolean(activity, "isShow", isChecked);
                    dismiss();
                }
            });
            return inflate;
        }
    }
}
