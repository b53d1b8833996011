/*
 * Builds and shows a two-button confirmation dialog on the flyco BaseDialog. Each getDialog
 * overload stores the context and listener in the singleton and then constructs the inner
 * CommDialog. CommDialog copies payListener into its own field during construction, so the
 * listener must be assigned before the dialog is created. The dialog is sized to 80% of the width,
 * shown, and kept from closing on outside touches. Its onCreateView inflates the layout with the
 * stored context, fills title, message and button texts, and wires both buttons to dismiss and
 * then call the captured listener.
 */
package utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Shared singleton: each getDialog call replaces activity and payListener. Each dialog keeps
 * the listener it was created with, so an older dialog still open calls its own listener.
 */
public class CommonDialogUtils {
    private static CommonDialogUtils instance;
    private Context activity;
    private TabClickListener payListener;
    private CommDialog dialog;

    public interface TabClickListener {
        void cancel();

        void confirm();
    }

    public static synchronized CommonDialogUtils getInstance() {
        if (instance == null) {
            instance = new CommonDialogUtils();
        }
        return instance;
    }

    /**
     * @param context 请在这里讲UI控件绑定,先准备好数据在将context传过来好吧
     */
    public CommDialog getDialog(Context context, String title, String content, String cancelContent, String confirmContent, TabClickListener clickListener) {
        this.activity = context;
        this.payListener = clickListener;
        // The short overload passes empty colors, so the default button colors stay, and cancel
        // true, so the back key is not intercepted.
        dialog = new CommDialog(activity, title, content, cancelContent, confirmContent,"","",true);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public CommDialog getDialog(Context context, String title, String content, String cancelContent, String confirmContent, String cancelContentColor,String confirmContentColor,boolean clickCancel,TabClickListener clickListener) {
        this.activity = context;
        this.payListener = clickListener;
        dialog = new CommDialog(activity, title, content, cancelContent, confirmContent,cancelContentColor,confirmContentColor,clickCancel);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public class CommDialog extends BaseDialog<CommDialog> {

        private String right;
        private String rightColor;

        private String left;
        private String leftColor;

        private String message;
        private String title;
        private boolean cancel = true;
        /**
         * Evaluated as a field initializer during construction, so it captures whatever
         * payListener holds when this dialog is created; a later getDialog call does not change
         * it.
         */
        private TabClickListener clickListener = payListener;

        /**
         * Leaves both colors null and cancel at its default of true.
         */
        protected CommDialog(Context context, String title, String message, String left, String right) {
            super(context);
            this.message = message;
            this.title = title;
            this.left = left;
            this.right = right;
        }

        protected CommDialog(Context context, String title, String message, String left, String right, String leftColor, String rightColor,boolean cancel) {
            super(context);
            this.message = message;
            this.title = title;
            this.left = left;
            this.right = right;
            this.leftColor = leftColor;
            this.rightColor = rightColor;
            this.cancel  = cancel;
        }


        @Override
        public View onCreateView() {
            // With cancel false, the first back-key press (repeat count 0) is consumed so the
            // dialog stays open, and outside touches do not close it; repeated back events are
            // passed on.
            if(!cancel){
                setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            return true;
                        }
                        return false;
                    }
                });

                setCanceledOnTouchOutside(cancel);
            }
            // Inflates with the outer activity field, which holds the context from the latest
            // getDialog call.
            View view = LayoutInflater.from(activity).inflate(R.layout.common_dialog_layout, null);
            View view_line = view.findViewById(R.id.view_line);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView btn_cancel = view.findViewById(R.id.btn_cancel);
            TextView btn_confirm = view.findViewById(R.id.btn_confirm);

            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            }

            if (!TextUtils.isEmpty(message)) {
                // Text between the first and last '#' is shown in red with the markers removed,
                // and the confirm label is fixed instead of taking right. Example: "a#bc#d" gives
                // the parts "a", "bc" and "d" and the builder text "abcd", and the span covers
                // indexes 1 to 3, which is "bc". With more markers, "a#b#c#d" keeps the inner '#'
                // inside the red part "b#c".
                if (message.contains("#")) {
                    btn_confirm.setText("联系派单人");
                    btn_cancel.setText("取消");
                    try {
                        String string =
                                message.substring(0, (message.indexOf("#")));
                        String string1 =
                                message.substring(message.indexOf("#") + 1, (message.lastIndexOf("#")));
                        String string2 =
                                message.substring((message.lastIndexOf("#") + 1));
                        SpannableStringBuilder builder =
                                new SpannableStringBuilder(string + string1 + string2);

                        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FFFF0101"));
                        builder.setSpan(redSpan, string.length(), (string + string1).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        tv_content.setText(builder);
                    } catch (Exception e) {
                        tv_content.setText(message.replaceAll("#", ""));
                    }
                } else {
                    tv_content.setText(message);
                    if (!TextUtils.isEmpty(right)) {
                        btn_confirm.setText(right);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(right)) {
                    btn_confirm.setText(right);
                }
            }

            // The cancel button and its divider line appear only when left is non-empty, and left
            // replaces any cancel label set above; otherwise only the confirm button shows.
            if (!TextUtils.isEmpty(left)) {
                btn_cancel.setVisibility(View.VISIBLE);
                btn_cancel.setText(left);
                if (!TextUtils.isEmpty(leftColor)){
                    // Color strings must be in a format Color.parseColor accepts, such as
                    // "#RRGGBB"; anything else throws while the view is being built.
                    btn_cancel.setTextColor(Color.parseColor(leftColor));
                }
                view_line.setVisibility(View.VISIBLE);
            } else {
                btn_cancel.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(rightColor)){
                btn_confirm.setTextColor(Color.parseColor(rightColor));
            }
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first and then calls the listener captured for this dialog, so the
                    // callback can open another dialog through the singleton.
                    dismiss();
                    clickListener.cancel();
                }
            });
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    clickListener.confirm();
                }
            });
            return view;
        }

        @Override
        public void setUiBeforShow() {

        }
    }
}
