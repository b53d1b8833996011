/*
 * Shows a dialog at 80% of the screen width with a confirm button and a close image, and forwards
 * each choice to a callback. getCommonDialog stores the context and callback on the singleton
 * before it builds and shows a new dialog. The inner listeners read the stored callback at click
 * time, so a later call replaces the callback that an earlier dialog still open would use. Confirm
 * calls doWork and then dismisses. The close image calls doBack and then dismisses. A touch
 * outside dismisses without calling either method.
 */
package utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixreren.worker.R;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class PopupBindWeiChatUtils {
    private static PopupBindWeiChatUtils instance;
    private Context activity;
    CustomCommonDialog dialog;
    /**
     * Read by the inner dialog's click listeners when a click happens, not captured when the
     * dialog is built.
     */
    private PopupYearWindowCallBack callBack;

    public static synchronized PopupBindWeiChatUtils getInstance() {
        if (instance == null) {
            instance = new PopupBindWeiChatUtils();
        }
        return instance;
    }

    public void getCommonDialog(Context dialogActivity, PopupYearWindowCallBack callBack) {
        this.activity = dialogActivity;
        this.callBack = callBack;
        dialog = new CustomCommonDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    public interface PopupYearWindowCallBack {
        public void doWork();

        public void doBack();
    }


    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        Button bt_Certain;
        ImageView tv_Cancel;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.bind_wechat_dialog_layout, null);
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            bt_Certain = inflate.findViewById(R.id.btn);
            tv_Cancel =  inflate.findViewById(R.id.iv_close);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // doWork runs before dismiss(), so the callback runs while the dialog is still
            // showing.
            bt_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork();
                    dismiss();
                }
            });
            // Despite its field name, this view is the close image; it reports doBack, then
            // closes.
            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doBack();
                    dismiss();
                }
            });

        }
    }
}
