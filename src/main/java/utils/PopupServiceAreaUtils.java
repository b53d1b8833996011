/*
 * Shows a dialog with a grid of CompanyAdeptWorkVo items that the user toggles on and off, then
 * submits the selection. getCommonDialog stores the context, list and callback in fields of one
 * shared instance, then builds and shows a CustomCommonDialog. That dialog and its GridAdapter
 * read and change that same list. Tapping a cell flips the item's isSelect flag between "0" and
 * "1" and redraws the grid; the item with code "99" also shows or hides a free-text field. On
 * submit, the selected names and codes are joined and passed to callBack.doWork(String, String).
 * The list is assigned by reference, so the selection flags and any typed remark are written back
 * into the caller's objects.
 */
package utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

import demon.CompanyAdeptWorkVo;

import java.util.ArrayList;
import java.util.List;

public class PopupServiceAreaUtils {

    /**
     * The one shared instance; each getCommonDialog call overwrites its fields, and the inner
     * dialog reads list, activity and callBack from them at click time.
     */
    private static PopupServiceAreaUtils instance;
    CustomCommonDialog dialog;
    private Context activity;
    private PopupYearWindowCallBack callBack;
    private String title;
    private int index;
    private String code;
    private int type;
    private List<CompanyAdeptWorkVo> list = new ArrayList<>();

    public synchronized static PopupServiceAreaUtils getInstance() {
        if (instance == null) {
            instance = new PopupServiceAreaUtils();
        }
        return instance;
    }

    /**
     * The fields must be set before show, because onCreateView and the click handlers read list,
     * activity and callBack from them.
     */
    public void getCommonDialog(Context context, List<CompanyAdeptWorkVo> list, String title, PopupYearWindowCallBack callBack) {
        this.activity = context;
        this.callBack = callBack;
        this.list = list;
        this.title = title;

        dialog = new CustomCommonDialog(activity);
        dialog.widthScale(0.8f);
        dialog.show();
        // Tapping outside closes the dialog without any callback from this class.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Within this file only doWork(String, String) is called, with the joined names and codes.
     */
    public interface PopupYearWindowCallBack {
        void doWork();

        void doBack();

        void doWork(String value, String code);
    }

    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {

        Button tv_Certain;
        EditText et_other;
        TextView tv_tip;
        GridAdapter adapter;
        GridView gv;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            // Builds the content view with a white background and 5 dp rounded corners, binds the
            // grid to the shared list, and fills the free-text field from earlier input.
            View inflate = View.inflate(mContext, R.layout.layout_service_area_dialog, null);

            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            et_other = inflate.findViewById(R.id.et_other);
            tv_Certain = (Button) inflate.findViewById(R.id.btn_submit);
            tv_tip = inflate.findViewById(R.id.tv_tip);
            gv = inflate.findViewById(R.id.gv_tabs);
            adapter = new GridAdapter();
            gv.setAdapter(adapter);
            // Takes the first item with a non-empty otherRemark, puts its text in et_other and
            // makes the field visible, then stops; if no item has one, the field keeps its layout
            // visibility.
            for (int i = 0; i < list.size(); ++i) {

                if (!TextUtils.isEmpty(list.get(i).getOtherRemark())) {
                    et_other.setText(list.get(i).getOtherRemark());
                    et_other.setVisibility(View.VISIBLE);
                    break;
                }
            }
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // hasEdit marks a selected "99" item with empty text; the loop stops there, so
                    // the joined strings are discarded.
                    boolean hasEdit = false;
                    StringBuffer zhiZe = new StringBuffer();
                    StringBuffer dutyId = new StringBuffer();
                    for (int i = 0; i < list.size(); i++) {
                        if ("1".equals(list.get(i).getIsSelect())) {
                            // The "99" item adds the typed text and its code with no comma, while
                            // other items add "name," and "code,". For example, selected items A
                            // (code 1) and B (code 2) give "A,B," and "1,2,".
                            if ("99".equals(list.get(i).getCode())) {
                                if (TextUtils.isEmpty(et_other.getText())) {
                                    hasEdit = true;
                                    break;
                                } else {
                                    // Storing the text on the item means that reopening with the
                                    // same list fills et_other again through onCreateView.
                                    list.get(i).setOtherRemark(et_other.getText().toString());
                                    zhiZe.append(et_other.getText().toString());
                                    dutyId.append(list.get(i).getCode());
                                }
                            } else {
                                zhiZe.append(list.get(i).getName() + ",");
                                dutyId.append(list.get(i).getCode() + ",");
                            }
                        }
                    }
                    // Checks run in order: missing "other" text first, then an empty selection,
                    // and only then the callback. The dialog stays open on both error toasts.
                    if (hasEdit) {
                        ToastUtils.with(activity).show("请输入其他业务类型");
                    } else if (TextUtils.isEmpty(zhiZe)) {
                        ToastUtils.with(activity).show("尚未选择业务类型");
                    } else {
                        callBack.doWork(zhiZe.toString(), dutyId.toString());
                        dismiss();
                    }
                }
            });
        }

        /**
         * One grid cell per list item, using the position as item id.
         */
        class GridAdapter extends BaseAdapter {
            public GridAdapter() {

            }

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
                return position;
            }

            @Override
            public View getView(final int position, View view, ViewGroup viewGroup) {
                // A recycled view is reused as is; its text, listener and colours are reset below,
                // so it always shows the current item.
                if (view == null) {
                    view = LayoutInflater.from(activity).inflate(R.layout.item_company_service_area, null);
                }
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_name.setText(list.get(position).getName());

                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the entry at the captured position changes. "0" becomes "1"; any
                        // other value, including null, becomes "0".
                        for (int i = 0; i < list.size(); i++) {
                            if (i == position) {
                                if ("0".equals(list.get(i).getIsSelect())) {
                                    list.get(i).setIsSelect("1");
                                    if ("99".equals(list.get(i).getCode())) {
                                        et_other.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if ("99".equals(list.get(i).getCode())) {
                                        et_other.setVisibility(View.GONE);
                                    }
                                    list.get(i).setIsSelect("0");
                                }
                            }
                        }
                        // Redraws every cell so the colours follow the new flags.
                        adapter.notifyDataSetChanged();
                    }
                });
                // Only isSelect "1" gets the orange background with white text; any other value
                // gets grey with 0xff666666 text.
                if ("1".equals(list.get(position).getIsSelect())) {
                    tv_name.setBackgroundResource(R.drawable.bg_tv_orange);

                    tv_name.setTextColor(Color.WHITE);
                } else {
                    tv_name.setBackgroundResource(R.drawable.bg_tv_grey);

                    tv_name.setTextColor(0xff666666);
                }
                return view;
            }
        }
    }
}
