package com.ixreren.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreren.worker.R;

import java.util.List;

/**
 * The tags of the business card (MyVisitingM getTags), one label each. The screen refills the
 * list in place and notifies.
 */
public class WorkerTagAdapter extends BaseAdapter {
    private List<String> tags;
    private Context context;

    public WorkerTagAdapter(List<String> tags, Context context) {
        this.tags = tags;
        this.context = context;
    }

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Same label as the review tags (PingJiaListTabAdapter).
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pingjia_tab, parent, false);
        }
        TextView tv_tag = (TextView) convertView.findViewById(R.id.tv_pingjia_tab);
        tv_tag.setText(tags.get(position));
        return convertView;
    }
}
