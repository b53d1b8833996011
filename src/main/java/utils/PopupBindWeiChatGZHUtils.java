/*
 * Shows a dialog at 80% of the screen width with a white, rounded view that plays an animated GIF
 * resource through Glide. Tapping the image closes the dialog, and so does a touch outside it.
 * getCommonDialog stores the context on the singleton and builds a new dialog on each call. The
 * inner dialog uses that stored context for Glide, so the context is assigned before the dialog is
 * created and shown.
 */
package utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.ixreren.worker.R;
import com.bumptech.glide.Glide;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class PopupBindWeiChatGZHUtils {
    private static PopupBindWeiChatGZHUtils instance;
    private Context activity;
    CustomCommonDialog dialog;


    public static synchronized PopupBindWeiChatGZHUtils getInstance() {
        if (instance == null) {
            instance = new PopupBindWeiChatGZHUtils();
        }
        return instance;
    }

    public void getCommonDialog(Context dialogActivity) {
        this.activity = dialogActivity;
        dialog = new CustomCommonDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        // Applied after show(), so it affects the dialog that is already on screen.
        dialog.setCanceledOnTouchOutside(true);
    }

    public interface PopupYearWindowCallBack {
        public void doWork();

        public void doBack();
    }


    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        ImageView iv;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.dialog_bind_gzh_layout, null);
            // White background with corners of 5 dp, converted to pixels for the current screen
            // density.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            iv = inflate.findViewById(R.id.iv);
            // Glide is bound to the context stored on the outer singleton, not to the dialog's own
            // mContext.
            Glide.with(activity).asGif().load(R.drawable.bind_gzh).into(iv);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

            // The image is the only control wired here; tapping it just dismisses the dialog, with
            // no callback.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }
}
