/*
 * Adapts a list of type entries for a ListView-style widget, showing each entry's name. The count
 * and items come straight from the list passed in.
 */
package com.ixreren.worker.MyInsurance.ywx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreren.worker.R;

import java.util.List;

/**
 * Shows the worker-cover types in the type popup, one name a row. Each call inflates a new row and
 * ignores convertView.
 */
public class ChildTypeListAdapter extends BaseAdapter {

    /**
     * The caller's list itself is kept, so later changes to it show after notifyDataSetChanged.
     */
    private List<RsywxChildTypeModel.DataBean> list;
    private Context context;

    public ChildTypeListAdapter(Context context, List<RsywxChildTypeModel.DataBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this expects a non-null list and a position below getCount().
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // attachToRoot is false so the widget adds the row itself; parent only supplies layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_insurance_pob_listview, parent, false);
        TextView tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);
        tv_type_name.setText(list.get(position).getName());
        return view;
    }
}
