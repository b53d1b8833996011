/*
 * Shows a dialog with a title, an amount and an editable phone number, and passes the entered
 * number back through a callback. A caller gets the shared instance from getInstance and then
 * calls getDialog. getDialog stores the context and listener on that instance, then builds and
 * shows a CommDialog. The inner dialog reads those stored fields when it inflates its view and
 * when confirm is tapped. Because the listener lives on the shared instance, a later getDialog
 * call replaces the listener that any dialog still open will call. clean drops the shared instance
 * so the next getInstance builds a new one.
 */
package com.ixreren.worker.privilege;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

import utils.ToastUtils;

/**
 * 工具类，可based在dialog的基础上做一些封装这里面只是统一式样
 */
public class EditReferrerTelDialogUtils {

    /**
     * Created lazily by getInstance and set back to null by clean.
     */
    private static EditReferrerTelDialogUtils instance;//单例因为我们是全局工具不需要每一次弹窗重新生成
    private CommDialog dialog;//弹窗
    /**
     * Used both to inflate the dialog layout and to show the invalid-number toast; getDialog sets
     * it before the dialog is built.
     */
    private Context activity;
    private ActionListener actionListener;//触发事件的接口
    /**
     * 取得实例
     *
     * @return
     */
    public synchronized static EditReferrerTelDialogUtils getInstance() {
        if (instance == null) {
            instance = new EditReferrerTelDialogUtils();
        }
        return instance;
    }

    /**
     * 弹窗
     *
     * @param con
     * @param
     */
    public void getDialog(Context con, String title, String amount, String referrerTel, ActionListener actionlister) {
        this.activity = con;
        dialog = new CommDialog(activity,title,amount,referrerTel);
        this.actionListener = actionlister;
        dialog.widthScale(0.8f);
        dialog.show();
        // Tapping outside closes the dialog the same way as the close icon, without calling the
        // listener.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 调用finish方法请调用该方法进行销毁
     * 代办弹窗
     */
    public void clean() {
        instance = null;
    }


    /**
     * 调用端接口
     */
    interface ActionListener {
        void comfirm(String type);

    }


    /**
     * 私有的dialog类，让调用方调用简单
     */
    class CommDialog extends BaseDialog<CommDialog> {
        private String title;
        private String amount;
        private String referrerTel;
        protected CommDialog(Context context,String title,String amount,String referrerTel) {
            super(context);
            this.title = title;
            this.amount = amount;
            this.referrerTel = referrerTel;
        }

        @Override
        public View onCreateView() {
            //得到布局，并初始化控件及其事件
            View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_qy_fdr_layout, null);
            final ImageView iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
            final TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            final TextView tv_amount = (TextView) inflate.findViewById(R.id.tv_amount);
            tv_amount.setText("¥ "+amount);
            tv_title.setText(title);
            final EditText et_phone = (EditText) inflate.findViewById(R.id.et_phone);
            et_phone.setText(referrerTel);
            // Places the cursor after the prefilled number, for example at position 11 for an
            // 11-digit number. An empty or null value puts it at 0, which also avoids calling
            // length() on null.
            et_phone.setSelection(TextUtils.isEmpty(referrerTel)?0:referrerTel.length());
            final TextView tv_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);

            /**
             * 确定按钮
             */
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank field is accepted and reported as "", so the user can clear the
                    // number. Non-blank input must be exactly 11 characters after trimming;
                    // otherwise a toast appears and the dialog stays open. Only the length is
                    // checked, not the characters.
                    String tel = "";
                    if(!TextUtils.isEmpty(et_phone.getText())){
                        tel = et_phone.getText().toString().trim();
                        if(tel.length()!=11){
                            ToastUtils.with(activity).show("请输入正确的手机号");
                            return;
                        }
                    }
                    // The listener runs before dismiss, while the dialog is still showing.
                    actionListener.comfirm(tel);
                    dismiss();
                }
            });
            /**
             * 取消按钮
             */
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            /**
             * 销毁监听
             */
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

        }
    }
}
