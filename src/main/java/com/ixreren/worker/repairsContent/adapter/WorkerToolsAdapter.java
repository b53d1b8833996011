/*
 * Adapts a list of BaseKVBean tools to grid cells. Each cell is an item_worker_tools row showing
 * the bean's name, with its selected state and color taken from the bean's check flag. Rows are
 * recycled through a ToolHolder stored as the view's tag.
 */
package com.ixreren.worker.repairsContent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.repairsContent.model.BaseKVBean;

import java.util.List;

/**
 * Grid of the tools a worker can report. A checked tool is shown selected and in green; the
 * screen flips the check and calls notifyDataSetChanged.
 */
public class WorkerToolsAdapter extends BaseAdapter {
    private List<BaseKVBean> list;
    private Context context;

    public WorkerToolsAdapter(List<BaseKVBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the grid asks for no positions.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToolHolder holder;
        // Inflating with parent and false takes layout params from the grid without attaching the
        // row; a recycled row reuses its holder and skips findViewById.
        if (convertView == null) {
            holder = new ToolHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_worker_tools, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ToolHolder) convertView.getTag();
        }
        BaseKVBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        // Selected state and color are both set on every call, because a recycled row still
        // carries the previous item's look.
        holder.tv_name.setSelected(bean.isCheck());
        if (bean.isCheck()) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.Green));
        } else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.FirstGray));
        }
        return convertView;
    }

    private class ToolHolder {
        private TextView tv_name;
    }
}
