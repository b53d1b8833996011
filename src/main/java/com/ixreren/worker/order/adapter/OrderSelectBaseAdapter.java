package com.ixreren.worker.order.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.repairsContent.model.BaseKVBean;

import java.util.List;

/**
 * Grid of filter choices (brands, or the areas of one city). A checked choice is drawn selected;
 * the screens flip the check flags and notify.
 */
public class OrderSelectBaseAdapter extends BaseAdapter {
    private Activity activity;
    private List<BaseKVBean> list;

    public OrderSelectBaseAdapter(Activity activity, List<BaseKVBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_order_select_base, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_select_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BaseKVBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        // the item background is a selector on the selected state
        holder.tv_name.setSelected(bean.isCheck());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name;
    }
}
