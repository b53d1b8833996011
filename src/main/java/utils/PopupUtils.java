/*
 * getBeiAnNoticeDialog stores the url and action, builds and shows the dialog, then clears the
 * activity, action and dialog fields. The dialog copies the action into its own field when it is
 * constructed, so clicks still work after the outer field is cleared. The url stays set, and
 * onCreateView uses it to show or hide the download link. Confirm dismisses and then calls
 * confirm, download calls downLoad and leaves the dialog open, and the close icon only dismisses.
 */
package utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Singleton for the BeiAn notice dialog. Each call shows a new dialog bound to the given context, url and action.
 */
public class PopupUtils {

    private static PopupUtils instance;
    BeiAnNoticeDialog dialog;
    private Context activity;
    private String cancel;
    private String confirm;
    private String title;
    private String url;
    private BeiAnNoticeDialogAction beiAnNoticeDialogAction;

    public synchronized static PopupUtils getInstance() {
        if (instance == null) {
            instance = new PopupUtils();
        }
        return instance;
    }

    /**
     * The action must be assigned before the dialog is constructed, because the dialog's field
     * initializer copies it at that moment.
     */
    public void getBeiAnNoticeDialog(Context context, String url, final BeiAnNoticeDialogAction beiAnNoticeDialogAction) {
        this.activity = context;
        this.url = url;
        this.beiAnNoticeDialogAction = beiAnNoticeDialogAction;
        dialog = new BeiAnNoticeDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        // Clearing these fields after show does not affect the open dialog, which holds its own
        // context and action copy.
        this.activity = null;
        this.beiAnNoticeDialogAction = null;
        dialog = null;
    }


    public interface BeiAnNoticeDialogAction {

        void confirm();

        void downLoad();

    }

    class BeiAnNoticeDialog extends BaseDialog<BeiAnNoticeDialog> {

        Button btn_confirm;
        TextView down_load_file;
        ImageView iv_close;
        /**
         * Copied at construction, so the later null assignment to the outer field does not reach
         * the click handlers.
         */
        private final BeiAnNoticeDialogAction action = beiAnNoticeDialogAction;

        public BeiAnNoticeDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.layout_beian_file_notice_dialog, null);

            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            down_load_file = (TextView) inflate.findViewById(R.id.tv_download_file);
            iv_close = inflate.findViewById(R.id.iv_close);
            btn_confirm = inflate.findViewById(R.id.btn_confirm);
            // The download link is shown only when a url was given; null or empty hides it.
            if (!TextUtils.isEmpty(url)) {
                down_load_file.setVisibility(View.VISIBLE);
            } else {
                down_load_file.setVisibility(View.GONE);
            }
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses this dialog, then calls confirm.
                    dismiss();
                    action.confirm();
                }
            });
            down_load_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves the dialog open, so the user can still confirm or close afterwards.
                    action.downLoad();
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes without calling either action method.
                    dismiss();
                }
            });
        }
    }
}
