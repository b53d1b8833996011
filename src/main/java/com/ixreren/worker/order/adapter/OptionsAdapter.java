/*
 * Adapts a list of OptionsVo to rows that show each option's name and a selected or unselected
 * icon, reusing recycled rows through a holder kept in the view tag. It reads the selected flag on
 * every bind, so after the flags change the owner must call notifyDataSetChanged for the icons to
 * update.
 */
package com.ixreren.worker.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.order.model.OptionsVo;

import java.util.List;

/**
 * Single-choice list of the reasons for not signing in. The screen keeps the selected flags.
 */
public class OptionsAdapter extends BaseAdapter {
    private List<OptionsVo> list;
    private Context context;

    public OptionsAdapter(List<OptionsVo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows and never asks getItem or
        // getView for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow row order rather than identify an option.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_options, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_option_name);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_option_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OptionsVo bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        // Both branches set an icon, so a recycled row never keeps the previous row's state.
        if (bean.isSelected()) {
            holder.iv_select.setImageResource(R.drawable.icon_pay_insurance_select);
        } else {
            holder.iv_select.setImageResource(R.drawable.icon_pay_insurance_unselect);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name;
        private ImageView iv_select;
    }
}
