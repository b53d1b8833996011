/*
 * Lists deposit plan options as rows of a ListView. Each row shows the item's amount and remark. A
 * checked item gets the selected background and a visible tick icon; every other item gets the
 * grey background with the icon hidden.
 */
package com.ixreren.worker.cashDeposit.company.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.cashDeposit.company.mdel.CashDepositItem;

import java.util.List;

public class CashDepositPlanAdapter extends BaseAdapter {

    private List<CashDepositItem> list;
    private Context context;

    public CashDepositPlanAdapter(List<CashDepositItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id stops matching its item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not used. Each row therefore
        // starts from the layout's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cash_level_item, parent, false);
        RelativeLayout ll = view.findViewById(R.id.ll_root);
        ImageView iv_selected = view.findViewById(R.id.iv_selected);
        TextView tvAmount = view.findViewById(R.id.tv_plan_amount);
        TextView tvRemark = view.findViewById(R.id.tv_plan_remark);

        CashDepositItem tab = list.get(position);

        // Both branches set the background and the icon visibility, so a row's look depends only
        // on isChecked().
        if (tab.isChecked()) {
            ll.setBackgroundResource(R.drawable.bg_cash_selected);
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            iv_selected.setVisibility(View.GONE);
            ll.setBackgroundResource(R.drawable.bg_cash_grey);
        }
        // An empty or null amount or remark leaves the layout's default text in place rather than
        // clearing it.
        if (!TextUtils.isEmpty(tab.getAmount())) tvAmount.setText(tab.getAmount());
        if (!TextUtils.isEmpty(tab.getTextInfo())) tvRemark.setText(tab.getTextInfo());
        return view;
    }
}
