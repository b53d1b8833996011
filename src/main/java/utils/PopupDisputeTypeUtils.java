/*
 * Shows a dialog that lists dispute child types in a grid, lets the user pick one, and passes the
 * chosen name and code to a caller callback on submit. getCommonDialog writes the context, list,
 * title, flag and callback into fields of the one shared instance and then shows a new dialog.
 * That dialog's view code and its grid adapter read those fields, so each call replaces the state
 * that later dialogs see. Tapping a grid cell selects that item, clears every other item and shows
 * or hides the free-text box. Submit then reports the first selected item, or shows a toast if
 * something is missing.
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
import com.ixreren.worker.dispute.DisputeChildTypeModel;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 争议类型选择弹窗，选中“其他”类型时可填写具体内容
 */
public class PopupDisputeTypeUtils {

    private static PopupDisputeTypeUtils instance = null;
    private PopupYearWindowCallBack callBack;
    private int type;
    private String code;
    private Context activity;
    private String title;
    private int index;
    /**
     * Shared by the dialog and the adapter. getCommonDialog assigns the caller's list reference,
     * so the select flags set by grid taps are written into the caller's TypeBean objects and stay
     * there after the dialog closes.
     */
    private List<DisputeChildTypeModel.TypeBean> list = new ArrayList<>();
    /**
     * Only sets whether the input box is visible when the dialog opens; any later tap on a grid
     * cell overrides it based on the tapped item's code.
     */
    private boolean isShowOther = false;

    /**
     * Lazily creates the single instance; synchronized so two threads cannot each create one.
     */
    public synchronized static PopupDisputeTypeUtils getInstance() {
        if (instance == null)
            instance = new PopupDisputeTypeUtils();
        return instance;
    }

    CustomCommonDialog dialog;

    /**
     * Fields are assigned before show() because onCreateView and the adapter read title, list and
     * isShowOther when the dialog is built.
     */
    public void getCommonDialog(Context context, List<DisputeChildTypeModel.TypeBean> list, String title, boolean isShowOther, PopupYearWindowCallBack callBack) {
        activity = context;
        this.callBack = callBack;
        this.list = list;
        this.title = title;
        this.isShowOther = isShowOther;
        dialog = new CustomCommonDialog(activity);
        // Dialog width is 80% of the screen width.
        dialog.widthScale(0.8f);
        dialog.show();
        // Touching outside closes the dialog without calling the callback.
        dialog.setCanceledOnTouchOutside(true);
    }


    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        TextView tv_Title, tv_Certain, tv_Cancel;
        GridAdapter adapter;
        GridView gv;
        EditText et_QiTa;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.connected_mobile_zhiwei_dialog, null);
            // White background with 5dp rounded corners.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));

            et_QiTa = (EditText) inflate.findViewById(R.id.et_qita);
            et_QiTa.setHint("请输入具体内容");
            if (isShowOther){
                et_QiTa.setVisibility(View.VISIBLE);
            }else {
                et_QiTa.setVisibility(View.GONE);
            }
            tv_Title = (TextView) inflate.findViewById(R.id.tv_dialog);
            tv_Title.setText(title);
            tv_Certain = (TextView) inflate.findViewById(R.id.tv_tuichuqueding);
            // The layout's confirm button is relabelled as the submit action.
            tv_Certain.setText("提交");
            tv_Cancel = (TextView) inflate.findViewById(R.id.tv_tuichuquxiao);
            gv = (GridView) inflate.findViewById(R.id.gridView);
            adapter = new GridAdapter();
            gv.setAdapter(adapter);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Only the first selected item is used, because the loop breaks. For codes 1099 and
            // 99099 the text comes from the input box; for any other code it is the item name.
            // Example: 99099 selected and the box empty gives zhiZe "" and dutyId "99099", so the
            // "content not filled" toast shows and the dialog stays open.
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String zhiZe = "";
                    String dutyId = "";
                    boolean isSelect = false;
                    for (int i = 0; i < list.size(); i++) {
                        isSelect = list.get(i).isSelect();
                        if (isSelect) {
                            // 1099 / 99099 为“其他”类型，内容取自输入框
                            if (list.get(i).getCode().equals("1099")||list.get(i).getCode().equals("99099")) {
                                // The code is still recorded when the box is empty, so the check
                                // below can tell "no content typed" apart from "nothing selected".
                                if (TextUtils.isEmpty(et_QiTa.getText().toString())) {
                                    dutyId = list.get(i).getCode();
                                } else {
                                    zhiZe = et_QiTa.getText().toString();
                                    dutyId = list.get(i).getCode();
                                }
                            } else {
                                zhiZe = list.get(i).getName();
                                dutyId = list.get(i).getCode();
                            }
                            break;
                        }
                    }
                    // An empty zhiZe covers three cases: nothing selected, a special code with an
                    // empty box, or an ordinary item whose name is empty. The last case also gets
                    // the "type not selected" toast.
                    if (TextUtils.isEmpty(zhiZe)) {
                        if (!TextUtils.isEmpty(dutyId) && (dutyId.equals("1099") || dutyId.equals("99099"))) {
                            ToastUtils.with(activity).show("尚未填写具体内容");
                        } else {
                            ToastUtils.with(activity).show("尚未选择类型");
                        }
                    } else {
                        // The callback runs before dismiss and receives the text first and the
                        // code second.
                        callBack.doWork(zhiZe, dutyId);
                        CustomCommonDialog.this.dismiss();
                    }
                }
            });
            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel only closes the dialog; no callback method is called.
                    CustomCommonDialog.this.dismiss();
                }
            });
        }

        class GridAdapter extends BaseAdapter {
            public GridAdapter() {
            }

            @Override
            public int getCount() {
                // The grid size follows the shared list, which must not be null when the dialog is
                // built.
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
                // A new cell is inflated only when none is recycled. Every part of the cell is
                // rebound below, so a reused view shows the current item and not the previous one.
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_connected_service, null);
                }

                TextView tv_Service = (TextView) convertView.findViewById(R.id.tv_content);
                ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
                LinearLayout lay_Top = (LinearLayout) convertView.findViewById(R.id.lay_top);

                tv_Service.setText(list.get(position).getName());
                // A new listener is attached on each bind so it captures this cell's position.
                lay_Top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Enforces single selection: only the tapped index ends up with select
                        // true.
                        for (int i = 0; i < list.size(); i++) {
                            if (i == position) {
                                list.get(i).setSelect(true);
                                if (list.get(i).getCode().equals("1099")||list.get(i).getCode().equals("99099")) {
                                    et_QiTa.setVisibility(View.VISIBLE);
                                } else {
                                    et_QiTa.setVisibility(View.GONE);
                                }
                            } else {
                                list.get(i).setSelect(false);
                            }
                        }
                        // Rebinds all visible cells so the check icons match the new flags.
                        adapter.notifyDataSetChanged();
                    }
                });
                // The icon is set in both branches because a recycled view may carry the other
                // icon.
                if (list.get(position).isSelect()) {
                    iv.setImageResource(R.drawable.ok_lan);
                } else {
                    iv.setImageResource(R.drawable.ok_gray);
                }

                return convertView;
            }
        }
    }

    /**
     * Only the two-argument doWork is called from this file; doBack and the no-argument doWork are
     * never invoked here.
     */
    public interface PopupYearWindowCallBack {
        void doWork(String name, String id);

        void doBack();

        void doWork();
    }

}
