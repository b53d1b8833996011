/*
 * Shows a full-screen popup that steps through an array of drawable resources, one per tap, and
 * calls the caller's callback once the popup goes away. getDialog inflates the layout, shows the
 * first picture, and posts the popup's display one second later, skipping it if the activity is
 * finishing by then. Each tap on the picture advances the shared step counter. Passing the last
 * index dismisses the popup, and so does tapping the close text. Every dismissal then reaches the
 * dismiss listener, which calls close on the callback.
 */
package utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixreren.worker.R;

public class PopHomePageUtils {
    private static PopHomePageUtils instance;
    private Activity activity;
    private YinDaoAction action;
    /**
     * Index into the current pics array; it lives on the single shared instance, so getDialog
     * resets it to zero before each new popup.
     */
    private int step = 0;
    public static synchronized PopHomePageUtils getInstance() {
        if (instance == null) {
            instance = new PopHomePageUtils();
        }
        return instance;
    }

    public void getDialog(Activity activity, int[] pics, final YinDaoAction action) {
        this.activity = activity;
        step = 0;
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_home_page_yin_dao, null);
        TextView tv_close = view.findViewById(R.id.tv_close);
        ImageView iv_pic = view.findViewById(R.id.iv_page);
        // pics needs at least one element, because index 0 is read here before any tap.
        iv_pic.setImageResource( pics[0]);
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        // new Handler() binds to the calling thread's looper, so getDialog must run on a looper
        // thread such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                        Gravity.CENTER, 0, 0);
            }
        }, 1000);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 popupWindow.dismiss();
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three pictures, taps move step to 1 and 2 and show pics[1] and pics[2]; the
                // third tap makes step 3, which exceeds 2, so the popup is dismissed instead of
                // indexing past the end.
                step++;
                if (step > pics.length -1){
                    popupWindow.dismiss();
                }else{
                    iv_pic.setImageResource( pics[step]);
                }
            }
        });
        // Close-text taps, the final picture tap and outside touches all end here, so close runs
        // once for each dismissal.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                action.close();
            }
        });
    }

    public interface YinDaoAction {
        void close();
    }





}
