/*
 * Lists the caller's strings with a delete icon each. It inflates item_bank_name_other only for
 * new rows and caches the name and icon views in a ViewHolder tag. A tap on the icon passes the
 * row's position to DeleteListener. The adapter never changes the list itself, so the caller
 * removes the entry and calls notifyDataSetChanged.
 */
package com.ixreren.worker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The entries the worker typed in (other brands or tools), each with a delete mark. Deleting is
 * left to the caller through DeleteListener, since the list is the caller's.
 */
public class BankNameOtherAdapter extends BaseAdapter {

    private List<String> list;
    private Context context;
    private DeleteListener deleteListener;

    public interface DeleteListener {
        void delete(int position);
    }

    public BankNameOtherAdapter(List<String> list, Context context, DeleteListener deleteListener) {
        this.list = list;
        this.context = context;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_name_other, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(list.get(position));
        // 每次绑定都换成当前位置的监听
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was last bound, so the index is right
                // only if the caller refreshed after its last removal. deleteListener is called
                // without a null check, so it must be given.
                deleteListener.delete(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        ImageView iv_delete;
    }
}
