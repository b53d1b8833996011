/*
 * Shows a one-off notice dialog at 80% of the screen width with a message, a tappable check row
 * and a confirm button. The singleton keeps the last Context passed to getDialog, and the inner
 * dialog inflates its layout from that Context, so getDialog must set it before the dialog builds
 * its view. The check state lives on the singleton rather than the dialog, so a later dialog opens
 * in whatever state the previous one was left. Confirm only dismisses, and no callback reports the
 * check state.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CompanyOldTiXianNoticeDialogUtils {

    private static CompanyOldTiXianNoticeDialogUtils instance = null;
    private Context activity;
    private CommDialog dialog;


    /**
     * Shared by every dialog this singleton shows; it changes only when the check row is tapped
     * and is never reset per dialog.
     */
    private boolean isChecked = false;

    public static synchronized CompanyOldTiXianNoticeDialogUtils getInstance() {
        if (instance == null) {
            instance = new CompanyOldTiXianNoticeDialogUtils();
        }
        return instance;
    }

    /**
     * 创建并显示dialog
     */
    public void getDialog(Context mactivity, String message) {
        // Kept on the singleton because the inner dialog's onCreateView reads it when inflating.
        this.activity = mactivity;
        dialog = new CommDialog(activity, message);
        dialog.widthScale(0.8f);//设置dialog的宽度为当前手机屏幕的80%
        dialog.show();//显示dialog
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
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_company_ti_xian_old_notice, null);

            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            ImageView iv_check = (ImageView) view.findViewById(R.id.iv_check);
            LinearLayout ll_check = (LinearLayout) view.findViewById(R.id.ll_check);
            TextView btn_confirm = (TextView) view.findViewById(R.id.tv_confirm);


            // A null or empty message keeps whatever text the layout already defines.
            if (!TextUtils.isEmpty(message)) {
                tv_content.setText(message);
            }
            // Restores the icon from the shared flag, e.g. a box left ticked in an earlier dialog
            // shows ticked again.
            iv_check.setImageResource(isChecked ? R.mipmap.icon_check : R.mipmap.icon_uncheck);


            ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
}
