/*
 * Shows an image dialog that the user cannot cancel, loading the picture from adPic with Glide.
 * Tapping the image calls the caller's ActionListener and then closes the dialog. getCommonDialog
 * stores the activity, image source and listener in fields of a shared instance, and the inner
 * dialog reads them while it is created and clicked. actionIntent navigates separately based on
 * the static Params.adJumpUrl and Params.jumpType: type "1" opens WebViewActivity, and type "2"
 * starts an activity found by class name. It reads the activity field, so it relies on
 * getCommonDialog having run before it.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.WebViewActivity;
import com.bumptech.glide.Glide;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class PopupTakeOrderOnLineXYUtils {
    /**
     * Shared instance; each getCommonDialog call replaces its activity, adPic, listener and
     * dialog.
     */
    private static PopupTakeOrderOnLineXYUtils instance;
    CustomCommonDialog dialog;
    private Activity activity;
    private ActionListener actionListener;
    private String adPic;

    public synchronized static PopupTakeOrderOnLineXYUtils getInstance() {
        if (instance == null) {
            instance = new PopupTakeOrderOnLineXYUtils();
        }
        return instance;
    }

    /**
     * Returns the dialog from the latest getCommonDialog call, or null before any call.
     */
    public CustomCommonDialog getDialog() {
        return dialog;
    }

    public void setDialog(CustomCommonDialog dialog) {
        this.dialog = dialog;
    }

    public void getCommonDialog(Activity context, String adPic, final ActionListener actionListener) {
        this.activity = context;
        this.adPic = adPic;
        this.actionListener = actionListener;
        dialog = new CustomCommonDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        // Back and outside taps do not close it; in this class only the image tap dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    public interface PopupYearWindowCallBack {
        void doWork();

        void doBack();
    }

    /**
     * Called once per image tap, before the dialog dismisses.
     */
    public interface ActionListener {
        void onClick();

    }

    public class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        ImageView iv;
        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            // ColorDrawable(0) makes the window background fully transparent, so only the rounded
            // white view shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            View inflate = View.inflate(mContext, R.layout.dialog_take_order_online_layout, null);
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            iv = inflate.findViewById(R.id.iv);

            // Glide loads adPic asynchronously, tied to the stored activity, so the image may
            // appear after the dialog is shown.
            Glide.with(activity)
                    .load(adPic)
                    .into(iv);

            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, while the dialog is still showing.
                    actionListener.onClick();
                    dismiss();
                }
            });
        }
    }

    /**
     * Returns false for an empty adJumpUrl, jumpType "0", unknown types, or type "1" without a
     * WebView. Type "2" returns false when the class lookup fails.
     */
    public boolean actionIntent(Context context) {
        // Starts as true, and every branch that does not start an activity sets it to false.
        boolean flag = true;
        Logger.i("onLine+", Params.adJumpUrl + "/" + Params.jumpType + "/" + Params.adPicUrl);
        if (!TextUtils.isEmpty(Params.adJumpUrl)) {
            if (!Params.jumpType.equalsIgnoreCase("0")) {//0表示无跳转
                if (Params.jumpType.equalsIgnoreCase("1")) {//1表示原生h5
                    // Checks WebView support with the stored activity field, not the context
                    // argument.
                    boolean hasWebView = TDevice.hasWebView(activity);
                    if (hasWebView) {
                        Bundle bundle = new Bundle();
                        // WebViewActivity receives the target under the bundle key "url".
                        bundle.putString("url", Params.adJumpUrl);
                        JumpClass.page(context, WebViewActivity.class, bundle);
                    } else {
                        flag = false;
                    }
                } else if (Params.jumpType.equalsIgnoreCase("2")) {//2表示app的path
                    if (!TextUtils.isEmpty(Params.adJumpUrl)) {
                        try {
                            Logger.i("path++++++", Params.adJumpUrl);
                            // For type "2", adJumpUrl is taken as a fully qualified class name. A
                            // missing class is logged and reported as false.
                            Class clz = Class.forName(Params.adJumpUrl);
                            // The application context is not an Activity, so
                            // FLAG_ACTIVITY_NEW_TASK is required for startActivity to work from
                            // it.
                            Intent intent = new Intent(TApplication.gettApplication().getApplicationContext(), clz);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            TApplication.gettApplication().getApplicationContext().startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                            Logger.d("error", e.toString());
                            flag = false;
                        }
                    }
                } else {
                    flag = false;
                }
            } else {
                flag = false;
            }

        } else {
            flag = false;
        }
        return flag;
    }
}
