/*
 * Shows a modal picker over a grid of child project options, lets the user mark one option and
 * type a quantity, and reports the choice through a DialogAction callback. getDialog on the shared
 * singleton stores the context and callback in fields, then builds and shows a CommDialog. The
 * dialog and its ChildTypeAdapter both inflate views from the outer activity field, so that field
 * must be set before the dialog is created. Selection state lives in the select flags of the list
 * items themselves: the click handler rewrites those flags and the adapter reads them when it
 * draws each row.
 */
package com.ixreren.worker.electAcceptForm.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.electAcceptForm.model.XJEleProjectListModel;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.List;

import utils.ToastUtils;

public class PollProjectSelectDialogUtil {

    /**
     * Single shared instance. Every getDialog call overwrites activity, dialog and dialogAction,
     * so only the most recently opened dialog's callback is kept.
     */
    private static PollProjectSelectDialogUtil instance = null;
    private Context activity = null;
    private CommDialog dialog;
    private DialogAction dialogAction;

    // 单例模式中获取唯一的PollProjectSelectDialogUtil实例
    public static synchronized PollProjectSelectDialogUtil getInstance() {
        if (null == instance) {
            instance = new PollProjectSelectDialogUtil();
        }
        return instance;
    }

    /**
     * Sets activity first because CommDialog.onCreateView and ChildTypeAdapter.getView inflate
     * from it. The dialog takes 80% of the screen width and closes on an outside touch, which
     * never calls dialogAction.
     */
    public void getDialog(String name, String selectCode, String unit, Context context, List<XJEleProjectListModel.DataBean.ChildListBean> data, DialogAction dialogAction) {
        activity = context;
        this.dialogAction = dialogAction;
        dialog = new CommDialog(activity, data, unit, selectCode, name);
        dialog.widthScale((float) 0.8);
        dialog.show();
        //点击外面回退
        dialog.setCanceledOnTouchOutside(true);

    }

    class CommDialog extends BaseDialog<CommDialog> {
        /**
         * selectCode and selectName hold the current choice and are rewritten on each tap of a new
         * item; name is the dialog title and unit is the label beside the quantity box.
         */
        private String name, selectName, unit, selectCode;
        private List<XJEleProjectListModel.DataBean.ChildListBean> list;

        @Override
        public void registerForContextMenu(View view) {
            super.registerForContextMenu(view);
        }

        protected CommDialog(Context context, List<XJEleProjectListModel.DataBean.ChildListBean> list, String unit, String selectCode, String name) {
            super(context);
            this.list = list;
            this.unit = unit;
            this.selectCode = selectCode;
            this.name = name;
            // Looks up the display name for the preselected code. If no item's code matches,
            // selectName stays null, and it is passed as null if confirm is pressed before any
            // tap.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equals(selectCode)) {
                    selectName = list.get(i).getName();
                    break;
                }
            }


        }


        @Override
        public void setUiBeforShow() {

        }

        @Override
        public View onCreateView() {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_poll_form_projiect_select, null);
            GridView gv_options = (GridView) view.findViewById(R.id.gv_options);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText(name);
            final TextView tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            final EditText et_num_data = (EditText) view.findViewById(R.id.et_num_data);
            tv_unit.setText(unit);
            final TextView btn_confirm = (TextView) view.findViewById(R.id.btn_confirm);
            TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
            final ChildTypeAdapter adapter = new ChildTypeAdapter(list);
            gv_options.setAdapter(adapter);
            gv_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping an already selected item does nothing. Otherwise exactly one item
                    // ends up flagged: with three items and item 1 selected, tapping position 2
                    // clears items 0 and 1, flags item 2 and copies its code and name. These are
                    // the caller's list objects, so the flags stay set after the dialog closes.
                    if (!list.get(position).isSelect()) {
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                list.get(i).setSelect(true);
                                selectCode = list.get(i).getCode();
                                selectName = list.get(i).getName();
                            } else {
                                list.get(i).setSelect(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Code "00" needs no quantity and reports an empty string. Any other code
                    // needs quantity text that is non-empty and not exactly "0": "" or "0" shows a
                    // toast and keeps the dialog open, while "3" is passed on as text and closes
                    // it.
                    if (selectCode.equals("00")) {
                        dialogAction.confrim(selectCode, selectName, "");
                        dismiss();
                    } else {
                        if (et_num_data.getText() == null || et_num_data.getText().length() == 0 || et_num_data.getText().toString().equals("0")) {
                            ToastUtils.with(activity).show("请输入数量");
                        } else {
                            dialogAction.confrim(selectCode, selectName, et_num_data.getText().toString());
                            dismiss();
                        }
                    }
                }
            });

            return view;
        }
    }

    public class ChildTypeAdapter extends BaseAdapter {
        List<XJEleProjectListModel.DataBean.ChildListBean> list;

        public ChildTypeAdapter(List<XJEleProjectListModel.DataBean.ChildListBean> list) {
            this.list = list;
        }


        /**
         * A null list gives an empty grid, and each item's id below is simply its position.
         */
        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row on every call and sets the filled or empty circle from the
            // item's select flag, which is how notifyDataSetChanged shows a new selection.
            final View priceview = LayoutInflater.from(activity).inflate(R.layout.item_poll_project_child_layout, viewGroup, false);
            ImageView iv = (ImageView) priceview.findViewById(R.id.iv_select);
            TextView tv = (TextView) priceview.findViewById(R.id.tv_name);
            if (list.get(i).isSelect()) {
                iv.setImageResource(R.mipmap.icon_select_circle);
            } else {
                iv.setImageResource(R.mipmap.icon_unselect_circle);
            }
            tv.setText(list.get(i).getName());
            return priceview;
        }
    }

    /**
     * Receives the chosen code, its name, and the quantity text, or an empty string for code "00".
     */
    public interface DialogAction {
        void confrim(String selectCode, String selectName, String num);
    }
}
