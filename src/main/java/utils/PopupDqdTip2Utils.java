/*
 * Shows a simple message dialog from a shared singleton. getTipDialog stores the context and text
 * in the instance and shows a new dialog whose view reads them. Cancel only closes the dialog.
 * Confirm closes it and opens the login-type selection screen using the stored context.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.login.LoginTypeSelectActivity;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * 提示弹窗，确认后跳转到登录方式选择页
 */
public class PopupDqdTip2Utils
{

    /**
     * Lazily created single instance. Its fields are overwritten by each getTipDialog call, so an
     * open dialog uses whatever context was stored last.
     */
    private static PopupDqdTip2Utils instance = null;

    private String content;

    private Context activity;

    public synchronized static PopupDqdTip2Utils getInstance()
    {
        if (instance == null)
            instance = new PopupDqdTip2Utils();
        return instance;
    }

    CustomCommonDialog dialog;

    /**
     * The context is kept in a field because the confirm button later starts the next screen with
     * it.
     */
    public void getTipDialog(Context context, String content)
    {
        activity = context;
        this.content = content;
        dialog = new CustomCommonDialog(activity);
        // Width is 80% of the screen; touching outside closes the dialog without navigating.
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }


    class CustomCommonDialog extends BaseDialog<CustomCommonDialog>
    {
        private TextView tv_cancel;
        private TextView btn_confirm;

        public CustomCommonDialog(Context context)
        {
            super(context);
        }

        @Override
        public View onCreateView()
        {
            View inflate = View.inflate(mContext, R.layout.dialog_dqd_tip_2_layout, null);
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
            tv_cancel = (TextView) inflate.findViewById(R.id.btn_cancel);
            btn_confirm = (TextView) inflate.findViewById(R.id.btn_confirm);
            // A null or empty content leaves the text already set in the layout.
            if (!TextUtils.isEmpty(PopupDqdTip2Utils.this.content))
            {
                tv_content.setText(PopupDqdTip2Utils.this.content);
            }
            return inflate;
        }

        @Override
        public void setUiBeforShow()
        {
            tv_cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    CustomCommonDialog.this.dismiss();
                }
            });

            btn_confirm.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The dialog is dismissed before the login-type screen is started; no result
                    // is reported back to the caller.
                    CustomCommonDialog.this.dismiss();
                    activity.startActivity(new Intent(activity, LoginTypeSelectActivity.class));
                }
            });
        }
    }
}
