/*
 * Shows a dialog where the user picks one reason for rejecting an order and can add an optional
 * note. getCommonDialog stores the context, the reason list and the callback on a single shared
 * instance, then builds and shows a CustomCommonDialog; that dialog's grid adapter and buttons
 * read the shared fields. Tapping a grid row marks it checked and clears the others. Confirming
 * needs one checked row and passes the note and that row's name to callBack.doWork. When the
 * current dialog detaches, the shared fields are reset.
 */
package com.ixreren.worker.order.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.repairsContent.model.BaseKVBean;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import utils.PopupCancelBaoJiaUtils;
import utils.ToastUtils;

public class RejectOrderReasonDialogUtils {

    /**
     * Created lazily inside the synchronized getInstance. Every caller shares the fields below, so
     * state is held for only one reject dialog at a time.
     */
    private static RejectOrderReasonDialogUtils instance;
    CustomCommonDialog dialog;
    private Context activity;
    private PopupCancelBaoJiaUtils.PopupYearWindowCallBack callBack;

    private int index;
    private String title;
    private String code;
    private int type;

    /**
     * getCommonDialog replaces this with the caller's list, holding a reference to it, so the
     * check flags the dialog sets are written into the caller's BaseKVBean objects.
     */
    private List<BaseKVBean> list = new ArrayList<>();

    public static synchronized RejectOrderReasonDialogUtils getInstance() {
        if (null == instance) {
            instance = new RejectOrderReasonDialogUtils();
        }
        return instance;
    }

    public void getCommonDialog(Context context, List<BaseKVBean> list, PopupCancelBaoJiaUtils.PopupYearWindowCallBack callBack) {
        this.activity = context;
        this.callBack = callBack;
        // Must be set before show(), because the adapter's getCount reads this list; the caller
        // must pass a non-null list.
        this.list = list;
        dialog = new CustomCommonDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    public interface PopupYearWindowCallBack {
        void doBack();

        void doWork();
        void doWork(String zhiwei,String dutyCode);
    }



    /**
     * An inner, non-static class, so it reads and clears the enclosing instance's fields directly.
     */
    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        TextView tv_Title;
        TextView tv_Certain;
        TextView tv_Cancel;
        EditText et_QiTa;
        GridView gv;
        GridAdapter adapter;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // The identity check stops an older dialog that detaches late from wiping the state of
            // a newer one. The list is reset to an empty list rather than null, so later adapter
            // reads return nothing instead of throwing.
            if (RejectOrderReasonDialogUtils.this.dialog == this) {
                RejectOrderReasonDialogUtils.this.dialog = null;
                RejectOrderReasonDialogUtils.this.activity = null;
                RejectOrderReasonDialogUtils.this.callBack = null;
                RejectOrderReasonDialogUtils.this.list = new ArrayList<>();
            }
        }

        @Override
        public View onCreateView() {
            // The layout's views are set up in code: the title, the note field's hint and
            // visibility, and the confirm text are all assigned here.
            View inflate = View.inflate(mContext, R.layout.connected_mobile_zhiwei_dialog, null);
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            tv_Title = (TextView) inflate.findViewById(R.id.tv_dialog);
            tv_Title.setText("请选择拒单理由");
            et_QiTa = (EditText) inflate.findViewById(R.id.et_qita);
            et_QiTa.setHint("请填写拒单说明(选填)");
            et_QiTa.setVisibility(View.VISIBLE);
            tv_Certain = (TextView) inflate.findViewById(R.id.tv_tuichuqueding);
            tv_Certain.setText("确定");
            tv_Cancel = (TextView) inflate.findViewById(R.id.tv_tuichuquxiao);
            gv = (GridView) inflate.findViewById(R.id.gridView);

            adapter = new GridAdapter();
            gv.setAdapter(adapter);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Both listeners read the enclosing fields when clicked, so callBack must still be set
            // at that moment.
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the name of the first checked row, and the grid allows at most one. An
                    // empty name counts as no selection. Example: rows A and B with B tapped gives
                    // dutyId "B" and then doWork(note, "B").
                    String dutyId="";
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCheck()) {
                            dutyId = list.get(i).getName();
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(dutyId)) {
                        ToastUtils.with(activity).show("尚未选择/填写撤销原因");
                    } else {
                        // The note is trimmed and may be empty, because it is optional.
                        String zhiZe = et_QiTa.getText().toString().trim();
                        callBack.doWork(zhiZe,dutyId);
                        dismiss();
                    }
                }
            });
            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }


        /**
         * Reads the enclosing list on every call, so replacing the list changes what the grid
         * shows after the next refresh.
         */
        class GridAdapter extends BaseAdapter {

            public GridAdapter() {
            }

            @Override
            public int getCount() {
                return list.size();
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
            public View getView(final int position, View convertView, ViewGroup viewGroup) {
                // Row views are recycled. The child views are looked up on every call, and the
                // click listener and icon are rebound each time, so a reused view never keeps an
                // old position.
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_connected_service, null);
                }
                TextView tv_Service = convertView.findViewById(R.id.tv_content);
                ImageView iv = convertView.findViewById(R.id.iv);
                LinearLayout lay_Top = convertView.findViewById(R.id.lay_top);
                tv_Service.setText(list.get(position).getName());
                lay_Top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: every row's flag is rewritten, true for the tapped row
                        // and false for the rest, and then notifyDataSetChanged redraws the icons.
                        for (int i = 0; i < list.size(); i++) {
                            if (i == position) {
                                list.get(i).setCheck(true);
                            } else {
                                list.get(i).setCheck(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                // The icon follows the check flag: ok_lan when checked, ok_gray otherwise.
                if (list.get(position).isCheck()) {
                    iv.setImageResource(R.drawable.ok_lan);
                } else {
                    iv.setImageResource(R.drawable.ok_gray);
                }
                return convertView;
            }
        }
    }
}
