/*
 * Serves the caller's list of tips to a list view, reusing recycled rows and refilling the two
 * text views on each getView call. The list is kept by reference, not copied, so changes to it
 * show only after the adapter is notified.
 */
package com.ixreren.worker.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.ixreren.worker.R;

import java.util.List;

/**
 * Input-tip results of the work-address search: the place name, and under it district plus
 * address.
 */
public class PoiSearchAdapter extends BaseAdapter {
    private List<Tip> list;
    private Context context;

    public PoiSearchAdapter(List<Tip> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested and getItem, which does no null
        // check, is not reached.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_poi_search, parent, false);
        }
        TextView tv_poi_name = (TextView) view.findViewById(R.id.tv_poi_name);
        TextView tv_poi_address = (TextView) view.findViewById(R.id.tv_poi_address);
        Tip tip = list.get(position);
        tv_poi_name.setText(tip.getName());
        // A tip without district or address shows only what it has.
        String district = tip.getDistrict() == null ? "" : tip.getDistrict();
        String address = tip.getAddress() == null ? "" : tip.getAddress();
        // For example, district "Haidian District" with a null address shows "Haidian District".
        // When both are present, they run together with no separator.
        tv_poi_address.setText(district + address);
        return view;
    }
}
