/*
 * Lists deposit items as tab cells. Each cell shows the item name, amount and remark text. The
 * checked item gets the highlighted tab background, and the others get the grey one.
 */
package com.ixreren.worker.cashDeposit.company.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.cashDeposit.company.mdel.CashDepositItem;

import java.util.List;

public class CashDepositTabAdapter extends BaseAdapter {
    private List<CashDepositItem> list;
    private Context context;

    public CashDepositTabAdapter(List<CashDepositItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so getView is never called on a missing list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated for every position and convertView is ignored, so state from one
        // cell cannot carry into another.
        View view = LayoutInflater.from(context).inflate(R.layout.cash_deposit_tab_item, parent, false);
        LinearLayout ll = view.findViewById(R.id.ll);
        TextView tabName = view.findViewById(R.id.tab_name);
        TextView tvAmount = view.findViewById(R.id.tv_amount);
        TextView tvRemark = view.findViewById(R.id.tv_remark);

        CashDepositItem tab = list.get(position);

        // Only the background changes with isChecked(); this cell has no selection icon.
        if (tab.isChecked()) {
            ll.setBackgroundResource(R.mipmap.bg_cash_deposit_tab);
        } else {
            ll.setBackgroundResource(R.drawable.bg_cash_grey);
        }
        // Text is set only when non-empty. For example, a null item name keeps whatever text the
        // layout gives tab_name.
        if (!TextUtils.isEmpty(tab.getItemName())) tabName.setText(tab.getItemName());
        if (!TextUtils.isEmpty(tab.getAmount())) tvAmount.setText(tab.getAmount());
        if (!TextUtils.isEmpty(tab.getTextInfo())) tvRemark.setText(tab.getTextInfo());

        return view;
    }
}
