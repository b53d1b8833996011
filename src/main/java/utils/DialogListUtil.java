/*
 * Builds the app's centered choice, input and confirm dialogs plus one drop-down list, and returns
 * the user's choice through one of two callback interfaces. getInstance hands out one shared
 * object and also replaces the static context that every later show call inflates from, so it must
 * be called with a live context before each show. Each show method that builds a Dialog stores it
 * in the static dialog field and overwrites the previous one, so dismissDialog, isShow and the
 * shared onClick act only on the dialog shown last. The listener passed to a show call is kept in
 * an instance field and replaces whatever an earlier call stored.
 */
package utils;

import adapter.ManageDialogAdapter;
import adapter.SetModeAdapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.ManageTypeModel;
import demon.PizhunModel;
import demon.ShouZhiM;

import java.util.ArrayList;
import java.util.List;

public class DialogListUtil implements View.OnClickListener{
    /**
     * Static and overwritten on every getInstance call; layouts and toasts in all dialogs use the
     * context set last.
     */
    private static Context mContext;
    private static DialogListUtil instance;
    /**
     * Used by every show method except the drop-down, which keeps its PopupWindow local.
     */
    static Dialog dialog;

    /**
     * 单例模式
     * @param context
     * @return
     */
    public static DialogListUtil getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new DialogListUtil();
        }
        return instance;
    }
    /**
     * Set by showOrderListDialog and showCengjiDialog and called from their confirm buttons.
     */
    OnDialogSureListener onSureListener;

    public void setOnSureListener(OnDialogSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }
    /**
     * Set by the message, drop-down and wage dialogs; each show call replaces it.
     */
    OnDialogClicklister onClicklistener;

    public void setOnClicklistener(OnDialogClicklister onClicklistener) {
        this.onClicklistener = onClicklistener;
    }


    /**
     * 物业列表弹窗
     */
    private String levelId = "";

    /**
     * Shows a grid of the caller's items. Tapping one stores its code in levelId and marks only
     * that item checked, confirm passes the code to onSureButton, and cancel clears every check
     * flag. The flags are written on the caller's own list objects, so a confirmed selection stays
     * marked on them.
     */
    public void showOrderListDialog(String title, List<ManageTypeModel.DateModel> listButton, OnDialogSureListener dialogClicklister) {
        setOnSureListener(dialogClicklister);
        // levelId lives on the shared singleton, so it is reset here to keep a pick from an
        // earlier dialog from counting as a choice in this one.
        levelId = "";
        dialog = new Dialog(mContext, R.style.DialogBg);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_manage_list, null);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        final GridView dialog_gridview = (GridView) contentView.findViewById(R.id.dialog_gridview);

        final ManageDialogAdapter dialogYIjiaAdapter = new ManageDialogAdapter(mContext, listButton);
        dialog_gridview.setAdapter(dialogYIjiaAdapter);
        dialog_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                levelId = listButton.get(position).getCode();
                for (int i = 0; i < listButton.size(); i++) {
                    if (i == position) {
                        listButton.get(position).setCheck(true);
                    } else {
                        listButton.get(i).setCheck(false);
                    }
                }
                dialogYIjiaAdapter.notifyDataSetChanged();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listButton.size(); i++) {
                    listButton.get(i).setCheck(false);
                }
                dialogYIjiaAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty levelId means no item was tapped, so the dialog stays open with a
                // toast; otherwise it closes before the listener runs.
                if (levelId != null && levelId.equals("")) {
                    ToastUtils.with(mContext).show("请选择物业");
                } else {
                    dialog.dismiss();
                    onSureListener.onSureButton(levelId);
                }
            }
        });

        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * 层级分成弹窗
     */
    public void showCengjiDialog(String levelName, String proportionStr, OnDialogSureListener dialogClicklister) {
        setOnSureListener(dialogClicklister);
        dialog = new Dialog(mContext, R.style.DialogBg);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_cengji, null);
        final EditText dialog_edite = (EditText) contentView.findViewById(R.id.dialog_edite);
        final EditText proportion = (EditText) contentView.findViewById(R.id.proportion);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        dialog_edite.setText(levelName);
        proportion.setText(proportionStr);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The ratio must parse as a double between 0 and 1 inclusive. Text that isn't
                    // a number throws, is caught below, and leaves the dialog open with a toast.
                    if (dialog_edite.getText().toString().trim().equals("")) {
                        ToastUtils.with(mContext).show("请输入层级名");
                    } else if (proportion.getText().toString().trim().equals("")) {
                        ToastUtils.with(mContext).show("请输入分成占比");
                    } else if (Double.parseDouble(proportion.getText().toString()) > 1) {
                        ToastUtils.with(mContext).show("分成占比不能大于1");
                    } else if (Double.parseDouble(proportion.getText().toString()) < 0) {
                        ToastUtils.with(mContext).show("分成占比不能小于0");
                    } else {
                        dialog.dismiss();
                        onSureListener.onSureButton(proportion.getText().toString(), dialog_edite.getText().toString());
                    }

                } catch (NumberFormatException e) {
                    ToastUtils.with(mContext).show("请输入正确的分成占比");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 层级删除弹窗
     */
    public void showCengjiMessageDialog(String title, OnDialogClicklister dialogClicklister) {
        setOnClicklistener(dialogClicklister);
        dialog = new Dialog(mContext, R.style.DialogBg);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_cengji_message, null);
        TextView tv_titel = (TextView) contentView.findViewById(R.id.tv_titel);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        tv_titel.setText(title);
        tv_cancel.setOnClickListener(this);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClicklistener.onClickCancle();

            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClicklistener.onClickSure();

            }
        });

        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 删除确认弹窗
     */
    public void showContenMessageDialog(String title, OnDialogClicklister dialogClicklister) {
        setOnClicklistener(dialogClicklister);
        dialog = new Dialog(mContext, R.style.DialogBg);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_cengji_message, null);
        TextView tv_titel = (TextView) contentView.findViewById(R.id.tv_titel);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        tv_titel.setText(title);
        tv_cancel.setText("取消");
        tv_sure.setText("删除");
        tv_cancel.setOnClickListener(this);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClicklistener.onClickCancle();

            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClicklistener.onClickSure();

            }
        });

        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * 下拉列表弹窗
     *
     * @param belowView
     */
    public void showListPopDialog(View belowView, String currentlevelId, List<ShouZhiM.TypeBean> levelList, OnDialogClicklister dialogClicklister) {
        setOnClicklistener(dialogClicklister);
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_wuye, null, false);
        //初始化PopupWindow,宽高自适应内容
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView listview = (ListView) view.findViewById(R.id.listview);

        // Copies each item's name and code into a new list so check flags never touch levelList;
        // the row whose code equals currentlevelId starts checked, and currentlevelId must be
        // non-null because equals is called on it.
        final List<PizhunModel.DataBean> list = new ArrayList<>();
        for (int i = 0; i < levelList.size(); i++) {
            PizhunModel.DataBean dataBean0 = new PizhunModel.DataBean();
            dataBean0.setName(levelList.get(i).getName());
            if (currentlevelId.equals(levelList.get(i).getCode())) {
                dataBean0.setCheck(true);
            } else {
                dataBean0.setCheck(false);
            }
            dataBean0.setCode(levelList.get(i).getCode());
            list.add(dataBean0);
        }
        final SetModeAdapter baobiaoAdapter = new SetModeAdapter(mContext, list);
        listview.setAdapter(baobiaoAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PizhunModel.DataBean dataBean = list.get(position);
                for (int i = 0; i < list.size(); i++) {
                    PizhunModel.DataBean dataBean1 = list.get(i);
                    if (position == i) {
                        dataBean1.setCheck(true);
                    } else {
                        dataBean1.setCheck(false);
                    }
                }
                baobiaoAdapter.notifyDataSetChanged();
                popWindow.dismiss();
                onClicklistener.onClickSure(dataBean.getName(), dataBean.getCode());
            }
        });
        popWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置位置,将PopupWindow显示在View的正下方
        popWindow.showAsDropDown(belowView, 5, 5);
    }

    /**
     * 修改工钱
     * @param price
     * @param dialogClicklister
     */
    public void showUpdateMoneyDialog(String price, OnDialogClicklister dialogClicklister) {
        setOnClicklistener(dialogClicklister);
        dialog = new Dialog(mContext, R.style.DialogBg);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_money, null);
        final EditText price_tv = (EditText) contentView.findViewById(R.id.price_tv);
        final EditText remark_tv = (EditText) contentView.findViewById(R.id.remark_tv);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView before_money = (TextView) contentView.findViewById(R.id.before_money);
        before_money.setText("原工钱："+price);
        tv_cancel.setOnClickListener(this);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClicklistener.onClickCancle();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (price_tv.getText().toString().trim().equals("")) {
                    ToastUtils.with(mContext).show("请输入工钱");
                } else {
                    dialog.dismiss();
                    onClicklistener.onClickSure(price_tv.getText().toString(), remark_tv.getText().toString());
                }
            }
        });

        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_sure:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 确定按钮，带参数回调
     */
    public interface OnDialogSureListener {
        /**
         * Callers get a variable number of strings: one level code from showOrderListDialog, or
         * the ratio then the name from showCengjiDialog.
         */
        public void onSureButton(String... type);
    }

    /**
     * 取消和确定，带参数回调
     */
    public interface OnDialogClicklister {
        /**
         * onClickSure gets no strings from the message dialogs, a name and code from the
         * drop-down, and a wage and remark from the wage dialog.
         */
        public void onClickSure(String... type);

        /**
         * Every caller in this class passes no strings to onClickCancle.
         */
        public void onClickCancle(String... type);
    }

    /**
     * 关闭dialog
     */

    public static void dismissDialog() {
        // Dismisses the dialog shown last, whether or not it is still showing; does nothing if no
        // dialog was ever built.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * dialog正在显示时关闭它
     */
    public static void isShow() {
        // Returns nothing; it closes the dialog shown last only while that dialog is showing.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

}
