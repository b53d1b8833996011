/*
 * Shows a dialog reporting a failed location sign-in through one shared instance. getDialog stores
 * the caller's context, message, code and listener in fields, then builds and shows a CommDialog
 * at width scale 0.8. The inner dialog reads those fields only when its view is inflated, so they
 * are set before show(). Tapping the close icon calls cancle and tapping the action text calls
 * addShopAddress, each after dismissing.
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

public class SignGpsErrorDialogUtils {

    /**
     * Created lazily by getInstance; the public constructor still allows separate instances with
     * their own fields.
     */
    private static SignGpsErrorDialogUtils instance;
    private Context activity;
    private CommDialog dialog;
    private ClickListener clickListener;
    private String content;
    private String code;

    public SignGpsErrorDialogUtils() {
    }


    /**
     * 单例模式
     */
    public synchronized static SignGpsErrorDialogUtils getInstance() {
        if (instance == null) {
            instance = new SignGpsErrorDialogUtils();
        }
        return instance;
    }


    /**
     * Each call overwrites all four fields and builds a new dialog, so a later call replaces the
     * listener and text used by the shared instance.
     */
    public void getDialog(Context Activity, String content, String code, ClickListener clickListener) {
        this.activity = Activity;
        this.clickListener = clickListener;
        this.content = content;
        this.code = code;
        dialog = new CommDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }


    class CommDialog extends BaseDialog<CommDialog> {

        protected CommDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            // Inflated from the outer context field rather than the dialog's own context
            // parameter.
            View view = LayoutInflater.from(activity).inflate(R.layout.sign_gps_error_dialog, null);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_addshop = view.findViewById(R.id.tv_cancel);
            // A null or empty content falls back to a built-in message.
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
            } else {
                tv_content.setText("签到失败，请在距离施工地址1公里的范围内签到，如有疑问，请联系示例平台客服");
            }
            ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
            // Code "998" clears the action text; any other code, null included, shows the
            // upload-screenshot label.
            if ("998".equals(code)) {
                tv_addshop.setText("");
            } else {
                tv_addshop.setText("上传定位截图");
            }


            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before notifying, so the listener runs with the dialog already
                    // closing.
                    dismiss();
                    clickListener.cancle();
                }
            });
            tv_addshop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    clickListener.addShopAddress();

                }
            });
            return view;
        }

        /**
         * Required by BaseDialog; nothing is prepared here.
         */
        @Override
        public void setUiBeforShow() {

        }
    }


    public interface ClickListener {

        void cancle();
        void addShopAddress();


    }


}
