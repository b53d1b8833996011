/*
 * Feeds a ListView from a list of EleReceiptEnumsBean. getView recycles rows through a ViewHolder
 * kept in the view's tag, and draws each row from its bean's select flag, name, unit and num. The
 * adapter only reads the beans, so a change made to them elsewhere appears only when rows are
 * drawn again.
 */
package com.ixreren.worker.electAcceptForm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.electAcceptForm.model.EleReceiptEnumsBean;

import java.util.List;

/**
 * Multi-choice list of form options: a selected row shows its unit and count, an unselected one
 * only its name.
 */
public class EleEnumsSelectAdapter extends BaseAdapter {
    private Context context;
    private List<EleReceiptEnumsBean> list;

    public EleEnumsSelectAdapter(Context context, List<EleReceiptEnumsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position serves as the id, so ids are not tied to a bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row: inflate it and cache its four child views in the
        // tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enums_more_select_layout, parent, false);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.et_unit = (EditText) convertView.findViewById(R.id.et_unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EleReceiptEnumsBean bean = list.get(position);
        holder.tv_name.setText(bean.getName() == null ? "" : bean.getName());
        // Recycled rows keep their earlier look, so each branch sets the icon, text colour and
        // unit visibility explicitly. Both colours are opaque ARGB values.
        if (bean.isSelect()) {
            holder.iv_select.setImageResource(R.mipmap.icon_select_circle);
            holder.tv_name.setTextColor(0xFFFDCD00);
            holder.tv_unit.setVisibility(View.VISIBLE);
            holder.tv_unit.setText(bean.getUnit());
            holder.et_unit.setVisibility(View.VISIBLE);
            // A count of 0 or less leaves the field empty; num 3 shows "3".
            holder.et_unit.setText(bean.getNum() > 0 ? "" + bean.getNum() : "");
        } else {
            holder.iv_select.setImageResource(R.mipmap.icon_unselect_circle);
            holder.tv_name.setTextColor(0xFF333333);
            holder.tv_unit.setVisibility(View.GONE);
            holder.tv_unit.setText("");
            holder.et_unit.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_select;
        private TextView tv_name;
        private TextView tv_unit;
        private EditText et_unit;
    }
}
