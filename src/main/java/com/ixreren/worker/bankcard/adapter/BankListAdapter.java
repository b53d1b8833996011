/*
 * Serves one TextView row per BankListModel.DataBean, inflated from item_bank_list. getView
 * inflates only when it gets no recycled row, and it keeps the label in a ViewHolder stored as the
 * row's tag.
 */
package com.ixreren.worker.bankcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.bankcard.model.BankListModel;

import java.util.List;

/**
 * One row per supported bank, showing its name. The list is the caller's, held by reference.
 */
public class BankListAdapter extends BaseAdapter {

    private Context context;
    private List<BankListModel.DataBean> list;

    public BankListAdapter(Context context, List<BankListModel.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not follow its bank when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_list, parent, false);
            holder.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
            convertView.setTag(holder);
        } else {
            // A recycled row was tagged with its ViewHolder when it was inflated above, so the
            // label lookup is skipped.
            holder = (ViewHolder) convertView.getTag();
        }
        String name = list.get(position).getBankName();
        // A null name shows as empty text, which also overwrites the recycled row's old name.
        holder.tv_bank_name.setText(name == null ? "" : name);
        return convertView;
    }

    class ViewHolder {
        TextView tv_bank_name;
    }
}
