/*
 * Shows a dialog that lists key-value choices in a grid, lets the user pick one, and passes the
 * chosen reason and its code to a callback. getCommonDialog keeps a reference to the caller's
 * list, not a copy. The grid adapter and both listeners read that field and write check flags
 * straight into the caller's beans, so a selection stays on those beans after the dialog closes.
 * Tapping a row checks only that row, and shows the extra text field only when its code is "99".
 * Confirm takes the first checked item: for "99" the reason is the typed text, otherwise the
 * item's name. An empty reason shows a toast and leaves the dialog open, while cancel closes it
 * without a callback.
 */
package utils;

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

public class PopupCancelBaoJiaUtils {
    private static PopupCancelBaoJiaUtils instance;
    private Context activity;
    CustomCommonDialog dialog;
    private String title, code;
    private int type,index;
    private PopupYearWindowCallBack callBack;
    /**
     * Starts empty and is replaced by the caller's list in getCommonDialog; everything in the
     * inner dialog reads it through this field.
     */
    private List<BaseKVBean> list = new ArrayList<>();

    public static synchronized PopupCancelBaoJiaUtils getInstance() {
        if (instance == null) {
            instance = new PopupCancelBaoJiaUtils();
        }
        return instance;
    }

    public void getCommonDialog(Context dialogActivity, List<BaseKVBean> list, PopupYearWindowCallBack callBack) {
        this.activity = dialogActivity;
        this.callBack = callBack;
        // Stored by reference, so the setCheck calls below change the caller's own BaseKVBean
        // objects.
        this.list = list;
        dialog = new CustomCommonDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Of these methods, the confirm button calls only the two-argument doWork, passing the reason
     * text and its code.
     */
    public interface PopupYearWindowCallBack {
        public void doWork();
        public void doWork(String reason,String resonId);

        public void doBack();
    }


    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        TextView tv_Title;
        GridView gv;
        GridAdapter adapter;
        EditText et_QiTa;
        TextView tv_Certain, tv_Cancel;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.connected_mobile_zhiwei_dialog, null);
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            // The extra text field is shown or hidden by the row-tap handler, depending on whether
            // the tapped row's code is "99".
            et_QiTa = inflate.findViewById(R.id.et_qita);
            tv_Certain = inflate.findViewById(R.id.tv_tuichuqueding);
            tv_Cancel = inflate.findViewById(R.id.tv_tuichuquxiao);
            gv = inflate.findViewById(R.id.gridView);
            // The adapter has no data of its own; it reads the outer list field for its count,
            // items and check state.
            adapter = new GridAdapter();
            gv.setAdapter(adapter);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both stay empty unless a checked item supplies a reason; the empty check
                    // below relies on that.
                    String zhiZe = "";
                    String zhiZeId = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCheck()) {
                            //是选项的话
                            if (list.get(i).getCode().equals("99")) {
                                if (!TextUtils.isEmpty(et_QiTa.getText().toString())) {
                                    zhiZe = et_QiTa.getText().toString();
                                    zhiZeId = list.get(i).getCode();
                                }
                            } else {
                                zhiZe = list.get(i).getName();
                                zhiZeId = list.get(i).getCode();
                            }
                            // Stops at the first checked item, so if the caller passes several
                            // items already checked, only the earliest one counts.
                            break;
                        }
                    }
                    // Covers both cases: no item checked, or "99" checked with a blank text field.
                    // The dialog stays open so the user can correct it.
                    if (TextUtils.isEmpty(zhiZe)) {
                        ToastUtils.with(activity).show("尚未选择/填写撤销原因");
                    } else {
                        callBack.doWork(zhiZe, zhiZeId);
                        dismiss();
                    }
                }
            });
            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog without calling the callback, but check flags set
                    // by earlier taps stay on the beans.
                    dismiss();
                }
            });

        }

        class GridAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position is used as the row id, because the items expose no id of their own.
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as is; the listener and icon are reassigned below on
                // every call, so nothing left over from another position remains.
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
                        // Walks the whole list so that exactly one item ends up checked, and sets
                        // the text field's visibility from the tapped item's code.
                        for (int i = 0; i < list.size(); i++) {
                            if (i == position) {
                                list.get(i).setCheck(true);
                                if (list.get(i).getCode().equals("99")){
                                    et_QiTa.setVisibility(View.VISIBLE);
                                }else{
                                    et_QiTa.setVisibility(View.GONE);
                                }
                            } else {
                                list.get(i).setCheck(false);
                            }
                        }
                        // Redraws every row so the icons match the new check flags.
                        adapter.notifyDataSetChanged();
                    }
                });
                // The icon comes only from the bean's check flag, so selections made before the
                // dialog opened show on first display.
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
