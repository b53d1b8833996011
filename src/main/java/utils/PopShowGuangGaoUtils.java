/*
 * Shows a full-screen popup whose image is loaded from the model's picture URL, one second after
 * the call. User choices are reported to a callback. The model's allow-close flag decides whether
 * the close icon appears. The close icon calls close and then dismisses. Tapping the image calls
 * clickIn only when the model has a non-empty jump URL, and it dismisses in either case. Every
 * dismissal triggers the callback's dismiss, so a close-icon tap produces close followed by
 * dismiss, and an image tap with a jump URL produces clickIn followed by dismiss.
 */
package utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixreren.worker.R;

import demon.IndexPageDialogModel;

public class PopShowGuangGaoUtils {
    private static PopShowGuangGaoUtils PopShowGuangGaoUtils;
    private Activity activity;
    private GuangGaoAction action;
    public static synchronized PopShowGuangGaoUtils getInstance() {
        if (PopShowGuangGaoUtils == null) {
            PopShowGuangGaoUtils = new PopShowGuangGaoUtils();
        }
        return PopShowGuangGaoUtils;
    }

    public void  getDialog(final Activity activity, final GuangGaoAction action, final IndexPageDialogModel.DataBean baseModel){
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_guanggao_layout, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        ImageView iv_pic = view.findViewById(R.id.imv_pic);
        ImgDataUtil.loadImage(activity,baseModel.getAdPicUrl(),iv_pic);
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        // Touches outside the content do not close the popup, so when the close icon is hidden the
        // image tap is the on-screen way out.
        popupWindow.setOutsideTouchable(false);
        // Only the exact string "0" hides the close icon; null or any other value leaves it
        // visible.
        if ("0".equals(baseModel.getAllowClose())){
            iv_close.setVisibility(View.GONE);
        }else{
            iv_close.setVisibility(View.VISIBLE);
        }
        popupWindow.setContentView(view);
        // The popup appears one second after this call, and only if the activity is not finishing
        // at that moment; otherwise it is never shown and no callback fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only show while the activity is still alive
                if (activity.isFinishing()==false){
                    popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                            Gravity.CENTER, 0, 0);
                }
            }
        }, 1000);
        // close is called before dismiss(), so the caller sees close and then, from the dismiss
        // listener, dismiss.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.close();
                popupWindow.dismiss();
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and "" alike, so either one skips clickIn and just
                // closes the popup.
                if (!TextUtils.isEmpty(baseModel.getAdJumpUrl())){
                    action.clickIn();
                    popupWindow.dismiss();
                }else{
                    popupWindow.dismiss();
                }

            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                action.dismiss();
            }
        });

    }

    /**
     * Callbacks a caller implements; dismiss follows every close and every clickIn, because both
     * paths end in popupWindow.dismiss().
     */
    public interface GuangGaoAction{
        public void dismiss();

        public void clickIn();

        public void close();
    }

}
