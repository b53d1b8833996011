/*
 * Shows a tip dialog with an image, a message and two buttons, and reports the button choice
 * through PopupDqdTipCallBack. Both getTipDialog overloads write the context, text, type and
 * callback into the shared singleton, then show a new dialog. The three-argument form resets type
 * to 0 so a value from an earlier call does not carry over. When the dialog is built, the image is
 * chosen from type and the confirm button is hidden for company logins, based on a stored
 * preference. Each button dismisses the dialog first and then calls its callback method.
 */
package utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

import share.Const;

/**
 * 提示弹窗，type 为 1 时显示分享提示图片，企业登录时隐藏确认按钮
 */
public class PopupDqdTipUtils
{

    private static PopupDqdTipUtils instance = null;

    private PopupDqdTipCallBack popupDqdTipCallBack;

    private String content;

    /**
     * 1 selects the share tip image; any other value selects the default tip image.
     */
    private int type;

    private Context activity;

    public synchronized static PopupDqdTipUtils getInstance()
    {
        if (instance == null)
            instance = new PopupDqdTipUtils();
        return instance;
    }

    CustomCommonDialog dialog;

    public void getTipDialog(Context context, String content, PopupDqdTipCallBack popupDqdTipCallBack)
    {
        activity = context;
        type = 0;
        this.popupDqdTipCallBack = popupDqdTipCallBack;
        this.content = content;
        dialog = new CustomCommonDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    public void getTipDialog(Context context, String content, int type, PopupDqdTipCallBack popupDqdTipCallBack)
    {
        activity = context;
        this.popupDqdTipCallBack = popupDqdTipCallBack;
        this.content = content;
        this.type = type;
        dialog = new CustomCommonDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    class CustomCommonDialog extends BaseDialog<CustomCommonDialog>
    {
        private Button tv_cancel;
        private Button btn_confirm;

        public CustomCommonDialog(Context context)
        {
            super(context);
        }

        @Override
        public View onCreateView()
        {
            View inflate = View.inflate(mContext, R.layout.dialog_dqd_tip_layout, null);
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            ImageView iv = (ImageView) inflate.findViewById(R.id.iv);
            TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
            tv_cancel = (Button) inflate.findViewById(R.id.btn_cancel);
            btn_confirm = (Button) inflate.findViewById(R.id.btn_confirm);

            if (!TextUtils.isEmpty(PopupDqdTipUtils.this.content))
            {
                tv_content.setText(PopupDqdTipUtils.this.content);
            }
            // Only the exact value 1 switches the image; for example, 2 shows the default one.
            if (type == 1){
                iv.setImageResource(R.drawable.icon_share_tip);
            }else {
                iv.setImageResource(R.drawable.icon_dqd_tip);
            }
            // The preference is read each time a dialog is built, with 0 as the default when
            // nothing is stored.
            if (PreferencesUtils.getInt(mContext, "login_type", 0) == Const.company_login){
                // With confirm hidden, the user can only leave through cancel (doBack) or an
                // outside touch, which calls no callback.
                btn_confirm.setVisibility(View.GONE);
            }else {
                btn_confirm.setVisibility(View.VISIBLE);
            }
            return inflate;
        }

        @Override
        public void setUiBeforShow()
        {
            tv_cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    CustomCommonDialog.this.dismiss();
                    // The callback must be non-null, since it is called without a check.
                    popupDqdTipCallBack.doBack();
                }
            });

            btn_confirm.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CustomCommonDialog.this.dismiss();
                    popupDqdTipCallBack.doWork();
                }
            });
        }
    }

    public interface PopupDqdTipCallBack
    {
        void doWork();

        void doBack();
    }

    /**
     * Reads only the image's size without decoding pixels, then sizes the view to the dialog's
     * measured width at the same aspect ratio. Example: a 600x300 image in a 900px-wide dialog
     * gets height 300*900/600 = 450.
     */
    private void expandImg(int resources, ImageView imageView)
    {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //只读取图片尺寸，不解码像素
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), resources, newOpts);//此时返回bm为空
        int picW = newOpts.outWidth;
        int picH = newOpts.outHeight;

        WindowManager.LayoutParams oldParams = dialog.getWindow().getAttributes();
        // The measured width is only set after the dialog has been laid out; before that it reads
        // 0.
        int screenWidth = dialog.getWindow().getDecorView().getMeasuredWidth();
        // The height is only logged and plays no part in the size calculation.
        int scrennHeight = oldParams.height;

        Logger.i("pic_size++++++", picW + "/" + picH + "/" + screenWidth + "/" + scrennHeight);

        // The multiplication comes before the division so integer division truncates only once.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, picH * screenWidth / picW);

        imageView.setLayoutParams(params);
    }
}
