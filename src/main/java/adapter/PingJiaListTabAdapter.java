/*
 * Turns a plain list of strings into tag views. Each row inflates item_pingjia_tab when none is
 * recycled and writes the string at that position into tv_pingjia_tab. The list is held by
 * reference, so changes show after notifyDataSetChanged.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreren.worker.R;

import java.util.List;

/**
 * Tags of one evaluation (evalutagList), one label each.
 */
public class PingJiaListTabAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    public PingJiaListTabAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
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
        // Ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pingjia_tab, parent, false);
        }
        // Looked up on every call, since no holder is cached.
        TextView tv_pingjia_tab = (TextView) convertView.findViewById(R.id.tv_pingjia_tab);
        tv_pingjia_tab.setText(list.get(position));
        return convertView;
    }
}
