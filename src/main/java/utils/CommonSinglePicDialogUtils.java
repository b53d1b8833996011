/*
 * Shows an image-only dialog whose picture Glide loads from the adPic address and whose tap
 * triggers an ActionListener. getCommonDialog stores the activity, address and listener in the
 * singleton before creating and showing the dialog, because onCreateView and the click handler
 * read those outer fields rather than their own copies. The dialog is 80% wide and is not closed
 * by the back key or by outside touches, so the image tap closes it. getDialog and setDialog
 * expose the last dialog created.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.ixreren.worker.R;
import com.bumptech.glide.Glide;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class CommonSinglePicDialogUtils {
    private static CommonSinglePicDialogUtils instance;
    private Activity activity;
    CustomCommonDialog dialog;
    private ActionListener actionListener;
    private String adPic;

    public interface PopupYearWindowCallBack {
        void doWork();

        void doBack();
    }

    public static synchronized CommonSinglePicDialogUtils getInstance() {
        if (instance == null) {
            instance = new CommonSinglePicDialogUtils();
        }
        return instance;
    }

    public CustomCommonDialog getDialog() {
        return dialog;
    }

    public void setDialog(CustomCommonDialog dialog) {
        this.dialog = dialog;
    }

    public void getCommonDialog(Activity context, String adPic, ActionListener actionListener) {
        this.activity = context;
        this.adPic = adPic;
        this.actionListener = actionListener;
        dialog = new CustomCommonDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        // Not cancelable, so back presses and outside touches leave the dialog open.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    public interface ActionListener {
        void onClick();
    }

    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        ImageView iv;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            // A transparent window background lets the white, 5dp rounded-corner drawable set on
            // the view show its corners.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            View inflate = View.inflate(mContext, R.layout.dialog_take_order_online_layout, null);
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            iv = inflate.findViewById(R.id.iv);
            // Loads using the singleton's activity and adPic as they stand when the view is
            // created.
            Glide.with(activity).load(adPic).into(iv);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the listener the singleton holds at tap time, then dismisses.
                    actionListener.onClick();
                    dismiss();
                }
            });
        }
    }


}
