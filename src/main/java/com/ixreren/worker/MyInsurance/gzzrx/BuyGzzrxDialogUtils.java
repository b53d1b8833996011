/*
 * Shows confirmation dialogs from a single shared instance. Each call stores the caller's context
 * and listener, then builds and shows one of two dialog types that use the same layout. The inner
 * dialogs are non-static and read those stored fields when they inflate their view and handle
 * clicks, so each call must set them before show. When a dialog closes, its dismiss listener
 * clears all stored references, but only if neither dialog is still showing.
 */
package com.ixreren.worker.MyInsurance.gzzrx;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class BuyGzzrxDialogUtils {

    /**
     * Created lazily inside the synchronized getInstance, so every caller shares one set of
     * fields.
     */
    private static BuyGzzrxDialogUtils instance = null;
    private GzzrxDialog gzzrxDialog;
    private CommDialog dialog;
    /**
     * Set by each get*Dialog call and replaced by the next one; onCreateView inflates with this
     * context, not with the dialog's own.
     */
    private Context activity;
    /**
     * The callbacks both dialog types invoke on a button tap; releaseIfIdle sets it back to null.
     */
    private TabClickListener payListener;

    public static synchronized BuyGzzrxDialogUtils getInstance() {
        if (instance == null) {
            instance = new BuyGzzrxDialogUtils();
        }
        return instance;
    }


    /**
     * Shows a plain-text dialog at 0.8 width scale that closes on an outside touch. The left or
     * right label may be empty to hide that button.
     */
    public void getCommonDialog(Context context, String title, String message, String left, String right, TabClickListener payListener) {
        // Assigned before the dialog is built and shown, because CommDialog.onCreateView reads
        // activity and payListener from this instance.
        activity = context;
        this.payListener = payListener;
        dialog = new CommDialog(activity, title, message, left, right);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                releaseIfIdle();
            }
        });
    }

    /**
     * Like getCommonDialog, but GzzrxDialog wraps the message in a fixed sentence and highlights
     * it, so message is expected to be an amount text.
     */
    public void getBuyGzzrxDialog(Context context, String title, String message, String left, String right, TabClickListener payListener) {
        activity = context;
        this.payListener = payListener;
        gzzrxDialog = new GzzrxDialog(activity, title, message, left, right);
        gzzrxDialog.widthScale(0.8f);
        gzzrxDialog.show();
        gzzrxDialog.setCanceledOnTouchOutside(true);
        gzzrxDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                releaseIfIdle();
            }
        });
    }

    /**
     * Clears shared state only when no dialog is showing. If one dialog is dismissed while the
     * other is still open, the references are kept until the second one closes.
     */
    private void releaseIfIdle() {
        if ((dialog == null || !dialog.isShowing()) && (gzzrxDialog == null || !gzzrxDialog.isShowing())) {
            dialog = null;
            gzzrxDialog = null;
            activity = null;
            payListener = null;
        }
    }


    /**
     * Each button runs its callback first and then dismisses the dialog.
     */
    public interface TabClickListener {

        void cancel();

        void confirm();
    }

    /**
     * Plain variant: title and message are set as given, and an empty title or message leaves the
     * layout's own text in place.
     */
    class CommDialog extends BaseDialog<CommDialog> {
        private String message;
        private String title;
        private String left;
        private String right;

        protected CommDialog(Context context, String title, String message, String left, String right) {
            super(context);
            this.message = message;
            this.title = title;
            this.left = left;
            this.right = right;
        }

        @Override
        public View onCreateView() {
            View view = LayoutInflater.from(activity).inflate(R.layout.buy_gzzrx_dialog, null);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            TextView btn_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView btn_confirm = (TextView) view.findViewById(R.id.tv_confirm);
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            }
            // An empty right label hides the confirm button, and an empty left label hides the
            // cancel button.
            if (!TextUtils.isEmpty(right)) {
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setText(right);
            } else {
                btn_confirm.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(message)) {
                tv_content.setText(message);
            }
            if (!TextUtils.isEmpty(left)) {
                btn_cancel.setVisibility(View.VISIBLE);
                btn_cancel.setText(left);
            } else {
                btn_cancel.setVisibility(View.GONE);
            }
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, because payListener is cleared only in the
                    // dismiss handler that runs afterwards.
                    payListener.cancel();
                    dismiss();
                }
            });

            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payListener.confirm();
                    dismiss();
                }
            });

            return view;
        }

        @Override
        public void setUiBeforShow() {

        }
    }


    /**
     * Purchase variant: the message is placed inside a fixed sentence, with only the message part
     * coloured.
     */
    class GzzrxDialog extends BaseDialog<GzzrxDialog> {
        private String message;
        private String title;
        private String left;
        private String right;

        protected GzzrxDialog(Context context, String title, String message, String left, String right) {
            super(context);
            this.message = message;
            this.title = title;
            this.left = left;
            this.right = right;
        }

        @Override
        public View onCreateView() {
            View view = LayoutInflater.from(activity).inflate(R.layout.buy_gzzrx_dialog, null);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            TextView btn_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView btn_confirm = (TextView) view.findViewById(R.id.tv_confirm);
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            }
            if (!TextUtils.isEmpty(message)) {
                try {
                    String str1="订单验收后将从账户余额自动扣除";
                    String str2=message;
                    String str3="的施工保障费";
                    // The span covers exactly the inserted message. The prefix is 15 characters,
                    // so "30元" is coloured from index 15 to 18. EXCLUSIVE_INCLUSIVE lets text
                    // typed at the span's end take on the colour.
                    SpannableStringBuilder style = new SpannableStringBuilder(str1 + str2 + str3);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF8752")), str1.length(), (str1 + str2).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tv_content.setText(style);
                } catch (Exception e) {
                    // If building the styled text throws, a fixed sentence is shown instead and
                    // the message is not used.
                    tv_content.setText("订单验收后将从账户余额自动扣除24元的施工保障费");
                }

            }

            if (!TextUtils.isEmpty(left)) {
                btn_cancel.setVisibility(View.VISIBLE);
                btn_cancel.setText(left);
            } else {
                btn_cancel.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(right)) {
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setText(right);
            } else {
                btn_confirm.setVisibility(View.GONE);
            }

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payListener.cancel();
                    dismiss();
                }
            });

            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payListener.confirm();
                    dismiss();
                }
            });

            return view;
        }

        /**
         * Required by the base dialog; all setup is done in onCreateView.
         */
        @Override
        public void setUiBeforShow() {

        }
    }

}
